package sg.com.brilalor.spservices.api

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import sg.com.brilalor.spservices.model.api.ApiError

/**
 * The error body of the app's own APIs: {"error": code, "error_description": text}.
 */
@Parcelize
data class SpApiError(
    @field:SerializedName("error")
    override val error: String?,
    @field:SerializedName("error_description")
    override val errorDescription: String?
) : ApiError, Parcelable
