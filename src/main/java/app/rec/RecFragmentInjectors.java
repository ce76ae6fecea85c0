package app.rec;

import sg.com.brilalor.spservices.fragment.ema.EmaTotalEarningFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ema.EmaTransactionDetailsFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.rec.Rec3dsFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.rec.RecCertificateListFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.rec.RecIntroductionFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.rec.RecPaymentFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.rec.RecProjectDetailsFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.rec.RecPurchaseFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.rec.RecTncFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.rec.RecTransactionDetailsFragmentV2_GeneratedInjector;

/**
 * The green credits (REC) screens that the fragment component injects (an order's transaction
 * details); AppComponent.FragmentC extends this.
 */
public interface RecFragmentInjectors extends RecTransactionDetailsFragmentV2_GeneratedInjector,
    RecPurchaseFragment_GeneratedInjector, RecIntroductionFragment_GeneratedInjector,
    RecProjectDetailsFragment_GeneratedInjector, RecTncFragment_GeneratedInjector,
    RecPaymentFragment_GeneratedInjector, Rec3dsFragment_GeneratedInjector,
    RecCertificateListFragment_GeneratedInjector, EmaTotalEarningFragment_GeneratedInjector,
    EmaTransactionDetailsFragment_GeneratedInjector {
}
