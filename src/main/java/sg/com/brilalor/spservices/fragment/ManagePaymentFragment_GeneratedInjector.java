/*
 * Declares a single injection method that takes a ManagePaymentFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface ManagePaymentFragment_GeneratedInjector {
  void injectManagePaymentFragment(ManagePaymentFragment managePaymentFragment);
}
