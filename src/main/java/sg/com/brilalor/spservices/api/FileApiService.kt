package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Files that the backend serves to the signed-in user (bills, letters, terms as PDF), by their
 * full address.
 */
interface FileApiService {
    @Streaming
    @GET
    fun downloadFile(@Url url: String): Flow<ResourceV2<ResponseBody>>
}
