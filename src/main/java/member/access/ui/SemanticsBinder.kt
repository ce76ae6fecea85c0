/*
 * Forwards each received y_2, together with the stored z_2, to b0_2.a.
 */
package member.access.ui

import m3.b0_2
import m3.z_2
import s2.y_2

class SemanticsBinder(
    val semanticsProperty: z_2
) : (y_2) -> Unit {
    override fun invoke(semantics: y_2) {
        b0_2.a(semantics, semanticsProperty)
    }
}
