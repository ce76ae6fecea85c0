package sg.com.brilalor.spservices.activity;

/**
 * GiftsHiltActivity.inject() casts the activity component to this type, so the activity component
 * must implement it.
 */
public interface GiftsActivity_GeneratedInjector {
  void injectGiftsActivity(GiftsActivity giftsActivity);
}
