/*
 * Declares access to shared premises. LiveData streams carry the account info, the premise list,
 * and the outcomes of deletes and updates, alongside calls to refresh, select and delete premises.
 */
package app.domain

import androidx.lifecycle.LiveData
import app.notification.UserUtilityModel
import sg.com.brilalor.spservices.model.SharedPremiseModel
import sg.com.brilalor.spservices.model.resource.Resource

interface SharedPremiseRepository {
    fun getAccountInfo(): LiveData<Resource<UserUtilityModel>>
    suspend fun refreshSharedPremises()
    fun setSelectedPremise(accountId: String)
    fun getDeleteStatus(): LiveData<Resource<Boolean>>
    fun getSharedPremises(): LiveData<Resource<List<SharedPremiseModel>>>
    fun deletePremise(accountId: String)
    fun getUpdateStatus(): LiveData<Resource<Boolean>>
}
