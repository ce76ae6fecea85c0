/*
 * Base of the data binding for the EV plan details screen: it stores each view of the layout as a
 * final field and holds the view model variable that subclasses bind. Subclasses pass the binding
 * component, the root, the local field count and every view to the constructor. It hands the first
 * three to ViewDataBinding and keeps the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.viewmodel.ev.EvPlanDetailsViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Abstract binding of the EV plan's details (fragment_ev_plan_details); [EvPlanDetailsBinding]
 * binds the view model's plan to it. viewModel holds the bound view model.
 */
public abstract class EvPlanDetailsBindingBase extends ViewDataBinding {

    /**
     * Final and set once in the constructor, so the views are fixed for the life of the instance;
     * only viewModel can change later.
     */
    public final ImageView bannerImage;
    public final SpTextView discountText;
    public final SpTextView billingCycleHeader;
    public final SpTextView durationText;
    public final SpTextView priceText;
    public final SpTextView rateText;
    public final SpTextView totalText;
    public final SpTextView unitText;
    public final SpTextView excessChargeText;
    public final SpTextView mclText;
    public final SpTextView excessChargeHeader;
    public final SpTextView mclHeader;
    public final SpTextView savingsText;
    public final SpTextView spTextView2;
    public final SpTextView spTextView3;
    public final SpButton spButton;
    public final SpTextView nextSteps;
    public final SpTextView nextStepsHeader;
    public final SpTextView spTextView5;
    public final SpTextView spTextView6;

    /**
     * Public and non-final; a plain assignment here runs no binding logic, so refreshing the views
     * is left to subclass code.
     */
    public EvPlanDetailsViewModel viewModel;

    /** Views are passed by position, in this order. */
    protected EvPlanDetailsBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView bannerImage,
            SpTextView discountText, SpTextView billingCycleHeader, SpTextView durationText, SpTextView priceText,
            SpTextView rateText, SpTextView totalText, SpTextView unitText, SpTextView excessChargeText,
            SpTextView mclText, SpTextView excessChargeHeader, SpTextView mclHeader, SpTextView savingsText,
            SpTextView spTextView2, SpTextView spTextView3, SpButton spButton, SpTextView nextSteps,
            SpTextView nextStepsHeader, SpTextView spTextView5, SpTextView spTextView6) {
        // localFieldCount tells ViewDataBinding how many observable local fields the subclass
        // tracks, so it must match what the subclass observes.
        super(bindingComponent, root, localFieldCount);
        // spTextView2, spTextView3, spTextView5 and spTextView6 share one type with most
        // neighbouring parameters, so a swapped argument compiles and binds the wrong text view.
        this.bannerImage = bannerImage;
        this.discountText = discountText;
        this.billingCycleHeader = billingCycleHeader;
        this.durationText = durationText;
        this.priceText = priceText;
        this.rateText = rateText;
        this.totalText = totalText;
        this.unitText = unitText;
        this.excessChargeText = excessChargeText;
        this.mclText = mclText;
        this.excessChargeHeader = excessChargeHeader;
        this.mclHeader = mclHeader;
        this.savingsText = savingsText;
        this.spTextView2 = spTextView2;
        this.spTextView3 = spTextView3;
        this.spButton = spButton;
        this.nextSteps = nextSteps;
        this.nextStepsHeader = nextStepsHeader;
        this.spTextView5 = spTextView5;
        this.spTextView6 = spTextView6;
    }
}
