package app.repository

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import sg.com.brilalor.spservices.model.api.APIErrorCodeDomain
import sg.com.brilalor.spservices.model.resource.Resource

/**
 * Publishes the answer to the EVA account provisioning into [repository]'s tncResource: the body
 * on success, otherwise the error the converter makes of the response or failure.
 */
class ResourceCallback(private val repository: EvaRepository) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // Posted: the callback may run off the main thread (Retrofit calls back on OkHttp's thread
        // off Android).
        repository.tncResource.postValue(if (response.isSuccessful) {
            Resource.success(response.body())
        } else {
            repository.api.errorConverter.processErrorResponse(call.request(), response, APIErrorCodeDomain())
        })
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        repository.tncResource.postValue(repository.api.errorConverter.processApiException(call.request(), t))
    }
}
