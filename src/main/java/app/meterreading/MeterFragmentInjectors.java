package app.meterreading;

import sg.com.brilalor.spservices.fragment.ElectricityMeterReadingsFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.GenericMaintenanceFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.PremiseFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.IncidentReportFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.IncidentReportSuccessFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.meterreading.MeterReadingFragmentV2_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.meterreading.MeterReadingLandingOnceFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.meterreading.MeterReadingSelectOptionFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.meterreading.MeterReadingSubmissionFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.meterreading.MeterScanFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.meterreading.MeterPhotoScanFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.meterreading.MeterIdResultFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.meterreading.MeterReadingAgreementFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.meterreading.MeterReadingResultFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.meterreading.PremiseMeterReadingFragment_GeneratedInjector;

/**
 * The meter reading screens that the fragment component injects; AppComponent.FragmentC extends this.
 */
public interface MeterFragmentInjectors extends GenericMaintenanceFragment_GeneratedInjector,
    MeterReadingLandingOnceFragment_GeneratedInjector,
    MeterReadingSelectOptionFragment_GeneratedInjector,
    MeterReadingFragmentV2_GeneratedInjector,
    MeterReadingSubmissionFragment_GeneratedInjector,
    PremiseFragment_GeneratedInjector,
    ElectricityMeterReadingsFragment_GeneratedInjector,
    MeterScanFragment_GeneratedInjector,
    MeterPhotoScanFragment_GeneratedInjector,
    MeterIdResultFragment_GeneratedInjector,
    MeterReadingAgreementFragment_GeneratedInjector,
    MeterReadingResultFragment_GeneratedInjector,
    PremiseMeterReadingFragment_GeneratedInjector,
    IncidentReportFragment_GeneratedInjector,
    IncidentReportSuccessFragment_GeneratedInjector {
}
