/*
 * Shows a payment summary for one of two flows, chosen by the newInstance overload used. One flow
 * settles indoor cooling units from a RetrievePaymentEligibility; the other buys extended warranty
 * and servicing from a TengahProductInfo. Each overload stores its object and an integer type in
 * the arguments bundle. Lazy properties read them back, and option decides which setup method
 * doBindings runs and which screen view is tracked. Each setup fills the address, contract and
 * amount views, then makes the pay button track a click and open the PayNow checkout with an order
 * item.
 */
package sg.com.brilalor.spservices.fragment.tengah

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.fcu.state.DeviceType
import viewbinding.viewBinding
import app.util.SpanUtils
import app.util.formatLongCentsAsCurrency
import app.util.ViewUtils.setOnClick
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.request.EwsPayNowOrderItem
import sg.com.brilalor.spservices.api.request.PayNowOrderItem
import sg.com.brilalor.spservices.api.response.tengah.RetrievePaymentEligibility
import sg.com.brilalor.spservices.api.response.tengah.TengahProductInfo
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.databinding.FragmentTengahPaymentDetailBinding
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.fragment.paynow.FcuPayNowCheckoutFragment
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.tengah.TengahPaymentViewModel

class TengahPaymentDetailFragment : Hilt_TengahPaymentDetailFragment() {
	/**
	 * Supplies click tracking and, in the cooling unit flow, the string provider used for
	 * formatting.
	 */
	override val viewModel: TengahPaymentViewModel by viewModels()

	private val binding by viewBinding(FragmentTengahPaymentDetailBinding::bind)

	override val containerLayoutId = R.layout.fragment_tengah_payment_detail

	companion object {
		private const val ARG_COOLING_PAYMENT_DETAIL = "arg_cooling_payment_detail"
		private const val EXTRA_SERVICE = "extra_service"
		private const val EXTRA_TYPE = "extra_type"
		/**
		 * Sent as the channel on the order items of both flows.
		 */
		private const val QR_PAYMENT_CHANNEL = "INFINITY"
		private const val HUNDRED = 100

		/**
		 * Type 0 makes option resolve to ICU, so setupICU reads this eligibility object back.
		 */
		fun newInstance(paymentEligibility: RetrievePaymentEligibility): TengahPaymentDetailFragment =
			TengahPaymentDetailFragment().apply {
				arguments = bundleOf(
					ARG_COOLING_PAYMENT_DETAIL to paymentEligibility,
					EXTRA_TYPE to 0
				)
			}

		/**
		 * Type 1 makes option resolve to EWS, so setupEWS reads this product back.
		 */
		fun newInstance(productInfo: TengahProductInfo): TengahPaymentDetailFragment =
			TengahPaymentDetailFragment().apply {
				arguments = bundleOf(
					EXTRA_SERVICE to productInfo,
					EXTRA_TYPE to 1
				)
			}
	}


	/**
	 * Null when built with the product overload; setupICU then fills nothing, because of the safe
	 * call.
	 */
	private val coolingPayment by lazy {
		arguments?.getParcelable<RetrievePaymentEligibility>(ARG_COOLING_PAYMENT_DETAIL)
	}

	/**
	 * Null in the cooling unit flow; setupEWS then sets only the labels, the terms link and the
	 * checkbox listener.
	 */
	private val service by lazy {
		arguments?.getParcelable<TengahProductInfo>(EXTRA_SERVICE)
	}

	// Type 0 (or no arguments) selects the indoor cooling unit flow, anything else the extended warranty flow
	private val option by lazy {
		if ((arguments?.getInt(EXTRA_TYPE) ?: 0) == 0) DeviceType.ICU
		else DeviceType.EWS
	}

	override fun doBindings() {
		// The accept checkbox and terms text exist only for the warranty flow.
		binding.ckbAccept.isVisible = option == DeviceType.EWS
		binding.tvTerm.isVisible = option == DeviceType.EWS

		if (option == DeviceType.ICU) {
			setupICU()
		} else {
			setupEWS()
		}
	}

