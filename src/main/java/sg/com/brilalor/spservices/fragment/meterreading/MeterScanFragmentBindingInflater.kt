/*
 * Inflates the meter scan layout and wraps its views in a FragmentMeterScanBinding, ready for a
 * Fragment to use. invoke looks up every required view by ID and throws a NullPointerException
 * naming the missing resource if a lookup returns null. It first builds two nested bindings from
 * the subtrees under cameraPermissionInstructionContainer and indicatorContainer. Both are then
 * passed to the top-level binding along with the root's direct views. The whole tree is checked at
 * inflation time, so a layout edit that drops or renames an ID fails when the view is created, not
 * later when it is used.
 */
package sg.com.brilalor.spservices.fragment.meterreading

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import app.databinding.EvLandingHeaderBinding
import app.databinding.FragmentMeterScanBinding
import app.databinding.ItemStateBinding
import kotlin.Function3
import kotlin.jvm.internal.Lambda
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.CameraWindowView
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView
import sg.com.brilalor.spservices.widget.ocr.OverlayView
import androidx.viewbinding.ViewBindings

/**
 * Builds the binding for the fragment_meter_scan layout. The arity given to Lambda (3) matches
 * the three parameters of invoke.
 */
internal object MeterScanFragmentBindingInflater : Lambda<FragmentMeterScanBinding>(3),
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentMeterScanBinding> {

    /**
     * The layout is always inflated with attachToRoot false, and the attachToParent argument is
     * never read. viewGroup only supplies layout params for the root, and it may be null. A caller
     * that wants the view attached must add the returned root itself.
     */
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean
    ): FragmentMeterScanBinding {

        // Inflate
        val rootView = layoutInflater.inflate(R.layout.fragment_meter_scan, viewGroup, false)

        // Camera permission instructions
        val cameraPermissionView = ViewBindings.findChildViewById(rootView, R.id.cameraPermissionInstructionContainer) as View?
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.cameraPermissionInstructionContainer)}"
            )
        // This lookup searches only under cameraPermissionView, not the whole root. The camera
        // icon therefore has to sit inside the permission container, and a view with the same ID
        // elsewhere in the layout is not found.
        val imageViewCameraIcon = ViewBindings.findChildViewById(cameraPermissionView, R.id.imageViewCameraIcon) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${cameraPermissionView.resources.getResourceName(R.id.imageViewCameraIcon)}"
            )
        // The arguments are positional and must follow the ItemStateBinding constructor's order.
        // The container is passed twice: once cast to ConstraintLayout as the binding root, and
        // once as a plain View. If the layout gives that container a different type, the cast
        // throws ClassCastException.
        val itemStateBinding = ItemStateBinding(
            cameraPermissionView as ConstraintLayout,
            imageViewCameraIcon,
            cameraPermissionView,
            ViewBindings.findChildViewById(cameraPermissionView, R.id.textViewAllowCamTitle) as SpTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${cameraPermissionView.resources.getResourceName(R.id.textViewAllowCamTitle)}"
                ),
            ViewBindings.findChildViewById(cameraPermissionView, R.id.textViewAlternativeMsg) as SpTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${cameraPermissionView.resources.getResourceName(R.id.textViewAlternativeMsg)}"
                ),
            ViewBindings.findChildViewById(cameraPermissionView, R.id.textViewOnCamera) as SpTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${cameraPermissionView.resources.getResourceName(R.id.textViewOnCamera)}"
                )
        )
        // guidelineBottom and guidelineTop are the two guidelines that
        // MeterScanFragmentOnViewCreated later moves by setting guideBegin. Both must be Guideline
        // children of a ConstraintLayout, because that code casts their layout params to
        // ConstraintLayout.LayoutParams.
        val guidelineBottom = ViewBindings.findChildViewById(rootView, R.id.guidelineBottom) as Guideline?
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.guidelineBottom)}"
            )
        // The lookups run one after another, so the first missing ID throws and no later view is
        // searched. The exception message reports only that one ID, even if several are missing.
        val guidelineTop = ViewBindings.findChildViewById(rootView, R.id.guidelineTop) as Guideline?
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.guidelineTop)}"
            )
        // Unlike the lookups in the permission container, this one and the ones below search the
        // whole root tree.
        val imageViewEnterMeter = ViewBindings.findChildViewById(rootView, R.id.imageViewEnterMeter) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.imageViewEnterMeter)}"
            )
        // The cast to ImageView? throws ClassCastException, not the NullPointerException below, if
        // a view with this ID exists but has another type. The elvis branch runs only when no view
        // has the ID.
        val imageViewPreview = ViewBindings.findChildViewById(rootView, R.id.imageViewPreview) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.imageViewPreview)}"
            )
        val imageViewSelectPhotos = ViewBindings.findChildViewById(rootView, R.id.imageViewSelectPhotos) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.imageViewSelectPhotos)}"
            )
        // These locals are declared in the same order as the matching arguments of the final
        // FragmentMeterScanBinding call, so the argument list can be checked against them one by
        // one.
        val imageViewToggleFlash = ViewBindings.findChildViewById(rootView, R.id.imageViewToggleFlash) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.imageViewToggleFlash)}"
            )

        // Progress indicator
        val indicatorContainer = ViewBindings.findChildViewById(rootView, R.id.indicatorContainer) as View?
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(R.id.indicatorContainer)}"
            )
        // EvLandingHeaderBinding is built the same way as the permission binding, but every lookup
        // here is scoped to indicatorContainer. The container is passed only once, cast to
        // ConstraintLayout as the root. The views below, from buttonAppUpdate to
        // textViewPercentage, must all exist under that container with these exact types.
        val evLandingHeaderBinding = EvLandingHeaderBinding(
            indicatorContainer as ConstraintLayout,
            ViewBindings.findChildViewById(indicatorContainer, R.id.buttonAppUpdate) as SpButton?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${indicatorContainer.resources.getResourceName(R.id.buttonAppUpdate)}"
                ),
            ViewBindings.findChildViewById(indicatorContainer, R.id.groupAppOutdated) as Group?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${indicatorContainer.resources.getResourceName(R.id.groupAppOutdated)}"
                ),
            ViewBindings.findChildViewById(indicatorContainer, R.id.groupProgressBar) as Group?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${indicatorContainer.resources.getResourceName(R.id.groupProgressBar)}"
                ),
            ViewBindings.findChildViewById(indicatorContainer, R.id.progressBarPercentage) as ProgressBar?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${indicatorContainer.resources.getResourceName(R.id.progressBarPercentage)}"
                ),
            ViewBindings.findChildViewById(indicatorContainer, R.id.textViewAppOutdated) as SpTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${indicatorContainer.resources.getResourceName(R.id.textViewAppOutdated)}"
                ),
            ViewBindings.findChildViewById(indicatorContainer, R.id.textViewDownloading) as SpTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${indicatorContainer.resources.getResourceName(R.id.textViewDownloading)}"
                ),
            ViewBindings.findChildViewById(indicatorContainer, R.id.textViewGuide) as SpTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${indicatorContainer.resources.getResourceName(R.id.textViewGuide)}"
                ),
            ViewBindings.findChildViewById(indicatorContainer, R.id.textViewPercentage) as SpTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${indicatorContainer.resources.getResourceName(R.id.textViewPercentage)}"
                )
        )

        // Complete
        return FragmentMeterScanBinding(
            rootView as ConstraintLayout,
            itemStateBinding,
            rootView,
            guidelineBottom,
            guidelineTop,
            imageViewEnterMeter,
            imageViewPreview,
            imageViewSelectPhotos,
            imageViewToggleFlash,
            evLandingHeaderBinding,
            ViewBindings.findChildViewById(rootView, R.id.layoutSelectEnterMeter) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${rootView.resources.getResourceName(R.id.layoutSelectEnterMeter)}"
                ),
            ViewBindings.findChildViewById(rootView, R.id.layoutSelectPhotos) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${rootView.resources.getResourceName(R.id.layoutSelectPhotos)}"
                ),
            ViewBindings.findChildViewById(rootView, R.id.layoutToggleFlash) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${rootView.resources.getResourceName(R.id.layoutToggleFlash)}"
                ),
            ViewBindings.findChildViewById(rootView, R.id.previewView) as PreviewView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${rootView.resources.getResourceName(R.id.previewView)}"
                ),
            ViewBindings.findChildViewById(rootView, R.id.scanEnabledView) as Group?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${rootView.resources.getResourceName(R.id.scanEnabledView)}"
                ),
            ViewBindings.findChildViewById(rootView, R.id.textViewDescription) as SpTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${rootView.resources.getResourceName(R.id.textViewDescription)}"
                ),
            ViewBindings.findChildViewById(rootView, R.id.textViewEnterMeter) as SpTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${rootView.resources.getResourceName(R.id.textViewEnterMeter)}"
                ),
            ViewBindings.findChildViewById(rootView, R.id.textViewSelectPhotos) as SpTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${rootView.resources.getResourceName(R.id.textViewSelectPhotos)}"
                ),
            ViewBindings.findChildViewById(rootView, R.id.textViewToggleFlash) as SpTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${rootView.resources.getResourceName(R.id.textViewToggleFlash)}"
                ),
            ViewBindings.findChildViewById(rootView, R.id.trackingOverlay) as OverlayView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${rootView.resources.getResourceName(R.id.trackingOverlay)}"
                ),
            ViewBindings.findChildViewById(rootView, R.id.viewWindow) as CameraWindowView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${rootView.resources.getResourceName(R.id.viewWindow)}"
                )
        )
    }
}
