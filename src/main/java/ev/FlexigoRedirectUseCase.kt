package ev

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Gives the address to open for the Flexigo website.
 */
interface FlexigoRedirectUseCase {
    /**
     * Returns the Flexigo website URL, with the signed session token when one is available.
     */
    fun getFlexigoRedirectUrl(): Flow<ResourceV2<String>>
}
