/*
 * Declares the one method a component uses to inject TengahAppointmentFragment.
 */
package sg.com.brilalor.spservices.fragment.tengah;

public interface TengahAppointmentFragment_GeneratedInjector {
  void injectTengahAppointmentFragment(TengahAppointmentFragment tengahAppointmentFragment);
}
