/*
 * Builds a dialog with no window title that shows a title, a message, an optional status image, up
 * to two buttons, a close icon and a reminder checkbox. The constructor inflates the layout, looks
 * up each view and wraps them in a binding, then sets that binding's root as content. Callers fill
 * a DialogParams through Builder's chaining setters or its public params. build() creates the
 * dialog and copies each set value onto the views and click listeners. The cancellable flag is
 * applied in build() and also stored, so onCreate can reapply it when the dialog is first shown.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.databinding.DialogCheckboxBinding
import app.util.ImageViewBinder
import app.util.ViewUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.Priority
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * Passes priority to DismissibleDialog and also keeps it to answer getPriority.
 */
class CheckBoxDialog(context: Context, private val priority: Priority) : DismissibleDialog(context, priority) {

    private lateinit var binding: DialogCheckboxBinding

    /**
     * Starts false, so a dialog shown without going through build() becomes non-cancellable in
     * onCreate.
     */
    private var cancellableOnCreate = false

    init {
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_checkbox, null, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        val buttonNegative = requireView<SpButton>(R.id.buttonNegative)
        val buttonPositive = requireView<SpButton>(R.id.buttonPositive)
        val checkBoxReminder = requireView<CheckBox>(R.id.checkBoxReminder)
        val guidelineLeft = requireView<Guideline>(R.id.guidelineLeft)
        val imageViewClose = requireView<ImageView>(R.id.imageViewClose)
        val imageViewStatus = requireView<ImageView>(R.id.imageViewStatus)
        val textViewMessage = requireView<SpTextView>(R.id.textViewMessage)
        val textViewTitle = requireView<SpTextView>(R.id.textViewTitle)
        // Arguments follow the binding's constructor order, and the cast fails if the layout root
        // is not a ConstraintLayout.
        binding = DialogCheckboxBinding(
            view as ConstraintLayout,
            buttonNegative,
            buttonPositive,
            checkBoxReminder,
            guidelineLeft,
            imageViewClose,
            imageViewStatus,
            textViewMessage,
            textViewTitle
        )
        setContentView(binding.root)
    }

