/*
 * Declares how a Hilt component injects an IncidentReportSuccessFragment's fields.
 */
package sg.com.brilalor.spservices.fragment;

public interface IncidentReportSuccessFragment_GeneratedInjector {
  void injectIncidentReportSuccessFragment(IncidentReportSuccessFragment incidentReportSuccessFragment);
}
