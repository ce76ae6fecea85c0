package app.dashboard;

import sg.com.brilalor.spservices.activity.ExploreActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.GreenFeedActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.VideoPlayerActivity_GeneratedInjector;

/**
 * The home tab's screens that open as activities (Explore, the Green Feed, its video player); AppComponent.ActivityC extends this.
 */
public interface HomeActivityInjectors extends
    ExploreActivity_GeneratedInjector,
    GreenFeedActivity_GeneratedInjector,
    VideoPlayerActivity_GeneratedInjector {
}
