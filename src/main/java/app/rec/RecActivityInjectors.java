package app.rec;

import sg.com.brilalor.spservices.activity.RecIntroductionActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.RecPurchaseActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.RecTransDetailsActivity_GeneratedInjector;

/**
 * The green credits (REC) activities that the activity component injects; AppComponent.ActivityC
 * extends this.
 */
public interface RecActivityInjectors extends RecTransDetailsActivity_GeneratedInjector,
    RecPurchaseActivity_GeneratedInjector, RecIntroductionActivity_GeneratedInjector {
}
