/*
 * Hosts card authentication steps for checkout screens in a child container and reacts to checkout
 * view model events. Once the view model is ready, it subscribes to navigation, scam-alert and
 * init-auth streams. Init-auth events put a PaymentInitAuthFragment into initAuthContainerId, and
 * initAuthAres does the same with an AresInitAuthFragment. Each auth fragment's callback removes
 * that fragment by its tag before passing the outcome to the subclass's abstract handlers. The
 * view model is scoped to the activity, so checkout screens in one activity share its state.
 */
package sg.com.brilalor.spservices.fragment

import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import app.analytics.TextContentObserver
import app.event.EventObserver
import app.payment.model.AresInitAuthResult
import app.payment.model.PaymentInitAuthResult
import app.ui.BaseSpDialog
import app.util.SpanUtils
import app.viewmodel.coroutines.CheckoutBaseViewModel
import com.datadog.android.rum.GlobalRumMonitor
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.payment.AresInitAuthFragment
import sg.com.brilalor.spservices.fragment.webview.PaymentInitAuthFragment
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.resource.ResourceError

abstract class CheckoutBaseFragment<VB : ViewBinding> : BaseViewBindingFragment<VB>() {

	/**
	 * Both auth flows use replace on this container, so a new auth fragment takes the place of any
	 * fragment already there.
	 */
	abstract val initAuthContainerId: Int

	/**
	 * Sent as the category of the "Card Not Supported" result event.
	 */
	abstract val gaCategory: String

	override val viewModel: CheckoutBaseViewModel by activityViewModels()
	override val defaultViewModelCreationExtras: CreationExtras
		get() = CreationExtras.Empty

	override fun onViewModelInitialized() {
		super.onViewModelInitialized()
		// Emissions go through TextContentObserver, whose callback opens the 3DS-not-supported
		// dialog.
		viewModel.navigationState.observe(
			viewLifecycleOwner,
			TextContentObserver(context) { show3dsErrorDialog() }
		)
		// The event carries a pair: the first value is the dialog title and the second is the
		// message.
		viewModel.scamAlertState.observe(
			viewLifecycleOwner,
			EventObserver { it ->
				showDialog(
					title = it.first,
					message = it.second,
					positiveText = getString(R.string.ok)
				)
			}
		)
		viewModel.initAuthLiveData.observe(viewLifecycleOwner, EventObserver { authData ->
			val fragment = PaymentInitAuthFragment.newInstance(authData) { result ->
				removeInitAuthFragment("PaymentInitAuthFragment")
				onInitAuthComplete(result)
			}

			childFragmentManager.beginTransaction()
				.replace(initAuthContainerId, fragment, "PaymentInitAuthFragment")
				.commit()
		})
	}

	abstract fun onInitAuthComplete(authResult: PaymentInitAuthResult?)

	/**
	 * The success and failure callbacks both remove this fragment first, so the container is
	 * cleared on either outcome.
	 */
	fun initAuthAres(cardExternalId: String, paymentType: String) {
		val fragment = AresInitAuthFragment.newInstance(
			cardExternalId,
			paymentType,
			{
				removeInitAuthFragment("AresInitAuthFragment")
				onAresInitAuthComplete(it)
			},
			{
				removeInitAuthFragment("AresInitAuthFragment")
				onAresInitAuthFailed(it)
			}
		)

		childFragmentManager.beginTransaction()
			.replace(initAuthContainerId, fragment, "AresInitAuthFragment")
			.commit()
	}

	/**
	 * Starts a RUM view keyed by the concrete subclass's simple name, the same key onPause stops.
	 * The remove step does nothing when no child has the given tag.
	 */
	fun removeInitAuthFragment(tag: String) {
		GlobalRumMonitor.get().startView(
			this::class.java.simpleName,
			this::class.java.name,
			emptyMap<String, Any?>()
		)
		childFragmentManager.findFragmentByTag(tag)?.let {
			childFragmentManager.beginTransaction().remove(it).commit()
		}
	}

