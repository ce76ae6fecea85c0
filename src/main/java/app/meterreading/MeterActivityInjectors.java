package app.meterreading;

import sg.com.brilalor.spservices.activity.MeterReadingActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.MeterReadingMyPremisesActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.MeterScanActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.IncidentReportActivity_GeneratedInjector;

/**
 * The meter reading activities that the activity component injects; AppComponent.ActivityC extends this.
 */
public interface MeterActivityInjectors extends MeterReadingActivity_GeneratedInjector,
    MeterReadingMyPremisesActivity_GeneratedInjector,
    MeterScanActivity_GeneratedInjector,
    IncidentReportActivity_GeneratedInjector {
}
