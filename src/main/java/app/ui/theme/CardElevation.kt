package app.ui.theme

import units.Dimension

data class CardElevation(
    val smallElevation: Float = 1f,
    val elevation: Float =3f,
    val listItemElevation: Float = 3f,
    val radius: Float = 6f,
    val largeRadius: Float = 8f
) {

    /**
     * Prints the LocalSpCard label, with each value formatted through Dimension.asString instead
     * of the data class default.
     */
    override fun toString(): String =
        "LocalSpCard(smallElevation=" + Dimension.asString(smallElevation) +
            ", elevation=" + Dimension.asString(elevation) +
            ", listItemElevation=" + Dimension.asString(listItemElevation) +
            ", radius=" + Dimension.asString(radius) +
            ", largeRadius=" + Dimension.asString(largeRadius) + ")"
}
