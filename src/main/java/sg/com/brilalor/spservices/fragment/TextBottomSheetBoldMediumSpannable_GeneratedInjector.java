/*
 * Declares a single injection method that takes a TextBottomSheetBoldMediumSpannable instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface TextBottomSheetBoldMediumSpannable_GeneratedInjector {
  void injectTextBottomSheetBoldMediumSpannable(
      TextBottomSheetBoldMediumSpannable textBottomSheetBoldMediumSpannable);
}
