package sg.com.brilalor.spservices.fragment.tengah;

public interface TengahServicingFragment_GeneratedInjector {
  /**
   * Fills the dependencies of the given fragment instance.
   */
  void injectTengahServicingFragment(TengahServicingFragment tengahServicingFragment);
}
