package app.location;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsClient;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationSettingsResponse;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;
import com.huawei.wisesecurity.ucs.credential.outer.GrsCapability;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.net.Socket;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import callback.LocationUpdateCallback;
import connection.IdleConnectionPool;
import connection.PooledConnection;
import fallback.FallbackHolder;
import holders.CreativeHolder;
import holders.Credentials;
import holders.DisplayNameFocusListener;
import holders.Parameters;
import logging.LocationLog;
import nativeprovider.NativeNetworkProvider;
import payload.PayloadHolder;
import provider.ServiceProvider;
import repository.ConsumptionRepository;
import scan.RequestRegistry;
import scan.ScanConfig;
import scanmodelone.ModelOneScanStrategy;
import scanmodeltwo.ModelTwoScanStrategy;
import sockets.SocketUtil;
import tasks.TaskScheduler;
import updates.LocationRequestWrapper;
import app.util.DefaultUrlBuilder;

/**
 * Holds one delegate whose type depends on kind. Each method casts delegate to the type it needs,
 * so calling it on a holder built for another kind throws ClassCastException.
 */
public class LocationProviderHolder implements ServiceProvider {

    public int kind;
    public Object delegate;

    /**
     * Kind 7 gets a pool of at most 5 idle connections kept for 5 minutes, and kind 8 an in-memory
     * byte buffer. Kind 11 leaves delegate null, and every other kind gets a
     * NativeNetworkProvider.
     */
    public LocationProviderHolder(int kind) {
        this.kind = kind;
        if (kind == 7) {
            delegate = new IdleConnectionPool(TaskScheduler.INSTANCE, 5, 5L, TimeUnit.MINUTES);
        } else if (kind == 8) {
            delegate = new ByteArrayOutputStream();
        } else if (kind != 11) {
            delegate = new NativeNetworkProvider();
        }
    }


    /**
     * Requires a NativeNetworkProvider delegate. A null updatesRequest returns before anything is
     * requested or registered.
     */
    public void requestLocation(LocationRequestWrapper request) {
        if (request.updatesRequest == null) {
            LocationLog.info("NLPProvider", "locationRequest is invalid");
            return;
        }
        LocationLog.info("NLPProvider", "requestLocation, LocationRequest is " + request.updatesRequest.getLocationRequest());
        NativeNetworkProvider nativeProvider = (NativeNetworkProvider) delegate;
        RequestLocationUpdatesRequest updatesRequest = request.updatesRequest;
        LocationUpdateCallback callback = request.callback;
        // Locking on the provider serialises requests made through the same provider.
        synchronized (nativeProvider) {
            LocationRequest locationRequest = null;
            // A null callback leaves locationRequest null, so only the illegal-argument error is
            // logged and nothing is requested.
            if (updatesRequest != null && callback != null) {
                locationRequest = updatesRequest.getLocationRequest();
            }
            if (locationRequest == null) {
                LocationLog.error("NativeNetworkProvider", "requestLocationFromNative, illegal argument");
            } else {
                int priority = locationRequest.getPriority();
                // all supported priorities are served by the network provider
                String providerName;
                // Any other priority gives an empty name, so no request is made and nothing is
                // logged.
                if (priority != 100 && priority != 102 && priority != 104 && priority != 300) {
                    providerName = "";
                } else {
                    providerName = "network";
                }
                if (!TextUtils.isEmpty(providerName)) {
                    long interval = Math.min(locationRequest.getInterval(), Long.MAX_VALUE);
                    float displacement = Math.min(locationRequest.getSmallestDisplacement(), Float.MAX_VALUE);
                    String fallbackReason = null;
                    String failure = null;
                    try {
                        nativeProvider.requestLocationByNative(callback, locationRequest, providerName, interval, displacement);
                    } catch (ClassNotFoundException e) {
                        fallbackReason = "requestLocationByNative ClassNotFoundException";
                    } catch (IllegalAccessException e) {
                        fallbackReason = "requestLocationByNative IllegalAccessException";
                    } catch (InstantiationException e) {
                        fallbackReason = "requestLocationByNative InstantiationException";
                    } catch (NoSuchMethodException e) {
                        fallbackReason = "requestLocationByNative NoSuchMethodException";
                    } catch (InvocationTargetException e) {
                        fallbackReason = "requestLocationByNative InvocationTargetException";
                    } catch (SecurityException e) {
                        failure = "requestLocationByNative SecurityException";
                    } catch (Exception e) {
                        failure = "requestLocationByNative other exception";
                    }
                    if (fallbackReason != null) {
                        // reflection failed, request the location the other way
                        LocationLog.error("NativeNetworkProvider", fallbackReason);
                        nativeProvider.requestLocationFallback(providerName, interval, displacement, callback);
                    } else if (failure != null) {
                        LocationLog.error("NativeNetworkProvider", failure);
                    }
                }
            }
        }
        // Runs whenever updatesRequest is non-null, even if the native request was refused or
        // failed.
        RequestRegistry.getInstance().register(request.updatesRequest);
    }


    public LocationProviderHolder(GrsCapability grsCapability){
        this.kind = 3;
        delegate = grsCapability;
    }

    public LocationProviderHolder(LocationSettingsResponse response){
        this.kind = 6;
        delegate = response;
    }

    public LocationProviderHolder(IdleConnectionPool pool){
        this.kind = 7;
        delegate = pool;
    }

    public LocationProviderHolder(PayloadHolder payload){
        this.kind = 5;
        delegate = payload;
    }

