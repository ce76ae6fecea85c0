package sg.com.brilalor.spservices.fragment.tengah

import android.view.View
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.math.floor
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.response.tengah.TengahProductInfo
import app.util.ViewUtils.setOnClick

class TengahEwsTncFragment : Hilt_TengahEwsTncFragment() {

    override fun doBindings() {
        super.doBindings()

        updateActionBarStyle(titleRes = R.string.tengah_lbl_ews_t_c)

        view?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.contrast_grey
            )
        )

        binding.bottomButton.visibility = View.VISIBLE
        // Starts disabled; only the scroll listener enables it.
        binding.bottomButton.isEnabled = false

        binding.viewDivider.visibility = View.VISIBLE
        binding.bottomButton.text = getString(R.string.tengah_btn_i_agree)

        binding.bottomButton.setOnClick {
            // The product is read lazily from arguments and is null when the fragment was created
            // without one.
            if (product != null) {
                // The terms screen is not kept on the back stack, so back from payment details
                // does not return here.
                navigateToWithoutBackStack(
                    TengahPaymentDetailFragment.newInstance(
                        product!!
                    )
                )
            } else {
                baseActivity?.onBackPressed()
            }
        }

        // Any load already in progress is stopped, and the URL to load is read from remote config.
        binding.webView.stopLoading()
        originalUrl = viewModel.appConfigManager.remoteConfig().getString("urls_tnc_mytengah_ewns")
    }

    override fun extraWebViewSetup() {
        super.extraWebViewSetup()
        // Enables the button once the user scrolls within the threshold of the bottom, and it is
        // never disabled again. Example: scale 1.5 and content height 2000 give 3000 pixels; with
        // a view height of 800 and a threshold of 10, the button enables when scrollY passes 2190.
        binding.webView.setOnScrollChanged { _, scrollY, _, _ ->
            if (scrollY > floor(binding.webView.scale * binding.webView.contentHeight) -
                binding.webView.height - WEB_VIEW_HEIGHT_THRESHOLD
            ) {
                binding.bottomButton.isEnabled = true
            }
        }
    }

    override fun onWebViewPageFinished(webView: WebView?, url: String?) {
        // Only hides the progress bar; the button state depends on scrolling, not on loading.
        setProgressBar(View.GONE)
    }

    private val product by lazy {
        arguments?.getParcelable<TengahProductInfo>(EXTRA_PRODUCT_INFO)
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    companion object {

        private const val EXTRA_PRODUCT_INFO = "extra_product_info"

        private const val WEB_VIEW_HEIGHT_THRESHOLD = 10

        /**
         * Arguments are set only when a product is given, so product stays null otherwise.
         */
        fun newInstance(product: TengahProductInfo? = null) = TengahEwsTncFragment().apply {
            if (product != null) {
                arguments = bundleOf(EXTRA_PRODUCT_INFO to product)
            }
        }
    }
}
