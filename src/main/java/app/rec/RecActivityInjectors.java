package app.rec;

import sg.com.brilalor.spservices.activity.RecTransDetailsActivity_GeneratedInjector;

/**
 * The green credits (REC) activities that the activity component injects; AppComponent.ActivityC
 * extends this.
 */
public interface RecActivityInjectors extends RecTransDetailsActivity_GeneratedInjector {
}
