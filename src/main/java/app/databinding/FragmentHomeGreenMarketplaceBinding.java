/*
 * Declares the fields of the home Green Marketplace card binding: its container and the bindings
 * of its two included layouts, fixed at construction, plus a view model slot that the concrete
 * binding fills.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.viewmodel.solsavex.SolsaVexViewModel;

/**
 * The home screen's Green Marketplace card (fragment_home_green_marketplace): the product section
 * and the card shown when no product is available. FragmentHomeGreenMarketplaceBindingImpl binds it.
 */
public abstract class FragmentHomeGreenMarketplaceBinding extends ViewDataBinding {
    public final ConstraintLayout marketplaceContainer;
    public final ItemGreenMarketplaceSectionBinding marketplaceSection;
    public final LayoutHomeMgcUnavailableBinding mgcUnavailableLayout;

    /**
     * Protected so the subclass can store the bound view model and read it when it binds; it is
     * null until set.
     */
    protected SolsaVexViewModel viewModel;

    public FragmentHomeGreenMarketplaceBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout marketplaceContainer, ItemGreenMarketplaceSectionBinding marketplaceSection,
            LayoutHomeMgcUnavailableBinding mgcUnavailableLayout) {
        // localFieldCount is passed through to ViewDataBinding, which sizes its table of observed
        // fields by it.
        super(bindingComponent, root, localFieldCount);
        this.marketplaceContainer = marketplaceContainer;
        this.marketplaceSection = marketplaceSection;
        this.mgcUnavailableLayout = mgcUnavailableLayout;
    }
}
