/*
 * Declares one method that receives a SubmitMeterDetailFragment for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface SubmitMeterDetailFragment_GeneratedInjector {
  void injectSubmitMeterDetailFragment(SubmitMeterDetailFragment submitMeterDetailFragment);
}
