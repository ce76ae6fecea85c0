/*
 * Carries a quiz challenge dialog's image, texts, progress values and flags, and button labels
 * with actions; the negative button defaults to an empty label and a no-op.
 */
package app.quiz

import androidx.annotation.DrawableRes

data class QuizChallengeDialogModel(
	@DrawableRes
	val image: Int,
	val title: String,
	val description: String,
	val positiveCTA: String,
	val currentProgress: Int = 0,
	val totalProgress: Int = 0,
	val progressVisibility: Boolean,
	val shouldBoldProgress: Boolean = false,
	val positiveAction: () -> Unit,
	val negativeCTA: String = "",
	val negativeAction: () -> Unit = {}
)
