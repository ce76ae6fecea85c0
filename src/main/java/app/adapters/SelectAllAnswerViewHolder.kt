package app.adapters

import android.view.View
import sg.com.brilalor.spservices.model.co2.Question

/**
 * A "select all that apply" question: the check box row of [CheckboxAnswerBaseViewHolder].
 */
class SelectAllAnswerViewHolder(
    view: View,
    onAnswerChanged: ((Question, String) -> Unit)?,
    onUserEntered: ((Question, String) -> Unit)?
) : CheckboxAnswerBaseViewHolder(view, onAnswerChanged, onUserEntered)
