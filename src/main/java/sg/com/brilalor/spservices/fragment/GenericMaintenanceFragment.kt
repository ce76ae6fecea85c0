/*
 * Shows a maintenance screen with an optional banner image, a title and an HTML message. The
 * binding is assembled by hand: bindingInflater inflates the layout and looks up five required
 * child views in a fixed order, failing with the resource name of the first missing one.
 * onViewCreated then reads the banner, screen title, title and message from the arguments written
 * by newInstance. It fills in a blank title or message from the buildMaintenance result of the
 * activity-scoped view model.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import databinding.FragmentGenericMaintenanceBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.GenericMaintenanceViewModel
import sg.com.brilalor.spservices.widget.SpTextView
import app.util.toSpannedHtml

open class GenericMaintenanceFragment : Hilt_GenericMaintenanceFragment<FragmentGenericMaintenanceBinding>() {

    override val viewModel: GenericMaintenanceViewModel by activityViewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGenericMaintenanceBinding
        get() = inflate@{ inflater, group, _ ->
            val view = inflater.inflate(R.layout.fragment_generic_maintenance, group, false)
            // Binds the required child views, reporting the first one that is missing
            var id = R.id.animationView
            // id is advanced just before each lookup, so when a lookup returns null it still names
            // that view. For example, if textViewMaintenanceMessage is absent, the nested checks
            // fall through with id set to R.id.textViewMaintenanceMessage, and the exception
            // reports that name.
            val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.animationView)
            if (animationView != null) {
                id = R.id.bottomBarrier
                val bottomBarrier = ViewBindings.findChildViewById<Barrier>(view, R.id.bottomBarrier)
                if (bottomBarrier != null) {
                    id = R.id.imageViewBanner
                    val imageViewBanner = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageViewBanner)
                    if (imageViewBanner != null) {
                        id = R.id.textViewMaintenanceMessage
                        val textViewMaintenanceMessage =
                                ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewMaintenanceMessage)
                        if (textViewMaintenanceMessage != null) {
                            id = R.id.textViewTitle
                            val textViewTitle = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewTitle)
                            if (textViewTitle != null) {
                                // The root view is cast to NestedScrollView, so the layout root
                                // must be of that type or this cast throws.
                                return@inflate FragmentGenericMaintenanceBinding(
                                        view as NestedScrollView,
                                        animationView,
                                        bottomBarrier,
                                        imageViewBanner,
                                        textViewMaintenanceMessage,
                                        textViewTitle
                                )
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A banner ID of 0 means no banner, and 0 is also what the default newInstance argument
        // stores; the Lottie animation then stays as laid out. Any other value hides the animation
        // and shows that drawable in the image view instead.
        var bannerId = 0
        if (arguments != null) bannerId = arguments?.getInt(ARG_BANNER_ID) ?: 0
        if (bannerId != 0) {
            binding.animationView.visibility = View.GONE
            binding.imageViewBanner.visibility = View.VISIBLE
            binding.imageViewBanner.setImageResource(bannerId)
        }

        var screenTitle: String? = null
        var titleText: String? = null
        var messageText: String? = null

        if (arguments != null) {
            screenTitle = arguments?.getString(ARG_SCREEN_TITLE)
            titleText = arguments?.getString(ARG_TITLE)
            messageText = arguments?.getString(ARG_MESSAGE)
        }

        with(viewModel) {
            // Null and blank values are treated alike; for example, a title of "  " is replaced by
            // buildMaintenance().title. The title and message fall back independently, so
            // buildMaintenance can be called twice.
            if (titleText == null || titleText.isBlank()) {
                titleText = buildMaintenance().title
            }

            if (messageText == null || messageText.isBlank()) {
                messageText = buildMaintenance().message
            }
        }

        // A missing screen title passes an empty string to setTitle.
        setTitle(screenTitle ?: "")
        binding.textViewTitle.text = titleText ?: ""
        // The message is parsed as HTML whichever source it came from, so markup in it is rendered
        // as formatted text.
        binding.textViewMaintenanceMessage.text = (messageText ?: "").toSpannedHtml()
    }

    companion object {
        const val TAG = "MaintenancePayFragment"
        const val ARG_BANNER_ID = "arg_banner_id"
        const val ARG_MESSAGE = "arg_message"
        const val ARG_TITLE = "arg_title"
        const val ARG_SCREEN_TITLE = "arg_screen_title"

        /**
         * Every parameter is optional. With none given, the screen shows the animation, the view
         * model's title and message, and an empty screen title.
         */
        fun newInstance(bannerId: Int = 0, messageText : String? = null, titleText : String? = null, screenTitle : String? = null) =
                GenericMaintenanceFragment().apply {
                    arguments = Bundle().apply {
                        putInt(ARG_BANNER_ID, bannerId )
                        putString(ARG_MESSAGE, messageText)
                        putString(ARG_TITLE, titleText)
                        putString(ARG_SCREEN_TITLE, screenTitle)
                    }
                }
    }
}
