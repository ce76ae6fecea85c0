package sg.com.brilalor.spservices.fragment.paynow;

/**
 * Hilt_SelectOneAccountFragmentV2.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface SelectOneAccountFragmentV2_GeneratedInjector {
  void injectSelectOneAccountFragmentV2(SelectOneAccountFragmentV2 selectOneAccountFragmentV2);
}
