package sg.com.brilalor.spservices.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import app.databinding.ArticleWebBinding
import app.payment.async.AbstractPayment3dsViewModel
import sg.com.brilalor.spservices.domain.model.payment.PaymentPurpose

/**
 * Base of the payment screens that show the card issuer's 3-D Secure page (the HTML the payment
 * service answers with, set by [setHtml3dsContent]) in a web view. The page reports the order it
 * paid through this fragment's JavaScript interface, registered under [javascriptInterfaceName],
 * or, where that name is [ACS_INTERFACE_NAME], hands back the gateway's order through [acsCallback];
 * [abortDialog] is the "leave the payment?" question the screen may show.
 */
abstract class BaseWebFragment<VB : ViewBinding> : BaseViewBindingFragment<VB>() {

    /** What is being paid (how the order is read back). */
    abstract val orderType: PaymentPurpose

    abstract override val viewModel: AbstractPayment3dsViewModel

    /** The name the page calls this fragment's JavaScript interface by; none when null. */
    open val javascriptInterfaceName: String? = null

    var abortDialog: Dialog? = null

    private var html3dsContent: String? = null

    @Suppress("UNCHECKED_CAST")
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
        get() = { inflater, container, attach -> ArticleWebBinding.inflate(inflater, container, attach) as VB }

    /** The issuer's page to show; it is loaded when the view is created. */
    fun setHtml3dsContent(html: String) {
        html3dsContent = html
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView: WebView = (binding as ArticleWebBinding).webView
        webView.settings.javaScriptEnabled = true
        javascriptInterfaceName?.let { webView.addJavascriptInterface(this, it) }
        html3dsContent?.let { webView.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null) }
    }

    /**
     * The gateway's return page, once the card holder is through the issuer's page, hands over the
     * payment's gateway order; its Ares callback is then followed until the order can be read.
     * Called off the main thread; dropped when the fragment is detached.
     */
    @JavascriptInterface
    fun acsCallback(mpgsOrderId: String) {
        activity?.runOnUiThread { viewModel.observeAcsCallback(orderType, mpgsOrderId) }
    }

    override fun onDestroyView() {
        abortDialog?.dismiss()
        abortDialog = null
        super.onDestroyView()
    }

    companion object {
        const val ACS_INTERFACE_NAME = "spdigitalAcsAndroid"
    }
}