	/**
	 * Shows a dialog informing the user that the card does not support 3DS
	 */
	fun show3dsErrorDialog() {
		context?.let { context ->
			val dialog = BaseSpDialog(context)
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
			dialog.setContentView(R.layout.dialog_base)

			// The !! calls require dialog_base to contain these view ids; if one is missing, this
			// throws.
			dialog.findViewById<ImageView>(R.id.imageViewStatus)!!.let { statusImageView ->
				statusImageView.visibility = View.VISIBLE
				statusImageView.setImageResource(R.drawable.ic_fail_add_card)
			}

			dialog.findViewById<TextView>(R.id.textViewTitle)!!.setText(R.string.title_sorry)

			dialog.findViewById<TextView>(R.id.textViewMessage)!!.let { messageTextView ->
				SpanUtils.setLinkText(
					context,
					messageTextView,
					R.string.error_card_not_supported_3ds,
					R.color.turquoise_blue,
					object : SpanUtils.ClickableLinkSpan() {
						// The FAQ URL is read from app config under "urls_faq_3ds".
						override fun onClick(v: View) {
							viewModel.navigateToWebView(
								url = viewModel.appConfig.getConfig().getString("urls_faq_3ds"),
								titleId = R.string.title_faq
							)
							viewModel.trackCommonGaClick("Card Not Supported", "FAQ Button")
						}
					}
				)
			}

			dialog.findViewById<Button>(R.id.buttonPositive)!!.setOnClickListener {
				dialog.dismiss()
				viewModel.trackCommonGaClick("Card Not Supported", "Ok Button")
			}

			// The dialog can't be cancelled, so the OK button is the only way to close it.
			dialog.setCancelable(false)
			dialog.show()

			// Logged once each time the dialog is shown.
			viewModel.trackCustomResultEvent("Result", "Card Not Supported", gaCategory)
		}
	}

	fun showCardSelectionView(
		creditCards: List<CreditCard>?,
		cardExternalId: CreditCard?,
		shouldRefresh: Boolean = true
	) {
		// A null card list becomes an empty list, and shouldRefresh decides whether the add-card
		// option is shown.
		CreditCardSelectionDialogFragment
			.newInstance(
				label = getString(R.string.select_created_card_title),
				creditCards = creditCards ?: emptyList(),
				selectedCard = cardExternalId,
				showAddCard = shouldRefresh,
				uobEnabled = false,
				requestKey = REQUEST_KEY_CARD_SELECTION
			)
			.run {
				// The comparison with false skips the dialog both when the activity is finishing
				// and when baseActivity is null. The result comes back under
				// REQUEST_KEY_CARD_SELECTION.
				if (baseActivity?.isFinishing == false) {
					show(this@CheckoutBaseFragment.requireActivity().supportFragmentManager, "")
				}
			}
	}

	fun navigateToAddCard() {
		// When access is disabled, the maintenance screen opens with the maintenance title and
		// message, which may be null.
		if (viewModel.accessControl.isEnabled()) {
			navigateTo(AddCardFragment.newInstance())
		} else {
			val maintenance = viewModel.accessControl.getMaintenance()
			navigateTo(
				GenericMaintenanceFragment.newInstance(
					messageText = maintenance?.message,
					titleText = maintenance?.title
				)
			)
		}
	}

	override fun onPause() {
		super.onPause()
		// Stops the RUM view opened in removeInitAuthFragment, using the same simple-name key.
		GlobalRumMonitor.get().stopView(this::class.java.simpleName)
	}

	abstract fun onAresInitAuthComplete(aresInitAuthResult: AresInitAuthResult)

	abstract fun onAresInitAuthFailed(error: ResourceError)

	companion object {
		const val REQUEST_KEY_CARD_SELECTION = "card_selection"
	}
}
