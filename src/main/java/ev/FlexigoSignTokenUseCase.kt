package ev

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The emitted Success holds the signed token text; failures arrive as an Error resource.
 */
interface FlexigoSignTokenUseCase {
    /**
     * Fetches the Flexigo signed token
     * @param emailId, userName, firstName, lastName, revision
     */
    fun getSignToken(
        emailId: String,
        userName: String?,
        firstName: String?,
        lastName: String?,
        revision: String?
    ): Flow<ResourceV2<String>>
}
