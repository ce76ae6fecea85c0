package sg.com.brilalor.spservices.activity;

/**
 * IncidentReportActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface IncidentReportActivity_GeneratedInjector {
  void injectIncidentReportActivity(IncidentReportActivity incidentReportActivity);
}
