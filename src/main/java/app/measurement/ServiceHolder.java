/*
 * Exposes one shared instance whose get returns a MeasurementService: it wraps a DefaultService in
 * an InstanceSupplier, passes that through SupplierWrapper.wrap, and casts whatever the wrapper
 * supplies.
 */
package app.measurement;

public final class ServiceHolder implements ValueSupplier {
    public static final ServiceHolder INSTANCE;

    static {
        ServiceHolder serviceHolder = new ServiceHolder();
        INSTANCE = serviceHolder;
    }

    public final ValueSupplier service;

    public ServiceHolder() {
        DefaultService defaultService = new DefaultService();
        InstanceSupplier instanceSupplier = new InstanceSupplier(defaultService);
        this.service = app.common.SupplierWrapper.wrap(instanceSupplier);
    }

    @Override
    public final MeasurementService get() {
        return (MeasurementService) this.service.get();
    }
}
