/*
 * Describes one target row; infoIcon defaults to 0 and infoCallback to null.
 */
package taltania.reward

import sg.com.brilalor.spservices.R

data class TargetItem(
    val icon: Int = R.drawable.ic_electricity_target,
    val targetHeader: String = "",
    val tag: String = "",
    val infoIcon: Int = 0,
    val infoCallback: (() -> Unit)? = null
)
