package app.pledge;

import sg.com.brilalor.spservices.activity.PledgingStatusActivity_GeneratedInjector;

/**
 * The pledge activities that the activity component injects; AppComponent.ActivityC extends this.
 */
public interface PledgeActivityInjectors extends PledgingStatusActivity_GeneratedInjector {
}
