/*
 * Declares the two quest action strings that lint accepts where this annotation is used.
 */
package sg.com.brilalor.spservices.model.community

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(QuestAction.QR, QuestAction.QR_GEO)
annotation class QuestAction {
    companion object {
        const val QR = "QR"
        /**
         * Builds a new list on each read.
         */
        val all: List<String>
            get() = listOf(QR, QR_GEO)
        const val QR_GEO = "QR_GEO"
    }
}
