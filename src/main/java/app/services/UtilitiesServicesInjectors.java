package app.services;

import sg.com.brilalor.spservices.activity.OtherServiceLinkUtilitiesActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.UtilitiesServicesActivity_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.OpenAccountWebViewFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.UtilitiesServicesFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.UtilityApplicationFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.otherservices.OtherServiceLinkUtilitiesFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.otherservices.OtherServicesFragment_GeneratedInjector;

/**
 * The utilities services hub that the components inject: {@link Activities} for
 * AppComponent.ActivityC, {@link Fragments} for AppComponent.FragmentC.
 */
public final class UtilitiesServicesInjectors {

  private UtilitiesServicesInjectors() {
  }

  /**
   * The hub's activity (the home tab's quick access, the `services` link) and the bill service
   * screen for users without a linked account.
   */
  public interface Activities extends UtilitiesServicesActivity_GeneratedInjector,
      OtherServiceLinkUtilitiesActivity_GeneratedInjector {
  }

  /**
   * The hub and its two tabs: application and bill services; the open-account page and the bill
   * service that asks to link an account.
   */
  public interface Fragments extends UtilitiesServicesFragment_GeneratedInjector,
      UtilityApplicationFragment_GeneratedInjector, OtherServicesFragment_GeneratedInjector,
      OpenAccountWebViewFragment_GeneratedInjector, OtherServiceLinkUtilitiesFragment_GeneratedInjector {
  }
}
