/*
 * Abstract binding for a consumption chart screen. It keeps references to a chart group, three
 * icons, a pager, a chart controller and the bindings of included sub-layouts (banner, no-data
 * state, chart detail, smiley card, premise and tab navigator), plus a ConsumptionChartViewModelV2
 * slot. It binds nothing itself; a concrete subclass supplies the views through the constructor.
 */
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

public abstract class FragmentConsumptionChartV2Binding extends ViewDataBinding {

    public final BaseCardBinding smileyDetail;

    public final ChartController controller;

    public final Group containerChart;

    public final ImageView imageViewHomeChartInfo;

    public final ImageView imageViewInfoElectric;

    public final ImageView imageViewMyTengah;

    public final BaseChartBinding containerNoChartData;

    public final ConsumptionChartBinding containerHomeUpBannerV2;

    public final DetailBinding consumptionChart;

    public final LayoutPremiseAndTabNavigatorBinding layoutPremiseAndTabNavigator;

    public final NoSwipeViewPager viewPagerUtilities;

    /**
     * Public and non-final, null until assigned; no setter is declared here.
     */
    public ConsumptionChartViewModelV2 mViewModel;

    /**
     * Arguments are matched by position. leftIcon becomes imageViewHomeChartInfo, rightIcon
     * becomes imageViewInfoElectric and centerIcon becomes imageViewMyTengah, and the pagerAdapter
     * argument is the navigator binding. A caller must therefore order the three ImageViews
     * accordingly.
     */
    public FragmentConsumptionChartV2Binding(Object bindingComponent, View root, int localFieldCount, Group chartGroup, ConsumptionChartBinding consumptionChartBinding, BaseChartBinding baseChartBinding, DetailBinding detailBinding, BaseCardBinding baseCardBinding, ChartController chartController, Barrier iconBarrierBottom, Barrier iconBarrierTop, ImageView leftIcon, ImageView rightIcon, ImageView centerIcon, LayoutPremiseAndTabNavigatorBinding pagerAdapter, SpTextView placeholder, NoSwipeViewPager pager) {
        super(bindingComponent, root, localFieldCount);
        this.containerChart = chartGroup;
        this.containerHomeUpBannerV2 = consumptionChartBinding;
        this.containerNoChartData = baseChartBinding;
        this.consumptionChart = detailBinding;
        this.smileyDetail = baseCardBinding;
        this.controller = chartController;
        this.imageViewHomeChartInfo = leftIcon;
        this.imageViewInfoElectric = rightIcon;
        this.imageViewMyTengah = centerIcon;
        this.layoutPremiseAndTabNavigator = pagerAdapter;
        this.viewPagerUtilities = pager;
    }
}
