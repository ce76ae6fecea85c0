/*
 * String constants for persona types; StringDef lets lint flag a String argument outside these
 * five values.
 */
package sg.com.brilalor.spservices.model.community

import androidx.annotation.StringDef

/**
 * SOURCE retention keeps the annotation out of compiled classes, so it only guides lint and the
 * IDE.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(
    PersonaType.GREEN_ADVOCATE,
    PersonaType.FREE_SPIRIT,
    PersonaType.CONSCIOUS_PROACTIVE,
    PersonaType.EASY_SOLUTION_SEEKER,
    PersonaType.VALUE_MAXIMISER
)
annotation class PersonaType {
    companion object {
        const val GREEN_ADVOCATE = "Green Advocate"
        const val FREE_SPIRIT = "Free Spirit"
        const val CONSCIOUS_PROACTIVE = "Conscious Proactive"
        const val EASY_SOLUTION_SEEKER = "Easy Solution Seeker"
        const val VALUE_MAXIMISER = "Value Maximiser"
    }
}
