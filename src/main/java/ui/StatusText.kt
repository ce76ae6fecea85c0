package ui

import android.widget.TextView
import androidx.core.view.isVisible
import java.util.Locale

/**
 * Shows an EV subscription's status (ACTIVE, SUSPENDED, SKIPPED ...) as a label, in words
 * ("SKIPPED" shows "Skipped"). An active plan shows its label only when [showActive] is set; a
 * blank status hides the label.
 */
fun TextView.setStatusText(status: String?, showActive: Boolean) {
    val label = status?.trim().orEmpty()
    isVisible = label.isNotEmpty() && (showActive || label != "ACTIVE")
    text = label.lowercase(Locale.US).split('_', '-', ' ')
        .joinToString(" ") { word -> word.replaceFirstChar { it.titlecase(Locale.US) } }
        .replaceFirstChar { it.titlecase(Locale.US) }
}
