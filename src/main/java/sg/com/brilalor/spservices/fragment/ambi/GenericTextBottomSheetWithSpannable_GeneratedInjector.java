/*
 * Declares the single method that injects dependencies into a GenericTextBottomSheetWithSpannable.
 */
package sg.com.brilalor.spservices.fragment.ambi;

public interface GenericTextBottomSheetWithSpannable_GeneratedInjector {
    public void injectGenericTextBottomSheetWithSpannable(GenericTextBottomSheetWithSpannable fragment);
}
