/*
 * Shows a web article in the fragment's WebView and offers a share menu item while a share URL is
 * known. onViewCreated reads the arguments bundle that newInstance builds. It records the article
 * id used by every tracking call, then asks the view model to fetch the article and to check for a
 * next story. Later view model events load each new story's URL, replace the title and share state
 * through updateStory, and reveal the bottom button. Link taps go through handleUrl, and taps on
 * the challenges deeplink are also tracked.
 */
package sg.com.brilalor.spservices.fragment

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.event.EventObserver
import app.model.velvavel.VelvaVelMetaData
import app.util.ViewUtils
import androidx.lifecycle.viewmodel.CreationExtras
import app.velvavel.ArticleItem
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.PlacementType
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.velvavel.VelvaVelViewModel
import app.velvavel.coroutines.fetchNextVelvaVelArticle
import app.velvavel.coroutines.fetchVelvaVelArticle
import app.velvavel.coroutines.hasNextStory

/**
 * Fragment to display articles in web view for Green Community
 */
class ArticleWebFragment : Hilt_ArticleWebFragment() {

    /**
     * Resolved lazily with viewModels, so the instance is scoped to this fragment.
     */
    override val viewModel by viewModels<VelvaVelViewModel>()
    /**
     * Article id as a string, set from the metadata argument; it stays empty when no metadata was
     * passed, and every tracking call sends it as stories_id.
     */
    private var adId: String = ""
    /**
     * The share fields start from the arguments and are overwritten by updateStory whenever a new
     * story opens; an empty shareUrl disables the options menu.
     */
    private var shareUrl: String = ""
    private var subTitle: String = ""
    private var shareTitle: String = ""

    override fun extraWebViewSetup() {
        // Replaces the WebView client so that page-finished and navigation callbacks reach this
        // fragment's handlers.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                onWebViewPageFinished(view, url)
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Delegates to the default WebViewClient behaviour, which cancels the load on an
                // SSL error.
                super.onReceivedSslError(view, handler, error)
            }

