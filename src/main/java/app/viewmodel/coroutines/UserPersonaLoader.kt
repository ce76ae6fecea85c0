/*
 * Loads a user's persona result from three concurrent requests started in the given scope:
 * persona, user profile and persona list. It combines them into a PersonalityData posted to
 * personaResult and a list posted to personaQuestions. The persona request decides the path:
 * success builds the result, an error goes through handleError, and null persona data ends the
 * load without posting.
 */
package app.viewmodel.coroutines

import app.profile.ElectricUserModel
import app.profile.PersonalityData
import app.ui.items.ElectricUsersItem
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.PersonaResultViewModel

class UserPersonaLoader(
    private val viewModel: PersonaResultViewModel
) {
    /** [load] on the calling thread, which it blocks until the three requests are answered. */
    fun blockingLoad() = runBlocking { load(this) }

    /**
     * The three requests run concurrently in scope. The await order below only decides when each
     * result is read.
     */
    suspend fun load(scope: CoroutineScope) {
        val one = scope.async { viewModel.personaProvider.getPersona() }
        val two = scope.async { viewModel.userProvider.fetchUserProfile() }
        val three = scope.async { viewModel.personaProvider.getPersonaList() }
        // The persona list is awaited first, then the persona, then the profile
        val three2 = three.await()
        val one2 = one.await()
        val two2 = two.await()
        if (one2 is ResourceV2.Success) {
            val persona = one2.data ?: return
            // Gender falls back to an empty string when the profile fails or lacks it. A profile
            // error also emits refreshEvent, but the result is still built.
            val userGender = if (two2 is ResourceV2.Success) two2.data?.gender ?: "" else {
                if (two2 is ResourceV2.Error) viewModel.refreshEvent.tryEmit(Unit)
                ""
            }
            val list = mutableListOf<ElectricUserModel>()
            // Only the exact value "M" passes true to genderedIcon. Empty or any other gender
            // passes false.
            val male = userGender == "M"
            val mainCategory = persona.mainCat
            // An unrecognised main category gets the generic result background instead of a
            // gendered icon.
            val icon = when (mainCategory) {
                "Value Maximiser" -> viewModel.disposables.genderedIcon(male, R.drawable.ic_value_maximiser_m_h, R.drawable.ic_value_maximiser_f_h)
                "Easy Solution Seeker" -> viewModel.disposables.genderedIcon(male, R.drawable.ic_easy_solution_seeker_m_h, R.drawable.ic_easy_solution_seeker_f_h)
                "Green Advocate" -> viewModel.disposables.genderedIcon(male, R.drawable.ic_green_advocate_m_h, R.drawable.ic_green_advocate_f_h)
                "Conscious Proactive" -> viewModel.disposables.genderedIcon(male, R.drawable.ic_conscious_proactive_m_h, R.drawable.ic_conscious_proactive_f_h)
                "Free Spirit" -> viewModel.disposables.genderedIcon(male, R.drawable.ic_free_spirit_m_h, R.drawable.ic_free_spirit_f_h)
                else -> R.drawable.profile_quiz_result_bg
            }
            // An unrecognised category reuses the same label resource as "Value Maximiser".
            val rawCatLabelRes: Int = when (mainCategory) {
                "Value Maximiser" -> 2131891754
                "Easy Solution Seeker" -> 2131886888
                "Green Advocate" -> 2131887267
                "Conscious Proactive" -> 2131886541
                "Free Spirit" -> 2131887214
                else -> 2131891754
            }
            val personaLevel = viewModel.disposables.getLevel(userGender, persona.subCat)
            val personaLabel = viewModel.avatarUseCase.getPersonaLabel(userGender, persona.subCat)
            if (three2 is ResourceV2.Success) {
                val r = three2.data
                r?.personas?.let { personas ->
                    for (item in personas) {
                        val category = item.category
                        // roundToInt rounds to the nearest Int, with ties upward: 42.5 becomes 43.
                        // A null percent counts as 0.
                        val percent = item.percent?.roundToInt() ?: 0
                        val categoryLevel = viewModel.disposables.getLevel(userGender, category)
                        val categoryLabel = viewModel.avatarUseCase.getPersonaLabel(userGender, category)
                        // A null category is titled "Default", while its level and label are
                        // computed from null.
                        list.add(ElectricUserModel(categoryLevel, categoryLabel, category ?: "Default", percent))
                    }
                }
            } else if (three2 is ResourceV2.Error) {
                // A list error emits refreshEvent only when handleError returns false. The result
                // is still posted with an empty list.
                if (!viewModel.handleError(three2.error)) viewModel.refreshEvent.tryEmit(Unit)
            }
            // The first entry titled with the main category supplies the headline score and is
            // removed. For example, entries [A 60, B 40] with main A give score 60 and list [B].
            // With no match, the score is 0 and the list is unchanged.
            val main = list.firstOrNull { it.title == persona.mainCat }
            val score = main?.percent ?: 0
            if (main != null) list.remove(main)
            viewModel.personaResult.postValue(PersonalityData(
                persona, score, icon, personaLevel, personaLabel, rawCatLabelRes, list))
            // personaQuestions gets the same trimmed list, with each entry wrapped as an item.
            viewModel.personaQuestions.postValue(list.map { ElectricUsersItem(it) })
        } else if (one2 is ResourceV2.Error) {
            // When handleError returns false, refreshEvent is emitted and nothing is posted.
            if (!viewModel.handleError(one2.error)) viewModel.refreshEvent.tryEmit(Unit)
        }
    }
}
