package sg.com.brilalor.spservices.activity;

/**
 * PledgeUtilitiesDetailsHiltActivity.inject() casts the activity component to this type, so the activity component must
 * implement it.
 */
public interface PledgeUtilitiesDetailsActivity_GeneratedInjector {
  void injectPledgeUtilitiesDetailsActivity(PledgeUtilitiesDetailsActivity pledgeUtilitiesDetailsActivity);
}
