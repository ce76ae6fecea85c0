/*
 * Draws a checked radio icon when the shared access-type state is exactly "FULL" and an unchecked
 * one otherwise. Reading that state here makes the icon recompose when the selection changes.
 */
package member.access.ui

import androidx.compose.runtime.MutableState
import sg.com.brilalor.spservices.R

class FullAccessRadioContent(private val selectedAccessType: MutableState<String>) : Function2<h1.i_2, Int, Unit> {
    override fun invoke(composer: h1.i_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.C()
        } else {
            // The comparison is exact and case-sensitive, so "full" gets the unchecked drawable.
            r0.j1_2.a(
                qe.a_2.F(
                    if (this.selectedAccessType.value == "FULL") R.drawable.ic_radio_checked else R.drawable.ic_radio_unchecked,
                    composer,
                    0
                ),
                null,
                null,
                null,
                null,
                0.0f,
                null,
                composer,
                56,
                124
            )
        }
    }
}
