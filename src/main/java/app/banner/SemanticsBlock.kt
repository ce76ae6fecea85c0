/*
 * Passes each semantics receiver with the stored data to b0_2.a.
 */
package app.banner

import m3.b0_2
import m3.z_2
import s2.y_2

internal class SemanticsBlock(
    private val semanticsData: z_2,
) : Function1<y_2, Unit> {
    override fun invoke(semantics: y_2) {
        b0_2.a(semantics, semanticsData)
    }
}
