package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.viewmodel.CreationExtras
import app.util.ViewUtils.setOnClick
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.model.bill.CartItem

/**
 * The UNI$ terms of the bill checkout: the terms page at the configured URL, with the accept
 * button that moves the cart on to the choice of the bill to redeem UNI$ against.
 */
@AndroidEntryPoint
class UniTncFragment : Hilt_UniTncFragment() {

    private val replaceTitle by lazy { arguments?.getBoolean(ARG_REPLACE_TITLE) ?: false }

    private val cartItems by lazy {
        arguments?.getParcelableArrayList<CartItem>(ARG_CART_ITEMS) ?: arrayListOf()
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewDivider.visibility = View.VISIBLE
        binding.bottomButton.visibility = View.VISIBLE
        binding.bottomButton.text = arguments?.getString(ARG_BUTTON_TEXT)
        binding.bottomButton.setOnClick {
            navigateTo(RedemptionBillsSelectionFragment.newInstance(cartItems))
        }
    }

    override fun onWebViewPageFinished(view: WebView?, url: String?) {
        setProgressBar(View.GONE)
        // The page's own title is shown only when the checkout found its host in the list.
        view?.title?.takeIf { replaceTitle && it.isNotBlank() }?.let { setTitle(it) }
    }

    companion object {
        private const val ARG_REPLACE_TITLE = "arg_replace_title"
        private const val ARG_BUTTON_TEXT = "arg_button_text"
        private const val ARG_CART_ITEMS = "arg_cart_items"

        fun newInstance(
            url: String,
            replaceTitle: Boolean,
            buttonText: String,
            cartItems: List<CartItem>
        ): UniTncFragment {
            val fragment = UniTncFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_URL, url)
                putBoolean(ARG_REPLACE_TITLE, replaceTitle)
                putString(ARG_BUTTON_TEXT, buttonText)
                // The bundle needs an ArrayList, so any List is copied into one.
                putParcelableArrayList(ARG_CART_ITEMS, ArrayList(cartItems))
            }
            return fragment
        }
    }
}
