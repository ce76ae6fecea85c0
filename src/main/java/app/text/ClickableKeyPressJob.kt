/*
 * Passes keyEvent unchanged to interactionSource.c, suspending until that call returns.
 */
package app.text

import app.interaction.l_2
import app.interaction.o_2

suspend fun ClickableKeyPressJob(
    interactionSource: l_2,
    keyEvent: o_2,
) = interactionSource.c(keyEvent)
