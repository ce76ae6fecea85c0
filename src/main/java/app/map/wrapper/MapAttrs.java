package app.map.wrapper;

// Styleable attribute ids of the map view.
public final class MapAttrs {

    /**
     * Has a single entry, so this attribute's styleable index is 0.
     */
    public static final int[] attrIds =
            {
                    2130969636
            };

}
