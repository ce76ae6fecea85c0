/*
 * Declares the one call that fills an AnomalyAlertFragment's injected fields.
 */
package sg.com.brilalor.spservices.fragment.tengah;

public interface AnomalyAlertFragment_GeneratedInjector {
  void injectAnomalyAlertFragment(AnomalyAlertFragment anomalyAlertFragment);
}
