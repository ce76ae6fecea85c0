package sg.com.brilalor.spservices.fragment.payment;

/**
 * The dependency component implements this to fill in an AresInitAuthFragment's injected fields.
 */
public interface AresInitAuthFragment_GeneratedInjector {
  void injectAresInitAuthFragment(AresInitAuthFragment aresInitAuthFragment);
}
