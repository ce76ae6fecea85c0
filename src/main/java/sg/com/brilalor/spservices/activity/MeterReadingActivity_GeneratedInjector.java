package sg.com.brilalor.spservices.activity;

/**
 * MeterReadingHiltActivity.inject() casts the activity component to this type, so the activity component must
 * implement it.
 */
public interface MeterReadingActivity_GeneratedInjector {
  void injectMeterReadingActivity(MeterReadingActivity meterReadingActivity);
}
