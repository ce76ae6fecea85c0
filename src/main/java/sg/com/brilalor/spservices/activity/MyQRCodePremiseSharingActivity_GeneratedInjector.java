package sg.com.brilalor.spservices.activity;

/**
 * MyQRCodePremiseSharingBase.inject() casts the activity component to this type, so the activity component must
 * implement it.
 */
public interface MyQRCodePremiseSharingActivity_GeneratedInjector {
  void injectMyQRCodePremiseSharingActivity(MyQRCodePremiseSharingActivity myQRCodePremiseSharingActivity);
}
