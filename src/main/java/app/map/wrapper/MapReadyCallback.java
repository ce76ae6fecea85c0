/*
 * Single-method callback that hands its implementer a MapWrapper instance.
 */
package app.map.wrapper;

public interface MapReadyCallback {

    void onMapReady(MapWrapper map);

}
