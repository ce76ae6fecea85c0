/*
 * Sets an element's accessibility content description to the model's contentDescAddIcon, or to an
 * empty string when that is null.
 */
package member.access.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.premise.PremiseCardModel

class SecondTextSemantics(private val model: PremiseCardModel) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.contentDescription = model.contentDescAddIcon.orEmpty()
    }
}
