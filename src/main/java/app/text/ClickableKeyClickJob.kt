/*
 * Wraps keyEvent in p_2 and passes it to interactionSource.c, suspending until that call returns.
 */
package app.text

import app.interaction.l_2
import app.interaction.o_2
import app.interaction.p_2

suspend fun ClickableKeyClickJob(
    interactionSource: l_2,
    keyEvent: o_2,
) = interactionSource.c(p_2(keyEvent))
