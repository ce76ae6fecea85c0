/*
 * Reuses QuestClaimDialog unchanged except for its labels: after the parent's onCreate runs, the
 * button text and the text view are replaced with fixed string resources.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import sg.com.brilalor.spservices.model.community.PlantLevelView
import sg.com.brilalor.spservices.widget.SpButton

class PlantLevelDialog(context: Context, contentRes: Int, points: Pair<Int, String>, plantLevel: PlantLevelView, onClick: () -> Unit)
    : QuestClaimDialog(context, contentRes, points, plantLevel, onClick) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding.button as SpButton).apply {
            setText(2131886318)
        }
        binding.textView.apply {
            setText(2131887327)
        }
    }
}
