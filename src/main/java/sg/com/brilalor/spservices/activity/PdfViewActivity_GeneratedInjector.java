package sg.com.brilalor.spservices.activity;

/**
 * PdfViewHiltActivity.inject() casts the activity component to this type, so the activity component must
 * implement it.
 */
public interface PdfViewActivity_GeneratedInjector {
  void injectPdfViewActivity(PdfViewActivity pdfViewActivity);
}
