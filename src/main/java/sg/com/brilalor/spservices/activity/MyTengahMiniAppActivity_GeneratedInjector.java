package sg.com.brilalor.spservices.activity;

/**
 * MyTengahMiniAppHiltActivity.inject() casts the activity component to this type, so the activity component must
 * implement it.
 */
public interface MyTengahMiniAppActivity_GeneratedInjector {
  void injectMyTengahMiniAppActivity(MyTengahMiniAppActivity myTengahMiniAppActivity);
}
