/*
 * Binds an inflated meter reading form: meter id, reading and mobile inputs, their error and
 * instruction texts, the mobile row, a scan image and a submit button. bind resolves every view
 * through need, which either returns the view or throws, so a built binding has all nine fields
 * set. There is no inflate here, so the caller supplies the root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.PinEntryEditText;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpEditText;
import sg.com.brilalor.spservices.widget.SpTextView;

/** View binding of layout/fragment_meter_reading_result (MeterReadingResultFragment). */
public final class FragmentMeterReadingResultBinding implements ViewBinding {
  private final ScrollView rootView;
  public final SpButton buttonSubmit;
  public final SpEditText editTextMeterId;
  public final PinEntryEditText editTextMeterReading;
  public final SpEditText editTextMobile;
  public final ImageView imageViewMeterReadingScan;
  public final LinearLayout mobileNumberView;
  public final SpTextView textViewMobileError;
  public final SpTextView textViewReadingError;
  public final SpTextView textViewReadingInstruction;

  private FragmentMeterReadingResultBinding(ScrollView rootView, SpButton buttonSubmit, SpEditText editTextMeterId,
      PinEntryEditText editTextMeterReading, SpEditText editTextMobile, ImageView imageViewMeterReadingScan,
      LinearLayout mobileNumberView, SpTextView textViewMobileError, SpTextView textViewReadingError,
      SpTextView textViewReadingInstruction) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.editTextMeterId = editTextMeterId;
    this.editTextMeterReading = editTextMeterReading;
    this.editTextMobile = editTextMobile;
    this.imageViewMeterReadingScan = imageViewMeterReadingScan;
    this.mobileNumberView = mobileNumberView;
    this.textViewMobileError = textViewMobileError;
    this.textViewReadingError = textViewReadingError;
    this.textViewReadingInstruction = textViewReadingInstruction;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * T is inferred from the constructor parameter the result is passed to. The found view is
   * checked against that type there, so a view of another type fails bind with a
   * ClassCastException.
   */
  private static <T extends View> T need(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // The message carries the resource name of the missing id, in package:type/entry form.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  public static FragmentMeterReadingResultBinding bind(View rootView) {
    // Java evaluates the arguments left to right, so when several views are missing, the first in
    // this list is the one reported (buttonSubmit before editTextMeterId, and so on).
    return new FragmentMeterReadingResultBinding((ScrollView) rootView, need(rootView, R.id.buttonSubmit),
        need(rootView, R.id.editTextMeterId), need(rootView, R.id.editTextMeterReading),
        need(rootView, R.id.editTextMobile), need(rootView, R.id.imageViewMeterReadingScan),
        need(rootView, R.id.mobileNumberView), need(rootView, R.id.textViewMobileError),
        need(rootView, R.id.textViewReadingError), need(rootView, R.id.textViewReadingInstruction));
  }
}
