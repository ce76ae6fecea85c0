/*
 * View binding of the meter id result screen. inflate builds the layout and calls bind. bind finds
 * the proceed button, the meter id field and the scan image by id and throws if any of them is
 * missing. getRoot returns the root ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpEditText;

/** View binding of layout/fragment_meter_id_result (MeterIdResultFragment). */
public final class MeterIdResultBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final SpButton buttonProceed;
  public final SpEditText editTextMeterId;
  public final ImageView imageViewMeterIdScan;

  private MeterIdResultBinding(ConstraintLayout rootView, SpButton buttonProceed, SpEditText editTextMeterId,
      ImageView imageViewMeterIdScan) {
    this.rootView = rootView;
    this.buttonProceed = buttonProceed;
    this.editTextMeterId = editTextMeterId;
    this.imageViewMeterIdScan = imageViewMeterIdScan;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MeterIdResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // what bind needs. The root is then added to parent by hand only when attachToParent is true,
    // and in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_meter_id_result, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static MeterIdResultBinding bind(View rootView) {
    // id tracks the lookup in progress, so the exception below names the first view that is
    // missing.
    int id = R.id.buttonProceed;
    SpButton buttonProceed = ViewBindings.findChildViewById(rootView, id);
    if (buttonProceed != null) {
      id = R.id.editTextMeterId;
      SpEditText editTextMeterId = ViewBindings.findChildViewById(rootView, id);
      if (editTextMeterId != null) {
        id = R.id.imageViewMeterIdScan;
        ImageView imageViewMeterIdScan = ViewBindings.findChildViewById(rootView, id);
        if (imageViewMeterIdScan != null) {
          // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
          return new MeterIdResultBinding((ConstraintLayout) rootView, buttonProceed, editTextMeterId,
              imageViewMeterIdScan);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
