/*
 * Binds the appointment-slot screen to a TengahAppointmentViewModel. The submit button is enabled
 * only while the view model's selected time slot holds a value. One text view's string and the
 * footer's visibility follow whether the view model reports an idle request. The selected-slot
 * LiveData is registered as observed field 0, so its changes arrive through onFieldChange and set
 * bit 0x1; assigning the view model sets 0x2 and invalidateAll sets 0x4. executeBindings takes
 * these bits and uses mask 0x7 for the button and 0x6 for the text and footer.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.api.response.tengah.TimeSlot;
import sg.com.brilalor.spservices.viewmodel.tengah.TengahAppointmentViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public class TengahAppointmentSlotBinding extends TengahAppointmentBinding {
  /**
   * Maps layout IDs to slots 4 to 16 of the array that mapBindings fills; the constructor casts
   * each slot to its view type.
   */
  public static final SparseIntArray VIEW_INDICES = new SparseIntArray();

  static {
    VIEW_INDICES.put(R.id.selectedPremiseTitleTextView, 4);
    VIEW_INDICES.put(R.id.selectedPremiseTextView, 5);
    VIEW_INDICES.put(R.id.premiseDevicesTextView, 6);
    VIEW_INDICES.put(R.id.devices_list_layout, 7);
    VIEW_INDICES.put(R.id.leftColumnAirconTextView, 8);
    VIEW_INDICES.put(R.id.rightColumnAirconTextView, 9);
    VIEW_INDICES.put(R.id.separator_line, 10);
    VIEW_INDICES.put(R.id.dateTimeTitleTextView, 11);
    VIEW_INDICES.put(R.id.dateTitleTextView, 12);
    VIEW_INDICES.put(R.id.selectedDateTextView, 13);
    VIEW_INDICES.put(R.id.timeTitleTextView, 14);
    VIEW_INDICES.put(R.id.selectedTimeTextView, 15);
    VIEW_INDICES.put(R.id.footerView, 16);
  }

  public TengahAppointmentSlotBinding(DataBindingComponent bindingComponent, View root) {
    // Asks for 17 slots, of which the last 13 are located through VIEW_INDICES.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, VIEW_INDICES));
  }

  private TengahAppointmentSlotBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (SpButton) bindings[2], (SpTextView) bindings[11], (SpTextView) bindings[12],
        (LinearLayout) bindings[7], (CardView) bindings[16], (SpTextView) bindings[8], (SpTextView) bindings[6],
        (SpTextView) bindings[9], (SpTextView) bindings[13], (SpTextView) bindings[5], (SpTextView) bindings[4],
        (SpTextView) bindings[15], (View) bindings[10], (SpTextView) bindings[1], (SpTextView) bindings[3],
        (SpTextView) bindings[14]);
    this.button.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.extraView.setTag(null);
    this.footerView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  /**
   * Bits: 0x1 means the slot value changed, 0x2 a view model was assigned, 0x4 a full rebind;
   * higher bits are set only on the local copy during a pass.
   */
  public long dirtyFlags = -1L;

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears under the lock, so a LiveData change during the pass marks the next
    // one.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LiveData<TimeSlot> selectedTimeSlot = null;
    TimeSlot selectedTimeSlotGet = null;
    boolean selectedTimeSlotNull = false;
    TengahAppointmentViewModel viewModel = this.viewModel;
    int requestIdleViewGONEViewVISIBLE = 0;
    String extraViewText = null;
    boolean isRequestIdle = false;
    boolean button_enabled = false;

    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          // read viewModel.selectedTimeSlot
          selectedTimeSlot = viewModel.selectedTimeSlot;
        }
        // Re-registering on each such pass keeps field 0 pointed at the current view model's
        // LiveData.
        updateLiveDataRegistration(0, selectedTimeSlot);

        if (selectedTimeSlot != null) {
          // read viewModel.selectedTimeSlot.getValue()
          selectedTimeSlotGet = selectedTimeSlot.getValue();
        }

        // read viewModel.selectedTimeSlot.getValue() == null
        selectedTimeSlotNull = (selectedTimeSlotGet) == (null);
        // read !(viewModel.selectedTimeSlot.getValue() == null)
        button_enabled = !selectedTimeSlotNull;
      if((dirtyFlags & 0x7L) != 0) {
        if(button_enabled) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }

        // isRequestIdle is a plain call, not an observed value. The text and footer therefore
        // refresh only when the view model is assigned or on a full rebind, never on a slot change
        // alone.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                  // read viewModel.isRequestIdle()
                  isRequestIdle = viewModel.isRequestIdle();
                }
              if((dirtyFlags & 0x6L) != 0) {
                if(isRequestIdle) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
              }

            // read isRequestIdle ? 2131890777 : 2131890779
            extraViewText = ((isRequestIdle) ? (extraView.getResources().getString(2131890777)) : (extraView.getResources().getString(2131890779)));
            // read isRequestIdle ? View.GONE : View.VISIBLE
            requestIdleViewGONEViewVISIBLE = ((isRequestIdle) ? (View.GONE) : (View.VISIBLE));
        }
    }

    // Example: a slot selection alone sets bit 0x1, which passes 0x7 here but not 0x6 below, so
    // only the button updates.
    if ((dirtyFlags & 0x7L) != 0) {
      this.button.setEnabled(button_enabled);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.extraView, extraViewText);
      this.footerView.setVisibility(requestIdleViewGONEViewVISIBLE);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      if (51 == variableId) {
          viewModel = (TengahAppointmentViewModel) variable;
          synchronized (this) {
              // Bit 0x2 matches both masks, so assigning a view model refreshes the button, the
              // text and the footer.
              dirtyFlags |= 0x2L;
          }
          notifyPropertyChanged(51);
          requestRebind();
      } else {
          variableSet = false;
      }
    return variableSet;
  }

  private boolean onChangeViewModelSelectedTimeSlot(LiveData<TimeSlot> viewModelSelectedTimeSlot, int fieldId) {
    // Field ID 0 signals a change of the LiveData's value; other IDs are ignored.
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the selected-slot LiveData registered in executeBindings; any other
        // index is declined.
        return onChangeViewModelSelectedTimeSlot((LiveData<TimeSlot>) object, fieldId);
    }
    return false;
  }

}
