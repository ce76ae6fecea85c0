/*
 * Shows the fingerprint prompt as a dialog whose icon and status text follow the events of a
 * FingerprintUiHelper. The caller builds it with newInstance, then passes in a helper and a
 * listener through the setters. onCreateView registers the dialog as the helper's callback, and
 * onResume and onPause start and stop listening. The helper then calls resetErrorState, onError
 * and onSuccess, and either onAuthenticated or the Cancel button dismisses the dialog and reports
 * the outcome to the listener.
 */
package sg.com.brilalor.spservices.fragment

import android.annotation.TargetApi
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogFingerprintBinding
import app.util.ViewUtils.onClick
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.interfaces.FingerprintCallback

@AndroidEntryPoint(DialogFragment::class)
@TargetApi(Build.VERSION_CODES.M)
class FingerprintDialogFragment : Hilt_FingerprintDialogFragment(), FingerprintUiHelper.Callback {

    /**
     * Assigned in onCreateView, so any helper callback that arrives before the view exists would
     * throw on this lateinit.
     */
    private lateinit var binding: DialogFingerprintBinding

    /**
     * Gets onDismiss(true) after successful authentication and onDismiss(false) when Cancel is
     * pressed.
     */
    private var mListener: FingerprintCallback? = null

    private var mFingerprintUiHelper: FingerprintUiHelper? = null

    /**
     * The three colours stay 0 until onCreateView reads them from resources.
     */
    @ColorInt private var mDefaultColor: Int = 0

    @ColorInt private var mSuccessColor: Int = 0

    @ColorInt private var mErrorColor: Int = 0

    /**
     * Offers no creation extras to the default view model factory, not even this fragment's
     * arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * The helper and listener are not kept in arguments, so they must be set on each new instance
     * before it is shown.
     */
    fun setFingerprintUiHelper(fingerprintUiHelper: FingerprintUiHelper?) {
        mFingerprintUiHelper = fingerprintUiHelper
    }

    fun setListener(listener: FingerprintCallback?) {
        mListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so the helper and listener set through
        // the setters are not lost.
        retainInstance = true
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog)
    }

    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent because the dialog window hosts the view.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_fingerprint, null, false)
        binding = DialogFingerprintBinding.bind(view)
        val robotoMedium = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        // Uses the platform title view inside the dialog window, which exists only while the
        // fragment is shown as a dialog.
        val dialogTitle = dialog!!.findViewById<View>(android.R.id.title) as TextView
        dialogTitle.setTypeface(robotoMedium)
        binding.textViewFingerprintDescription.typeface = Typeface.DEFAULT
        binding.textViewFingerprintStatus.typeface = Typeface.DEFAULT
        binding.buttonCancel.typeface = robotoMedium
        mDefaultColor = resources.getColor(android.R.color.darker_gray, null)
        mSuccessColor = resources.getColor(android.R.color.holo_green_dark, null)
        mErrorColor = resources.getColor(R.color.red, null)
        // A missing argument and an explicit 0 both lead to the fixed fallback title on the next
        // line.
        val titleResId = arguments?.getInt(ARGUMENT_TITLE_ID) ?: 0
        dialog!!.setTitle(if (titleResId != 0) titleResId else 2131887197)
        // Must run before onResume starts listening, or the helper's first events would have no
        // callback.
        mFingerprintUiHelper?.setCallback(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismisses first and then reports false, matching the order used in onAuthenticated.
        binding.buttonCancel.onClick {
            dismiss()
            mListener?.onDismiss(false)
        }
    }

    /**
     * Called by the helper once the success delay has passed, after onSuccess has already shown
     * the success state.
     */
    override fun onAuthenticated() {
        dismiss()
        mListener?.onDismiss(true)
    }

    override fun resetErrorState() {
        binding.imageViewFingerprintIcon.setImageResource(R.drawable.ic_fp_40px)
        binding.textViewFingerprintStatus.setTextColor(mDefaultColor)
        binding.textViewFingerprintStatus.setText(2131887198)
    }

    /**
     * A null error, which the helper passes when a finger is not recognised, shows a fixed
     * fallback message instead.
     */
    override fun onError(error: CharSequence?) {
        binding.imageViewFingerprintIcon.setImageResource(R.drawable.ic_fingerprint_error)
        binding.textViewFingerprintStatus.setTextColor(mErrorColor)

        if (error != null) {
            binding.textViewFingerprintStatus.text = error
        } else {
            binding.textViewFingerprintStatus.setText(2131887199)
        }
    }

    override fun onSuccess() {
        binding.imageViewFingerprintIcon.setImageResource(R.drawable.ic_fingerprint_success)
        binding.textViewFingerprintStatus.setTextColor(mSuccessColor)
        binding.textViewFingerprintStatus.setText(2131887200)
    }

    override fun onResume() {
        super.onResume()
        // Without hardware or enrolled fingerprints, nothing is started and the dialog stays in
        // its initial state until cancelled.
        if (mFingerprintUiHelper?.isFingerprintAuthAvailable == true) {
            mFingerprintUiHelper?.startListening()
        }
    }

    override fun onPause() {
        // Stops before super.onPause so that the sensor is released and pending state runnables
        // are flushed while the view still exists.
        mFingerprintUiHelper?.stopListening()
        super.onPause()
    }

    companion object {

        const val TAG = "FingerprintDialogF"

        const val ARGUMENT_TITLE_ID = "ARGUMENT_TITLE_ID"

        /**
         * Creates a new instance of [FingerprintDialogFragment].
         */
        fun newInstance(@StringRes titleResId: Int) = FingerprintDialogFragment().apply {
            // Storing the title in arguments lets it survive recreation of the fragment.
            arguments = Bundle()
            arguments!!.putInt(ARGUMENT_TITLE_ID, titleResId)
        }
    }
}
