package sg.com.brilalor.spservices.model.co2

import androidx.annotation.IntDef

/**
 * The kind of answer a [Question] takes; QuestionAdapter shows each kind in its own row.
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(AnswerType.TEXT, AnswerType.SELECT, AnswerType.CHECKBOX, AnswerType.AMOUNT, AnswerType.MINUTES, AnswerType.SELECT_ALL)
annotation class AnswerType {
    companion object {
        const val TEXT = 1
        const val SELECT = 2
        const val CHECKBOX = 3
        const val AMOUNT = 4
        const val MINUTES = 5
        const val SELECT_ALL = 6
    }
}
