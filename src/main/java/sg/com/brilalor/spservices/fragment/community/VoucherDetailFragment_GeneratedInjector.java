package sg.com.brilalor.spservices.fragment.community;

/**
 * Hilt_VoucherDetailFragment.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface VoucherDetailFragment_GeneratedInjector {
  void injectVoucherDetailFragment(VoucherDetailFragment voucherDetailFragment);
}
