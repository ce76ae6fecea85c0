package sg.com.brilalor.spservices.activity;

/**
 * HiltBaseActivityFour.inject() casts the activity component to this type, so the activity component must
 * implement it.
 */
public interface LeafRevampRewardsActivity_GeneratedInjector {
  void injectLeafRevampRewardsActivity(LeafRevampRewardsActivity leafRevampRewardsActivity);
}
