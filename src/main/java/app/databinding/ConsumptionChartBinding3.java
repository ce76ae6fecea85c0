package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.viewmodel.ConsumptionChartViewModelV2;
import sg.com.brilalor.spservices.widget.NoSwipeViewPager;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.home.ChartController;

/**
 * Abstract binding for the consumption chart card. It holds the included bindings for base card,
 * chart, detail and pager adapter, plus a pager that cannot be swiped.
 */
public abstract class ConsumptionChartBinding3 extends ViewDataBinding {

    public final BaseCardBinding baseCardBinding;

    public final ChartController chartController;

    public final Group chartGroup;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final ImageView centerIcon;

    public final BaseChartBinding baseChartBinding;

    public final ConsumptionChartBinding consumptionChartBinding;

    public final DetailBinding detailBinding;

    public final TypedViewBinding pagerAdapter;

    public final NoSwipeViewPager pager;

    /**
     * Left for concrete subclasses to fill.
     */
    public ConsumptionChartViewModelV2 viewModel;

    /**
     * Parameters are positional and their order differs from the field order. iconBarrierBottom,
     * iconBarrierTop and placeholder are accepted but not stored.
     */
    public ConsumptionChartBinding3(Object bindingComponent, View root, int localFieldCount, Group chartGroup, ConsumptionChartBinding consumptionChartBinding, BaseChartBinding baseChartBinding, DetailBinding detailBinding, BaseCardBinding baseCardBinding, ChartController chartController, Barrier iconBarrierBottom, Barrier iconBarrierTop, ImageView leftIcon, ImageView rightIcon, ImageView centerIcon, TypedViewBinding pagerAdapter, SpTextView placeholder, NoSwipeViewPager pager) {
        super(bindingComponent, root, localFieldCount);
        this.chartGroup = chartGroup;
        this.consumptionChartBinding = consumptionChartBinding;
        this.baseChartBinding = baseChartBinding;
        this.detailBinding = detailBinding;
        this.baseCardBinding = baseCardBinding;
        this.chartController = chartController;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.centerIcon = centerIcon;
        this.pagerAdapter = pagerAdapter;
        this.pager = pager;
    }
}
