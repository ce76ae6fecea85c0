package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Downloads a file with the signed-in user's credentials.
 */
class FileApi(retrofitBuilder: MuleSoftRetrofitBuilder) {

    private val authenticatedApiService = retrofitBuilder.buildAuthEndpoint()
        .create(FileApiService::class.java)

    fun downloadAuthenticatedFileV2(url: String): Flow<ResourceV2<ResponseBody>> =
        authenticatedApiService.downloadFile(url)
}
