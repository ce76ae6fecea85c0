/*
 * Shows a non-cancelable dialog that reports a safe-zone or level-up event, filled from fragment
 * arguments read in onCreate. onCreate injects the tracker, onCreateView inflates the layout and
 * builds the binding, and onViewCreated fills the views and wires the clicks, in that order. The
 * positive button and, in level-up mode, the close button post a selection code under
 * "leveledup_safezone" and dismiss. The share button only tracks the click and calls
 * onShareCallback. Every click and each view creation is sent to the tracker.
 */
package safezone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.TrackingHelper
import app.databinding.RowItemBinding
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBindings
import app.di2.App
import javax.inject.Inject
import app.ui.BaseDialogFragment
import app.util.ViewUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.model.tracker.TrackViewInteractionData
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView

class LevelUpSafezoneDialog : BaseDialogFragment() {

    /**
     * Used directly as a drawable resource id; it stays at this default unless the arguments
     * supply "extra_safezone_level".
     */
    private var safezoneImageRes = R.drawable.default_lvl_1
    private var title: String = ""
    private var congratMessage: String = ""
    /**
     * Picks the tracking category and screen name, and decides whether the close button posts a
     * result.
     */
    private var levelUp: Boolean = false
    /**
     * Set by the caller, not passed through arguments, so it is lost when the system recreates the
     * fragment; when null, a share click is only tracked.
     */
    var onShareCallback: (() -> Unit)? = null

    /**
     * Filled by the manual injection in onCreate; any tracking before that throws because it is
     * lateinit.
     */
    @Inject
    lateinit var tracker: TrackingHelper

    /**
     * Assigned only when every required child view is found in onCreateView; onViewCreated reads
     * it through the unnamed binding properties.
     */
    private lateinit var binding: RowItemBinding

    /**
     * Adds interaction event tracking for button
     */
    private fun trackButtonClick(label: String) {
        // A label "Share" is sent as "Share Button" under the level-up or safe-zone category,
        // depending on levelUp.
        val dataBuilder = TrackViewInteractionData.Builder()
        dataBuilder.setAction(
            "Click")
        dataBuilder.setCategory(if (levelUp) "GreenUP Level Up Popup" else "GreenUP Safe Zone Popup")
        dataBuilder.setLabel(String.format("%s Button", label))
        tracker.trackView(dataBuilder.build())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ((requireActivity().application as App).generatedComponent() as LevelUpSafezoneDialog_GeneratedInjector)
            .injectLevelUpSafezoneDialog(this)

        // With no arguments, every field keeps its default: the first-level image, empty texts and
        // safe-zone mode.
        arguments?.let {
            safezoneImageRes = it.getInt("extra_safezone_level", R.drawable.default_lvl_1)
            title = it.getString("extra_safezone_popup_title", "")
            congratMessage = it.getString("extra_safezone_congrat_message", "")
            levelUp = it.getBoolean("extra_levelup", false)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's context and no parent, so the dialog supplies the window
        // and the root's layout params are not applied.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_leveledup_safezone, null, false)

        // id of the view that could not be found, reported below
        var missingId = R.id.buttonPositive
        val buttonPositive = ViewBindings.findChildViewById(view, R.id.buttonPositive) as SpButton?
        if (buttonPositive != null) {
            // missingId moves ahead before each lookup, so if buttonShareThis is absent the error
            // names buttonShareThis rather than buttonPositive.
            missingId = R.id.buttonShareThis
            val buttonShareThis = ViewBindings.findChildViewById(view, R.id.buttonShareThis) as SpButton?
            if (buttonShareThis != null) {
                missingId = R.id.imageLevelPlant
                val imageLevelPlant = ViewBindings.findChildViewById(view, R.id.imageLevelPlant) as ImageView?
                if (imageLevelPlant != null) {
                    missingId = R.id.imageSafezone
                    val imageSafezone = ViewBindings.findChildViewById(view, R.id.imageSafezone) as ImageView?
                    if (imageSafezone != null) {
                        missingId = R.id.imageViewClose
                        val imageViewClose =
                            ViewBindings.findChildViewById(view, R.id.imageViewClose) as ImageView?
                        if (imageViewClose != null) {
                            missingId = R.id.textViewHooray
                            val textViewHooray =
                                ViewBindings.findChildViewById(view, R.id.textViewHooray) as SpTextView?
                            if (textViewHooray != null) {
                                missingId = R.id.viewTitle
                                val viewTitle =
                                    ViewBindings.findChildViewById(view, R.id.viewTitle) as SpTextView?
                                if (viewTitle != null) {
                                    // The root must be a ConstraintLayout, or this cast throws.
                                    binding = RowItemBinding(
                                        view as ConstraintLayout, buttonPositive, buttonShareThis,
                                        imageLevelPlant, imageSafezone, imageViewClose, textViewHooray, viewTitle
                                    )
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.primaryView as ImageView).clipToOutline = true

        (binding.primaryView as ImageView).setImageResource(safezoneImageRes)
        // The same title also serves as the content description for accessibility.
        binding.subtitleText.text = title
        binding.subtitleText.contentDescription = title

        binding.titleText.text = congratMessage

        // The close view is forced visible whatever the layout sets.
        ViewUtils.setVisible(binding.quinaryView as ImageView, true)

        // share button text
        (binding.quaternaryView as SpButton).text = getString(R.string.button_share_this)

        // positive button
        ViewUtils.setOnClick(binding.tertiaryView as SpButton) {
            // The label is the button's current text, so the tracked value follows the localized
            // string.
            trackButtonClick((binding.tertiaryView as SpButton).text.toString())
            val bundle = Bundle()
            // Code 1 means the positive button; a listener registered under "leveledup_safezone"
            // receives it.
            bundle.putInt("extra_safezone_levelup_selection", 1)
            setFragmentResult("leveledup_safezone", bundle)

            dismiss()
        }

        // share this
        ViewUtils.setOnClick(binding.quaternaryView as SpButton) {
            trackButtonClick((binding.quaternaryView as SpButton).text.toString())
            // Sharing leaves the dialog open.
            onShareCallback?.invoke()
        }

        // close button
        ViewUtils.setOnClick(binding.quinaryView as ImageView) {
            val bundle = Bundle()
            trackButtonClick("Done")
            // In level-up mode, closing posts code 2 before dismissing; in safe-zone mode it
            // dismisses without posting any result.
            if (levelUp) {
                bundle.putInt("extra_safezone_levelup_selection", 2)
                setFragmentResult("leveledup_safezone", bundle)
                dismiss()
            } else {
                dismiss()
            }
        }

        // Back presses and outside touches no longer dismiss, so only the buttons close the
        // dialog.
        isCancelable = false

        // Sent each time the view is created, so a recreated dialog reports the screen again.
        val trackScreenLevelup = TrackScreenViewData.Builder()
        trackScreenLevelup.setScreenName(if (levelUp) "GreenUP Level Up Popup Screen" else "GreenUP Safe Zone Popup Screen")
        trackScreenLevelup.setContentCategory("GreenUP")
        tracker.trackSelection(trackScreenLevelup.build())

    }

    companion object {
        private const val SELECTION_NONE: Int = 0
    }
}
