package sg.com.brilalor.spservices.activity;

/**
 * ThemeDetailsHiltActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface ThemeDetailsActivity_GeneratedInjector {
  void injectThemeDetailsActivity(ThemeDetailsActivity themeDetailsActivity);
}
