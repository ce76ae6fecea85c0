/*
 * Declares the one method that injects a GenericInfoFragment's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface GenericInfoFragment_GeneratedInjector {
  void injectGenericInfoFragment(GenericInfoFragment genericInfoFragment);
}
