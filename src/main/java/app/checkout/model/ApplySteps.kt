/*
 * Holds a title, image link, fallback drawable and optional card sequence for the apply steps.
 */
package app.checkout.model

import app.ui.items.CardInfoState
import sg.com.brilalor.spservices.R

data class ApplySteps(
    val title: String = "",
    val imageUrl: String = "",
    val placeholderRes: Int = R.drawable.ic_voucher_promocode,
    val sequences: List<CardInfoState>? = null
)
