/*
 * Keeps the home screen views in step with a RenteBexYourHomeViewModel. The view model and each
 * observed source raise their own bit in mDirtyFlags, and requestRebind schedules executeBindings
 * for later. That pass snapshots the bits and re-reads only the sources whose bits are set. It
 * pushes the values into the chart, the caption, the content group and two included bindings, then
 * flushes those included bindings. Setting the view model or invalidating everything touches all
 * four sources, while a single emission touches one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.dashboard.model.ChartControllerData;
import app.chart.ChartBindings;
import app.binding.ListBindingAdapters;
import app.goals.RenteBexChartHeader;
import app.goals.SusNonChartDisplay;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel;
import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexYourHomeViewModel;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.home.ChartController;

/**
 * Binds the four LiveData fields of RenteBexYourHomeViewModel (premise, chartState, state,
 * chartUi) to the chart, the premise text, a group and two included layouts. Each source owns one
 * dirty bit, listed in the flag mapping at the end.
 */
public class FragmentGreenGoalsYourHomeBindingImpl extends FragmentGreenGoalsYourHomeBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots match the count given to mapBindings. The two included layouts hang under
        // the root at slot 0 and land in slots 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"layout_green_goals_chart_header", "layout_sus_dash_non_chart"},
            new int[] {4, 5},
            new int[] {R.layout.layout_green_goals_chart_header,
                            R.layout.layout_sus_dash_non_chart});
        // Views found by id rather than by binding tag go to slots 6 and 7. These two are only
        // handed to the superclass and no expression writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerHomeMainChart, 6);
        sViewsWithIds.put(R.id.imageViewHomeInfo, 7);
    }

    /**
     * mapBindings walks the inflated tree once and returns an eight-element array indexed by the
     * slot numbers above. The private constructor casts each element to its view type.
     */
    public FragmentGreenGoalsYourHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * 6 is the count of locally observed fields, matching the ids 0 to 5 handled in onFieldChange.
     */
    private FragmentGreenGoalsYourHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (ChartController) bindings[3]
            , (FrameLayout) bindings[6]
            , (LoadingCardBinding) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (Group) bindings[2]
            , (RenteBexChartHeaderBinding) bindings[4]
            , (ImageView) bindings[7]
            , (SpTextView) bindings[1]
            );
        // Clearing the tags on bound views removes the markers mapBindings used to find them.
        this.chart.setTag(null);
        // setContainedBinding ties the included binding to this one, so a rebind it requests is
        // routed through this binding.
        setContainedBinding(this.legendLayout);
        this.rootLayout.setTag(null);
        this.contentGroup.setTag(null);
        setContainedBinding(this.headerLayout);
        this.captionText.setTag(null);
        // Storing this binding under R.id.dataBinding lets it be fetched again from the root view.
        root.setTag(R.id.dataBinding, this);
        // This call replaces the all-ones start value of mDirtyFlags with 0x80 and schedules the
        // first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies inside every mask tested in executeBindings, so the next pass re-reads
                // all four sources and rewrites every bound view.
                mDirtyFlags = 0x80L;
        }
        // The included bindings keep their own flags, so each must be invalidated on its own.
        headerLayout.invalidateAll();
        legendLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work counts as pending if this binding or either included binding has bits set. The lock
        // guards only this binding's own flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        if (legendLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 51 is the only id accepted. Storing the view model sets 0x40, which every source mask
        // contains, so all four LiveData fields are fetched again from the new model. Any other id
        // changes nothing and returns false.
        if (51 == variableId) {
            this.viewModel = (RenteBexYourHomeViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(51);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on to both included bindings so their LiveData observers follow the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
        legendLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id used when the source was registered. Ids 1 to 4 are the LiveData
        // fields, and ids 0 and 5 are the two binding types cast below. Each handler sets its bit
        // only when fieldId is 0 and returns true, which makes the framework schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMboundView04((RenteBexChartHeaderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelPremise((LiveData<PremiseResponseModel>) object, fieldId);
            case 2 :
                return onChangeViewModelChartState((LiveData<RenteBexChartHeader>) object, fieldId);
            case 3 :
                return onChangeViewModelState((LiveData<SusNonChartDisplay>) object, fieldId);
            case 4 :
                return onChangeViewModelChartUi((LiveData<ChartControllerData>) object, fieldId);
            case 5 :
                return onChangeMboundView3((LoadingCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMboundView04(RenteBexChartHeaderBinding MboundView04, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPremise(LiveData<PremiseResponseModel> ViewModelPremise, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChartState(LiveData<RenteBexChartHeader> ViewModelChartState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(LiveData<SusNonChartDisplay> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChartUi(LiveData<ChartControllerData> ViewModelChartUi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMboundView3(LoadingCardBinding MboundView3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RenteBexChartHeader viewModelChartStateValue = null;
        boolean viewModelStateValueNull = false;
        SusNonChartDisplay viewModelStateValue = null;
        boolean viewModelPremiseValueNotNull = false;
        RenteBexYourHomeViewModel viewModel = this.viewModel;
        PremiseResponseModel viewModelPremiseValue = null;
        boolean viewModelChartUiValueNotNull = false;
        ChartControllerData viewModelChartUiValue = null;
        LiveData<RenteBexChartHeader> viewModelChartState = null;
        LiveData<ChartControllerData> viewModelChartUi = null;
        LiveData<SusNonChartDisplay> viewModelState = null;
        LiveData<PremiseResponseModel> viewModelPremise = null;

        // 0xde combines invalidate-all, the view model bit and the four LiveData bits. If only 0x1
        // or 0x20 is set, every read below is skipped.
        if ((dirtyFlags & 0xdeL) != 0) {

            // Each source block runs if its own bit, the view model bit or the invalidate-all bit
            // is set. For example, a premise emission sets only 0x2: 0x2 & 0xc2 is non-zero while
            // 0x2 & 0xc4, 0xc8 and 0xd0 are all zero, so only the caption is updated.
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.premise
                        viewModelPremise = viewModel.getPremise();
                    }
                    // Registering under id 1 moves the observer to the current premise LiveData,
                    // so its later emissions arrive as onFieldChange with localFieldId 1. When
                    // there is no view model, null is passed and nothing stays observed under that
                    // id.
                    updateLiveDataRegistration(1, viewModelPremise);

                    if (viewModelPremise != null) {
                        // read viewModel.premise.getValue()
                        viewModelPremiseValue = viewModelPremise.getValue();
                    }

                    // With no view model, no LiveData or no value yet, this stays false and the
                    // caption is hidden.
                    viewModelPremiseValueNotNull = viewModelPremiseValue != null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chartState
                        viewModelChartState = viewModel.getChartState();
                    }
                    updateLiveDataRegistration(2, viewModelChartState);

                    if (viewModelChartState != null) {
                        // read viewModel.chartState.getValue()
                        viewModelChartStateValue = viewModelChartState.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                    updateLiveDataRegistration(3, viewModelState);

                    if (viewModelState != null) {
                        // read viewModel.state.getValue()
                        viewModelStateValue = viewModelState.getValue();
                    }

                    // Unlike the other flags, this one is true when the value is absent.
                    viewModelStateValueNull = viewModelStateValue == null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chartUi
                        viewModelChartUi = viewModel.getChartUi();
                    }
                    updateLiveDataRegistration(4, viewModelChartUi);

                    if (viewModelChartUi != null) {
                        // read viewModel.chartUi.getValue()
                        viewModelChartUiValue = viewModelChartUi.getValue();
                    }

                    viewModelChartUiValueNotNull = viewModelChartUiValue != null;
            }
        }
        // The write blocks reuse the read masks, so a view is touched only when its source was
        // re-read in this pass.
        if ((dirtyFlags & 0xd0L) != 0) {

            ChartBindings.setChartData(this.chart, viewModelChartUiValue);
            // The chart is shown only when chart data exists. setChartData receives null in the
            // other case.
            ListBindingAdapters.setVisibleIf(this.chart, viewModelChartUiValueNotNull);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.legendLayout.setViewModel(viewModelStateValue);
            // The content group is visible only while the state value is null. The included
            // binding receives that same value whether it is null or not.
            ListBindingAdapters.setVisibleIf(this.contentGroup, viewModelStateValueNull);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The header model may be null when the view model, the LiveData or its value is
            // missing.
            this.headerLayout.setModel(viewModelChartStateValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            ListBindingAdapters.setVisibleIf(this.captionText, viewModelPremiseValueNotNull);
        }
        // Flushing both included bindings here applies their pending changes in this same pass
        // rather than waiting for a later one.
        executeBindingsOn(headerLayout);
        executeBindingsOn(legendLayout);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerLayout
        flag 1 (0x2L): viewModel.premise
        flag 2 (0x4L): viewModel.chartState
        flag 3 (0x8L): viewModel.state
        flag 4 (0x10L): viewModel.chartUi
        flag 5 (0x20L): legendLayout
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
