/*
 * Shows the details of the REC project currently selected in the activity-scoped
 * RecPurchaseViewModel. The layout is inflated by hand, and each required child view is checked
 * before the binding is built. When the view is created, the fragment sets the title, then fills
 * in the name, location, description, certification logo, energy source, vintage year and project
 * image. The image tries the project's own URL first, then an asset URL built from the external
 * ID, and finally a broken-image drawable. The name read during that fill is kept so the
 * screen-view tracking data can report it.
 */
package sg.com.brilalor.spservices.fragment.rec

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RecProjectDetailsBinding
import javax.inject.Inject
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper.screenViewBuilder
import sg.com.brilalor.spservices.model.rec.ConsumerRecProject
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.RecPurchaseViewModel
import sg.com.brilalor.spservices.widget.SpTextView
import app.util.capitalizeSegments
import app.util.ViewUtils.setVisible

@AndroidEntryPoint
class RecProjectDetailsFragment :
    Hilt_RecProjectDetailsFragment<RecProjectDetailsBinding>() {

    @Inject
    lateinit var assetUrlBuilder: AssetUrlBuilder

    /**
     * Scoped to the hosting activity, so the selected project is whatever was stored in the shared
     * view model before this screen opened.
     */
    override val viewModel by activityViewModels<RecPurchaseViewModel>()

    /**
     * Builds the binding by looking up every child under the inflated root, so a missing view
     * throws with its resource name instead of leaving a null field. The attach flag is ignored
     * and inflation always passes false.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RecProjectDetailsBinding =
        { inflater, container, _ ->
            val root = inflater.inflate(R.layout.fragment_rec_project_details, container, false)

            // Looks up a required child view, failing with the resource name when it is absent
            fun <T : View> findRequired(id: Int): T =
                ViewBindings.findChildViewById<T>(root, id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(id)
                    )

            val imageViewDate = findRequired<ImageView>(R.id.imageViewDate)
            val imageViewEnergySource = findRequired<ImageView>(R.id.imageViewEnergySource)
            val imageViewIrec = findRequired<ImageView>(R.id.imageViewIrec)
            val imageViewLocation = findRequired<ImageView>(R.id.imageViewLocation)
            val imageViewProject = findRequired<ImageView>(R.id.imageViewProject)
            val textViewEnergySource = findRequired<SpTextView>(R.id.textViewEnergySource)
            val textViewLocation = findRequired<SpTextView>(R.id.textViewLocation)
            val textViewProjectDesc = findRequired<SpTextView>(R.id.textViewProjectDesc)
            val textViewProjectName = findRequired<SpTextView>(R.id.textViewProjectName)
            val textViewVintageYear = findRequired<SpTextView>(R.id.textViewVintageYear)
            val viewSeparator0 = findRequired<View>(R.id.viewSeparator0)
            val viewSeparator1 = findRequired<View>(R.id.viewSeparator1)

            RecProjectDetailsBinding(
                root as NestedScrollView,
                imageViewDate,
                imageViewEnergySource,
                imageViewIrec,
                imageViewLocation,
                imageViewProject,
                textViewEnergySource,
                textViewLocation,
                textViewProjectDesc,
                textViewProjectName,
                textViewVintageYear,
                viewSeparator0,
                viewSeparator1
            )
        }

    /**
     * Empty until updateProjectDetails runs, and stays empty when there is no project or it has no
     * name.
     */
    private var projectName = ""

    companion object {
        fun newInstance() = RecProjectDetailsFragment()
    }

    /**
     * View models are created with no extras rather than the fragment's default ones.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Decodes as RGB_565 bitmaps, skips the memory cache and caches on disk. Both listener
     * callbacks return true, which tells Glide the listener has handled the outcome, so the target
     * is not updated by Glide itself.
     */
    private fun loadImageFromUrl(url: String, onError: (() -> Unit)? = null) {
        Glide.with(binding.imageViewProject)
            .asBitmap()
            .load(url)
            .placeholder(R.drawable.broken_image_wide)
            .error(R.drawable.broken_image_wide)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)
            .apply(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                    // The fallback is posted to the view's queue instead of running inside Glide's
                    // callback; if the fragment has no view by then, the fallback is skipped.
                    onError?.let { view?.post(it) }
                    return true
                }

                override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    // Needed because returning true below stops Glide from setting the bitmap on
                    // the target.
                    binding.imageViewProject.setImageBitmap(resource)
                    return true
                }
            })
            .into(binding.imageViewProject)
    }

    /**
     * A blank image URL counts as absent. With a usable URL, a failed load retries once with the
     * asset URL for a non-blank external ID; a failure of that retry has no further fallback.
     * Without a usable URL the external ID is tried directly, and with neither the broken-image
     * drawable is shown.
     */
    private fun loadProjectImage(project: ConsumerRecProject?) {
        val mobileImageUrl = project?.imageUrl?.takeIf { it.isNotBlank() }

        if (project != null && mobileImageUrl != null) {
            loadImageFromUrl(mobileImageUrl) {
                project.externalId
                    ?.takeIf { it.isNotBlank() }
                    ?.let { externalId -> loadImageFromUrl(assetUrlBuilder.getImageUrl(externalId)) }
            }
        } else {
            val externalId = project?.externalId?.takeIf { it.isNotBlank() }
            if (externalId != null) {
                loadImageFromUrl(assetUrlBuilder.getImageUrl(externalId))
            } else {
                binding.imageViewProject.setImageResource(R.drawable.broken_image_wide)
            }
        }
    }

    /**
     * A zero resource ID means no matching drawable exists, so both the icon and its label are
     * hidden. Otherwise only the icon is made visible and the label's visibility is left as it is.
     */
    private fun setEnergySourceImage(imageRes: Int) {
        if (imageRes != 0) {
            binding.imageViewEnergySource.setVisible(true)
            binding.imageViewEnergySource.setImageResource(imageRes)
        } else {
            binding.imageViewEnergySource.setVisible(false)
            binding.textViewEnergySource.setVisible(false)
        }
    }

    /**
     * Update Project Details
     */
    private fun updateProjectDetails() {
        val project = viewModel.getSelectedProject()

        projectName = project?.name.orEmpty()
        binding.textViewProjectName.text = projectName

        project?.let {
            // The location text is set only when both parts are present; otherwise the layout's
            // own text stays.
            if (it.facilityName != null && it.countryOfOrigin != null) {
                binding.textViewLocation.text = getString(
                    R.string.location,
                    it.facilityName,
                    it.countryOfOrigin
                )
            }
        }

        binding.textViewProjectDesc.text = project?.description

        loadProjectImage(project)

        val certificationOrg = project?.certificationOrg
        // Only the exact value "I_REC" shows the logo. Any other value, including null, hides it.
        if (certificationOrg == "I_REC") {
            binding.imageViewIrec.setImageResource(R.drawable.ic_irec_logo)
        } else {
            binding.imageViewIrec.setVisible(false)
        }

        val energySource = project?.energySource
        binding.textViewEnergySource.text = energySource?.capitalizeSegments("_")

        // Builds the drawable name from the lowercased energy source: "SOLAR" gives
        // "ic_solar_icon". A null source is written into the template as "ic_null_icon". Any name
        // without a matching drawable yields 0.
        val imageRes = resources.getIdentifier(
            "ic_${energySource?.lowercase()}_icon",
            "drawable",
            context?.packageName
        )
        setEnergySourceImage(imageRes)

        // A value of 0 or below is treated as missing, as is null; both show "-". A positive value
        // is shown as its integer value, for example 2021.
        val vintageYear = project?.vintageYear?.takeIf { it.toInt() > 0 }
        binding.textViewVintageYear.text = vintageYear?.let {
            getString(R.string.vintage_year, it.toInt().toString())
        } ?: getString(R.string.vintage_year, "-")
    }

    /**
     * The details are filled only after the title is set, and this is also when projectName gets
     * its value for tracking.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.project_details)
        setTitle(title)
        updateProjectDetails()
    }

    /**
     * Reports whatever projectName holds at call time, which is empty if this runs before the
     * details have been filled.
     */
    override fun screenViewTrackData(): TrackData = screenViewBuilder(
        "My Green Credits Project Details Screen",
        "My Green Credits"
    )
        .setExtraValues("green_credits_project", projectName)
        .build()
}
