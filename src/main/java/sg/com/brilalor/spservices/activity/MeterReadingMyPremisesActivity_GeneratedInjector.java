package sg.com.brilalor.spservices.activity;

/**
 * MeterReadingMyPremisesHiltActivity.inject() casts the activity component to this type, so the activity component must
 * implement it.
 */
public interface MeterReadingMyPremisesActivity_GeneratedInjector {
  void injectMeterReadingMyPremisesActivity(MeterReadingMyPremisesActivity meterReadingMyPremisesActivity);
}
