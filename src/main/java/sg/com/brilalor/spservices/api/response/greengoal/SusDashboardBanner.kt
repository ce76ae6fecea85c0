/*
 * Gson-deserialized banner payload that converts itself into a SusDashboardBannerItem for display.
 * toSusDashboardBannerModel turns null text fields into empty strings, picks a random persona
 * drawable from PERSONA_AVATARS, and turns updated_at into epoch milliseconds, falling back to
 * ServerTime.now().
 */
package sg.com.brilalor.spservices.api.response.greengoal

import android.os.Build

import com.google.gson.annotations.SerializedName

import app.util.ServerTime
import app.util.DateTextUtils

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.SusDashboardBannerItem

/**
 * Object representing the SusDashboardBanner item used to load a sustainability dashboard banner.
 */
data class SusDashboardBanner(
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subTitle: String? = null,
    @SerializedName("deeplink") val deeplink: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null
) {
    private fun getUpdateTime(updatedAt: String?): Long {
        // SimpleDateFormat accepts the ISO offset letter X only from API 24 (N); earlier versions
        // use Z, which matches RFC 822 offsets such as +0800.
        val timeFormat = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) "yyyy-MM-dd'T'HH:mm:ssZ" else "yyyy-MM-dd'T'HH:mm:ssX"
        return if (updatedAt != null) {
            val daDate = DateTextUtils.parseUtcDate(updatedAt, timeFormat)
            // If parsing yields null, the current server time is used, so the item always carries
            // a timestamp.
            daDate?.time ?: ServerTime.now()
        } else ServerTime.now()
    }

    private fun randomPersonaAvatar(): Int {
        // Uses Kotlin's default Random, so repeated conversions of the same banner can give
        // different avatars.
        return PERSONA_AVATARS.random()
    }

    fun toSusDashboardBannerModel(): SusDashboardBannerItem {
        // Arguments are positional and must follow SusDashboardBannerItem's constructor order.
        return SusDashboardBannerItem(
            title ?: "",
            subTitle ?: "",
            deeplink ?: "",
            randomPersonaAvatar(),
            getUpdateTime(updatedAt)
        )
    }

    companion object {
        /**
         * Ten drawables; keep the list non-empty, because random() throws on an empty collection.
         */
        private val PERSONA_AVATARS = listOf(
            R.drawable.ic_persona_conscious_proactive_f_full,
            R.drawable.ic_persona_conscious_proactive_m_full,
            R.drawable.ic_persona_easy_solution_seeker_f_full,
            R.drawable.ic_persona_easy_solution_seeker_m_full,
            R.drawable.ic_persona_free_spirit_f_full,
            R.drawable.ic_persona_free_spirit_m_full,
            R.drawable.ic_persona_green_advocate_f_full,
            R.drawable.ic_persona_green_advocate_m_full,
            R.drawable.ic_persona_value_maximiser_f_full,
            R.drawable.ic_persona_value_maximiser_m_full
        )
    }
}
