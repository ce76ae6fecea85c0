package sg.com.brilalor.spservices.fragment.payment;

/**
 * Hilt_ManageCardFragmentV2.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface ManageCardFragmentV2_GeneratedInjector {
  void injectManageCardFragmentV2(ManageCardFragmentV2 manageCardFragmentV2);
}
