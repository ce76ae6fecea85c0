/*
 * Pairs each nullable image, title and description with its own visibility flag; only check image,
 * overlay and clickability can change after construction.
 */
package app.model2

data class CustomInfoItemModel(
        val image: Int? = null,
        val title: String? = null,
        val description: String?,
        val imageVisibility: Boolean,
        val titleVisibility: Boolean,
        val descriptionVisibility: Boolean,
        var checkImageVisibility: Boolean,
        val checkImageResource: Int,
        var overlayVisibility: Boolean,
        var isClickable: Boolean
)
