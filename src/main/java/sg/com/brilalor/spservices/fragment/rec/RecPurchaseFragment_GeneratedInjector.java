/*
 * Hilt component contract for injecting members into a RecPurchaseFragment.
 */
package sg.com.brilalor.spservices.fragment.rec;

public interface RecPurchaseFragment_GeneratedInjector {
  void injectRecPurchaseFragment(RecPurchaseFragment recPurchaseFragment);
}
