package app.map.wrapper;

import android.os.RemoteException;

import com.huawei.hms.maps.model.Marker;

/**
 * Holds at most one usable marker. The getters check wrapper first, then marker, so a set marker
 * wins in getTag.
 */
public class MarkerHandle {

    public gf.b_2 wrapper;
    public Marker marker;

    public MarkerHandle(gf.b_2 wrapper, Marker marker) {
        this.wrapper = wrapper;
        this.marker = marker;
    }

    /**
     * Returns null when both fields are null.
     */
    public final Object getTag() {
        Object tag = null;
        if (wrapper != null) {
            try {
                tag = re.d_2.o0(wrapper.a.zzh());
            } catch (RemoteException e) {
                throw new gf.d_2(e);
            }
        }
        if (marker != null) {
            tag = marker.getTag();
        }
        return tag;
    }

    public void applyStyle(MarkerStyle markerStyle) {
        if (wrapper != null) {
            ef.a_2 iconDelegate = markerStyle.iconDelegate;
            try {
                // A null iconDelegate is passed through as null, not skipped.
                if (iconDelegate == null) {
                    wrapper.a.u(null);
                } else {
                    re.b_2 wrappedIcon = iconDelegate.a();
                    wrapper.a.u(wrappedIcon);
                }
            } catch (RemoteException e) {
                throw new gf.d_2(e);
            }
        }
        if (marker != null) {
            marker.setIcon(markerStyle.icon);
        }
    }

    /**
     * Compares only the field set on this handle. A handle holding neither throws instead of
     * returning false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MarkerHandle)) return false;
        if (wrapper != null) {
            return wrapper.equals(((MarkerHandle) obj).wrapper);
        }
        if (marker != null) {
            return marker.equals(((MarkerHandle) obj).marker);
        }
        throw new UnsupportedOperationException("Missing underlying GMS/HMS Marker");
    }

    @Override
    public int hashCode() {
        if (wrapper != null) {
            return wrapper.hashCode();
        }
        if (marker != null) {
            return marker.hashCode();
        }
        throw new UnsupportedOperationException("Missing underlying GMS/HMS Marker");
    }

}
