package app.map.wrapper;

/**
 * Keeps only the listener; the MapWrapper argument is not stored.
 */
public class MapClickListenerAdapter implements ef.b_2.a_2 {

    public final MapWrapper.MapClickListener listener;

    public MapClickListenerAdapter(MapWrapper mapWrapper, MapWrapper.MapClickListener listener) {
        this.listener = listener;
    }

}
