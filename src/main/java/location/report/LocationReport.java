/*
 * Wraps a report builder to finish location-request reports. The Builder fills transaction ID,
 * package and app version from a request. Each outcome method then stamps the result or error code
 * and the elapsed time, and hands the builder to the shared queue to be recorded and uploaded.
 */
package location.report;

import com.huawei.hms.location.api.request.BaseLocationReq;
import com.huawei.location.lite.common.report.ReportBuilder;

import reporting.ReportQueue;
import appinfo.AppVersions;

public class LocationReport {

    public ReportBuilder report;

    public LocationReport(ReportBuilder report) {
        this.report = report;
    }

    public void reportSuccess(String result) {
        report.setResult(result);
        report.setCostTime();
        ReportQueue.getInstance().record(report);
        ReportQueue.getInstance().upload(report);
        // Only the success path stamps a new call time, and it does so after the upload.
        report.setCallTime();
    }

    public void reportFailure(String errorCode) {
        report.setErrorCode(errorCode);
        report.setCostTime();
        ReportQueue.getInstance().record(report);
        ReportQueue.getInstance().upload(report);
    }

    public static class Builder {
        public ReportBuilder report;

        public Builder() {
            this.report = new ReportBuilder();
        }

        public Builder withRequest(BaseLocationReq request) {
            // A null request leaves these fields unset instead of failing.
            if (request != null) {
                report.setTransactionID(request.getLocTransactionId());
                report.setPackage(request.getPackageName());
                report.setCpAppVersion(String.valueOf(AppVersions.getVersionCode(request.getPackageName())));
            }
            return this;
        }

        public LocationReport build() {
            return new LocationReport(report);
        }
    }
}
