package app.map.wrapper;

/**
 * Keeps only the listener; the MapWrapper argument is not stored.
 */
public class MarkerListenerAdapter implements ef.b_2.b_3 {

    public final MapWrapper.MarkerListener listener;

    public MarkerListenerAdapter(MapWrapper mapWrapper, MapWrapper.MarkerListener listener) {
        this.listener = listener;
    }

}
