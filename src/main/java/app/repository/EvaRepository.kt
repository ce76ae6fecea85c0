package app.repository

import androidx.lifecycle.MutableLiveData
import app.datastore.UserStore
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.api.EvaApi
import sg.com.brilalor.spservices.model.resource.Resource

/**
 * The user's EVA account: the result of provisioning it (which accepts the EV terms) and the
 * version of the EV terms the user accepted.
 */
class EvaRepository(
    api: EvaApi,
    userDataStore: UserStore
) : BaseViewModel2<EvaApi>(api) {

    @RequiredField
    val tncResource = MutableLiveData<Resource<ResponseBody>>()

    val tncVersion = userDataStore.text(TNC_VERSION_KEY)

    companion object {
        /** Where the accepted EV terms version is kept; ChargingRepository reads the same key. */
        const val TNC_VERSION_KEY = "eva_tnc_version"
    }
}
