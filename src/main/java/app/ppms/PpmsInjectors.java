package app.ppms;

import sg.com.brilalor.spservices.activity.EditPrepaidActivity_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ElectricChartFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.PpmsFragmentV2_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.PpmsChartFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ppms.PpmsIntroWebviewFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ppms.PpmsTopupFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ppms.PpmsTopupVerifyFragment_GeneratedInjector;

/**
 * The prepaid (PPMS) screens that the components inject: {@link Activities} for AppComponent.ActivityC,
 * {@link Fragments} for AppComponent.FragmentC.
 */
public final class PpmsInjectors {

  private PpmsInjectors() {
  }

  /** The prepaid usage chart and the electricity chart it pages; the top-up and its confirmation. */
  public interface Fragments extends PpmsChartFragment_GeneratedInjector, ElectricChartFragment_GeneratedInjector,
      PpmsTopupFragment_GeneratedInjector, PpmsTopupVerifyFragment_GeneratedInjector,
      PpmsFragmentV2_GeneratedInjector, PpmsIntroWebviewFragment_GeneratedInjector {
  }

  /** The prepaid screen's activity (ScreenRoutes.EDIT_PREPAID). */
  public interface Activities extends EditPrepaidActivity_GeneratedInjector {
  }
}
