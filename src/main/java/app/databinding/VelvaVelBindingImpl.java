/*
 * The view model set through setVariable marks bit 2. During executeBindings, the view model's
 * loading and articles LiveData are registered in local slots 0 and 1. Their changes come back
 * through onFieldChange, which sets bit 0 for loading and bit 1 for articles. executeBindings
 * snapshots and clears the flags under the lock, then updates each part only when its mask
 * matches: 13 for the refresh spinner, 14 for the list and empty text, and 8 for the refresh
 * listener. A pull to refresh calls onRefresh, which asks the view model to fetch articles.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import app.binding.ListBindingAdapters;

import callback.RefreshListenerFactory;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.velvavel.VelvaVelViewModel;
import sg.com.brilalor.spservices.widget.SpTextView;

import ui.velvavel.VelvavelStoryItem;

/**
 * Binds a VelvaVelViewModel's loading and articles LiveData to a swipe-refresh list with an
 * empty-state text.
 */
public class VelvaVelBindingImpl extends VelvaVelBinding implements RefreshListenerFactory.RefreshHandler {
    // bit 0: loading, bit 1: articles, bit 2: view model variable, bit 3: invalidate all
    public long dirtyFlags = -1L;
    /**
     * This listener carries id 1, and its refresh event arrives in onRefresh.
     */
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;

    public VelvaVelBindingImpl(DataBindingComponent component, View view) {
        // The three slots are the refresh layout (0), the empty text (1) and the list (2).
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null));
    }

    private VelvaVelBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The local field count of 2 reserves the LiveData registration slots used for loading (0)
        // and articles (1).
        super(component, view, 2, (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[0], (SpTextView) bindings[1]);
        this.itemList.setTag(null);
        this.refreshLayout.setTag(null);
        this.emptyText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.refreshListener = new RefreshListenerFactory(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (51 != i) {
            return false;
        }
        // A null view model is accepted; the next bind then unregisters both LiveData and shows
        // the empty state.
        this.viewModel = (VelvaVelViewModel) obj;
        synchronized (this) {
            // Bit 2 is in both mask 13 and mask 14, so a new view model re-registers and re-reads
            // both LiveData.
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(51);
        requestRebind();
        return true;
    }

    @Override
    public final void onRefresh(int i) {
        VelvaVelViewModel velvaVelViewModel = this.viewModel;
        if (velvaVelViewModel != null) {
            // This does nothing when no view model is set.
            velvaVelViewModel.fetchVelvaVelArticles(false);
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        VelvaVelViewModel velvaVelViewModel = this.viewModel;
        List<VelvavelStoryItem> list = null;
        boolean empty = false;
        boolean refreshing;
        // 15 covers every bit; when none is set, every block below is skipped.
        if ((15L & flags) != 0L) {
            // 13 = 8 | 4 | 1. Example: a loading change gives flags 1, so 1 & 13 reads loading
            // again while 1 & 14 = 0 leaves the list untouched.
            if ((flags & 13L) != 0L) {
                LiveData<Boolean> loading = velvaVelViewModel != null ? velvaVelViewModel.getLoading() : null;
                // Registering in slot 0 replaces any earlier loading observer, and passing null
                // removes it.
                updateLiveDataRegistration(0, loading);
                // safeUnbox maps a null value to false, so the spinner stops when there is no
                // loading state.
                refreshing = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
            } else {
                refreshing = false;
            }
            if ((flags & 14L) != 0L) {
                LiveData<List<VelvavelStoryItem>> articles = velvaVelViewModel != null ? velvaVelViewModel.getArticles() : null;
                updateLiveDataRegistration(1, articles);
                if (articles != null) {
                    list = articles.getValue();
                }
                // The empty text shows only when there is no articles LiveData or its value is
                // null; a non-null empty list keeps it hidden.
                if (list == null) {
                    empty = true;
                }
            }
        } else {
            list = null;
            refreshing = false;
        }
        if ((flags & 14L) != 0L) {
            // The list and the empty-text visibility are refreshed together on mask 14
            // (invalidate, view model or articles change).
            ListBindingAdapters.setItems(this.itemList, list, false, null, false, false);
            ListBindingAdapters.setVisible(this.emptyText, empty);
        }
        if ((flags & 13L) != 0L) {
            this.refreshLayout.setRefreshing(refreshing);
        }
        if ((flags & 8L) != 0L) {
            // The refresh listener is set only on a full invalidation, since it reads
            // this.viewModel at refresh time.
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 matches masks 13 and 14 as well, so one invalidation rebinds everything and
            // attaches the listener.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // localFieldId 0 is the loading slot and 1 is the articles slot; any other slot returns
        // false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            LiveData<?> articles = (LiveData<?>) object;
            // Only fieldId 0, a whole-value change, sets the articles bit. Returning true makes
            // the library schedule a rebind.
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        LiveData<?> loading = (LiveData<?>) object;
        // The same rule applies to loading: fieldId 0 sets bit 0, and any other field id is
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }
}
