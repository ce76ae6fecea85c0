/*
 * Binds the close button of an introduction screen to the view model's introMessage LiveData. The
 * first element of the held Pair enables the button, and the second becomes its text. Three dirty
 * bits drive executeBindings(): 0x1 when the observed LiveData changes, 0x2 when setVariable()
 * stores a new view model, and 0x4 from invalidateAll(). Each executeBindings() run registers the
 * current LiveData as local field 0, so onFieldChange() hears its later changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import kotlin.Pair;

import app.binding.BindingAdapters;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.HomeUpIntroductionViewModel;

public class HomeUpIntroductionBindingImpl extends HomeUpIntroductionBinding {
  /**
   * Slots 2 to 10 are found by id. Slot 1, the close button, is not in this table and has its tag
   * cleared in the constructor.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.imageViewBack, 2);
    sViewsWithIds.put(R.id.imageViewHeader, 3);
    sViewsWithIds.put(R.id.textViewSimpleSolutions, 4);
    sViewsWithIds.put(R.id.textViewEnergyInsights, 5);
    sViewsWithIds.put(R.id.textViewQuestionSaveEnergy, 6);
    sViewsWithIds.put(R.id.imageViewIndividualAppliance, 7);
    sViewsWithIds.put(R.id.imageViewTuyInsight, 8);
    sViewsWithIds.put(R.id.imageViewTuySaving, 9);
    sViewsWithIds.put(R.id.viewBottomDivider, 10);
  }

  public long mDirtyFlags = -1L;

  public HomeUpIntroductionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  // Views are mapped first so they can be handed to the superclass constructor.
  private HomeUpIntroductionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves the single observed slot, which introMessage uses.
    super(bindingComponent, root, 1, (sg.com.brilalor.spservices.widget.SpButton) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[9], (sg.com.brilalor.spservices.widget.SpTextView) bindings[5], (sg.com.brilalor.spservices.widget.SpTextView) bindings[6], (sg.com.brilalor.spservices.widget.SpTextView) bindings[4], (android.view.View) bindings[10]);
    this.closeButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable id 51 is the only one accepted. Any other id returns false and changes nothing.
    if (51 == variableId) {
            this.viewModel = (HomeUpIntroductionViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(51);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
  }

  @Override
  public void executeBindings() {
    // The flags are read and cleared under the lock, so a change that arrives during binding sets
    // fresh bits for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        LiveData introMessageLiveDataViewModel = null;
        Pair introMessageValue = null;
        HomeUpIntroductionViewModel viewModel = this.viewModel;
        java.lang.String viewModelIntroMessageSecond = null;
        java.lang.Boolean viewModelIntroMessageFirst = null;
        boolean closeButtonEnabled = false;

        // Any of the three bits recomputes everything, because both view properties depend on the
        // one LiveData.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.introMessage
                    introMessageLiveDataViewModel = viewModel.introMessage;
                }
                // This call is made even with null, which drops the registration of a previous
                // view model's LiveData.
                updateLiveDataRegistration(0, introMessageLiveDataViewModel);

                if (introMessageLiveDataViewModel != null) {
                    // read viewModel.introMessage.value
                    introMessageValue = (Pair) introMessageLiveDataViewModel.getValue();
                }

                if (introMessageValue != null) {
                    viewModelIntroMessageFirst = (java.lang.Boolean) introMessageValue.a;
                    viewModelIntroMessageSecond = (java.lang.String) introMessageValue.b;
                }

                // safeUnbox turns a null Boolean into false. For example, a value of Pair(true,
                // "Close") enables the button with that text, while a null LiveData value leaves
                // it disabled with null text.
                if (ViewDataBinding.safeUnbox(viewModelIntroMessageFirst)) {
                    closeButtonEnabled = true;
                }
        }
    if ((dirtyFlags & 0x7L) != 0) {
        this.closeButton.setEnabled(closeButtonEnabled);
        BindingAdapters.setText(this.closeButton, viewModelIntroMessageSecond);
    }
  }

  @Override
  public  boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public  void invalidateAll() {
    synchronized(this) {
        // Sets only 0x4, which the 0x7 mask in executeBindings() still catches.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean returnVal = false;
    // Only local field 0 exists. LiveData changes arrive with fieldId 0, and returning true asks
    // for a rebind.
    switch(localFieldId) {
        case 0 :
        {
            LiveData viewModelIntroMessage = (LiveData) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                returnVal = true;
            }
            break;
        }
        }
        return returnVal;
    }
}
