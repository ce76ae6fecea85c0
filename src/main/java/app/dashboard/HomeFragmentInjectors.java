package app.dashboard;

import sg.com.brilalor.spservices.fragment.ExploreFragmentV2_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.HomeFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.MaintenanceChartFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahHomeAirConControlFragment_GeneratedInjector;

/**
 * The home tab's screens that the fragment component injects; AppComponent.FragmentC extends this.
 */
public interface HomeFragmentInjectors extends
    MaintenanceChartFragment_GeneratedInjector,
    HomeFragment_GeneratedInjector,
    ExploreFragmentV2_GeneratedInjector,
    TengahHomeAirConControlFragment_GeneratedInjector {
}
