/*
 * Binds a frame layout with a recycler list, a swipe-refresh wrapper and a tab strip to
 * MoreGreenChallengeViewModelV2. Only the list is data-bound. The view model's
 * challengeItemsLiveData is observed in local slot 0. executeBindings pushes its current value to
 * the recycler whenever that LiveData, the view model or the whole binding is marked dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import app.ui.items.ListItemUi;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.MoreGreenChallengeViewModelV2;
import app.binding.BindingAdapters;

public class FragmentMoreGreenChallengeV2BindingImpl extends FragmentMoreGreenChallengeV2Binding {
    /**
     * The swipe-refresh layout and tab strip are found by id in slots 2 and 3, and no expression
     * writes to them; the root and recycler come from slots 0 and 1.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Bit 1 means the challenge LiveData changed, 2 the view model was replaced, 4 a full
     * invalidation.
     */
    public long mDirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.swipeRefreshLayout, 2);
        VIEW_IDS.put(R.id.tabCategory, 3);
    }

    public FragmentMoreGreenChallengeV2BindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, VIEW_IDS));
    }

    private FragmentMoreGreenChallengeV2BindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // One observable local slot, the challenge items LiveData.
        super(dataBindingComponent, view, 1, (RecyclerView) objArr[1], (SwipeRefreshLayout) objArr[2], (TabLayout) objArr[3]);
        this.mDirtyFlags = -1L;
        ((FrameLayout) objArr[0]).setTag(null);
        this.recyclerView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only slot 0 with fieldId 0 sets bit 1; other changes return false.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Id 51 is the only accepted variable; it is stored in viewModel and sets bit 2 before a
        // rebind is scheduled.
        if (51 != i) {
            return false;
        }
        this.viewModel = (MoreGreenChallengeViewModelV2) obj;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(51);
        requestRebind();
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change during binding marks the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MoreGreenChallengeViewModelV2 moreGreenChallengeViewModelV2 = this.viewModel;
        List<ListItemUi> list = null;
        // Mask 7 matches every bit. The LiveData is read straight from the view model's field; a
        // null view model leaves the list null and drops the earlier observer.
        if ((dirtyFlags & 7L) != 0L) {
            LiveData<List<ListItemUi>> challengeItems;
            if (moreGreenChallengeViewModelV2 != null) {
                challengeItems = moreGreenChallengeViewModelV2.challengeItemsLiveData;
            } else {
                challengeItems = null;
            }
            updateLiveDataRegistration(0, challengeItems);
            if (challengeItems != null) {
                list = challengeItems.getValue();
            }
        }
        if ((dirtyFlags & 7L) != 0L) {
            // An empty list from the LiveData is passed as is, while a missing view model or
            // LiveData value passes null; setItems decides how each is shown.
            BindingAdapters.setItems(this.recyclerView, list, false, null, false, false);
        }
    }
}
