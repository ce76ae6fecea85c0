package markeroptions;

import app.map.wrapper.MarkerStyle;

import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A marker's options for both map backends; MapWrapper.addMarker reads the one of the backend it holds.
 */
public class MarkerOptionsHolder {

    public com.huawei.hms.maps.model.MarkerOptions huaweiOptions = new com.huawei.hms.maps.model.MarkerOptions();
    public MarkerOptions googleOptions = new MarkerOptions();

    /** flags: the call sites' default-argument mask; both options start empty. */
    public MarkerOptionsHolder(int flags) {
    }

    /** A null style leaves both icons as they are. */
    public void icon(MarkerStyle style) {
        if (style == null) return;
        huaweiOptions = huaweiOptions.icon(style.icon);
        googleOptions = googleOptions.icon(style.iconDelegate);
    }

}
