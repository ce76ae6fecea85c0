package app.profile

import sg.com.brilalor.spservices.model.community.Persona

/**
 * The user's persona result (UserPersonaLoader): the persona, the share of users in its main
 * category (score), the result picture, the picture and label of the sub category, the main
 * category's label (a string resource) and the other categories.
 */
data class PersonalityData(
    val persona: Persona?,
    val score: Int,
    val icon: Int,
    val level: Int,
    val label: String,
    val categoryLabel: Int,
    val otherCategories: List<ElectricUserModel>,
)
