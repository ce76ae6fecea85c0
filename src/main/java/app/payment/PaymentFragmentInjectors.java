package app.payment;

import sg.com.brilalor.spservices.fragment.PayTabFragmentV2_GeneratedInjector;

/**
 * The bills and payments screens that the fragment component injects; AppComponent.FragmentC
 * extends this.
 */
public interface PaymentFragmentInjectors extends PayTabFragmentV2_GeneratedInjector {
}
