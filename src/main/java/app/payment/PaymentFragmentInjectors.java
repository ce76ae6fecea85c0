package app.payment;

import sg.com.brilalor.spservices.fragment.PayTabFragmentV2_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.paynow.SelectOneAccountFragmentV2_GeneratedInjector;

/**
 * The bills and payments screens that the fragment component injects; AppComponent.FragmentC
 * extends this.
 */
public interface PaymentFragmentInjectors extends PayTabFragmentV2_GeneratedInjector,
    SelectOneAccountFragmentV2_GeneratedInjector {
}