    override fun getPriority(): Priority = priority

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs when the dialog is first shown, after build(). It reapplies the cancellable
        // setting that build() recorded.
        setCancelable(cancellableOnCreate)
    }

    /**
     * Writes the title into the layout's own text view, since the window title was removed. It
     * also sets the title as the content description for accessibility services.
     */
    override fun setTitle(title: CharSequence?) {
        binding.run {
            textViewTitle.text = title
            textViewTitle.contentDescription = title
        }
    }

    /**
     * The constructor is internal, so Builders can only be created within this module.
     */
    class Builder internal constructor(
        private val context: Context,
        private val priority: Priority
    ) {
        /**
         * Public and mutable, so callers can set fields that have no setter, such as imageId,
         * imageUrl, closeListener or cancellable, before calling build().
         */
        val params = DialogParams()

        /**
         * Each value is applied only when it is set, so unset fields leave the views as the layout
         * defines them.
         */
        fun build(): CheckBoxDialog = CheckBoxDialog(context, priority).apply {
            setTitle(params.title)

            binding.run {
                textViewMessage.text = params.message
                // 0 means no drawable, because Android never assigns 0 as a resource ID.
                if (params.imageId != DEFAULT_INT) {
                    imageViewStatus.setImageResource(params.imageId)
                    imageViewStatus.visibility = View.VISIBLE
                }

                // The asset is loaded after the drawable is set, so when both are given, the asset
                // is the last one applied to the image view.
                params.imageUrl?.let {
                    ImageViewBinder.loadAssetImage(imageViewStatus, it)
                    imageViewStatus.visibility = View.VISIBLE
                }

                val widthImage = params.widthImage
                val heightImage = params.heightImage
                // Sizes are in dp and are only applied when both are given. They are converted to
                // pixels and rounded by adding 0.5 before truncating: 25 dp at density 2.625 gives
                // 65.625 + 0.5, which becomes 66 px.
                if (widthImage != null && heightImage != null) {
                    imageViewStatus.layoutParams.width =
                        (widthImage * context.resources.displayMetrics.density + 0.5f).toInt()
                    imageViewStatus.layoutParams.height =
                        (heightImage * context.resources.displayMetrics.density + 0.5f).toInt()
                    imageViewStatus.requestLayout()
                    imageViewStatus.visibility = View.VISIBLE
                }

                // A spannable message replaces the plain message set above, and LinkMovementMethod
                // makes its clickable spans respond to taps.
                params.spannableString?.let {
                    textViewMessage.text = it
                    textViewMessage.movementMethod = LinkMovementMethod.getInstance()
                }

                // The button is shown only when it has text. With a listener, the dismiss flag
                // decides whether dismiss() runs before the listener. Without a listener, a click
                // always dismisses.
                params.positiveButtonString?.let { _text ->
                    val dismissUponClick = params.dismissUponPositiveBtnClicked
                    buttonPositive.text = _text
                    buttonPositive.contentDescription = _text
                    buttonPositive.visibility = View.VISIBLE
                    params.positiveListener?.let { listener ->
                        buttonPositive.setOnClickListener {
                            if (dismissUponClick) dismiss()
                            listener.invoke()
                        }
                    } ?: buttonPositive.setOnClickListener {
                        dismiss()
                    }
                }

                params.negativeButtonString?.let { _text ->
                    val dismissUponClick = params.dismissUponNegativeBtnClicked
                    buttonNegative.text = _text
                    buttonNegative.contentDescription = _text
                    buttonNegative.visibility = View.VISIBLE
                    params.negativeListener?.let { listener ->
                        buttonNegative.setOnClickListener {
                            if (dismissUponClick) dismiss()
                            listener.invoke()
                        }
                    } ?: buttonNegative.setOnClickListener {
                        dismiss()
                    }
                }

                // The close icon follows the negative button's dismiss flag and is shown only when
                // a close listener exists.
                val dismissUponClose = params.dismissUponNegativeBtnClicked
                val closeListener = params.closeListener
                ViewUtils.setVisible(imageViewClose, closeListener != null)
                closeListener?.let { listener ->
                    imageViewClose.setOnClickListener {
                        if (dismissUponClose) dismiss()
                        listener.invoke()
                    }
                } ?: imageViewClose.setOnClickListener {
                    dismiss()
                }

                // The checkbox is shown only when it has text, and its change listener is
                // forwarded unchanged.
                params.checkBoxString?.let { _text ->
                    checkBoxReminder.text = _text
                    checkBoxReminder.visibility = View.VISIBLE
                    params.checkBoxChangeListener?.let { listener ->
                        checkBoxReminder.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                            listener.onCheckedChanged(buttonView, isChecked)
                        }
                    }
                }
            }

            setCancelable(params.cancellable)
            cancellableOnCreate = params.cancellable
        }

        /**
         * Each setter writes to params and returns the Builder, so calls can be chained before
         * build().
         */
        fun setMessage(message: String) = apply {
            params.message = message
        }

        fun setTitle2(title: String?) = apply {
            params.title = title
        }

        /**
         * A null text leaves the negative button untouched by build(), whatever listener is
         * passed.
         */
        fun setNegativeButton(
            text: String?,
            listener: (() -> Unit)?,
        ) = apply {
            params.negativeButtonString = text
            params.negativeListener = listener
        }

        fun setPositiveButton(
                text: String?,
                listener: (() -> Unit)?,
        ) = apply {
            params.positiveButtonString = text
            params.positiveListener = listener
        }

        fun setCheckBox(
            checkBoxString: String?,
            checkBoxChangeListener: CompoundButton.OnCheckedChangeListener?
        ) = apply {
            params.checkBoxString = checkBoxString
            params.checkBoxChangeListener = checkBoxChangeListener
        }


    }

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Holds every value build() reads. widthImage and heightImage are in dp.
     */
    data class DialogParams(
            var title: String? = null,
            var message: String? = null,
            var spannableString: SpannableString? = null,
            var imageId: Int= DEFAULT_INT,
            var cancellable: Boolean = true,
            var positiveButtonString: String? = null,
            var positiveListener: (() -> Unit)? = null,
            var dismissUponPositiveBtnClicked: Boolean = true,
            var negativeButtonString: String? = null,
            var negativeListener: (() -> Unit)? = null,
            var closeListener: (() -> Unit)? = null,
            var dismissUponNegativeBtnClicked: Boolean = true,
            var checkBoxString: String? = null,
            var checkBoxChangeListener: CompoundButton.OnCheckedChangeListener? = null,
            var imageUrl: String? = null,
            var widthImage: Int? = null,
            var heightImage: Int? = null
    )
}
