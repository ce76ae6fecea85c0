package app.chart;

import sg.com.brilalor.spservices.fragment.ChartBilledUsageInfoFragmentV2_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ChartBilledUsageInfoFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ChartEstimatedUsageInfoFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ConsumptionChartFragmentV2_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.CoolingChartFragmentV2_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ElectricChartFragmentV2_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ElectricityConsumptionChartFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.GasChartFragmentV2_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.PremiseSelectionHomeFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.SelectUtilitiesHomeFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.WaterChartFragmentV2_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.premise.PremiseSelectionConsumptionFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahBottomSheetSimpleInfoFragment_GeneratedInjector;

/**
 * The usage chart's fragments that the fragment component injects (the chart card, its utility
 * pages, its info sheets and its premise pickers); AppComponent.FragmentC extends this.
 */
public interface ChartFragmentInjectors extends ConsumptionChartFragmentV2_GeneratedInjector,
    ElectricChartFragmentV2_GeneratedInjector,
    GasChartFragmentV2_GeneratedInjector,
    WaterChartFragmentV2_GeneratedInjector,
    CoolingChartFragmentV2_GeneratedInjector,
    ChartBilledUsageInfoFragment_GeneratedInjector,
    ChartBilledUsageInfoFragmentV2_GeneratedInjector,
    ChartEstimatedUsageInfoFragment_GeneratedInjector,
    ElectricityConsumptionChartFragment_GeneratedInjector,
    TengahBottomSheetSimpleInfoFragment_GeneratedInjector,
    PremiseSelectionHomeFragment_GeneratedInjector,
    PremiseSelectionConsumptionFragment_GeneratedInjector,
    SelectUtilitiesHomeFragment_GeneratedInjector {
}
