package app.ev;

import sg.com.brilalor.spservices.fragment.ev.ChargingActivatingFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ev.ChargingAwaitingUnplugFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ev.ChargingEndedFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ev.ChargingFailedFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ev.ChargingInProgressFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ev.EvChargeHistoryFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ev.EvChargingReceiptFragmentV2_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ev.EvTncFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ScanQRFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ev.ConfirmChargeFragmentV3_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ev.ConfirmChargeInfoBottomSheetFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ev.EnterSerialNumberFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ev.EvUsageFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ev.EvClaimedRewardsFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ev.EvSubscriptionDetailFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ev.EvSubsChangeCardFragmentV2_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ev.EvSubsChangeCard3dsFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ev.EvPlanDetailsFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ev.EvSubscriptionPlanTncFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ev.EvSubsSignUpCheckoutFragmentV2_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ev.EvSubscription3dsFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ev.EvVoucherAnnouncementFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.TaltaniaRewardDetailsFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.TaltaniaVoucherFragment_GeneratedInjector;

/**
 * The EV screens that the fragment component injects; AppComponent.FragmentC extends this.
 */
public interface EvFragmentInjectors extends EvTncFragment_GeneratedInjector,
    ChargingActivatingFragment_GeneratedInjector,
    ChargingInProgressFragment_GeneratedInjector,
    ChargingAwaitingUnplugFragment_GeneratedInjector,
    ChargingEndedFragment_GeneratedInjector,
    ChargingFailedFragment_GeneratedInjector,
    EvChargingReceiptFragmentV2_GeneratedInjector,
    EvChargeHistoryFragment_GeneratedInjector,
    EvUsageFragment_GeneratedInjector,
    EvClaimedRewardsFragment_GeneratedInjector,
    EvSubscriptionDetailFragment_GeneratedInjector,
    EvSubsChangeCardFragmentV2_GeneratedInjector,
    EvSubsChangeCard3dsFragment_GeneratedInjector,
    EvPlanDetailsFragment_GeneratedInjector,
    EvSubscriptionPlanTncFragment_GeneratedInjector,
    EvSubsSignUpCheckoutFragmentV2_GeneratedInjector,
    EvSubscription3dsFragment_GeneratedInjector,
    EvVoucherAnnouncementFragment_GeneratedInjector,
    TaltaniaRewardDetailsFragment_GeneratedInjector,
    TaltaniaVoucherFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.community.TaltaniaAccountConnectFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.community.TaltaniaVerifyOtpFragment_GeneratedInjector,
    EnterSerialNumberFragment_GeneratedInjector,
    ConfirmChargeFragmentV3_GeneratedInjector,
    ConfirmChargeInfoBottomSheetFragment_GeneratedInjector,
    ScanQRFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.ev.EvActiveSubscriptionFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.ev.EvChargingPointListFragmentV2_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.ev.ChargingTypesFilterFragmentV2_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.ev.MapDetailsFragmentV2_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.ev.EvLocationSuggestionFragmentV2_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.ev.FavouriteChargingPointsFragmentV2_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.ev.EvIdleFeeAnnouncementFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.ev.EvSubscriptionReceiptFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.ev.ScanQrEntryFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.ev.GenericMapFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.ev.ChargingInfoFragmentV2_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.ev.ChargingPointDetailFragmentV2_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.ev.EvSelectVoucherFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.ev.EvMaintenanceFragment_GeneratedInjector {
}
