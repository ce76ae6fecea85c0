/*
 * Re-exports the first three RawColors extra values under alias names in a singleton.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

object ColorAliases{

    val instance: ColorAliases? = null

    val extraAlias1: Color = RawColors.extraValue1
    val extraAlias2: Color = RawColors.extraValue2
    val extraAlias3: Color = RawColors.extraValue3

}
