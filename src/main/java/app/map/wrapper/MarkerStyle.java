package app.map.wrapper;

import com.huawei.hms.maps.model.BitmapDescriptor;

/**
 * Holds one icon per map backend; setIcon reads only the field matching the marker.
 */
public class MarkerStyle {

    public BitmapDescriptor icon;
    public com.google.android.gms.maps.model.BitmapDescriptor iconDelegate;

    public MarkerStyle(BitmapDescriptor icon, com.google.android.gms.maps.model.BitmapDescriptor hmsBitmapDescriptor) {
        this.icon = icon;
        this.iconDelegate = hmsBitmapDescriptor;
    }

}
