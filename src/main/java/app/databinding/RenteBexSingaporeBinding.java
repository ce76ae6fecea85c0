/*
 * Concrete data binding that connects a RenteBexSingaporeViewModel to the chart screen. The
 * constructor maps nine tagged views, two of them included layouts, and hands them to the base
 * class. setViewModel marks the binding dirty and requests a rebind. executeBindings then
 * registers the model's three LiveData streams as local fields 0 to 2 and pushes their current
 * values into the header include, the summary include and the chart controller. When onFieldChange
 * sees field id 0 it sets a dirty bit and returns true, so the base class schedules another pass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.chart.ChartBindings;
import app.dashboard.model.ChartControllerData;
import app.goals.RenteBexChartHeader;
import app.goals.SusNonChartDisplay;

import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexSingaporeViewModel;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.home.ChartController;

/**
 * Binding of fragment_green_goals_singapore: the chart, its header and loading card mapped by their
 * binding tags, the view model as variable 51, whose header, loading-card and year-control LiveData
 * (local fields 0 to 2) feed the header card, the loading card and the chart controller.
 */
public class RenteBexSingaporeBinding extends FragmentRenteBexBinding {

    /**
     * Nine slots in the mapped bindings array; sIncludes tells mapBindings which slots hold
     * included layouts.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(9);

    static {
        // Under the view at slot 1, the two includes go in slots 2 and 6. mapBindings puts their
        // bindings there, which is why the constructor casts those slots to binding types.
        sIncludes.setIncludes(1, new String[] {"layout_sus_dash_non_chart", "layout_green_goals_chart_header"},
                new int[] {2, 6}, new int[] {sg.com.brilalor.spservices.R.layout.layout_sus_dash_non_chart,
                        sg.com.brilalor.spservices.R.layout.layout_green_goals_chart_header});
    }

    /**
     * Starts with every bit set so hasPendingBindings reports true before any invalidate.
     */
    private long mDirtyFlags = -1L;

    public RenteBexSingaporeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the array by tag index before the private
        // constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, null));
    }

    private RenteBexSingaporeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local fields, matching the three LiveData registrations in
        // executeBindings.
        super(bindingComponent, root, 3, (ChartController) bindings[3], (LoadingCardBinding) bindings[2],
                (ConstraintLayout) bindings[1], (FrameLayout) bindings[0], (Group) bindings[4],
                (RenteBexChartHeaderBinding) bindings[6], (ImageView) bindings[7], (SpTextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        // Marking the includes as contained lets them rebind along with this binding. setRootTag
        // then tags the root with this binding, and invalidateAll schedules the first pass.
        setContainedBinding(this.summaryView);
        setContainedBinding(this.chartHolder);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable RenteBexSingaporeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 marks the view model as changed; the same lock guards every read and write
            // of mDirtyFlags.
            mDirtyFlags |= 0x1L;
        }
        // 51 is the same variable id that setVariable accepts.
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id is refused with false, and a non-null variable of another type throws
        // ClassCastException.
        if (51 == variableId) {
            setViewModel((RenteBexSingaporeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // All flags are cleared first, and every value below is recomputed whatever bits were
            // set.
            mDirtyFlags = 0L;
        }
        RenteBexSingaporeViewModel viewModel = this.mViewModel;
        // A null view model gives null streams, which drops the old registrations and passes null
        // to the views.
        LiveData<RenteBexChartHeader> header = viewModel != null ? viewModel.getRenteBexStateLive() : null;
        LiveData<SusNonChartDisplay> chart = viewModel != null ? viewModel.getChartStateLive() : null;
        LiveData<ChartControllerData> years = viewModel != null ? viewModel.getYearControlsStateLive() : null;
        // Registering on each pass moves the listeners to the current view model's LiveData; slots
        // 0 to 2 are the local field ids onFieldChange receives.
        updateLiveDataRegistration(0, header);
        updateLiveDataRegistration(1, chart);
        updateLiveDataRegistration(2, years);
        this.chartHolder.setModel(header != null ? header.getValue() : null);
        this.summaryView.setViewModel(chart != null ? chart.getValue() : null);
        ChartBindings.setChartData(this.chartController, years != null ? years.getValue() : null);
        // The includes are executed after their models are set so their views update in this same
        // pass.
        executeBindingsOn(this.summaryView);
        executeBindingsOn(this.chartHolder);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either include counts, so an include can keep the binding pending even
        // when its own flags are zero.
        return this.summaryView.hasPendingBindings() || this.chartHolder.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2, then invalidates both includes so the whole tree rebinds.
            mDirtyFlags = 0x2L;
        }
        this.summaryView.invalidateAll();
        this.chartHolder.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // A change with field id 0 on any of the three local fields sets bit 0x4 and returns true
        // so a rebind follows; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
