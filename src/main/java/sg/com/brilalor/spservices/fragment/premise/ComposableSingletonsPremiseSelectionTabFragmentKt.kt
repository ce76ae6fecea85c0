/*
 * Holds two empty composables whose types fit a tab row's indicator and divider slots.
 */
package sg.com.brilalor.spservices.fragment.premise

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable

internal object ComposableSingletonsPremiseSelectionTabFragmentKt {

    val lambda1: @Composable (List<TabPosition>) -> Unit = {
    }

    val lambda2: @Composable () -> Unit = {
    }
}
