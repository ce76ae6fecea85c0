package sg.com.brilalor.spservices.activity;

/**
 * OtherServiceLinkUtilitiesActivity.inject() casts the activity component to this type, so the
 * activity component must implement it.
 */
public interface OtherServiceLinkUtilitiesActivity_GeneratedInjector {
  void injectOtherServiceLinkUtilitiesActivity(OtherServiceLinkUtilitiesActivity otherServiceLinkUtilitiesActivity);
}
