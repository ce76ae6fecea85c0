/*
 * Interface a component implements to inject a MaintenanceChartFragment's fields.
 */
package sg.com.brilalor.spservices.fragment;

public interface MaintenanceChartFragment_GeneratedInjector {
  void injectMaintenanceChartFragment(MaintenanceChartFragment maintenanceChartFragment);
}
