/*
 * Drives a consumption chart screen from a ConsumptionChartViewModelV2. setVariable stores the
 * view model, and executeBindings reads its LiveData values and pushes them into the chart
 * controller, four included layouts and one container view. Every change becomes a bit in
 * mDirtyFlags: invalidateAll, setVariable and onFieldChange set bits. executeBindings takes a
 * snapshot of the bits under the object lock, clears them and updates only the views whose masks
 * match. Registered LiveData report back through onFieldChange, and setLifecycleOwner has to be
 * given an owner for those updates to arrive.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBindings;

import app.billing.model.NonChartDisplay;
import app.chart.ChartBindings;
import app.dashboard.model.ChartControllerData;
import app.model2.CorporatePremisesUiModel;
import app.model2.SmileyDetailUIModel;
import app.binding.BindingAdapters;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.ConsumptionChartViewModelV2;
import sg.com.brilalor.spservices.widget.ImageTabNavigatorView;
import sg.com.brilalor.spservices.widget.NoSwipeViewPager;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.home.ChartController;

public class FragmentConsumptionChartV2BindingImpl extends FragmentConsumptionChartV2Binding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 17 is the number of binding slots. setIncludes(2, ...) places the four layouts inside
        // slot 2 and puts their bindings in slots 5 to 8, in the order of the names.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(2, 
            new String[] {"layout_smiley_detail_view", "layout_home_up_non_chart", "layout_corporate_account_pending", "layout_homeup_banner_v2"},
            new int[] {5, 6, 7, 8},
            new int[] {R.layout.layout_smiley_detail_view,
                    R.layout.layout_home_up_non_chart,
                    R.layout.layout_corporate_account_pending,
                    R.layout.layout_homeup_banner_v2});
        // Views that have ids but no binding expressions get slots 4 and 9 to 16, so that
        // mapBindings can hand them to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutPremiseAndTabNavigator, 4);
        sViewsWithIds.put(R.id.textViewRoom, 9);
        sViewsWithIds.put(R.id.imageViewInfoElectric, 10);
        sViewsWithIds.put(R.id.imageViewMyTengah, 11);
        sViewsWithIds.put(R.id.viewPagerUtilities, 12);
        sViewsWithIds.put(R.id.imageViewHomeChartInfo, 13);
        sViewsWithIds.put(R.id.controllerBarrier, 14);
        sViewsWithIds.put(R.id.containerChart, 15);
        sViewsWithIds.put(R.id.homeUpBarrier, 16);
    }
    // views
    public final ConstraintLayout mboundView1;
    // status bit flags
    public long mDirtyFlags = -1;

    public FragmentConsumptionChartV2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root once and returns 17 views or included bindings
        // indexed by slot, which the private constructor casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentConsumptionChartV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 local fields match the ids 0 to 9 handled in onFieldChange. Each cast must match the
        // view type in the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 10
            , (Group) bindings[15]
            , (ConsumptionChartBinding) bindings[8]
            , (BaseChartBinding) bindings[6]
            , (DetailBinding) bindings[7]
            , (BaseCardBinding) bindings[5]
            , (ChartController) bindings[3]
            , (Barrier) bindings[14]
            , (Barrier) bindings[16]
            , (ImageView) bindings[13]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , bindPremiseAndTabNavigator(bindings[4])
            , (SpTextView) bindings[9]
            , (NoSwipeViewPager) bindings[12]
            );
        // Links each included binding to this one as its container. Their pending bindings are
        // later run from executeBindings through executeBindingsOn.
        setContainedBinding(this.containerHomeUpBannerV2);
        setContainedBinding(this.containerNoChartData);
        setContainedBinding(this.consumptionChart);
        setContainedBinding(this.smileyDetail);
        // Clears the binding tags that the layout placed on these views, now that the views are
        // held in fields.
        this.controller.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        ((ConstraintLayout) bindings[2]).setTag(null);
        // Storing this binding under R.id.dataBinding on the root lets the binding be found again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        // Runs last because it touches the included bindings, which must already be assigned. It
        // also schedules the first full rebind.
        invalidateAll();
    }

    // Binds the premise and tab navigator header; throws if one of its required child views is missing.
    private static LayoutPremiseAndTabNavigatorBinding bindPremiseAndTabNavigator(Object binding) {
        // A layout without the premise header yields null instead of throwing.
        if (binding == null) {
            return null;
        }
        View rootView = (View) binding;
        int missingId;
        // The two children are checked in this order, so when both are missing the error names
        // imageTabNavigator.
        ImageTabNavigatorView imageTabNavigator = ViewBindings.findChildViewById(rootView, R.id.imageTabNavigator);
        if (imageTabNavigator != null) {
            SpTextView textViewPremise = ViewBindings.findChildViewById(rootView, R.id.textViewPremise);
            if (textViewPremise != null) {
                return new LayoutPremiseAndTabNavigatorBinding((ConstraintLayout) rootView, imageTabNavigator, textViewPremise);
            }
            missingId = R.id.textViewPremise;
        } else {
            missingId = R.id.imageTabNavigator;
        }
        // getResourceName returns the full package:type/name form, which makes the exception
        // message identify the view.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The same owner goes to each included binding, so their LiveData follows the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        smileyDetail.setLifecycleOwner(lifecycleOwner);
        containerNoChartData.setLifecycleOwner(lifecycleOwner);
        consumptionChart.setLifecycleOwner(lifecycleOwner);
        containerHomeUpBannerV2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x800 alone matches every mask in executeBindings, so
                // it covers any finer bits that were pending.
                mDirtyFlags = 0x800L;
        }
        smileyDetail.invalidateAll();
        containerNoChartData.invalidateAll();
        consumptionChart.invalidateAll();
        containerHomeUpBannerV2.invalidateAll();
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock, then each included binding in turn. The first
            // one with pending work returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (smileyDetail.hasPendingBindings()) {
            return true;
        }
        if (containerNoChartData.hasPendingBindings()) {
            return true;
        }
        if (consumptionChart.hasPendingBindings()) {
            return true;
        }
        if (containerHomeUpBannerV2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 51 is accepted. The value is cast to ConsumptionChartViewModelV2, so
        // another type throws ClassCastException. A null is stored as is; executeBindings then
        // passes null to every updateLiveDataRegistration, which drops the old observers.
        if (51 == variableId) {
            this.mViewModel = (ConsumptionChartViewModelV2) variable;
            synchronized(this) {
                // 0x400 is part of every mask in executeBindings, so a new view model re-reads all
                // six LiveData sources.
                mDirtyFlags |= 0x400L;
            }
            notifyPropertyChanged(51);
            requestRebind();
        }
        else {
            // Returning false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case accepts only fieldId 0, the whole-value change that LiveData reports, and sets
        // one bit per local field, from 0x1 for id 0 to 0x200 for id 9. Returning true makes the
        // framework schedule a rebind; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                // smileyDetail
                if (fieldId == 0) {
                    synchronized(this) {
                            // A set bit keeps hasPendingBindings true until the next
                            // executeBindings clears mDirtyFlags.
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                // viewModel.chartMessage
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2 :
                // viewModel.bannerState
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3 :
                // viewModel.chartState
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4 :
                // viewModel.loading
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5 :
                // viewModel.chartConfig
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            case 6 :
                // nonChart
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            case 7 :
                // banner
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            case 8 :
                // viewModel.chartLoading
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
            case 9 :
                // consumptionChart
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
            default :
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing it under the lock means a change that arrives while
        // views are being written sets a fresh bit and triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one view model even if setVariable runs
        // meanwhile.
        ConsumptionChartViewModelV2 viewModel = mViewModel;
        SmileyDetailUIModel viewModelChartMessageGetValue = null;
        CorporatePremisesUiModel viewModelBannerStateGetValue = null;
        NonChartDisplay chartStateGetValue = null;
        boolean chartStateGetValueCtaButtonTextIdInt0 = false;
        boolean viewModelLoadingGetValueBoolean = false;
        ChartControllerData viewModelChartConfigGetValue = null;
        int viewModelChartConfigJavaLangObjectNullViewVISIBLEViewGONE = 0;
        int viewModelChartLoadingGetValueBooleanValueViewVISIBLEViewGONE = 0;

        // 0xd3e is the union of the six per-source masks below. Each mask adds 0x800 and 0x400 to
        // its own LiveData bit, so a full rebind or a new view model re-reads every source, while
        // a single LiveData change re-reads only its own. Example: a change to chartMessage alone
        // gives 0x2, which matches 0xc02 and no other mask.
        if ((dirtyFlags & 0xd3eL) != 0) {
            if ((dirtyFlags & 0xc02L) != 0) {
                LiveData<SmileyDetailUIModel> viewModelChartMessage = null;
                if (viewModel != null) {
                    viewModelChartMessage = viewModel.getChartMessage();
                }
                // Registers or replaces the observer for slot 1. With a null view model it passes
                // null, which removes the previous registration.
                updateLiveDataRegistration(1, viewModelChartMessage);
                if (viewModelChartMessage != null) {
                    viewModelChartMessageGetValue = viewModelChartMessage.getValue();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                LiveData<CorporatePremisesUiModel> viewModelBannerState = null;
                if (viewModel != null) {
                    viewModelBannerState = viewModel.getBannerState();
                }
                updateLiveDataRegistration(2, viewModelBannerState);
                if (viewModelBannerState != null) {
                    viewModelBannerStateGetValue = viewModelBannerState.getValue();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                LiveData<NonChartDisplay> viewModelChartState = null;
                if (viewModel != null) {
                    viewModelChartState = viewModel.getChartState();
                }
                updateLiveDataRegistration(3, viewModelChartState);
                if (viewModelChartState != null) {
                    chartStateGetValue = viewModelChartState.getValue();
                }
                // safeUnbox turns a null CTA text id, or a missing chart state, into 0, so
                // mboundView1 receives false in those cases.
                chartStateGetValueCtaButtonTextIdInt0 = safeUnbox(chartStateGetValue != null ? chartStateGetValue.getCtaButtonTextId() : null) != 0;
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                LiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(4, viewModelLoading);
                // A missing LiveData or a null value unboxes to false.
                viewModelLoadingGetValueBoolean = safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                LiveData<ChartControllerData> viewModelChartConfig = null;
                if (viewModel != null) {
                    viewModelChartConfig = viewModel.getChartConfig();
                }
                updateLiveDataRegistration(5, viewModelChartConfig);
                if (viewModelChartConfig != null) {
                    viewModelChartConfigGetValue = viewModelChartConfig.getValue();
                }
                boolean viewModelChartConfigJavaLangObjectNull = (viewModelChartConfigGetValue) != (null);
                // The chosen bit, 0x8000 or 0x4000, is added only to the local snapshot, never to
                // mDirtyFlags.
                if((dirtyFlags & 0xc20L) != 0) {
                    if(viewModelChartConfigJavaLangObjectNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // The controller is VISIBLE only when a chart configuration value exists; a null
                // value gives GONE.
                viewModelChartConfigJavaLangObjectNullViewVISIBLEViewGONE = viewModelChartConfigJavaLangObjectNull ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0xd00L) != 0) {
                LiveData<Boolean> viewModelChartLoading = null;
                if (viewModel != null) {
                    viewModelChartLoading = viewModel.getChartLoading();
                }
                updateLiveDataRegistration(8, viewModelChartLoading);
                // A missing LiveData or a null or false value gives GONE for the smiley detail
                // root; true gives VISIBLE.
                boolean viewModelChartLoadingGetValueBooleanValue = safeUnbox(viewModelChartLoading != null ? viewModelChartLoading.getValue() : null);
                if((dirtyFlags & 0xd00L) != 0) {
                    if(viewModelChartLoadingGetValueBooleanValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                viewModelChartLoadingGetValueBooleanValueViewVISIBLEViewGONE = viewModelChartLoadingGetValueBooleanValue ? (View.VISIBLE) : (View.GONE);
            }
        }
        // The write masks repeat the read masks, so a view is written only in a pass that actually
        // read its value. Otherwise the default null, false or 0 locals would overwrite the
        // current state.
        if ((dirtyFlags & 0xc00L) != 0) {
            // The whole view model goes to the banner include, and only on a full rebind or a view
            // model change.
            this.containerHomeUpBannerV2.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // The banner include's root visibility follows the loading flag.
            BindingAdapters.visible(this.containerHomeUpBannerV2.getRoot(), viewModelLoadingGetValueBoolean);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // The non-chart include gets the NonChartDisplay value, which may be null. The
            // container's visibility follows whether a CTA text id is set.
            this.containerNoChartData.setData(chartStateGetValue);
            BindingAdapters.visible(this.mboundView1, chartStateGetValueCtaButtonTextIdInt0);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            // The banner state model, not the view model, is passed to the consumptionChart
            // include.
            this.consumptionChart.setViewModel(viewModelBannerStateGetValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            this.smileyDetail.getRoot().setVisibility(viewModelChartLoadingGetValueBooleanValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            this.smileyDetail.setModel(viewModelChartMessageGetValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // A null configuration is passed through to setChartData as well; the next line hides
            // the controller in that case.
            ChartBindings.setChartData(this.controller, viewModelChartConfigGetValue);
            this.controller.setVisibility(viewModelChartConfigJavaLangObjectNullViewVISIBLEViewGONE);
        }
        // Included bindings run after this binding has pushed new values into them, so they render
        // those values in the same pass.
        executeBindingsOn(smileyDetail);
        executeBindingsOn(containerNoChartData);
        executeBindingsOn(consumptionChart);
        executeBindingsOn(containerHomeUpBannerV2);
    }
}
