/*
 * Declares a source that streams lists of account numbers, given optional utility account info.
 */
package app.payment2

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel

internal interface UtilityAccountsSource {
    fun accountNumbers(model: UtilityAccountInfoModel?): Flow<ResourceV2<List<String>>>
}
