package sg.com.brilalor.spservices.activity;

/**
 * VideoPlayerActivity.inject() casts the activity component to this type, so the activity component
 * must implement it.
 */
public interface VideoPlayerActivity_GeneratedInjector {
  void injectVideoPlayerActivity(VideoPlayerActivity videoPlayerActivity);
}
