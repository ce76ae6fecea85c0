/*
 * Binds the placeholder layout, a LinearLayout root with an image, two texts and an action button.
 * bind casts the view and fetches each child with plain findViewById, with no presence check. An
 * id the layout lacks leaves that field null instead of failing.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;

/**
 * View binding of layout/layout_services_placeholder: the services list's empty or error state
 * (FragmentOtherServicesBinding.layoutPlaceholder).
 */
public final class LayoutServicesPlaceholderBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final ImageView fourthView;

  public final TextView subtitleText;

  public final TextView titleText;

  public final Button buttonAction;

  private LayoutServicesPlaceholderBinding(LinearLayout rootView, ImageView fourthView,
      TextView subtitleText, TextView titleText, Button buttonAction) {
    this.rootView = rootView;
    this.fourthView = fourthView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.buttonAction = buttonAction;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutServicesPlaceholderBinding bind(View view) {
    // The arguments must follow the constructor's order. subtitleText is passed before titleText,
    // and both are TextViews, so swapping them would still compile but bind the wrong views.
    return new LayoutServicesPlaceholderBinding((LinearLayout) view,
        view.findViewById(R.id.fourthView), view.findViewById(R.id.subtitleText),
        view.findViewById(R.id.titleText), view.findViewById(R.id.buttonAction));
  }
}
