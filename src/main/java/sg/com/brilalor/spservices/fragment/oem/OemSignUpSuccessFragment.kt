/*
 * Shows the result of a successful retailer plan sign-up: the application id, a summary naming the
 * retailer, and a contact line where the website text and the phone number can be tapped. onCreate
 * reads these details from the fragment arguments, and onCreateView formats them into the bound
 * text views. Tapping the website tracks an analytics event and opens the retailer URL through the
 * activity. Tapping the number opens the dialer, and Back finishes the whole activity. The view
 * model comes from the activity's store, so it is shared with other fragments of the same activity
 * that request this class.
 */
package sg.com.brilalor.spservices.fragment.oem

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import app.injection.BaseActivity
import androidx.fragment.app.createViewModelLazy
import sg.com.brilalor.spservices.fragment.ButterKnifeHandleBaseFragment
import tracking.Analytics
import app.model.Label
import app.model.BundleData
import sg.com.brilalor.spservices.util.AnalyticsEvent
import app.logging.AppLogger
import sg.com.brilalor.spservices.util.text.ClickableSpanHelper
import sg.com.brilalor.spservices.util.text.StringUtils
import sg.com.brilalor.spservices.viewmodel.OemRetailerPlanViewModel
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import sg.com.brilalor.spservices.R
import android.util.Pair
import sg.com.brilalor.spservices.model.tracker.TrackData

class OemSignUpSuccessFragment : ButterKnifeHandleBaseFragment() {
    /**
     * These are filled from the arguments in onCreate; each one stays null when the bundle or its
     * key is missing.
     */
    private var applicationId: String? = null
    private var retailerName: String? = null
    private var retailerUrl: String? = null
    private var retailerPhoneNumber: String? = null
    private var planCode: String? = null

    @BindView(R.id.textViewApplicationId) lateinit var textViewApplicationId: TextView
    @BindView(R.id.textViewSummary) lateinit var textViewSummary: TextView
    @BindView(R.id.textViewContact) lateinit var textViewContact: TextView

    /**
     * The view model is created lazily on first access, using the activity-scoped store from
     * ActivityViewModelStoreGetter and the factory supplied by viewModelFactory.
     */
    override val viewModel: OemRetailerPlanViewModel by createViewModelLazy(OemRetailerPlanViewModel::class, ActivityViewModelStoreGetter(this), factoryProducer = { viewModelFactory })

    override val containerLayoutId = R.layout.fragment_oem_sign_up_success

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            applicationId = it.getString("application_id")
            retailerName = it.getString("retailer_name")
            retailerUrl = it.getString("retailer_url")
            retailerPhoneNumber = it.getString("retailer_phone_number")
            planCode = it.getString("retailer_plan_code")
        } ?: AppLogger.warn("OemSignUpSuccessF", "Bundle not found")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_oem_sign_up_success, container, false)
        // Binding fills the lateinit views, so it must run before the text assignments below;
        // otherwise they throw an uninitialized-property error.
        unbinder = ButterKnife.bind(this, view)
        setTitle(R.string.oem_application_success_title)
        // Locale.US keeps the formatting the same whatever the device locale is.
        textViewApplicationId.text = String.format(Locale.US, getString(R.string.oem_signup_success_application_id), applicationId)
        textViewSummary.text = String.format(Locale.US, getString(R.string.oem_signup_success_summary), retailerName)
        val websiteStr = getString(R.string.oem_signup_success_website)
        // websiteStr and the phone number are inserted into this text and are later passed to
        // makeClickable together with their callbacks.
        val contactText = getString(R.string.oem_application_success_contact, retailerName, retailerPhoneNumber, websiteStr)

        val retailerUrlClickCallback = object : ClickableSpanHelper.ClickCallback() {
            override fun onClick(widget: View) {
                (activity as BaseActivity?)?.let {
                    val eventValues = HashMap<String, String?>()
                    eventValues["event_label"] = retailerUrl
                    Analytics.track("OemSignUpSuccessF", AnalyticsEvent.create(R.id.oemSwitchRetailerUrl, eventValues))
                    val webPageExtras = HashMap<String, String>()
                    // The page title uses the retailer name, or an empty string when no name was
                    // supplied.
                    webPageExtras["sg.com.brilalor.spservices.Title"] = retailerName ?: ""
                    val options = BundleData(0, 0, false, false, 0, -1, -1, -1, -1, webPageExtras, null, null, null)
                    it.navigateTo(Label(retailerUrl, options))
                }
            }
        }

        val retailerPhoneNumberClickCallback = object : ClickableSpanHelper.ClickCallback() {
            override fun onClick(widget: View) {
                val eventValues = HashMap<String, String?>()
                eventValues["event_label"] = retailerPhoneNumber
                Analytics.track("OemSignUpSuccessF", AnalyticsEvent.create(R.id.oemSwitchRetailerHotline, eventValues))
                val callIntent = Intent(Intent.ACTION_DIAL)
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does
                // not place the call.
                callIntent.data = Uri.parse("tel:$retailerPhoneNumber")
                startActivity(callIntent)
            }
        }

        val clickCallbacks: MutableList<Pair<String, ClickableSpanHelper.ClickCallback>> = ArrayList()
        clickCallbacks.add(Pair(websiteStr, retailerUrlClickCallback))
        // A missing phone number is passed as an empty string instead of null.
        clickCallbacks.add(Pair(retailerPhoneNumber ?: "", retailerPhoneNumberClickCallback))

        // Without a context, the spans are not applied, but the contact view is still made visible
        // below.
        context?.let {
            ClickableSpanHelper.makeClickable(it, contactText, clickCallbacks, R.color.turquoise_blue, textViewContact)
        }

        textViewContact.visibility = View.VISIBLE

        return view
    }

    /**
     * Back closes the activity instead of returning to earlier sign-up screens; returning true
     * marks the press as handled even when the fragment is detached.
     */
    override fun onInterceptBackPress(): Boolean {
        if (activity != null) {
            requireActivity().finish()
        }
        return true
    }

    override fun screenViewTrackData(): TrackData {
        // planId falls back to an empty string whenever StringUtils.isEmpty reports planCode as
        // empty.
        val planId = if (!StringUtils.isEmpty(planCode)) {
            planCode
        } else {
            ""
        }
        // The screen-view record carries the plan id as its plan_id extra value.
        return TrackScreenViewData.Builder(
            "Electricity Market Switch Plan Success Screen",
            "Electricity Market"
        ).setExtraValues("plan_id", planId!!).build()
    }
}
