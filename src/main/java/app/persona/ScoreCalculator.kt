package app.persona

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.community.PersonaType

/**
 * The avatar icon of a user: the picture of the user's persona main category for the user's
 * gender ("F" or "M"), or the neutral persona when either is unknown.
 */
class ScoreCalculator {

    fun calculateScore(gender: String?, mainCat: String?): Int {
        val female = gender.equals("F", ignoreCase = true)
        val male = gender.equals("M", ignoreCase = true)
        if (!female && !male) return R.drawable.ic_persona_neutral
        return when (mainCat) {
            PersonaType.GREEN_ADVOCATE ->
                if (female) R.drawable.ic_persona_green_advocate_f_full else R.drawable.ic_persona_green_advocate_m_full
            PersonaType.CONSCIOUS_PROACTIVE ->
                if (female) R.drawable.ic_persona_conscious_proactive_f_full else R.drawable.ic_persona_conscious_proactive_m_full
            PersonaType.EASY_SOLUTION_SEEKER ->
                if (female) R.drawable.ic_persona_easy_solution_seeker_f_full else R.drawable.ic_persona_easy_solution_seeker_m_full
            PersonaType.VALUE_MAXIMISER ->
                if (female) R.drawable.ic_persona_value_maximiser_f_full else R.drawable.ic_persona_value_maximiser_m_full
            PersonaType.FREE_SPIRIT ->
                if (female) R.drawable.ic_persona_free_spirit_f_full else R.drawable.ic_persona_free_spirit_m_full
            else -> R.drawable.ic_persona_neutral
        }
    }

    /** The picture of a persona category for the user's [gender] (the persona result's list). */
    fun getLevel(gender: String?, category: String?): Int = calculateScore(gender, category)

    /** [male] picks the first picture, anyone else the second. */
    fun genderedIcon(male: Boolean, maleIcon: Int, femaleIcon: Int): Int = if (male) maleIcon else femaleIcon
}
