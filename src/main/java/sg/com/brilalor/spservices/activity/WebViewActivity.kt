package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.WebViewHiltActivity
import app.injection.showFragment
import app.model.velvavel.VelvaVelMetaData
import sg.com.brilalor.spservices.fragment.ArticleWebFragment
import sg.com.brilalor.spservices.fragment.OpenAccountWebViewFragment
import sg.com.brilalor.spservices.fragment.webview.SecureWebViewFragment
import sg.com.brilalor.spservices.fragment.webview.UploadFileWebViewFragment

/**
 * The in-app browser (ScreenRoutes.WEB_VIEW_ACTIVITY): shows the page of the extra Url under the
 * extra Title (or the string resource TitleId). A page that needs the signed-in user (IsSecure
 * "true") opens in the secure web view, which hands the page the user's token (TokenVersion). A
 * Green Feed story (METADATA, with its URL and share texts) opens in the article web view, and the
 * utilities open-account page (any OpenAccount extra; without a Url the configured page) in its own
 * web view.
 */
class WebViewActivity : WebViewHiltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored activity keeps the page the fragment manager brings back.
        if (savedInstanceState == null) {
            val url = intent.getStringExtra(EXTRA_URL)
            val title = intent.getStringExtra(EXTRA_TITLE)
            val titleId = intent.getStringExtra(EXTRA_TITLE_ID)
            val story = intent.getParcelableExtra<VelvaVelMetaData>(EXTRA_METADATA)
            val fragment = if (story != null) {
                ArticleWebFragment.newInstance(intent.getStringExtra(EXTRA_ARTICLE_URL), title, titleId, story,
                    intent.getStringExtra(EXTRA_SHARE_TITLE), intent.getStringExtra(EXTRA_SHARE_SUBTITLE),
                    intent.getStringExtra(EXTRA_SHARE_URL))
            } else if (intent.getStringExtra(EXTRA_OPEN_ACCOUNT) != null) {
                // The `services/open_utilities` link names no page: it means the configured one.
                OpenAccountWebViewFragment.newInstance(url ?: appConfigManager.preferences.getUrl("urls_utilities_open_account"),
                    title, titleId)
            } else if ("true" == intent.getStringExtra(EXTRA_IS_SECURE)) {
                SecureWebViewFragment.newInstance(url, title, titleId, intent.getStringExtra(EXTRA_TOKEN_VERSION))
            } else {
                UploadFileWebViewFragment.newInstance(url, title, titleId)
            }
            showFragment(this, fragment)
        }
    }

    private companion object {
        const val EXTRA_URL = "sg.com.brilalor.spservices.Url"
        const val EXTRA_TITLE = "sg.com.brilalor.spservices.Title"
        const val EXTRA_TITLE_ID = "sg.com.brilalor.spservices.TitleId"
        const val EXTRA_OPEN_ACCOUNT = "sg.com.brilalor.spservices.OpenAccount"
        const val EXTRA_IS_SECURE = "sg.com.brilalor.spservices.IsSecure"
        const val EXTRA_TOKEN_VERSION = "sg.com.brilalor.spservices.TokenVersion"
        const val EXTRA_METADATA = "sg.com.brilalor.spservices.METADATA"
        const val EXTRA_ARTICLE_URL = "sg.com.brilalor.spservices.URL"
        const val EXTRA_SHARE_TITLE = "sg.com.brilalor.spservices.ShareTitle"
        const val EXTRA_SHARE_SUBTITLE = "sg.com.brilalor.spservices.ShareSubtitle"
        const val EXTRA_SHARE_URL = "sg.com.brilalor.spservices.ShareUrl"
    }
}
