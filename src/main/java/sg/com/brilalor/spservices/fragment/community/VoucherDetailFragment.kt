/*
 * Shows one voucher's details: its image, validity date, name, redemption locations, disclaimer,
 * terms and a redeem action. The fragment receives either a parcelled Voucher or a numeric voucher
 * id in its arguments. A voucher with a non-blank code is drawn at once; otherwise the id goes to
 * the view model, whose voucher event later feeds the same setVoucherData. Links in the HTML texts
 * are sent to the view model. Load errors and missing arguments both end in closeScreen.
 */
package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import com.squareup.picasso.Picasso

import dagger.hilt.android.AndroidEntryPoint

import app.event.EventObserver

import observers.ErrorObserver

import extensions.reformatDate
import extensions.setClickListener
import extensions.setLinkClickListener
import app.util.toSpannedHtml

import javax.inject.Inject

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.model.community.Voucher
import sg.com.brilalor.spservices.viewmodel.VoucherDetailsViewModel

import databinding.FragmentVoucherDetailBinding

import ui.setToolbarTitle

@AndroidEntryPoint
class VoucherDetailFragment : Hilt_VoucherDetailFragment<FragmentVoucherDetailBinding>()  {

    companion object {
        const val MIN_ADDRESS_COUNT = 2
        private const val ARG_VOUCHER_SPD = "ARG_VOUCHER_SPD"
        private const val ARG_VOUCHER_ID = "ARG_VOUCHER_ID"
        /**
         * The id is put in the bundle only when non-null, so onViewCreated can use containsKey to
         * tell a missing id apart from an id of 0.
         */
        fun newInstance(voucher: Voucher? = null, voucherId: Int? = null) = VoucherDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_VOUCHER_SPD, voucher)
                voucherId?.also { putInt(ARG_VOUCHER_ID, it) }
            }
        }
    }

    override val viewModel by viewModels<VoucherDetailsViewModel>()

    @Inject
    internal lateinit var assetUrlBuilder: AssetUrlBuilder

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentVoucherDetailBinding
        get() = { layoutInflater, viewGroup, _ -> FragmentVoucherDetailBinding.inflate(
            layoutInflater, viewGroup, false)
        }

    /**
     * With an empty back stack the whole activity finishes; otherwise only the top entry is
     * popped. If baseActivity is null, the count check compares null with 0, so the else branch
     * runs and its safe call does nothing.
     */
    private fun closeScreen() {
        val fm = baseActivity?.supportFragmentManager
        if (fm?.backStackEntryCount == 0) {
            baseActivity?.finish()
        } else {
            fm?.popBackStack()
        }
    }

    private fun loadGiftImage(view: ImageView, url: String) {
        Picasso.get().load(url).error(R.drawable.broken_image).into(view)
    }

    /**
     * Returns true when the value is non-null and null otherwise; a null value leaves the view's
     * visibility as the layout set it.
     */
    private fun setTextValue(value: String?, view: TextView) = value?.let {
        view.isVisible = true
        view.text = value
        true
    }


    private fun setVoucherData(voucher: Voucher) {
        // Kept outside the image block so the redeem button can pass the same versioned preview
        // URL; it stays empty when the voucher has no image.
        var imageUrl = ""
        voucher.imageUrl?.takeIf { it.isNotBlank() }?.let {
            imageUrl = assetUrlBuilder.getVersionedUrl(it, "preview")
            loadGiftImage(binding.imageViewGift, imageUrl)
        }

        // Visibility tests for empty while the text is set only for non-blank values, so a
        // whitespace-only date shows the view without setting its text.
        binding.textViewValidTime.isVisible = !voucher.valiDateString.isNullOrEmpty()
        voucher.valiDateString?.takeIf { it.isNotBlank() }?.let { date ->
            binding.textViewValidTime.let {
                it.text = context?.getString(
                    R.string.label_valid_time,
                    date.reformatDate("yyyy-MM-dd'T'HH:mm:ssZ", "dd MMM yyyy")
                )
            }
        }

        setTextValue(voucher.name, binding.textViewVoucherName)

        binding.textViewAddress.isVisible = !voucher.merchantAddresses.isNullOrEmpty()
        voucher.merchantAddresses?.takeIf { it.isNotEmpty() }?.let { addresses ->
            val summaryItems = mutableListOf<String>()
            // A null name becomes an empty string, so every address still gets one entry in the
            // summary.
            addresses.forEach {
                summaryItems.add(it.name ?: "")
            }

            if (summaryItems.isNotEmpty()) {
                binding.textViewAddress.setSummaryItems(getString(R.string.redeem_at_following_locations), summaryItems, MIN_ADDRESS_COUNT)
            }
        }

        // Disclaimer links open with a fixed title resource, while terms links below pass the
        // link's own text as the title.
        binding.textViewGiftDescription.text = voucher.merchantDisclaimer?.toSpannedHtml()
        binding.textViewGiftDescription.setLinkClickListener(false) { link, _ ->
            viewModel.navigateToWebView(link, titleId = R.string.title_bottom_other)
        }
        binding.textViewGiftTC.text = voucher.merchantTC?.toSpannedHtml()
        binding.textViewGiftTC.setLinkClickListener(false) { link, linkText ->
            viewModel.navigateToWebView(link, linkText)
        }

        // A null voucher code is passed on as an empty string.
        binding.buttonRedeem.setClickListener { navigateTo(VoucherRedemptionFragment.newInstance(
            voucher.code.orEmpty(), voucher.name, imageUrl)) }

        // The case-sensitive match means a null or differently cased status counts as not
        // redeemed, so the redeem button stays visible.
        binding.textViewRedeemed.isVisible = voucher.status.equals("REDEEMED")
        binding.buttonRedeem.isVisible = !voucher.status.equals("REDEEMED")
        binding.viewDividerBottom.isGone = voucher.status.equals("REDEEMED")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseActivity?.setToolbarTitle(title = R.string.title_voucher)
        val voucher = arguments?.getParcelable<Voucher>(ARG_VOUCHER_SPD)
        // True for both a missing voucher and one with a blank code; either way the id path is
        // tried.
        if (voucher?.code.isNullOrBlank()) {
            // closeScreen runs when no voucher id was passed in the arguments.
            arguments?.takeIf { it.containsKey(ARG_VOUCHER_ID) }?.getInt(ARG_VOUCHER_ID)?.also { voucherId ->
                viewModel.loadVoucher(voucherId)
            } ?: closeScreen()
        } else {
            // The assertion holds because a null voucher would have taken the branch above.
            setVoucherData(voucher!!)
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.voucher.observe(viewLifecycleOwner, EventObserver(this::setVoucherData))
        // Pressing OK on the error dialog closes the screen, so a failed load never leaves an
        // empty detail view.
        viewModel.uiState.observe(viewLifecycleOwner, ErrorObserver(context) { errorMessage ->
            showDialog(getString(R.string.oops), errorMessage,
                positiveText = getString(R.string.ok), onPositive = { closeScreen() })
        })
    }
}
