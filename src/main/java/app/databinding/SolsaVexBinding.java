/*
 * Maps a screen's views, rooted in a SwipeRefreshLayout, into the fields of HomeFragmentBinding
 * and does no data binding of its own. mapBindings fills eleven slots, the root at 0 and the ids
 * listed in sViewsWithIds at 1 to 10, and the constructor hands them to the superclass.
 * setVariable accepts id 51 after casting the value to SolsaVexViewModel. executeBindings only
 * clears the dirty flags, so a pass changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.solsavex.SolsaVexViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.home.CarouselBannerAutoSlidingView;

public class SolsaVexBinding extends HomeFragmentBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scrollContainer, 1);
    sViewsWithIds.put(R.id.constrainWrapper, 2);
    sViewsWithIds.put(R.id.imageViewBackground, 3);
    sViewsWithIds.put(R.id.textViewTitle, 4);
    sViewsWithIds.put(R.id.textViewDescription, 5);
    sViewsWithIds.put(R.id.buttonCTA, 6);
    sViewsWithIds.put(R.id.placementAndProductGroup, 7);
    sViewsWithIds.put(R.id.placementBannerView, 8);
    sViewsWithIds.put(R.id.tabCategory, 9);
    sViewsWithIds.put(R.id.recyclerViewProduct, 10);
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

  public SolsaVexBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private SolsaVexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order is the superclass's, not slot order: for example slot 6, the CTA button,
    // comes first, and the root SwipeRefreshLayout from slot 0 comes eighth.
    super(bindingComponent, root, 0, (SpButton) bindings[6], (ConstraintLayout) bindings[2],
        (ImageView) bindings[3], (Group) bindings[7], (CarouselBannerAutoSlidingView) bindings[8],
        (RecyclerView) bindings[10], (NestedScrollView) bindings[1], (SwipeRefreshLayout) bindings[0],
        (TabLayout) bindings[9], (SpTextView) bindings[5], (SpTextView) bindings[4]);
    this.swipeRefresh.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets only bit 0x2, so hasPendingBindings reports true until the first pass clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (51 == variableId) {
      // The value is only type-checked; nothing in this layout is bound to it.
      SolsaVexViewModel viewModel = (SolsaVexViewModel) variable;
    }
    else {
      // Any id other than 51 returns false, so the caller knows this binding did not take the
      // value.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing under the same lock that invalidateAll and hasPendingBindings use keeps the pending
    // state consistent across threads.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