	private fun setupEWS() {
		binding.apply {
			// Without a context the terms text gets no link; with one, the additional terms phrase
			// opens the warranty terms screen.
			context?.let {
				SpanUtils.applyLinkSpans(
					it,
					getString(R.string.tengah_ews_term),
					listOf(
						Pair(getString(R.string.additional_terms), object : SpanUtils.ClickableLinkSpan() {
							override fun onClick(widget: View) {
								navigateTo(TengahEwsTncFragment.newInstance())
							}
						})
					),
					R.color.turquoise_blue,
					tvTerm
				)
			}
			// The button starts disabled and then follows the checkbox, so paying needs the box
			// ticked.
			buttonPayCta.isEnabled = false
			ckbAccept.setOnCheckedChangeListener { _, isChecked ->
				buttonPayCta.isEnabled = isChecked
			}
			servicingTitleTextView.setText(R.string.tengah_extended_warranty_servicing)
			servicingSubTitleTextView.visibility = View.GONE
			contractTv.setText(R.string.extended_warranty_servicing_period)
			contractPriceTv.setText(R.string.extended_warranty_servicing_fees)
			service?.apply {
				addressValueTv.text = getString(
					R.string.tengah_service_address_with_postal,
					block,
					floor,
					unit,
					postal
				)
				contractValueTv.text = product.name
				// Product amounts are converted to Long and formatted as cents.
				contractPriceValueTv.text = product.amount.toLong().formatLongCentsAsCurrency()
				gstTv.text = getString(R.string.pi_tax_title, product.gst.toString())
				gstValueTv.text = product.amountGST.toLong().formatLongCentsAsCurrency()
				totalAmountValueTv.text = product.amountPayable.toLong().formatLongCentsAsCurrency()
				// Ticking the box here runs the listener above and enables the button. With no
				// product the button stays disabled.
				ckbAccept.isChecked = true
				buttonPayCta.setOnClick {
					viewModel.trackClickEvent(
						"MyTengah Buy Extended Warranty & Servicing Payment Details",
						"Pay Now Button"
					)

					// A null contractID is sent as an empty string, and amountPayable is truncated
					// to Int.
					val item = EwsPayNowOrderItem(
						product.id,
						product.type,
						product.numFCUIsFor,
						contractID ?: "",
						QR_PAYMENT_CHANNEL,
						product.amountPayable.toInt()
					)
					navigateTo(FcuPayNowCheckoutFragment.newInstance(item))

				}

			}
		}
	}

	private fun setupICU() {
		binding.apply {
			coolingPayment?.apply {
				// This flow formats through viewModel.stringProvider with String.format, not the
				// fragment's getString with arguments.
				addressValueTv.text = String.format(viewModel.stringProvider.getString(R.string.tengah_service_address_with_postal), block, floor, unit, postal)
				contractValueTv.text = String.format(viewModel.stringProvider.getString(R.string.tengah_icu_count), numFCU)
				gstTv.text = String.format(viewModel.stringProvider.getString(R.string.pi_tax_title), gst)
				contractPriceTv.setText(R.string.tengah_icu_cost_settlement)
				contractPriceValueTv.text = amount.formatLongCentsAsCurrency()
				gstValueTv.text = amountGST.formatLongCentsAsCurrency()
				totalAmountValueTv.text = amountPayable.formatLongCentsAsCurrency()
				buttonPayCta.setOnClick {
					viewModel.trackClickEvent(
						"MyTengah Indoor Cooling Units Payment Details",
						"Pay Now Button"
					)

					// The order id is sent as the account number, with empty system type and BP
					// number and a fixed SGD currency.
					navigateTo(FcuPayNowCheckoutFragment.newInstance(
						payNowRequest = PayNowOrderItem(
							accountNumber = orderId,
							systemType = "",
							bpNumber = "",
							amount = amountPayable.toInt(),
							currency = "SGD",
							channel = QR_PAYMENT_CHANNEL
						)
					))
				}
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setTitle(R.string.title_payment_detail)
		baseActivity?.setStatusBarColor(R.color.contrast_grey)
		// Applies font annotations in gunmetal to the payment info string, only when a context is
		// present.
		context?.let { SpanUtils.setFontAnnotations(it, binding.paymentInfoTv, colorRes = R.color.gunmetal, stringRes = R.string.tengah_payment_info) }
	}

	/**
	 * Reports a different screen name for each flow, again chosen by option.
	 */
	override fun screenViewTrackData(): TrackData {
		return if (option == DeviceType.ICU) {
			TrackScreenViewHelper.buildScreenView(
				"MyTengah Indoor Cooling Units Payment Details Screen",
				"MyTengah"
			)
		} else {
			TrackScreenViewHelper.buildScreenView(
				"MyTengah Buy Extended Warranty & Servicing Payment Details Screen",
				"MyTengah"
			)
		}
	}
}
