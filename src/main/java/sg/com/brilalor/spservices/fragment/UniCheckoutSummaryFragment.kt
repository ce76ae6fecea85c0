/*
 * Builds and shows the summary step of a UNI$ redemption. newInstance packs the payment status,
 * amounts and undCents into the fragment arguments, and onCreate reads undCents back from them.
 * The overrides supply fixed tracking labels, turn on the claim-reward display, and report
 * undCents as the payment_amount status extra.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import kotlin.Pair
import sg.com.brilalor.spservices.model.tracker.TrackData

/**
 * Summary screen for und payment.
 */
@AndroidEntryPoint class UniCheckoutSummaryFragment : Hilt_UniCheckoutSummaryFragment() {

	private var undCents = 0

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// If arguments are missing, undCents falls back to 0, so the status extra then reports "0"
		// instead of failing.
		undCents = arguments?.getInt(ARG_UND_CENT)
			?: 0
	}

	override fun screenViewTrackData(): TrackData {
		return TrackScreenViewHelper.buildScreenView("UOB Redeem UNI$ Screen - Summary", "Bill and Payment")
	}

	/**
	 * The click is tracked first, and the action returned is the superclass's unchanged.
	 */
	override fun onCta(): (() -> Unit) {
		viewModel.trackClickEvent("UOB Redeem UNI$ - Summary", "Ok Button")
		return super.onCta()
	}

	override fun shouldDisplayClaimReward(): Boolean {
		return true
	}

	override fun statusEventCategory(): String {
		return "UOB Redeem UNI$ - Redeem UNI$"
	}

	override fun paymentType(): String {
		return ""
	}

	/**
	 * Sends raw cents as a plain integer string, for example 1250 becomes "1250", not a formatted
	 * currency.
	 */
	override fun statusEventExtras(): Array<Pair<String,String>> {
		return arrayOf(
			Pair("payment_amount", undCents.toString())
		)
	}

	companion object {
		private const val ARG_UND_CENT = "arg_und_cent"

		/**
		 * Initializes and returns a new instance of [UniCheckoutSummaryFragment].
		 */
		fun newInstance(status: String, amount: Int, fullAmount: Int = -1, undCents: Int): UniCheckoutSummaryFragment {
			val fragment = UniCheckoutSummaryFragment()

			fragment.arguments = Bundle().apply {
				putString("args_payment_status", status)
				putInt("args_payment_amount", amount)
				putInt("args_full_amount", fullAmount)
				putInt(ARG_UND_CENT, undCents)
			}

			return fragment
		}
	}
}
