/*
 * Builds share content for a community quest by combining entries of a sparse parameter array with
 * text read from preferences. Entry 0 keys the per-quest lookups, entry 2 selects a quest-type
 * branch, and entries 5 and 6 override the title and description outright. Every property is
 * recomputed on each read.
 */
package app.share2

import androidx.collection.SparseArrayCompat
import app.analytics.StringResolver
import app.domain.AppStateProvider
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.AssetUrlBuilder

class CommunityShareContent(private val params: SparseArrayCompat<String>,
                            private val appConfigManager: AppStateProvider,
                            private val assetUrlBuilder: AssetUrlBuilder,
                            private val stringProvider: StringResolver
) : ShareContentBase(appConfigManager) {
    /**
     * A THEME type shares the bare base link. Any other type, including a missing one, appends
     * entry 0 as quest_id, and a missing entry 0 renders as the text null.
     */
    override val linkBase: String
        get() = if (params.get(2) == "THEME") {
            "https://links.example/greenup"
        } else {
            "https://links.example/greenup" + "?quest_id=${params.get(0)}"
        }
    override val utmCampaign: String get() = appConfigManager.preferences.readString("community_config_share_socialmedia_parameters_utm_campaign")
    override val parameters: String get() = appConfigManager.preferences.readString("community_config_share_socialmedia_parameters_ofl")
    override val shareId: String get() = "greenup_social_${params.get(0)}"
    override val identifier: String get() = params.get(0) ?: ""
    /**
     * The title is chosen in this order: entry 5 when its key exists, then the per-quest text,
     * then the per-type text when entry 2 is set, and finally the default title.
     */
    override val title: String
        get() {
            if (params.containsKey(5))
                return params.get(5) ?: ""

            appConfigManager.preferences.readText("community_config_share_socialmedia_title_${params.get(0)}")?.let { return it }

            return appConfigManager.preferences.readString("community_config_share_socialmedia_title_DEFAULT").let { titleDefault ->
                params.get(2)?.let {
                    appConfigManager.preferences.readText("community_config_share_socialmedia_title_$it")?.let { titleForQuestDefault ->
                        return titleForQuestDefault
                    }
                }

                titleDefault
            }
        }
    /**
     * The order is the same as for title, with one extra step. When entry 2 has no per-type text,
     * want_to_join_greenup_share is filled with entries 3 and 4, a missing entry becoming empty.
     * That text is used only for STAMP or PROMOCODE, so THEME, for example, gets the default
     * description.
     */
    override val description: String
        get() {
            if (params.containsKey(6))
                return params.get(6) ?: ""

            appConfigManager.preferences.readText("community_config_share_socialmedia_description_${params.get(0)}")?.let { return it }

            return appConfigManager.preferences.readString("community_config_share_socialmedia_description_DEFAULT").let { descriptionDefault ->
                params.get(2)?.let { questType ->
                    appConfigManager.preferences.readText("community_config_share_socialmedia_description_$questType")?.let { descriptionForQUestDefault ->
                        return descriptionForQUestDefault
                    } ?: stringProvider.getStringFormatted(R.string.want_to_join_greenup_share, params.get(3) ?: "", params.get(4) ?: "").let { questShareText ->
                        return if (params.get(2) == "STAMP" || params.get(2) == "PROMOCODE") questShareText else descriptionDefault
                    }
                }

                descriptionDefault
            }
        }
    /**
     * Prefers a per-quest configured URL, then a versioned header asset built from a non-empty
     * entry 1, and otherwise an empty string.
     */
    override val imageUrl: String
        get() {
            appConfigManager.preferences.readText("community_config_share_socialmedia_image_url_${params.get(0)}")?.let { return it }

            params.get(1)?.takeIf { it.isNotEmpty() }?.let { header ->
                assetUrlBuilder.getVersionedUrl(header, "header")?.let {
                    return it
                }
            }

            return ""
        }
}
