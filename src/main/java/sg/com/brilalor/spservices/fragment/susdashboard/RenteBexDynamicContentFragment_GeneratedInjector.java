/*
 * Interface that Hilt_RenteBexDynamicContentFragment casts its component to, so it can inject that
 * fragment.
 */
package sg.com.brilalor.spservices.fragment.susdashboard;

public interface RenteBexDynamicContentFragment_GeneratedInjector {
  void injectRenteBexDynamicContentFragment(
      RenteBexDynamicContentFragment renteBexDynamicContentFragment);
}
