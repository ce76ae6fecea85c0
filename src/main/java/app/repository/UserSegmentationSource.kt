package app.repository

import app.datastore.AppStorage
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import sg.com.brilalor.spservices.api.UserSegmentationApi
import sg.com.brilalor.spservices.api.response.UserSegmentationResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The segments of the signed-in user (`GET /user-segmentation`). Each list that arrives is kept in
 * the app's storage, where analytics and the feature checks read it.
 */
class UserSegmentationSource(
    private val api: UserSegmentationApi,
    private val appStorage: AppStorage,
    private val gson: Gson
) {

    fun getUserSegmentationList(): Flow<ResourceV2<List<UserSegmentationResponse>>> =
        api.fetchUserSegmentationList().onEach { result ->
            if (result is ResourceV2.Success) {
                appStorage.setUserSegmentationV2(gson.toJson(result.data.orEmpty()))
            }
        }
}
