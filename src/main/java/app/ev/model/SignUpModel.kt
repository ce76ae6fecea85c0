package app.ev.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The plan a user signs up to, carried from the plan details through its T&C to the checkout:
 * the plan's T&C document and id, whether it is a single (one-off) plan, and whether a business
 * sponsors it.
 */
@Parcelize
data class SignUpModel(
    val tncUrl: String,
    val planId: String,
    val isSinglePlan: Boolean,
    val isSponsored: Boolean
) : Parcelable
