/*
 * Interface that Hilt_RenteBexConsumptionChartFragment casts its component to, so it can inject
 * that fragment.
 */
package sg.com.brilalor.spservices.fragment.susdashboard;

public interface RenteBexConsumptionChartFragment_GeneratedInjector {
  void injectRenteBexConsumptionChartFragment(
      RenteBexConsumptionChartFragment renteBexConsumptionChartFragment);
}
