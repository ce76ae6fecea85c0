/*
 * Binds a coordinator layout holding a recycler list and a placement banner to ExploreViewModelV2.
 * The view model's items LiveData is observed in local slot 0. A change there, a new view model or
 * a full invalidation schedules executeBindings, which reads the current list and hands it to the
 * recycler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.items.ExploreItemViewModelHolder;
import app.binding.BindingAdaptersKt;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.ExploreViewModelV2;
import sg.com.brilalor.spservices.widget.home.CarouselBannerAutoSlidingView;

public class ExplorePlacementBinding extends ExploreBinding {
    /**
     * Only the placement view is found by id, in slot 2; the root and the recycler come from
     * binding tags in slots 0 and 1.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Bit 1 means the items LiveData changed, 2 the view model was replaced, 4 a full
     * invalidation.
     */
    public long mDirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.explorePlacementView, 2);
    }

    public ExplorePlacementBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, VIEW_IDS));
    }

    private ExplorePlacementBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // One observable local slot, the items LiveData.
        super(dataBindingComponent, view, 1, (CarouselBannerAutoSlidingView) objArr[2], (RecyclerView) objArr[1]);
        this.mDirtyFlags = -1L;
        ((CoordinatorLayout) objArr[0]).setTag(null);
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
        // Only slot 0 with a whole-value change (fieldId 0) sets bit 1; anything else is ignored.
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
        // Variable id 51 is the only one accepted; it stores the view model, sets bit 2 and
        // schedules a rebind.
        if (51 != i) {
            return false;
        }
        this.mViewModel = (ExploreViewModelV2) obj;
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
        // Copied and cleared under the lock, so changes arriving during the bind are kept for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ExploreViewModelV2 exploreViewModelV2 = this.mViewModel;
        List<ExploreItemViewModelHolder> list = null;
        // Mask 7 holds all three bits, so every trigger re-reads the list; a null view model gives
        // a null LiveData, which drops the slot-0 observer, and a null list is passed on.
        if ((dirtyFlags & 7L) != 0L) {
            LiveData<List<ExploreItemViewModelHolder>> items;
            if (exploreViewModelV2 != null) {
                items = exploreViewModelV2.getItems();
            } else {
                items = null;
            }
            updateLiveDataRegistration(0, items);
            if (items != null) {
                list = items.getValue();
            }
        }
        if ((dirtyFlags & 7L) != 0L) {
            // The fragment lays the rows out on its own four-column grid, so no layout manager is set here.
            BindingAdaptersKt.updateRecyclerItems(this.recyclerView, (List) list, false, null, false, false);
        }
    }
}
