package app.solsavex;

import sg.com.brilalor.spservices.activity.GreenMarketplaceActivity_GeneratedInjector;

/**
 * The Green Marketplace activities that the activity component injects; AppComponent.ActivityC
 * extends this.
 */
public interface SolsaVexActivityInjectors extends GreenMarketplaceActivity_GeneratedInjector {
}
