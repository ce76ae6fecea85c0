/*
 * Shows a list of service entries held by a view model shared with the host activity, and swaps it
 * for a placeholder panel when that list is empty. The fragment wires the adapter into the list
 * view during binding, then observes the view model's item list and error model once the view
 * model is ready. An error model fills the placeholder's icon, texts and action button. The screen
 * title comes from a fragment argument set in newInstance.
 */
package sg.com.brilalor.spservices.fragment.otherservices

import app.adapters.ServiceAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.model2.DisplayPlaceHolderModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.databinding.FragmentOtherServicesBinding
import sg.com.brilalor.spservices.fragment.BaseFragment
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.OtherServicesViewModel
import app.util.ViewUtils.setOnClick
import androidx.core.view.isVisible
import viewbinding.viewBinding

@AndroidEntryPoint
class OtherServicesFragment : Hilt_OtherServicesFragment() {

    override val containerLayoutId: Int = R.layout.fragment_other_services
    private val binding by viewBinding(FragmentOtherServicesBinding::bind)
    /**
     * Scoped to the host activity, so the same view model instance and its data outlive this
     * fragment's view and are shared with other fragments of that activity.
     */
    override val viewModel: OtherServicesViewModel by activityViewModels()
    /**
     * Supplies an empty set of extras in place of the fragment's defaults, so view model creation
     * receives none of them.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() {
            return CreationExtras.Empty
        }
    private var otherServicesAdapter: ServiceAdapter? = null

    /**
     * A null model leaves the placeholder exactly as it was.
     */
    private fun updatePlaceHolderUI(displayPlaceHolderModel: DisplayPlaceHolderModel?) {
        displayPlaceHolderModel?.let {
            binding.layoutPlaceholder.fourthView.setImageResource(it.icon)
            binding.layoutPlaceholder.subtitleText.text = it.title
            binding.layoutPlaceholder.titleText.text = it.message

            binding.layoutPlaceholder.buttonAction.apply {
                text = it.cta
                setOnClick {
                    it.onClickCta?.invoke()
                }
                // The click listener is attached even when the button ends up hidden because the
                // call-to-action text is null or empty.
                isVisible = !it.cta.isNullOrEmpty()
            }
        }
    }

    override fun doBindings() {
        super.doBindings()
        // The adapter is built only on the first call. Later calls keep the existing instance and
        // attach it to the new view's list.
        if (otherServicesAdapter == null) {
            otherServicesAdapter = ServiceAdapter {
                // Items without a click handler are neither opened nor tracked
                it.onClick?.let { onClick ->
                    onClick(it.service?.stringResId ?: 0)
                    // The tracking label is the service's string plus " Button", so a service text
                    // of "Water" is logged as "Water Button".
                    viewModel.trackClickEvent("Bill Services", getString(it.service?.stringResId ?: 0) + " $TEXT_BUTTON")
                }
            }
        }
        binding.recyclerViewOtherServices.run {
            // A layout manager can only belong to one list view, so a fresh one is made for each
            // new view.
            layoutManager = LinearLayoutManager(requireContext())
            adapter = otherServicesAdapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When no title argument was given, the current title is left unchanged.
        arguments?.getString(ARG_TITLE)?.let { setTitle(it) }
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Observing with the view's lifecycle stops updates once the view and its binding are
        // destroyed.
        viewModel.items.observe(viewLifecycleOwner) {
            binding.recyclerViewOtherServices.isVisible = it.isNotEmpty()
            binding.layoutPlaceholder.root.isVisible = it.isEmpty()
            // An empty list does not clear the adapter, so its old items stay in it, hidden behind
            // the placeholder.
            if(it.isNotEmpty()){
                otherServicesAdapter?.setItems(it)
            }
        }
        viewModel.error.observe(viewLifecycleOwner) {
            updatePlaceHolderUI(it)
        }
    }

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.buildScreenView("Utilities Services Screen - Bill Services", "Explore")
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val TEXT_BUTTON = "Button"

        /**
         * With the default null title the argument holds null, and onViewCreated then skips
         * setTitle.
         */
        fun newInstance(
            title: String? = null,
        ): OtherServicesFragment {
            return OtherServicesFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                }
            }
        }
    }
}
