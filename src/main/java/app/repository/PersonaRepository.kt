/*
 * Declares persona access: suspend calls that each return one ResourceV2 for reading the persona
 * or persona list, updating details, fetching a survey and submitting answers. It also declares
 * observePersona, a Flow for results delivered over time.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.model.UpdateDetailsRequest
import sg.com.brilalor.spservices.model.community.Persona
import sg.com.brilalor.spservices.model.persona.PersonaListItem
import sg.com.brilalor.spservices.model.persona.PersonaSurvey
import sg.com.brilalor.spservices.model.persona.PersonaSurveyAnswer
import sg.com.brilalor.spservices.model.persona.PersonaSurveyAnswerResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface PersonaRepository {
    /**
     * The persona is nullable, so a success may carry no persona.
     */
    suspend fun getPersona(): ResourceV2<Persona?>

    suspend fun getPersonaList(): ResourceV2<PersonaListItem>

    fun observePersona(): Flow<ResourceV2<Persona?>>

    suspend fun updatePersonaDetails(updateDetailsRequest: UpdateDetailsRequest): ResourceV2<ResponseBody>

    suspend fun submitPersonaSurveyAnswer(surveyAnswer: PersonaSurveyAnswer): ResourceV2<PersonaSurveyAnswerResponse>

    suspend fun getPersonaSurvey(userId: String, personaId: String): ResourceV2<PersonaSurvey>

}
