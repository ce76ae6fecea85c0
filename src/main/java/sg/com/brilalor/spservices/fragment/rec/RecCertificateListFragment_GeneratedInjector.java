package sg.com.brilalor.spservices.fragment.rec;

/**
 * Hilt_RecCertificateListFragment.inject() casts the fragment component to this type, so the
 * fragment component must implement it.
 */
public interface RecCertificateListFragment_GeneratedInjector {
  void injectRecCertificateListFragment(RecCertificateListFragment recCertificateListFragment);
}
