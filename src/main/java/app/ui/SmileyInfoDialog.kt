/*
 * A dialog fragment that shows the details of a smiley item and lets the host react through
 * SmileyInfoDialogListener. onCreate reads the item and the owner and pledged flags from the
 * arguments, onCreateView inflates the binding, and onViewCreated fills it. Any text view whose
 * source string is null or empty is hidden. The listener is not set here, so the host must assign
 * it, or clicks are ignored.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.parseAsHtml
import app.databinding.DialogSmileyInfoBinding
import app.model2.SmileyDetailUIModel
import app.binding.loadImageOrResource
import sg.com.brilalor.spservices.R

class SmileyInfoDialog : BaseDialogFragment() {

    lateinit var binding: DialogSmileyInfoBinding

    var listener: SmileyInfoDialogListener? = null
    /**
     * Set only in onCreate from the arguments; if no arguments are supplied it stays
     * uninitialized, and onViewCreated fails when it first reads it.
     */
    lateinit var mItem: SmileyDetailUIModel
    var isOwner: Boolean = false
    var isPledged: Boolean = false

    interface SmileyInfoDialogListener {
        fun onCtaClicked(pledged: Boolean)
        fun onRenteBexCtaClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            mItem = args.getParcelable("arg_smiley_item") ?: SmileyDetailUIModel()
            isOwner = args.getBoolean("arg_is_owner", false)
            isPledged = args.getBoolean("arg_is_pledged", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSmileyInfoBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    @Suppress("KotlinConstantConditions")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageLeft.setImageResource(mItem.smileyType?.backgroundRes() ?: R.drawable.positive_background)
        binding.imageLeft.clipToOutline = true

        loadImageOrResource(binding.imageViewSmileyLogo, mItem.iconDialogUrl, mItem.smileyType?.iconRes() ?: 0)

        // Unlike the other texts, this one is shown as plain text and not parsed as HTML.
        mItem.dialogElecPercentageComparisonText?.takeIf { it.isNotEmpty() }?.let {
            binding.textOnTrackDescription.text = it
        } ?: run {
            binding.textOnTrackDescription.visibility = View.GONE
        }

        mItem.dialogElecUsageText?.takeIf { it.isNotEmpty() }?.let {
            binding.textOnTrackHeader.text = it.parseAsHtml()
        } ?: run {
            binding.textOnTrackHeader.visibility = View.GONE
        }

        mItem.dialogShortDesc?.takeIf { it.isNotEmpty() }?.let {
            binding.textSubtitle.text = it.parseAsHtml()
        } ?: run {
            binding.textSubtitle.visibility = View.GONE
        }

        // When the CO2 text is missing, rootLayout is hidden together with its header.
        mItem.dialogCo2UsageText?.takeIf { it.isNotEmpty() }?.let {
            binding.textOffTrackHeader.text = it.parseAsHtml()
        } ?: run {
            binding.textOffTrackHeader.visibility = View.GONE
            binding.rootLayout.visibility = View.GONE
        }

        mItem.dialogTitle?.takeIf { it.isNotEmpty() }?.let {
            binding.textTitle.text = it.parseAsHtml()
        } ?: run {
            binding.textTitle.visibility = View.GONE
        }

        // Pledged takes precedence over owner: a pledged owner sees the pledged label, and a user
        // who is neither gets no left button.
        if (isPledged) {
            binding.buttonLeft.text = getString(2131891779)
            binding.buttonLeft.contentDescription = getString(2131891779)
        } else if (isOwner) {
            binding.buttonLeft.text = getString(2131891048)
            binding.buttonLeft.contentDescription = getString(2131891048)
        } else {
            binding.buttonLeft.visibility = View.GONE
        }

        binding.buttonLeft.setOnClickListener {
            // The callback receives the state to switch to: true to pledge when not yet pledged,
            // false when already pledged.
            if (isPledged) {
                listener?.onCtaClicked(false)
            } else {
                listener?.onCtaClicked(true)
            }
        }
        // The right button is always shown, with the item's cta2String as its label.
        binding.buttonRight.text = mItem.cta2String
        binding.buttonRight.setOnClickListener {
            listener?.onRenteBexCtaClicked()
        }
    }
}
