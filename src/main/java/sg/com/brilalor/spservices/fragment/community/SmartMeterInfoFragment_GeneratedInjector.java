/*
 * Declares one method that receives a SmartMeterInfoFragment for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface SmartMeterInfoFragment_GeneratedInjector {
  void injectSmartMeterInfoFragment(SmartMeterInfoFragment smartMeterInfoFragment);
}
