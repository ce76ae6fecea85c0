package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.ListBindingAdapters;
import app.ui.items.ListItemUi;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.MoreGreenChallengeViewModel;

/** An Android DataBinding class */
public class MoreGreenChallengeBindingImpl extends MoreGreenChallengeBinding  {

  // Field IDs.
  static final int LOCAL_VIEW_MODEL_CHALLENGESLIVEDATA = 0;

  /**
   * Bit flags: 0x1 means the observed challenges LiveData changed, 0x2 means the view model was
   * replaced, and 0x4 means everything was invalidated. The constructor's invalidateAll overwrites
   * the initial value with 4.
   */
  public long mDirtyFlags = -1L;

  public MoreGreenChallengeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1,
      (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);

    recyclerView.setTag(null);

    // Tag the root view with this binding for future lookups.
    root.setTag(R.id.dataBinding, this);

    invalidateAll();
  }

  /** Sets a variable; returns true if matched. */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only variable id 51 is accepted. Any other id returns false and leaves the flags untouched.
    if (51 == variableId) {
      viewModel = (MoreGreenChallengeViewModel) variable;
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(51);
      requestRebind();
      return true;
    }
    return false;
  }

  /** Applies the pending changes to the views. */
  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Flags are read and cleared under the lock. A change flagged while binding runs is then kept
    // for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // The current ViewModel.
    MoreGreenChallengeViewModel viewModel = this.viewModel;

    // Variable declarations.
    LiveData<List<ListItemUi>> challengesLiveData = null;
    List<ListItemUi> challengesLiveDataValue = null;

    // Process dirty flags.
    boolean dirtyFlagsMapped = (dirtyFlags & 7) != 0;
    if (dirtyFlagsMapped) {

      // Get and observe livedata.
      if (viewModel != null) {
        challengesLiveData = viewModel.challengesLiveData;
      }
      // Runs even when challengesLiveData is null, so the observed LiveData always follows the
      // current view model.
      this.updateLiveDataRegistration(LOCAL_VIEW_MODEL_CHALLENGESLIVEDATA, challengesLiveData);

      if (challengesLiveData != null) {
        challengesLiveDataValue = challengesLiveData.getValue();
      }
    }

    // Bind values.
    if (dirtyFlagsMapped) {

      // Bind dynamic view values.
      ListBindingAdapters.setItems(
        this.recyclerView,
        challengesLiveDataValue, false, null, false, false);
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object localFieldLiveData, int localFieldLiveDataSubIndex) {
    switch (localFieldId) {
      case LOCAL_VIEW_MODEL_CHALLENGESLIVEDATA : {
        LiveData challengesLiveData = (LiveData) localFieldLiveData;
        // Only sub index 0 marks the list dirty. Any other sub index returns false.
        if (localFieldLiveDataSubIndex == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      }
      default: {
        return false;
      }
    }
  }

  /** Called internally to determine if there are any pending updates. */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return (mDirtyFlags != 0);
    }
  }

  /** Called internally to mark all fields as stale. */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 4 is the invalidate-all bit and falls inside the mask 7 that executeBindings checks.
      mDirtyFlags = 4;
    }
    requestRebind();
  }
}
