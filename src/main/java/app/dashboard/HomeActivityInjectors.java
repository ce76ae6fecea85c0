package app.dashboard;

import sg.com.brilalor.spservices.activity.ExploreActivity_GeneratedInjector;

/**
 * The home tab's screens that open as activities (Explore); AppComponent.ActivityC extends this.
 */
public interface HomeActivityInjectors extends
    ExploreActivity_GeneratedInjector {
}
