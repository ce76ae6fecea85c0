/*
 * Declares a single injection method that takes a PdfViewFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface PdfViewFragment_GeneratedInjector {
  void injectPdfViewFragment(PdfViewFragment pdfViewFragment);
}
