/*
 * Declares the component method that injects an IncidentReportFragment's fields.
 */
package sg.com.brilalor.spservices.fragment;

public interface IncidentReportFragment_GeneratedInjector {
  void injectIncidentReportFragment(IncidentReportFragment incidentReportFragment);
}
