package app.map.wrapper;

import android.os.RemoteException;

import androidx.appcompat.widget.l_2;

import app.codec.TypedHolder;

import com.google.android.gms.common.internal.Preconditions;
import com.huawei.hms.maps.CameraUpdate;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.MarkerOptions;

/**
 * Wraps one of two map backends. Each constructor sets one field and leaves the other null, so
 * every method checks both.
 */
public class MapWrapper {

    public ef.b_2 delegate;
    public HuaweiMap map;

    public MapWrapper(ef.b_2 delegate) {
        this.delegate = delegate;
    }

    public MapWrapper(HuaweiMap map) {
        this.map = map;
    }

    /**
     * The delegate path reads holder.second and the HuaweiMap path reads holder.first. Returns
     * null when neither backend is set.
     */
    public MarkerHandle addMarker(TypedHolder holder) {
        MarkerHandle ret = null;
        if (hasDelegate()) {
            gf.c_2 options = (gf.c_2) holder.second;
            gf.b_2 marker;
            try {
                Preconditions.checkNotNull(options, "MarkerOptions must not be null.");
                ze.b_2 markerDelegate = delegate.a.e0(options);
                // A null result still produces a handle with both fields null. That handle's
                // equals and hashCode throw.
                marker = markerDelegate != null ? new gf.b_2(markerDelegate) : null;
            } catch (RemoteException e) {
                // RemoteException is rethrown unchecked, so callers need no try block.
                throw new gf.d_2(e);
            }
            ret = new MarkerHandle(marker, null);
        }
        // If both fields were set, this result would replace the delegate one.
        if (hasHuaweiMap()) {
            ret = new MarkerHandle(null, map.addMarker((MarkerOptions) holder.first));
        }
        return ret;
    }

    public void animateCamera(l_2 update) {
        if (hasDelegate()) {
            ef.a_2 cameraUpdate = (ef.a_2) update.c;
            try {
                Preconditions.checkNotNull(cameraUpdate, "CameraUpdate must not be null.");
                delegate.a.h(cameraUpdate.a());
            } catch (RemoteException e) {
                throw new gf.d_2(e);
            }
        }
        if (hasHuaweiMap()) {
            map.animateCamera((CameraUpdate) update.b);
        }
    }

    /**
     * Returns null when no backend is set.
     */
    public l_2 getCameraPosition() {
        if (hasDelegate()) {
            return new l_2(delegate);
        }
        if (hasHuaweiMap()) {
            return new l_2(map);
        }
        return null;
    }

    public final boolean hasDelegate() {
        return delegate != null;
    }

    public final boolean hasHuaweiMap() {
        return map != null;
    }

    public interface MapClickListener {

    }

    public interface MarkerListener {

    }

}