            // Overload for older API levels: it parses the string and returns handleUrl's verdict,
            // where true means the WebView does not load the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return handleUrl(Uri.parse(url))
            }

            // Request-based overload used from API 24; only this path records the
            // challenges-deeplink click before handing off to handleUrl.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                extraHandleUrl(request.url)
                return handleUrl(request.url)
            }
        }
    }

    private fun extraHandleUrl(uri: Uri) {
        // Exact match on the whole URI string, so an added query or trailing slash would not be
        // tracked.
        if (uri.toString() == MORE_GREEN_CHALLENGES_DEEPLINK) {
            viewModel.trackClickEvent(
                "Green Feed Stories",
                "See GreenUP Challenges Button ",
                "stories_id" to adId
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Only called while setHasOptionsMenu(true) is in effect, meaning a share URL is present.
        inflater.inflate(R.menu.greenup_share_menu, menu)
    }

    override fun doBindings() {
        super.doBindings()
        // Loads the WebView only after the base class has set up its bindings.
        loadWebView()
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Each story delivered here replaces the page and then refreshes the title and share
        // state.
        viewModel.articleOpen.observe(viewLifecycleOwner, EventObserver { it ->
            binding.webView.loadUrl(it.url)
            updateStory(it)
        })

        // The event's payload is ignored; any navigation event shows the next-story button and its
        // divider.
        viewModel.navigation.observe(viewLifecycleOwner, EventObserver {
            binding.bottomButton.isVisible = true
            binding.viewDivider.isVisible = true
        })

        binding.bottomButton.apply {
            // Tracks the tap with the button's current label, for example "See more Button", then
            // asks the view model for the next article.
            ViewUtils.setOnClick(this) {
                viewModel.trackClickEvent(
                    "Green Feed Stories",
                    "${this.text} Button",
                    "stories_id" to adId
                )
                viewModel.fetchNextVelvaVelArticle()
            }
        }
    }

    override fun screenViewTrackData(): TrackData? {
        // Sends the screen-view event as a side effect each time this is called, then returns
        // whatever the base class returns.
        viewModel.trackScreenView("Green Feed Stories Details Screen", "Green Feed", "stories_id" to adId)
        return super.screenViewTrackData()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Metadata is optional; without it adId stays empty and no article fetch starts, and a
        // null placementName falls back to the article-list placement type.
        arguments?.getParcelable<VelvaVelMetaData>(ARG_METADATA)?.let {
            adId = it.articleId.toString()
            viewModel.currentPlacementType = it.placementName ?: PlacementType.ARTICLE_LIST.type
            viewModel.fetchVelvaVelArticle(it)
        }

        binding.progressBarWebView.visibility = View.GONE
        binding.bottomButton.setText(getString(R.string.green_up_dashboard_see_more_challenges))

        // newInstance stores an empty string by default, which is non-null, so this block still
        // runs and loadUrl receives an empty URL.
        arguments?.getString(ARG_URL)?.let { url ->
            binding.webView.loadUrl(url)
            viewModel.hasNextStory()
        }

        // Missing keys and null values both become empty strings.
        shareUrl = arguments?.getString(ARG_SHARE_URL) ?: ""
        subTitle = arguments?.getString(ARG_SHARE_SUBTITLE) ?: ""
        shareTitle = arguments?.getString(ARG_SHARE_TITLE) ?: ""

        setHasOptionsMenu(shareUrl.isNotEmpty())
    }

    /**
     * The fragment's own extras: Hilt's view model factory needs their saved-state owner.
     */
    override val defaultViewModelCreationExtras get() = super.defaultViewModelCreationExtras

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_greenup_share -> {
                // Fills the template with the app-name prefix, subtitle, title and URL in that
                // order; if baseActivity is null nothing is shared, but the tap is still reported
                // as handled.
                baseActivity?.shareText(
                    getString(
                        R.string.greenup_share_template,
                        viewModel.communityAppNamePrefix,
                        subTitle,
                        shareTitle,
                        shareUrl
                    )
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onInterceptBackPress(): Boolean {
        // Closes the hosting activity outright instead of going back in the WebView, then still
        // returns the base class's answer.
        activity?.finish()
        return super.onInterceptBackPress()
    }

    private fun updateStory(story: ArticleItem) {
        // Overwrites all three share fields and re-checks the menu, so a story without a share URL
        // hides the share item.
        setTitle(story.title)
        shareUrl = story.shareUrl
        subTitle = story.shareSubtitle
        shareTitle = story.shareTitle
        setHasOptionsMenu(shareUrl.isNotEmpty())
    }

    companion object {
        /**
         * Compared against tapped links in extraHandleUrl.
         */
        const val MORE_GREEN_CHALLENGES_DEEPLINK = "upapp://app.example/greencommunity/challenges"
        const val ARG_METADATA = "arg_metadata"
        const val ARG_URL = "arg_url"
        const val ARG_SHARE_TITLE = "arg_share_title"
        const val ARG_SHARE_URL = "arg_share_url"
        const val ARG_SHARE_SUBTITLE = "arg_share_subtitle"

        /**
         * Packs every value into the arguments read in onViewCreated; the two extra-title keys use
         * literal strings that this class never reads, and null metadata is stored as null and
         * then skipped.
         */
        fun newInstance(
            url: String? = "",
            extraTitle: String? = null,
            extraTitleId: String? = null,
            metadata: VelvaVelMetaData?,
            shareTitle: String? = "",
            shareSubtitle: String? = "",
            shareUrl: String? = ""
        ): ArticleWebFragment {
            return ArticleWebFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_METADATA, metadata)
                    putString(ARG_URL, url)
                    putString("arg_extra_title", extraTitle)
                    putString("arg_extra_title_id", extraTitleId)
                    putString(ARG_SHARE_TITLE, shareTitle)
                    putString(ARG_SHARE_SUBTITLE, shareSubtitle)
                    putString(ARG_SHARE_URL, shareUrl)
                }
            }
        }
    }
}
