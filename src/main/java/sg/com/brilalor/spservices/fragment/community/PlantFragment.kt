/*
 * Shows one plant level card, built from a PlantLevelView passed in the fragment arguments: the
 * plant image or animation, an optional level header and a level badge. newInstance puts the
 * animation flag and view data into the arguments and stores the two callbacks in fields. onCreate
 * reads the arguments back, onCreateView inflates the binding, and onViewCreated binds the image,
 * header and click handler. onResume then starts the animation after a short delay. A drawable
 * resource that cannot be found is caught and logged to the shared LogDispatcher instead of being
 * thrown.
 */
package sg.com.brilalor.spservices.fragment.community

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.databinding.PlantFragmentBinding
import java.lang.ref.WeakReference
import app.logging.LogDispatcher
import app.logging.LogLevel
import sg.com.brilalor.spservices.model.community.PlantLevelView
import sg.com.brilalor.spservices.viewmodel.CommunityLevelsViewModel
import app.ui.PlantLevelHeaderView
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible

class PlantFragment : Hilt_PlantFragment() {

    override val viewModel: CommunityLevelsViewModel by activityViewModels()

    private lateinit var binding: PlantFragmentBinding
    /**
     * Read from ARG_ANIMATION_PLANT in onCreate; while it is false, bindViewAndAnimPlant only ever
     * sets the static big image.
     */
    private var displayPlantAnimation = false

    /**
     * Assigned in onCreate from the arguments; being lateinit, it has to be set there before
     * onViewCreated or bindViewAndAnimPlant reads it.
     */
    private lateinit var plantLevelViewData: PlantLevelView
    /**
     * These callbacks are not put into the arguments, so only the instance returned by newInstance
     * holds them.
     */
    private var seeTutorialCallback: (() -> Unit)? = null
    private var plantCardCallback: (() -> Unit)? = null

