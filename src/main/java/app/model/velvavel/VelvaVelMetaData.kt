package app.model.velvavel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * holds data for actions on the feed
 */
@Parcelize
data class VelvaVelMetaData(
        val placementName: String? = null, // placement
        val articleId: Long? = null,
        val videoId: Long? = null,
        val name: String? = ""
) : Parcelable
