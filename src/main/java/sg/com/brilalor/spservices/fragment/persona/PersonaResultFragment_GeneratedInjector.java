/*
 * Declares the one method a dependency component uses to inject PersonaResultFragment.
 */
package sg.com.brilalor.spservices.fragment.persona;

public interface PersonaResultFragment_GeneratedInjector {
  void injectPersonaResultFragment(PersonaResultFragment personaResultFragment);
}
