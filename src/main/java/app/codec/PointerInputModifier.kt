/*
 * Modifier element that exposes the PointerInputNode handling its pointer input.
 */
package app.codec

import app.ui.Modifier

interface PointerInputModifier : Modifier.Element {
    val inputHandler: PointerInputNode
}
