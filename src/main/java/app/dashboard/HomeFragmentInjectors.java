package app.dashboard;

import sg.com.brilalor.spservices.fragment.ArticleWebFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ExploreFragmentV2_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.HomeFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.MaintenanceChartFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahHomeAirConControlFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.velvavel.VelvaVelArticleFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.velvavel.VelvaVelLandingFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.velvavel.VelvaVelVideosFragment_GeneratedInjector;

/**
 * The home tab's screens that the fragment component injects; AppComponent.FragmentC extends this.
 */
public interface HomeFragmentInjectors extends
    MaintenanceChartFragment_GeneratedInjector,
    HomeFragment_GeneratedInjector,
    ExploreFragmentV2_GeneratedInjector,
    TengahHomeAirConControlFragment_GeneratedInjector,
    VelvaVelLandingFragment_GeneratedInjector,
    VelvaVelArticleFragment_GeneratedInjector,
    VelvaVelVideosFragment_GeneratedInjector,
    ArticleWebFragment_GeneratedInjector {
}
