/*
 * A draw modifier that can also be handed the DrawContext it should use.
 */
package draw

internal interface DrawModifierDelegate : DrawModifier {
    fun setDrawContext(drawContext: DrawContext)
}
