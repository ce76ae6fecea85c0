package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.LandingHiltActivity
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.community.CampaignLandingFragment
import sg.com.brilalor.spservices.fragment.community.CampaignQuizDetailsFragment

/**
 * A GreenUP campaign's landing (ScreenRoutes.LANDING_ACTIVITY), opened with a campaign link
 * (WebViewFragment's campaign URLs, `campaign/id/<id>` and `campaign/quiz_landing/<id>`): the
 * campaign is the link's `id` value or, without one, the path segment after its kind, as
 * DeeplinkProviderImpl reads them; the campaign id extra names it otherwise. A `quiz_landing` link
 * that names the campaign's quiz quest and quiz (`quest_id`, `quiz_id`) opens that quiz
 * (CampaignQuizDetailsFragment).
 */
@ScreenAnnotations.OverlayScreen
class LandingActivity : LandingHiltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment is restored by the system.
        if (savedInstanceState == null) {
            val link = intent.data
            val campaignId = link?.getQueryParameter("id")
                ?: link?.pathSegments?.let { segments ->
                    segments.zipWithNext().firstOrNull { it.first == "id" || it.first == "quiz_landing" }?.second
                }
                ?: intent.getStringExtra("sg.com.brilalor.spservices.CampaignId")
            val questId = link?.getQueryParameter("quest_id")
            val quizId = link?.getQueryParameter("quiz_id")
            if (link?.pathSegments?.contains("quiz_landing") == true && questId != null && quizId != null) {
                showFragment(this, CampaignQuizDetailsFragment.newInstance(campaignId.orEmpty(), questId, quizId))
            } else {
                showFragment(this, CampaignLandingFragment.newInstance(campaignId.orEmpty()))
            }
        }
    }
}
