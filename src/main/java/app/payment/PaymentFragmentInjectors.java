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
    TransactionDetailsFragmentV2_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.EGiroLandingFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.PobFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.payment.ManagePaymentFragmentV2_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.payment.ManageCardFragmentV2_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.payment.ConfirmRemoveCardFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.PremiseRecurringPaymentFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.SetupRecurringPayFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.recurring.RecurringPaymentTncFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.recurring.RecurringPaymentTncFragmentV2_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.recurring.RecurringSetup3dsFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.recurring.RecurringSetupInProgressFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.recurring.RecurringPaymentAddSuccessFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.recurring.RecurringPaymentAddFailedFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.recurring.RecurringPaymentAddPendingFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.PremiseSelectionPayTabFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.SelectUtilitiesPayTabFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.RedemptionBillsSelectionFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.UniBalanceOptionsFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.UniRedeemOverviewFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.UniCheckoutSummaryFragment_GeneratedInjector {
}
