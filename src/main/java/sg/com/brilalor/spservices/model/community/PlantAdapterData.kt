/*
 * Bundles a list of plant level views with a current position value.
 */
package sg.com.brilalor.spservices.model.community

data class PlantAdapterData(
    val plantLevelView: List<PlantLevelView>,
    val currentPosition: Int
)
