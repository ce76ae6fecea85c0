package sg.com.brilalor.spservices.fragment;

/**
 * Entry point that populates the injected members of a WeeklyBreakdownPreviewFragment.
 */
public interface WeeklyBreakdownPreviewFragment_GeneratedInjector {
  void injectWeeklyBreakdownPreviewFragment(WeeklyBreakdownPreviewFragment weeklyBreakdownPreviewFragment);
}