    /**
     * Chooses what the animation view shows, in this order: the level-up animation, then the big
     * animation, then the static big image. The first two apply only when displayPlantAnimation is
     * true. For example, with the flag true and both animations present, the first call sets the
     * level-up animation and clears it, so a second call falls through to the big animation.
     */
    fun bindViewAndAnimPlant() {
        try {
            if (displayPlantAnimation && plantLevelViewData.levelUpAnimationDrawable != null) {
                with(binding.animationViewPlant) {
                    setAnimation(plantLevelViewData.levelUpAnimationDrawable!!)
                    // Cleared after use so the level-up animation is set only once for this data
                    // object.
                    plantLevelViewData.levelUpAnimationDrawable = null
                }
            }
            else if (displayPlantAnimation && plantLevelViewData.bigAnimationImageResource != null) {
                with(binding.animationViewPlant) {
                    setAnimation(plantLevelViewData.bigAnimationImageResource!!)
                }
            }
            else {
                with(binding.animationViewPlant) {
                    setImageResource(plantLevelViewData.bigImageResource)
                }
            }
        } catch (e: Resources.NotFoundException) {
            val message = "Unknown Plant draw: ${plantLevelViewData.bigImageResource}"
            // Lazily create the shared logger before reporting the error.
            val logDispatcher = if (LogDispatcher.instance != null) {
                LogDispatcher.instance
            } else {
                // The instance is checked again inside the lock so that two threads arriving
                // together create only one LogDispatcher.
                synchronized(LogDispatcher::class.java) {
                    if (LogDispatcher.instance == null) {
                        LogDispatcher.instance = LogDispatcher()
                    }
                }
                LogDispatcher.instance
            }
            logDispatcher?.log(TAG, message, LogLevel.ERROR)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both reads tolerate missing arguments, and a missing boolean reads as false; if the
        // parcelable is absent, plantLevelViewData stays unassigned.
        arguments?.run {
            displayPlantAnimation = getBoolean(ARG_ANIMATION_PLANT)
        }
        arguments?.run {
            getParcelable<PlantLevelView>(ARG_PLANT_LEVEL_VIEW_DATA)?.let { plantLevelViewData = it }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val context = context
        // Inflates without the container, so the root is not attached here and is returned for the
        // fragment to add.
        return PlantFragmentBinding.inflate(LayoutInflater.from(context))
            .apply { binding = this }
            .root
    }

    override fun onResume() {
        super.onResume()
        // The runnable holds the view only through a weak reference, so a pending post does not
        // keep a discarded view alive for the 150 ms delay.
        WeakReference(binding.animationViewPlant).let { weakAnimationView ->
            // Only touches the animation view if it still exists when the delay elapses.
            binding.animationViewPlant.postDelayed({ weakAnimationView.get()?.playAnimation() }, POST_DELAY_MILLISECOND)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            bindViewAndAnimPlant()

            val context = context

            // No header is built while the fragment has no context.
            val headerView = if (context != null) PlantLevelHeaderView(context) else null
            // The header's action forwards to seeTutorialCallback, which stays null unless
            // newInstance was given one.
            headerView?.bind(plantLevelViewData) {
                seeTutorialCallback?.invoke()
            }

            // Clearing the earlier children first means repeated view creation leaves a single
            // header in the layout.
            binding.plantLayout.removeAllViews()
            binding.plantLayout.addView(headerView)

            with(binding.imageViewLevel) {
                setImageResource(plantLevelViewData.levelImage)
            }
            // Hides the whole header layout when the data says level info is not displayed.
            binding.plantLayout.setVisible(plantLevelViewData.displayLevelInfo)
        } catch (e: Resources.NotFoundException) {
            val message = "Unknown Plant drawable: ${plantLevelViewData.bigImageResource}"
            // Lazily create the shared logger before reporting the error.
            val logDispatcher = if (LogDispatcher.instance != null) {
                LogDispatcher.instance
            } else {
                synchronized(LogDispatcher::class.java) {
                    if (LogDispatcher.instance == null) {
                        LogDispatcher.instance = LogDispatcher()
                    }
                }
                LogDispatcher.instance
            }
            logDispatcher?.log(TAG, message, LogLevel.ERROR)
        }

        // Set outside the try block so the card stays clickable even when a drawable lookup
        // failed.
        binding.viewMainPlant.setOnClick {
            plantCardCallback?.invoke()
        }
    }

    companion object {

        private const val TAG = "PlantFragment"

        /**
         * Keys shared by newInstance, which writes the arguments, and onCreate, which reads them.
         */
        private const val ARG_ANIMATION_PLANT = "arg_animation_plant"
        private const val ARG_PLANT_LEVEL_VIEW_DATA = "arg_plant_level_view"

        /**
         * Delay in onResume before playAnimation() runs on the animation view.
         */
        private const val POST_DELAY_MILLISECOND = 150L

        /**
         * The delayed start of the plant animation in a runnable (CommunityFragmentRunnable):
         * plays the animation view that [reference] holds, if it still exists.
         */
        @JvmStatic
        fun runWithReference(reference: WeakReference<*>) {
            (reference.get() as? com.airbnb.lottie.LottieAnimationView)?.playAnimation()
        }

        /**
         * Use this factory method to create a new instance
         *
         * @param viewData Plant level view data.
         * @param displayPlantAnimation Displays fragment with animation.
         *
         * @return A new instance of fragment [PlantFragment].
         */
        fun newInstance(
            viewData: PlantLevelView,
            displayPlantAnimation: Boolean,
            seeTutorialCallback: (() -> Unit)? = null,
            plantCardCallback: (() -> Unit)? = null) = PlantFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_ANIMATION_PLANT, displayPlantAnimation)
                // Read back by getParcelable in onCreate under the same key.
                putParcelable(ARG_PLANT_LEVEL_VIEW_DATA, viewData)
            }
            this.seeTutorialCallback = seeTutorialCallback
            this.plantCardCallback = plantCardCallback
        }
    }
}
