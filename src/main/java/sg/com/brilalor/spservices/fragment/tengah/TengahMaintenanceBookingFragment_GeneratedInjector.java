package sg.com.brilalor.spservices.fragment.tengah;

/**
 * Entry point that populates the injected members of a TengahMaintenanceBookingFragment.
 */
public interface TengahMaintenanceBookingFragment_GeneratedInjector {
  void injectTengahMaintenanceBookingFragment(TengahMaintenanceBookingFragment tengahMaintenanceBookingFragment);
}
