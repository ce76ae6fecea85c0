package app.services;

import sg.com.brilalor.spservices.activity.UtilitiesServicesActivity_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.UtilitiesServicesFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.UtilityApplicationFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.otherservices.OtherServicesFragment_GeneratedInjector;

/**
 * The utilities services hub that the components inject: {@link Activities} for
 * AppComponent.ActivityC, {@link Fragments} for AppComponent.FragmentC.
 */
public final class UtilitiesServicesInjectors {

  private UtilitiesServicesInjectors() {
  }

  /** The hub's activity (the home tab's quick access, the `services` link). */
  public interface Activities extends UtilitiesServicesActivity_GeneratedInjector {
  }

  /** The hub and its two tabs: application and bill services. */
  public interface Fragments extends UtilitiesServicesFragment_GeneratedInjector,
      UtilityApplicationFragment_GeneratedInjector, OtherServicesFragment_GeneratedInjector {
  }
}
