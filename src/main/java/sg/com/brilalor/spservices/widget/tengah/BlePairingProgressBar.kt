/*
 * Inflates a row of five step images joined by four dash lines and tracks a step index that
 * callers set before asking for recolouring. The constructor builds the view binding by hand from
 * the inflated layout. updateStepColors then reads currentStep and hands the matching dash line
 * and step image to PairingImageBinder.applyStepColor with the turquoise_blue colour resource.
 * Each call passes only the pieces for the current step, and earlier steps are not touched again
 * by this method.
 */
package sg.com.brilalor.spservices.widget.tengah

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import databinding.LayoutBlePairingProgressbarBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.tengah.PairingImageBinder

class BlePairingProgressBar(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    /**
     * The binding is assigned in init, so it is set on every instance whose construction
     * completes.
     */
    lateinit var binding: LayoutBlePairingProgressbarBinding

    /**
     * This is a zero-based step index: values 0 to 4 are handled and any other value makes
     * updateStepColors do nothing. Setting it does not redraw anything; updateStepColors must be
     * called afterwards.
     */
    var currentStep: Int = 0

    /**
     * The inflater comes from the context's system service. The layout is inflated without
     * attaching and then added as the only child.
     */
    init {
        (this.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.layout_ble_pairing_progressbar,
            this,
            false
        ).also {
            addView(it)
            // Each of the nine lookups throws NullPointerException naming the missing id, so a
            // layout lacking any of them fails at construction.
            val dashLineStep2 = ViewBindings.findChildViewById<ImageView>(it, R.id.dashLineStep2)
                ?: throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(R.id.dashLineStep2))
            val dashLineStep3 = ViewBindings.findChildViewById<ImageView>(it, R.id.dashLineStep3)
                ?: throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(R.id.dashLineStep3))
            val dashLineStep4 = ViewBindings.findChildViewById<ImageView>(it, R.id.dashLineStep4)
                ?: throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(R.id.dashLineStep4))
            val dashLineStep5 = ViewBindings.findChildViewById<ImageView>(it, R.id.dashLineStep5)
                ?: throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(R.id.dashLineStep5))
            val imageViewStep1 = ViewBindings.findChildViewById<ImageView>(it, R.id.imageViewStep1)
                ?: throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(R.id.imageViewStep1))
            val imageViewStep2 = ViewBindings.findChildViewById<ImageView>(it, R.id.imageViewStep2)
                ?: throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(R.id.imageViewStep2))
            val imageViewStep3 = ViewBindings.findChildViewById<ImageView>(it, R.id.imageViewStep3)
                ?: throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(R.id.imageViewStep3))
            val imageViewStep4 = ViewBindings.findChildViewById<ImageView>(it, R.id.imageViewStep4)
                ?: throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(R.id.imageViewStep4))
            val imageViewStep5 = ViewBindings.findChildViewById<ImageView>(it, R.id.imageViewStep5)
                ?: throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(R.id.imageViewStep5))
            // The root is cast to ConstraintLayout, which throws ClassCastException if the
            // layout's root is another type.
            binding = LayoutBlePairingProgressbarBinding(
                it as ConstraintLayout,
                dashLineStep2,
                dashLineStep3,
                dashLineStep4,
                dashLineStep5,
                imageViewStep1,
                imageViewStep2,
                imageViewStep3,
                imageViewStep4,
                imageViewStep5
            )
        }
    }

    /**
     * Colours the dash line leading to the current step and the current step's image.
     */
    fun updateStepColors() {
        // Step n colours the dash line leading into it and its own image. For example, currentStep
        // 2 passes dashLineStep3 and imageViewStep3.
        when (currentStep) {
            // The first step has only its image, because no dash line comes before step one.
            0 -> {
                binding.imageViewStep1.let {
                    // The arguments are the view, a string naming it, this progress bar, the
                    // string "context", the view again and the colour resource. Every call below
                    // follows the same order.
                    PairingImageBinder.applyStepColor(it, "binding.imageViewStep1", this, "context", it, R.color.turquoise_blue)
                }
            }
            1 -> {
                binding.dashLineStep2.let {
                    // In each later case the dash line is passed before the image of the same
                    // step.
                    PairingImageBinder.applyStepColor(it, "binding.dashLineStep2", this, "context", it, R.color.turquoise_blue)
                }
                binding.imageViewStep2.let {
                    PairingImageBinder.applyStepColor(it, "binding.imageViewStep2", this, "context", it, R.color.turquoise_blue)
                }
            }
            2 -> {
                binding.dashLineStep3.let {
                    PairingImageBinder.applyStepColor(it, "binding.dashLineStep3", this, "context", it, R.color.turquoise_blue)
                }
                binding.imageViewStep3.let {
                    PairingImageBinder.applyStepColor(it, "binding.imageViewStep3", this, "context", it, R.color.turquoise_blue)
                }
            }
            3 -> {
                binding.dashLineStep4.let {
                    PairingImageBinder.applyStepColor(it, "binding.dashLineStep4", this, "context", it, R.color.turquoise_blue)
                }
                binding.imageViewStep4.let {
                    PairingImageBinder.applyStepColor(it, "binding.imageViewStep4", this, "context", it, R.color.turquoise_blue)
                }
            }
            // This is the last handled step, since the binding holds no sixth image.
            4 -> {
                binding.dashLineStep5.let {
                    PairingImageBinder.applyStepColor(it, "binding.dashLineStep5", this, "context", it, R.color.turquoise_blue)
                }
                binding.imageViewStep5.let {
                    PairingImageBinder.applyStepColor(it, "binding.imageViewStep5", this, "context", it, R.color.turquoise_blue)
                }
            }
        }
    }
}
