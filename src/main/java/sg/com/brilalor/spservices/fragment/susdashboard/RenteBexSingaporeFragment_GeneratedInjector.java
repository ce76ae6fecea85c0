/*
 * Interface that Hilt_RenteBexSingaporeFragment casts its component to, so it can inject that
 * fragment.
 */
package sg.com.brilalor.spservices.fragment.susdashboard;

public interface RenteBexSingaporeFragment_GeneratedInjector {
  void injectRenteBexSingaporeFragment(RenteBexSingaporeFragment renteBexSingaporeFragment);
}