    /**
     * Kind 2 is the value getCredentialsUrl and getCdnUrl check to use this GrsClient.
     */
    public LocationProviderHolder(Context context, String s){
        this.kind = 2;
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
        grsBaseInfo.setSerCountry(s);
        delegate = new GrsClient(context, grsBaseInfo);
    }

    public LocationProviderHolder(DisplayNameFocusListener displayNameFocusListener){
        this.kind = 10;
        delegate = displayNameFocusListener;
    }

    public LocationProviderHolder(DefaultUrlBuilder defaultUrlBuilder){
        this.kind = 12;
        delegate = defaultUrlBuilder;

    }


    /**
     * Any kind other than 2 assumes a GrsCapability delegate, as set by the kind 3 constructor.
     */
    public String getCredentialsUrl(){
        if (kind == 2){
            return ((GrsClient)(delegate)).synGetGrsUrl("com.huawei.tsms", "ROOT") + "/tsms/v2/credentials";
        } else {
            return ((GrsCapability)(delegate)).synGetGrsUrl("com.huawei.tsms", "ROOT") + "/tsms/v2/credentials";
        }
    }

    public String getCdnUrl(String clientPkg, String appSecret) {
        if (kind == 2){
            // No separator is added before "tsms/", unlike the "/tsms/v2/credentials" suffix in
            // getCredentialsUrl. The result is the CDN base, then "tsms/", then clientPkg + "/" +
            // appSecret.
            return ((GrsClient)(delegate)).synGetGrsUrl("com.huawei.tsms", "CDN")+ "tsms/" + clientPkg + "/" + appSecret;
        } else {
            return ((GrsCapability)(delegate)).synGetGrsUrl("com.huawei.tsms", "CDN")+ "tsms/" + clientPkg + "/" + appSecret;
        }
    }


    /**
     * Closes and removes every pooled connection that has no calls. Busy connections are left in
     * the pool.
     */
    public void closeIdleConnections() {
        IdleConnectionPool pool = (IdleConnectionPool) delegate;
        Iterator<PooledConnection> i = pool.connections.iterator();

        while (i.hasNext()) {
            PooledConnection connection = i.next();

            Socket socketToClose = null;
            // The empty check, the removal and setting noNewExchanges happen under the
            // connection's lock. The socket is closed only after the lock is released.
            synchronized (connection) {
                if (connection.calls.isEmpty()) {
                    i.remove();
                    connection.noNewExchanges = true;
                    socketToClose = connection.socket;
                }
            }
            if (socketToClose != null) {
                SocketUtil.closeQuietly(socketToClose);
            }
        }

        // Pending cleanup work is cancelled only when no connection is left.
        if (pool.connections.isEmpty()) pool.cleanupQueue.cancelAll();
    }

    public ConsumptionRepository getContext() {
        // Delegate must be a DisplayNameFocusListener that is also a CreativeHolder, as from the
        // kind 10 constructor.
        return ((CreativeHolder) (DisplayNameFocusListener) delegate).repository;
    }

    public String resolve(String host){
        return ((DefaultUrlBuilder)delegate).stripQuery(host);
    }

    /**
     * An empty or non-numeric config value gives 0, and "2" gives 2.
     */
    public int getGeoPositionType(){
        Object config = com.huawei.location.lite.common.config.a_2.b;
        String model = com.huawei.location.lite.common.config.a_2.a_3.a.b("location", "geo_position_type");
        LocationLog.info("ScanTask", "getConfig, model is " + model);
        int geoPositionType = 0;
        if (!TextUtils.isEmpty(model)) {
            try {
                geoPositionType = Integer.parseInt(model);
            } catch (NumberFormatException e) {
                LocationLog.error("ScanTask", "scan model parse fail, NumberFormatException");
            }
        }
        LocationLog.info("ScanTask", "final model is " + geoPositionType);
        return geoPositionType;
    }


    public LocationProviderHolder(ScanConfig scanConfig) {
        this.kind = 0;
        ScanStrategy baseLocation;
        int geoPositionType = getGeoPositionType();
        // 0, 1 and 2 pick a scan strategy. Any other value stores FallbackHolder(8) instead, and
        // kind stays 0 in both cases.
        switch (geoPositionType) {
            case 0:
                baseLocation = new DefaultScanStrategy(scanConfig);
                break;
            case 1:
                baseLocation = new ModelOneScanStrategy(scanConfig);
                break;
            case 2:
                baseLocation = new ModelTwoScanStrategy(scanConfig);
                break;
            default:
                delegate = new FallbackHolder(8);
                return;
        }

        delegate = baseLocation;
    }

    /**
     * Same kind as new LocationProviderHolder(7), but the pool limits are chosen by the caller.
     */
    public LocationProviderHolder(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        this.kind = 7;
        delegate = new IdleConnectionPool(TaskScheduler.INSTANCE, maxIdleConnections, keepAliveDuration, timeUnit);
    }

    /**
     * Returns a new array whose BigInteger elements are shared. BigInteger is immutable.
     */
    public BigInteger[] copyBigIntegers() {
        return ((BigInteger[]) delegate).clone();
    }

    public Parameters getParameters() {
        return ((CreativeHolder) (DisplayNameFocusListener) delegate).getParameters();
    }

    public Credentials getCredentials(){
        return ((CreativeHolder) (DisplayNameFocusListener) delegate).getCredentials();
    }

    public boolean isReady() {
        return ((DisplayNameFocusListener)delegate).isReady();
    }

}
