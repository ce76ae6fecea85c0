/*
 * Binds a video list screen to a VelvaVelViewModel. Its videos LiveData fills the RecyclerView and
 * shows the empty text when the list is null, and its loading LiveData drives the swipe-refresh
 * spinner. Dirty bits are 1 for videos, 2 for loading, 4 for a new view model and 8 for
 * invalidateAll. A pull to refresh reaches onRefresh through the listener built in the
 * constructor, which marks loading as true and starts the video fetch.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import app.velvavel.coroutines.FetchVideosCoroutineKt;
import app.binding.BindingAdapters;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.velvavel.VelvaVelViewModel;
import sg.com.brilalor.spservices.widget.SpTextView;
import ui.velvavel.VelvavelVideoItem;
import callback.RefreshListenerFactory;

public class FragmentVelvavelVideoBindingImpl extends FragmentVelvavelVideoBinding implements RefreshListenerFactory.RefreshHandler {
    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 8.
     */
    public long dirtyFlags = -1;
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;

    public FragmentVelvavelVideoBindingImpl(DataBindingComponent eVar, View view) {
        this(eVar, view, ViewDataBinding.mapBindings(eVar, view, 3, null, null));
    }

    private FragmentVelvavelVideoBindingImpl(DataBindingComponent eVar, View view, Object[] bindings) {
        // The 2 reserves local ids 0 and 1 for the videos and loading LiveData.
        super(eVar, view, 2, (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[0], (SpTextView) bindings[1]);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        this.emptyText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The factory gets this binding as its handler and the id 1.
        this.refreshListener = new RefreshListenerFactory(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Any id other than 51 is rejected without touching state.
        if (51 != i) {
            return false;
        }
        this.viewModel = (VelvaVelViewModel) obj;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(51);
        requestRebind();
        return true;
    }

    @Override
    public final void onRefresh(int i) {
        // With no view model yet, a pull to refresh does nothing.
        VelvaVelViewModel velvaVelViewModel = this.viewModel;
        if ((velvaVelViewModel != null ? 1 : 0) != 0) {
            velvaVelViewModel.getMutableLoading().setValue(Boolean.TRUE);
            FetchVideosCoroutineKt.fetchVelvaVelVideos(velvaVelViewModel);
        }
    }

    @Override
    public void executeBindings() {
        List<VelvavelVideoItem> list;
        boolean z;
        boolean z2;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        VelvaVelViewModel velvaVelViewModel = this.viewModel;
        // Mask 15 is all four bits; each inner branch then tests its own narrower mask.
        if ((j & 15) != 0) {
            // Mask 13 is bits 1, 4 and 8. A loading-only change (flags 2) gives 2 & 13 = 0, so the
            // list views below are not touched.
            if ((j & 13) != 0) {
                LiveData<List<VelvavelVideoItem>> liveData = velvaVelViewModel != null ? velvaVelViewModel.getVideos() : null;
                updateLiveDataRegistration(0, liveData);
                list = liveData != null ? liveData.getValue() : null;
                // z is true only for a null list, so an empty list still hides the empty text.
                z = list == null;
            } else {
                list = null;
                z = false;
            }
            // Mask 14 is bits 2, 4 and 8.
            if ((j & 14) != 0) {
                LiveData<Boolean> liveData2 = velvaVelViewModel != null ? velvaVelViewModel.getLoading() : null;
                updateLiveDataRegistration(1, liveData2);
                // safeUnbox turns a null value into false.
                z2 = ViewDataBinding.safeUnbox(liveData2 != null ? liveData2.getValue() : null);
            } else {
                z2 = false;
            }
        } else {
            list = null;
            z = false;
            z2 = false;
        }
        if ((13 & j) != 0) {
            BindingAdapters.setItems(this.recyclerView, list, false, null, false, false);
            BindingAdapters.setVisible(this.emptyText, z);
        }
        if ((j & 14) != 0) {
            this.refreshLayout.setRefreshing(z2);
        }
        // Bit 8 is set only by invalidateAll. The refresh listener is therefore attached on a full
        // rebind, such as the first one, and not on every data change.
        if ((j & 8) != 0) {
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Local id 0 is the videos LiveData and 1 is the loading LiveData, matching the slots
        // registered in executeBindings.
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            LiveData liveData = (LiveData) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        LiveData liveData = (LiveData) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
