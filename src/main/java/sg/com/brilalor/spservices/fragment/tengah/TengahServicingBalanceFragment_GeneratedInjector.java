package sg.com.brilalor.spservices.fragment.tengah;

/**
 * Entry point that populates the injected members of a TengahServicingBalanceFragment.
 */
public interface TengahServicingBalanceFragment_GeneratedInjector {
  void injectTengahServicingBalanceFragment(TengahServicingBalanceFragment tengahServicingBalanceFragment);
}
