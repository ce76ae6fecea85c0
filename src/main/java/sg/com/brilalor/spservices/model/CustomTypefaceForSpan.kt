/*
 * Bundles context, font family, size, color and start and end indices for styling text.
 */
package sg.com.brilalor.spservices.model

import android.content.Context

data class CustomTypefaceForSpan(
    val context: Context,
    val fontFamily: Int,
    val size: Float,
    val foregroundColor: Int,
    val startIndex: Int,
    val endIndex: Int
)
