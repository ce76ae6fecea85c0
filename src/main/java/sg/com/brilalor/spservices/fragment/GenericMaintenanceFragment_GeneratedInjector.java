/*
 * Declares the one method that injects a GenericMaintenanceFragment's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface GenericMaintenanceFragment_GeneratedInjector {
  void injectGenericMaintenanceFragment(GenericMaintenanceFragment genericMaintenanceFragment);
}
