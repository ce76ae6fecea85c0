/*
 * Declares one method that receives a PayBillsActivityFragment for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface PayBillsActivityFragment_GeneratedInjector {
  void injectPayBillsActivityFragment(PayBillsActivityFragment payBillsActivityFragment);
}
