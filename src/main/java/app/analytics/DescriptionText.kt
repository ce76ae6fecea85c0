/*
 * Holds a description either as literal text or as a string resource id and resolves it to display
 * text. When the alternate code starts with one of the listed prefixes, the code is appended in
 * parentheses.
 */
package app.analytics

import android.content.Context
import androidx.annotation.StringRes

class DescriptionText constructor(
    val descriptionText: String? = "",
    val alternateCode: String? = null
) {
    @StringRes
    var descriptionResId: Int? = null

    companion object {
        private val excludedPrefixes = listOf("PA_", "PS_")
    }

    fun resolveDescription(context: Context?): String {
        // Non-empty literal text wins over the resource id, and the resource is used only when a
        // context is given; otherwise the result is empty. For example, text "Bill" with code
        // "PA_1" gives "Bill (PA_1)".
        val description = when {
            descriptionText != null && descriptionText.isNotEmpty() -> {
                if (hasExcludedPrefix()) "$descriptionText (${alternateCode})" else descriptionText
            }
            descriptionResId != null && context != null -> {
                context.getString(descriptionResId!!).let {
                    if (hasExcludedPrefix()) "$it (" + alternateCode + ")" else it
                }
            }
            else -> ""
        }

        return description
    }

    private fun hasExcludedPrefix(): Boolean {
        return excludedPrefixes.any { alternateCode?.startsWith(it) == true }
    }
}
