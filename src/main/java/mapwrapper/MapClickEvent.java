package mapwrapper;

/**
 * Where the map was tapped, from either map backend.
 */
public class MapClickEvent {

    public final double latitude;
    public final double longitude;

    public MapClickEvent(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

}
