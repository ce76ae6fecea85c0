package app.ev;

import sg.com.brilalor.spservices.activity.EvChargingReceiptActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.EvChargingStateActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.EvTncActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.EvUsageActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.EvSubscriptionActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.ScanQrEntryActivity_GeneratedInjector;

/**
 * The EV activities that the activity component injects; AppComponent.ActivityC extends this.
 */
public interface EvActivityInjectors extends EvTncActivity_GeneratedInjector,
    EvChargingStateActivity_GeneratedInjector,
    EvChargingReceiptActivity_GeneratedInjector,
    EvUsageActivity_GeneratedInjector,
    EvSubscriptionActivity_GeneratedInjector,
    ScanQrEntryActivity_GeneratedInjector,
    sg.com.brilalor.spservices.activity.EvChargingPointsActivity_GeneratedInjector {
}
