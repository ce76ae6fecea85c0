package sg.com.brilalor.spservices.fragment.community;

/**
 * Hilt_VoucherRedemptionFragment.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface VoucherRedemptionFragment_GeneratedInjector {
  void injectVoucherRedemptionFragment(VoucherRedemptionFragment voucherRedemptionFragment);
}
