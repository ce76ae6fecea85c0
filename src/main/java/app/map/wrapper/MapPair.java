package app.map.wrapper;

/**
 * One value per map backend: the Huawei one and the Google one (either may be null), e.g. the two maps, or the
 * two camera updates for a move.
 */
public class MapPair {

    public final Object huawei;
    public final Object google;

    public MapPair(Object huawei, Object google) {
        this.huawei = huawei;
        this.google = google;
    }

}
