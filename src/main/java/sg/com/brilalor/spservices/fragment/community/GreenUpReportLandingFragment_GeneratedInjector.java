/*
 * Declares the injection entry point for a GreenUpReportLandingFragment, one method.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface GreenUpReportLandingFragment_GeneratedInjector {
    public void injectGreenUpReportLandingFragment(GreenUpReportLandingFragment fragment);
}
