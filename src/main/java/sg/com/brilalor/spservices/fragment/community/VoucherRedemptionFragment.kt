/*
 * Shows a voucher's name and image taken from the fragment arguments, collects a four-digit number
 * and submits it with the voucher code to GiftsViewModel for redemption. Each edit posts a pin
 * state to the view model, and the fragment observes that state back to recolor the input box and
 * to enable submit only when four digits are present. Redemption success and generic errors also
 * arrive as observed LiveData: success opens a RedemptionDialog with browse, done and share
 * actions, and failure shows an error dialog that clears the input. The observers are bound to
 * viewLifecycleOwner, so they live only as long as the view.
 */
package sg.com.brilalor.spservices.fragment.community

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.annotation.DrawableRes
import androidx.fragment.app.viewModels
import common.ShareConstants
import databinding.FragmentRedeemVoucherBinding
import dialog.DialogRequest
import dialog.DialogStyle
import dialog.showDialog
import app.event.ContentEvent
import app.event.EventObserver
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.model.community.Gift
import sg.com.brilalor.spservices.viewmodel.GiftsViewModel
import ui.RedemptionDialog
import ui.SingleClick

class VoucherRedemptionFragment : Hilt_VoucherRedemptionFragment<FragmentRedeemVoucherBinding>() {
    companion object {
        const val ARG_VOUCHER_CODE = "ARG_VOUCHER_CODE"
        const val ARG_VOUCHER_NAME = "ARG_VOUCHER_NAME"
        const val ARG_VOUCHER_IMAGE = "ARG_VOUCHER_IMAGE"

        /**
         * Packs the values under the ARG_ keys; a null name or image is still stored, and
         * onViewCreated then leaves the name empty or skips loading the image.
         */
        fun newInstance(voucherCode: String, voucherName: String?, voucherImage: String?): VoucherRedemptionFragment {
            val fragment = VoucherRedemptionFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_VOUCHER_CODE, voucherCode)
                putString(ARG_VOUCHER_NAME, voucherName)
                putString(ARG_VOUCHER_IMAGE, voucherImage)
            }
            return fragment
        }
    }

    override val viewModel: GiftsViewModel by viewModels()
    override val bindingInflater = FragmentRedeemVoucherBinding::inflate
    /**
     * Read from the arguments in onViewCreated, which runs before onStart, so screen tracking
     * already sees the code; it stays empty if the argument is missing.
     */
    private var voucherCode = ""
    private var voucherName = ""

    override fun onStart() {
        super.onStart()
        viewModel.trackScreenView("GreenUP Rewards Redemption Screen", "GreenUP", "reward_id" to voucherCode)
    }

    @Suppress("ComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.greenup_redeem_voucher_title)

        arguments?.run {
            getString(ARG_VOUCHER_CODE)?.let { voucherCode = it }
            getString(ARG_VOUCHER_NAME)?.let {
                voucherName = it
                binding.textViewVoucherName.text = it
            }
            // Blank URLs are skipped, so the image view keeps its layout default; a URL that fails
            // to load shows broken_image instead.
            getString(ARG_VOUCHER_IMAGE)?.takeIf { !it.isNullOrBlank() }?.let {
                com.squareup.picasso.Picasso.get().load(it).run {
                    error(R.drawable.broken_image)
                    into(binding.imageViewGift, null)
                }
            }
        }

        binding.editTextSerialNumInput.inputType = InputType.TYPE_CLASS_NUMBER
        binding.editTextSerialNumInput.setBoxDrawable(R.drawable.silver_rounded_border_edittext)

        // Posted so the focus and keyboard requests run on a later pass of the UI thread rather
        // than inside onViewCreated.
        binding.editTextSerialNumInput.post {
            binding.editTextSerialNumInput.requestFocus()
            baseActivity?.showKeyboard(binding.editTextSerialNumInput)
        }

        binding.editTextSerialNumInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            // pin state: 0 = empty, 1 = incomplete, 2 = all four digits entered
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // For example, typing "12" gives length 2 and state 1, and the fourth digit gives
                // state 2; no branch is needed above 4 because the length filter below blocks
                // longer input.
                when (charSequence?.length) {
                    null, 0 -> viewModel.mutablePinState.value = ContentEvent(0)
                    1, 2, 3 -> viewModel.mutablePinState.value = ContentEvent(1)
                    4 -> viewModel.mutablePinState.value = ContentEvent(2)
                }
            }
        })

        // The four-character cap keeps state 2 as the highest state, which is the one that enables
        // submit.
        binding.editTextSerialNumInput.filters = arrayOf(InputFilter.LengthFilter(4))

        binding.buttonSubmit.setOnClickListener(object : SingleClick() {
            override fun doClick(v: View) {
                onSubmitClicked()
            }
        })
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // States posted by the TextWatcher come back here unwrapped by EventObserver and drive the
        // border and the button.
        viewModel.pinState.observe(viewLifecycleOwner, EventObserver { pinState: Int ->
            updateFormPinState(pinState)
        })
        viewModel.redeemVoucherResponse.observe(viewLifecycleOwner, EventObserver { _: Gift ->
            handleVoucherRedemptionSuccess()
        })
        viewModel.genericError.observe(viewLifecycleOwner) { error ->
            handleVoucherRedemptionFailure(error.errorMessage(null))
        }
    }

    private fun onSubmitClicked() {
        baseActivity?.hideKeyboard(binding.editTextSerialNumInput)
        viewModel.trackClickEvent("GreenUP Rewards Redemption", "Submit Button", "reward_id" to voucherCode)
        // Submit is enabled only in state 2, so on a normal click this text holds exactly four
        // digits.
        viewModel.redeemVoucher(voucherCode, binding.editTextSerialNumInput.text.toString())
    }

    private fun setDrawablePinText(@DrawableRes backgroundResId: Int) {
        binding.editTextSerialNumInput.run {
            setBoxDrawable(backgroundResId)
            postInvalidate()
        }
    }

    /**
     * State 2 sets no border, so the box keeps the blue one set while typing the third digit. A
     * null state disables submit and resets the border to silver.
     */
    private fun updateFormPinState(pinState: Int?) {
        pinState?.let {
            when (it) {
                1 -> setDrawablePinText(R.drawable.blue_rounded_border_edittext)
                0 -> setDrawablePinText(R.drawable.silver_rounded_border_edittext)
            }
            binding.buttonSubmit.isEnabled = it == 2
        } ?: run {
            binding.buttonSubmit.isEnabled = false
            setDrawablePinText(R.drawable.silver_rounded_border_edittext)
        }
    }

    /**
     * The header is formatted with voucherName, which is empty if the name argument was absent.
     * The share action builds its text from the view model's share argument and a URL read from
     * settings.
     */
    private fun handleVoucherRedemptionSuccess() {
        getContextForDialog {
            val c = this
            RedemptionDialog(requireContext(),
                    title = c.getString(R.string.greenup_voucher_redeem_success_title) to c.getString(R.string.greenup_voucher_redeem_success_header, voucherName),
                    primaryCta = c.getString(R.string.greenup_voucher_redeem_success_browse_challenges) to c.getString(R.string.fa_gu_redeem_voucher_browse_challenges),
                    secondaryCta = c.getString(R.string.btn_label_done) to c.getString(R.string.fa_gu_redeem_voucher_done),
                    onPrimaryClickListener = ::handleBrowseChallengeCta,
                    onSecondaryClickListener = ::handleBrowseDoneCta,
                    onTertiaryClickListener = {
                        baseActivity?.shareText(c.getString(R.string.greenup_redeem_voucher_share_message,
                                viewModel.shareMessageArgument, c.getString(R.string.sp_merchandise_suggested_rewards),
                                c.getString(R.string.greenup_voucher_redeem_success_header, voucherName),
                                viewModel.settings.get().getString("share_socialmedia_urls_moment_stamp_challenge_voucher_redeem")))
                    })
                    .show()
        }
    }

    /**
     * Clearing the text fires onTextChanged with length 0, which posts state 0 and so disables
     * submit again.
     */
    private fun handleVoucherRedemptionFailure(error: String?) {
        showDialog(title = getString(R.string.oops),
                message = error,
                negativeText = getString(R.string.ok),
                onNegative = {
                    binding.editTextSerialNumInput.run {
                        setText("")
                        setDrawablePinText(R.drawable.silver_rounded_border_edittext)
                    }
                })
    }

    /**
     * CLEAR_TOP brings an existing MainActivity to the front and removes the activities above it;
     * the greenup tab id is passed as the start tab, and the current activity is then finished.
     */
    private fun handleBrowseChallengeCta() {
        baseActivity?.run {
            startActivity(Intent(this, MainActivity::class.java)
                    .putExtra(
                            "sg.com.brilalor.spservices.StartTab",
                            R.id.action_greenup
                    ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
            finish()
        }
    }

    /**
     * The close button is hidden, so the dialog closes only through its own actions.
     */
    private fun handleBrowseDoneCta() {
        baseActivity?.run {
            showDialog(DialogRequest(ShareConstants.MESSAGE, DialogStyle(hideCloseButton = true)))
        }
    }
}
