package app.payment;

import sg.com.brilalor.spservices.fragment.AddCardFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.CheckoutFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.CheckoutInProgressFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.CheckoutSummaryFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.CreditCardSelectionDialogFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.UniTncFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.PayTabFragmentV2_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.TransactionDetailsFragmentV2_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.paynow.SelectOneAccountFragmentV2_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.payment.AresInitAuthFragment_GeneratedInjector;

/**
 * The bills and payments screens that the fragment component injects; AppComponent.FragmentC
 * extends this.
 */
public interface PaymentFragmentInjectors extends PayTabFragmentV2_GeneratedInjector,
    SelectOneAccountFragmentV2_GeneratedInjector, AresInitAuthFragment_GeneratedInjector,
    CreditCardSelectionDialogFragment_GeneratedInjector, CheckoutFragment_GeneratedInjector,
    CheckoutInProgressFragment_GeneratedInjector, CheckoutSummaryFragment_GeneratedInjector,
    AddCardFragment_GeneratedInjector, UniTncFragment_GeneratedInjector,
    TransactionDetailsFragmentV2_GeneratedInjector {
}
