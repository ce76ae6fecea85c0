/*
 * Lets a Hilt component inject the fields of a SusDashboardHowItWorkFragment.
 */
package sg.com.brilalor.spservices.fragment.susdashboard;

public interface SusDashboardHowItWorkFragment_GeneratedInjector {
  void injectSusDashboardHowItWorkFragment(SusDashboardHowItWorkFragment susDashboardHowItWorkFragment);
}
