package sg.com.brilalor.spservices.activity;

/**
 * ManagePaymentActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface ManagePaymentActivity_GeneratedInjector {
  void injectManagePaymentActivity(ManagePaymentActivity managePaymentActivity);
}
