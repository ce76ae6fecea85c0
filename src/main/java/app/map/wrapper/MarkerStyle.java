package app.map.wrapper;

import com.huawei.hms.maps.model.BitmapDescriptor;

/**
 * Holds one icon per map backend; applyStyle reads only the field matching the marker.
 */
public class MarkerStyle {

    public BitmapDescriptor icon;
    public ef.a_2 iconDelegate;

    public MarkerStyle(BitmapDescriptor icon, ef.a_2 hmsBitmapDescriptor) {
        this.icon = icon;
        this.iconDelegate = hmsBitmapDescriptor;
    }

}
