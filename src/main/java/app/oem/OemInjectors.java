package app.oem;

import sg.com.brilalor.spservices.activity.OpenElectricityMarketActivity_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.oem.OpenElectricityMarketWebviewFragment_GeneratedInjector;

/**
 * The Open Electricity Market screens that the components inject: {@link Activities} for
 * AppComponent.ActivityC, {@link Fragments} for AppComponent.FragmentC.
 */
public final class OemInjectors {

  private OemInjectors() {
  }

  /** The landing page's activity (the `oem` link). */
  public interface Activities extends OpenElectricityMarketActivity_GeneratedInjector,
      sg.com.brilalor.spservices.activity.OemRetailerPlanActivity_GeneratedInjector {
  }

  /** The landing page's web view. */
  public interface Fragments extends OpenElectricityMarketWebviewFragment_GeneratedInjector {
  }
}
