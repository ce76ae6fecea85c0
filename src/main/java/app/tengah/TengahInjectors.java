package app.tengah;

import sg.com.brilalor.spservices.activity.MyTengahMiniAppActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.TengahAirConControlActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.TengahPairingActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.TengahPaymentActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.TengahServicingActivity_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.paynow.FcuPayNowCheckoutFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahAirConControlFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahAirConManageFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahAppointmentFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahMaintenanceBookingFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahMiniAppFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahOnboardingFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahPairingIntroFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahPairingPermissionFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahQRScanFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahLocateQRCodeFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahWifiScanFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahWifiConfigFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahPairingProgressFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahPaymentDetailFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahPaymentHistoryDetailFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahPaymentHistoryFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahResidentPaymentFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahRetrievePaymentFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahServicingFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.AnomalyAlertFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahBluetoothScanFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahHowItWorkFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahPremiseSelectionFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahServicingBalanceFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahPurchaseServiceFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.tengah.TengahEwsTncFragment_GeneratedInjector;

/**
 * The MyTengah screens that the activity and fragment components inject; AppComponent.ActivityC
 * extends {@link Activities} and AppComponent.FragmentC {@link Fragments}.
 */
public final class TengahInjectors {

  private TengahInjectors() {
  }

  public interface Activities extends TengahAirConControlActivity_GeneratedInjector,
      TengahServicingActivity_GeneratedInjector, MyTengahMiniAppActivity_GeneratedInjector,
      TengahPaymentActivity_GeneratedInjector, TengahPairingActivity_GeneratedInjector {
  }

  public interface Fragments extends TengahAirConControlFragment_GeneratedInjector,
      TengahAirConManageFragment_GeneratedInjector, TengahServicingFragment_GeneratedInjector,
      TengahAppointmentFragment_GeneratedInjector, TengahMaintenanceBookingFragment_GeneratedInjector,
      TengahMiniAppFragment_GeneratedInjector, TengahResidentPaymentFragment_GeneratedInjector,
      TengahRetrievePaymentFragment_GeneratedInjector, TengahPaymentDetailFragment_GeneratedInjector,
      FcuPayNowCheckoutFragment_GeneratedInjector, TengahPaymentHistoryFragment_GeneratedInjector,
      TengahPaymentHistoryDetailFragment_GeneratedInjector,
      TengahOnboardingFragment_GeneratedInjector, TengahPairingIntroFragment_GeneratedInjector, TengahPairingPermissionFragment_GeneratedInjector, TengahQRScanFragment_GeneratedInjector,
      TengahLocateQRCodeFragment_GeneratedInjector, TengahWifiScanFragment_GeneratedInjector, TengahWifiConfigFragment_GeneratedInjector, TengahPairingProgressFragment_GeneratedInjector,
      AnomalyAlertFragment_GeneratedInjector, TengahBluetoothScanFragment_GeneratedInjector,
      TengahHowItWorkFragment_GeneratedInjector, TengahPremiseSelectionFragment_GeneratedInjector,
      TengahServicingBalanceFragment_GeneratedInjector, TengahPurchaseServiceFragment_GeneratedInjector,
      TengahEwsTncFragment_GeneratedInjector {
  }
}
