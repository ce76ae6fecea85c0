package sg.com.brilalor.spservices.activity;

/**
 * ManageSharedUtilitiesActivityBase.inject() casts the activity component to this type, so the activity component must
 * implement it.
 */
public interface ManageSharedUtilitiesActivity_GeneratedInjector {
  void injectManageSharedUtilitiesActivity(ManageSharedUtilitiesActivity manageSharedUtilitiesActivity);
}
