/*
 * Wraps one marker from either map backend so shared code can read tags, change icons and compare
 * markers without knowing the backend. Each method acts on whichever field is non-null; equals and
 * hashCode delegate to that marker, so two handles built separately around the same underlying
 * marker compare equal.
 */
package app.map.wrapper;

import com.huawei.hms.maps.model.Marker;

/**
 * Holds at most one usable marker. The getters check googleMarker first, then huaweiMarker, so a set
 * huaweiMarker wins in getTag.
 */
public class MarkerHandle {

    public com.google.android.gms.maps.model.Marker googleMarker;
    public Marker huaweiMarker;

    public MarkerHandle(com.google.android.gms.maps.model.Marker googleMarker, Marker huaweiMarker) {
        this.googleMarker = googleMarker;
        this.huaweiMarker = huaweiMarker;
    }

    public final Object getTag() {
        Object tag = null;
        if (googleMarker != null) {
            tag = googleMarker.getTag();
        }
        if (huaweiMarker != null) {
            tag = huaweiMarker.getTag();
        }
        return tag;
    }

    /**
     * markerStyle must supply iconDelegate for a Google marker and icon for a Huawei marker.
     */
    public void setIcon(MarkerStyle markerStyle) {
        if (googleMarker != null) {
            googleMarker.setIcon(markerStyle.iconDelegate);
        }
        if (huaweiMarker != null) {
            huaweiMarker.setIcon(markerStyle.icon);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MarkerHandle)) return false;
        if (googleMarker != null) {
            return googleMarker.equals(((MarkerHandle) obj).googleMarker);
        }
        if (huaweiMarker != null) {
            return huaweiMarker.equals(((MarkerHandle) obj).huaweiMarker);
        }
        // A handle with neither marker has nothing to compare, so equals and hashCode throw
        // instead of returning a value.
        throw new UnsupportedOperationException("Missing underlying GMS/HMS Marker");
    }

    @Override
    public int hashCode() {
        if (googleMarker != null) {
            return googleMarker.hashCode();
        }
        if (huaweiMarker != null) {
            return huaweiMarker.hashCode();
        }
        throw new UnsupportedOperationException("Missing underlying GMS/HMS Marker");
    }

}
