package app.ui.components

import androidx.compose.ui.graphics.Color

/** The status pill of a payment header: its label, its colour, and whether it reports a failure. */
data class StatusTag(
    val name: String,
    val color: Color,
    val isError: Boolean = false,
)
