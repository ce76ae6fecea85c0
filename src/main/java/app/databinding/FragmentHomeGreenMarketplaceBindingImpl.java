/*
 * Binds a home marketplace screen that shows either an included product section or an included
 * unavailable layout, depending on how many categories the view model's LiveData holds.
 * setVariable stores the view model and sets bit 0x8. onFieldChange sets bit 0x1, 0x2 or 0x4 when
 * the categories LiveData or one of the included bindings reports a change. invalidateAll sets the
 * initial bit 0x10 and cascades to both children. executeBindings copies the flags, re-registers
 * the observer, sets visibility and then flushes both children.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.binding.ListBindingAdapters;
import app.ui.items.GreenProductListItem;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.solsavex.SolsaVexViewModel;

public class FragmentHomeGreenMarketplaceBindingImpl extends FragmentHomeGreenMarketplaceBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);

    static {
        // Tells mapBindings that the root, at index 0, contains the two named include layouts,
        // which are bound into slots 1 and 2 with the listed layout resources. That gives three
        // slots in all.
        sIncludes.setIncludes(0, new String[] { "item_green_marketplace_section", "layout_home_mgc_unavailable" }, new int[] { 1, 2 }, new int[] { R.layout.item_green_marketplace_section, R.layout.layout_home_mgc_unavailable });
    }

    public long mDirtyFlags;

    public FragmentHomeGreenMarketplaceBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, null));
    }

    // The bindings are mapped once and then handed to the superclass.
    private FragmentHomeGreenMarketplaceBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // 3 is the number of observed local fields, matching ids 0 to 2 in onFieldChange: the
        // categories LiveData, the section binding and the unavailable binding.
        super(dataBindingComponent, view, 3, (ConstraintLayout) bindings[0], (ItemGreenMarketplaceSectionBinding) bindings[1], (LayoutHomeMgcUnavailableBinding) bindings[2]);
        this.mDirtyFlags = -1L;
        this.marketplaceContainer.setTag(null);
        final ViewDataBinding marketplaceSection = this.marketplaceSection;
        // Registering each child as contained routes the child's rebind requests through this
        // parent binding.
        if (marketplaceSection != null) {
            setContainedBinding(marketplaceSection);
        }
        final ViewDataBinding mgcUnavailableLayout = this.mgcUnavailableLayout;
        if (mgcUnavailableLayout != null) {
            setContainedBinding(mgcUnavailableLayout);
        }
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner so that their LiveData observers follow the same
        // lifecycle as this binding's.
        this.marketplaceSection.setLifecycleOwner(lifecycleOwner);
        this.mgcUnavailableLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Variable id 51 is the view model. It sets flag 0x8, which every viewModel-dependent mask in
     * executeBindings() includes.
     */
    @Override
    public boolean setVariable(final int n, final Object o) {
        if (51 == n) {
            this.viewModel = (SolsaVexViewModel) o;
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            this.notifyPropertyChanged(51);
            this.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SolsaVexViewModel viewModel = this.viewModel;
        boolean b = true;
        boolean b2 = false;
        // 0x19 combines the categories bit 0x1, the view model bit 0x8 and the initial bit 0x10.
        // For example, a new list value sets only 0x1, which is enough to recompute visibility but
        // not to hand the view model to the section again.
        final long categoriesDirty = mDirtyFlags & 0x19L;
        if (categoriesDirty != 0x0L) {
            List<GreenProductListItem> d = null;
            LiveData<List<GreenProductListItem>> categoriesLive;
            if (viewModel != null) {
                categoriesLive = viewModel.getCategoriesLive();
            }
            else {
                categoriesLive = null;
            }
            // With no view model this passes null, which drops any earlier observer on slot 0. A
            // non-null LiveData is observed, so later list changes arrive as onFieldChange id 0.
            this.updateLiveDataRegistration(0, categoriesLive);
            if (categoriesLive != null) {
                d = categoriesLive.getValue();
            }
            int n;
            if (d != null) {
                n = d.size();
            }
            else {
                n = 0;
            }
            // An empty or missing list gives n = 0, so the section is hidden and the unavailable
            // layout is shown. A list of 3 items gives b true and b2 false, which shows the
            // section and hides the unavailable layout.
            b2 = n == 0;
            if (n <= 0) {
                b = false;
            }
        }
        else {
            // The visibility values computed here are applied only under the same 0x19 mask, so
            // when that mask is clear they never reach the views.
            b = false;
        }
        // 0x18 is the view model bit plus the initial bit, so a list change alone does not hand
        // the view model to the section again.
        if ((mDirtyFlags & 0x18L) != 0x0L) {
            this.marketplaceSection.setViewModel(viewModel);
        }
        if (categoriesDirty != 0x0L) {
            ListBindingAdapters.setVisible(this.marketplaceSection.getRoot(), b);
            ListBindingAdapters.setVisible(this.mgcUnavailableLayout.getRoot(), b2);
        }
        // The children run their own pending bindings after the parent has handed the section its
        // view model and set both visibilities.
        executeBindingsOn(this.marketplaceSection);
        executeBindingsOn(this.mgcUnavailableLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0x0L) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, because the parent's pass is what
        // flushes the children.
        return this.marketplaceSection.hasPendingBindings() || this.mgcUnavailableLayout.hasPendingBindings();
    }

    /**
     * 16 is the initial bind bit (0x10). Every mask tested in executeBindings() includes it, so the first pass
     * binds everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        this.marketplaceSection.invalidateAll();
        this.mgcUnavailableLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                final LayoutHomeMgcUnavailableBinding unavailableBinding = (LayoutHomeMgcUnavailableBinding) o;
                // Only property id 0 marks this binding dirty; any other id returns false and
                // leaves the flags unchanged.
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    // Bits 0x2 and 0x4 appear in no mask tested by executeBindings, so setting
                    // them makes hasPendingBindings() true and triggers a pass that only flushes
                    // the children.
                    this.mDirtyFlags |= 0x4L;
                    return true;
                }
            }
            case 1: {
                final ItemGreenMarketplaceSectionBinding sectionBinding = (ItemGreenMarketplaceSectionBinding) o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                    return true;
                }
            }
            case 0: {
                final LiveData liveData = (LiveData) o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
    }
}
