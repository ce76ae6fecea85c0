package sg.com.brilalor.spservices.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data class to launch a web view
 */
@Parcelize
data class WebViewData(
    val url: String,
    val title: String? = null,
    val titleId: String? = null,
    val id: String? = null
) : Parcelable
