/*
 * Declares the component method that injects a MaintenancePremiseFragment's fields.
 */
package sg.com.brilalor.spservices.fragment;

public interface MaintenancePremiseFragment_GeneratedInjector {
  void injectMaintenancePremiseFragment(MaintenancePremiseFragment maintenancePremiseFragment);
}
