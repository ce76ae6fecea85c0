package sg.com.brilalor.spservices.activity;

/**
 * MainHiltActivity.inject() casts the activity component to this type, so the activity component must
 * implement it.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
