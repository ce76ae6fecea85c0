/*
 * Declares the view references of a district dashboard screen: a chart controller, an included
 * chart header binding, an included loading card binding, the goals container and group, and the
 * district icon and text. The constructor sets them once after ViewDataBinding receives the root
 * and the observed-field count. The view model field is not set here, so it is null until
 * assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexYourDistrictViewModel;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.home.ChartController;

public abstract class RenteBexYourDistrictBinding extends ViewDataBinding {
    public final ChartController chartController;
    public final RenteBexChartHeaderBinding districtSection;
    public final ConstraintLayout goalsContainer;
    /**
     * This is a ConstraintLayout Group, so visibility set on it applies to every view the group
     * references.
     */
    public final Group goalsGroup;
    public final LoadingCardBinding goalsSection;
    public final ImageView districtIcon;
    public final SpTextView districtText;
    public RenteBexYourDistrictViewModel viewModel;

    /**
     * The frame layout sits between the chart controller and the loading card in the argument
     * list, so keep the layout order when calling.
     */
    public RenteBexYourDistrictBinding(final Object o, final View view, final int n, final ChartController chartController, final FrameLayout frameLayout, final LoadingCardBinding goalsSection, final ConstraintLayout goalsContainer, final Group goalsGroup, final RenteBexChartHeaderBinding districtSection, final ImageView districtIcon, final SpTextView districtText) {
        super(o, view, n);
        this.chartController = chartController;
        this.goalsSection = goalsSection;
        this.goalsContainer = goalsContainer;
        this.goalsGroup = goalsGroup;
        this.districtSection = districtSection;
        this.districtIcon = districtIcon;
        this.districtText = districtText;
    }
}
