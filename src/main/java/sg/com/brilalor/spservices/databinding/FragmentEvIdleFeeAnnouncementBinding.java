/*
 * Gives typed access to the six views of the EV idle fee announcement screen. bind finds them
 * under the root in the order they are passed and throws NullPointerException naming the first one
 * absent, so any instance it returns has every field non-null.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;

/**
 * The views of fragment_ev_idle_fee_announcement: the idle fee's definition and FAQ link, the
 * turn-on-notifications, cancel and view-chargers buttons, and the footer shown while notifications are off.
 */
public final class FragmentEvIdleFeeAnnouncementBinding implements ViewBinding {
  private final View rootView;

  public final TextView idleFeeDefinitionTv;

  public final TextView faqTv;

  public final TextView turnOnNotificationCta;

  public final TextView textCancelCta;

  public final TextView viewChargersCta;

  /**
   * Typed as a plain View, so any kind of view with this id binds; code that needs more than
   * visibility or clicks must cast it.
   */
  public final View notificationOffFooter;

  private FragmentEvIdleFeeAnnouncementBinding(View rootView, TextView idleFeeDefinitionTv,
      TextView faqTv, TextView turnOnNotificationCta, TextView textCancelCta,
      TextView viewChargersCta, View notificationOffFooter) {
    this.rootView = rootView;
    this.idleFeeDefinitionTv = idleFeeDefinitionTv;
    this.faqTv = faqTv;
    this.turnOnNotificationCta = turnOnNotificationCta;
    this.textCancelCta = textCancelCta;
    this.viewChargersCta = viewChargersCta;
    this.notificationOffFooter = notificationOffFooter;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The root is stored uncast, so this works for whatever view type the layout's root is.
   */
  public static FragmentEvIdleFeeAnnouncementBinding bind(View rootView) {
    return new FragmentEvIdleFeeAnnouncementBinding(rootView,
        require(rootView, R.id.idleFeeDefinitionTv),
        require(rootView, R.id.faqTv),
        require(rootView, R.id.turnOnNotificationCta),
        require(rootView, R.id.textCancelCta),
        require(rootView, R.id.viewChargersCta),
        require(rootView, R.id.notificationOffFooter));
  }

  /**
   * The generic return lets one helper serve TextView and View fields alike. The cast to the field
   * type happens at the call site in bind, so a mismatched view class fails there with
   * ClassCastException.
   */
  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
