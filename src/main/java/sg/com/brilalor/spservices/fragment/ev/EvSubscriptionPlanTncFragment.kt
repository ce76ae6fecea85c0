/*
 * Shows the terms-and-conditions PDF for an EV subscription sign-up and lets the user accept it.
 * onCreate reads the sign-up model from the fragment arguments. Once the view model is ready, the
 * model's tncUrl and planId drive a download into the external cache, and the downloaded file
 * comes back through downloadResult to showPdf. showPdf opens a PdfRenderer and hands it to a page
 * adapter in the recycler view. A scroll listener keeps the page counter in step, and the accept
 * button moves on to checkout without keeping this screen on the back stack.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.AndroidEntryPoint

import app.evcharging.ui.PdfPageAdapter
import app.databinding.RecyclerCardBinding
import app.event.EventObserver
import app.logging.LogDispatcher
import app.ev.model.SignUpModel
import app.util.ViewUtils.setOnClick

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.BaseFragment
import sg.com.brilalor.spservices.fragment.BaseViewBindingFragment
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.PdfViewViewModel
import sg.com.brilalor.spservices.viewmodel.ev.EvBaseViewModel

@AndroidEntryPoint
class EvSubscriptionPlanTncFragment : Hilt_EvSubscriptionPlanTncFragment<RecyclerCardBinding>() {

    /**
     * Screen-scoped view model that downloads the PDF and reports failures through dialogEvent,
     * which ends in showError.
     */
    override val viewModel: PdfViewViewModel by viewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RecyclerCardBinding =
        { inflater, container, _ -> RecyclerCardBinding.inflate(inflater, container, false) }

    /**
     * In this file it is read only by screenViewTrackData to fill the tracking extras.
     */
    private val evViewModel by viewModels<EvBaseViewModel>()

    companion object {
        const val TAG = "PlanTncFragment"
        // Sets how far down the list the last fully visible page may start and still count as the
        // current page. For example, with a drawing-rect bottom of 1000, a top of 600 is under 750
        // and counts, but a top of 800 does not.
        private const val OFFSET = 0.75

        // Stores the model under ARG_SIGN_UP_MODEL. onCreate reads it back and finishes the
        // activity if the fragment has no arguments.
        fun newInstance(model: SignUpModel): EvSubscriptionPlanTncFragment {
            val fragment = EvSubscriptionPlanTncFragment()
            val args = Bundle()
            args.putParcelable(ARG_SIGN_UP_MODEL, model)
            fragment.arguments = args
            return fragment
        }

        private const val ARG_SIGN_UP_MODEL = "arg_ev_subs_signup_model"
    }

    private var planSignUpModel: SignUpModel? = null
    private var pdfViewAdapter: PdfPageAdapter? = null
    /**
     * This is the renderer behind the current adapter, held so it is closed either when showPdf
     * replaces it or in onDestroyView.
     */
    private var openRenderer: PdfRenderer? = null

    /**
     * Closing the renderer here releases the file descriptor it was built on when the view goes
     * away.
     */
    override fun onDestroyView() {
        pdfViewAdapter = null
        openRenderer?.close()
        openRenderer = null
        super.onDestroyView()
    }

    override fun doBindings() {
        super.doBindings()
        setTitle(R.string.ev_sub_title_finish_sign_up)

        binding.buttonNext.setOnClick({
            viewModel.trackClickEvent("EV Subscription Terms and Conditions", "Accept Terms and Conditions Button")
            // If the model is null, the tap is tracked but nothing navigates.
            planSignUpModel?.let { navigateToWithoutBackStack(EvSubsSignUpCheckoutFragmentV2.newInstance(it)) }
        })

        binding.recyclerViewPdfPage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val totalPages = layoutManager.itemCount
                if (totalPages > 0) {
                    // Both positions are -1 when no page fits fully in the list, for example when
                    // a page is taller than the list, so the counter keeps its last value.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() != -1 ||
                        layoutManager.findLastCompletelyVisibleItemPosition() != -1) {

                        var firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
                        val listRect = Rect()
                        recyclerView.getDrawingRect(listRect)

                        val location = intArrayOf(0, 0)
                        val lastView = layoutManager.findViewByPosition(layoutManager.findLastCompletelyVisibleItemPosition())
                        // If no view is found for that position, location stays at 0,0, the top
                        // check below fails, and the first visible page is kept.
                        lastView?.let { recyclerView.getChildViewHolder(it)?.run { itemView.getLocationInWindow(location) } }
                        location.getOrNull(1)?.let { top ->
                            if (top > 0 && top < (listRect.bottom * OFFSET)) {
                                // the last fully visible page starts in the upper part of the list, so count it as the current page
                                firstVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
                            }
                        }

                        // Positions are zero-based, so position 2 of 5 pages shows as page 3 of 5.
                        binding.textViewPagingCounter.text =
                            getString(R.string.paging_counter, firstVisibleItem + 1, totalPages)
                    }
                }
            }
        })
    }

    /**
     * An empty file is ignored without any message. Any IOException from opening the descriptor or
     * building the renderer is logged and shown as an error dialog whose OK button finishes the
     * activity.
     */
    private fun showPdf(pdfFile: File) {
        try {
            if (pdfFile.length() > 0) {
                val fd = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)

                fd?.let {
                    // Nothing else owns the descriptor yet, so it is closed here before the
                    // exception is rethrown to the outer catch.
                    val pdfRenderer = try {
                        PdfRenderer(fd)
                    } catch (ex: IOException) {
                        fd.close()
                        throw ex
                    }
                    if (pdfRenderer.pageCount > 0) {
                        binding.textViewPagingCounter.text = getString(R.string.paging_counter, 1, pdfRenderer.pageCount)
                        // The old renderer is closed only after the new adapter is attached, so
                        // the list is never left bound to a closed renderer.
                        val previousRenderer = openRenderer
                        openRenderer = pdfRenderer

                        // Pages are sized to the width of the fragment's root view, which must
                        // exist here because requireView throws otherwise.
                        pdfViewAdapter = PdfPageAdapter(pdfRenderer, requireView().width)

                        binding.recyclerViewPdfPage.adapter = pdfViewAdapter
                        previousRenderer?.close()
                    } else {
                        // A PDF with zero pages is closed at once, and no adapter or counter is
                        // set.
                        pdfRenderer.close()
                    }
                }
            }
        } catch (ex: IOException) {
            LogDispatcher.logErrorWithMessage(TAG, "Error showing PDF: $pdfFile", ex)

            val title = getString(R.string.oops)
            val message = getString(R.string.generic_error)
            showError(title, message)
        }
    }

    private fun showError(title: String, message: String) {
        showDialog(title, message, positiveText = getString(R.string.ok), onPositive = {
            if (activity != null) requireActivity().finish()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the activity is finished, and planSignUpModel stays null.
        arguments?.let {
            planSignUpModel = it.getParcelable(ARG_SIGN_UP_MODEL)
        } ?: run {
            baseActivity?.finish()
        }
    }
    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.screenViewBuilder(
            "EV Subscription Terms and Conditions Screen",
            "Electric Vehicle"
        )
            .setExtraValues("eva_user", evViewModel.getUserType())
            .setExtraValues("eva_subscription", evViewModel.getUserId())
            .build()


    }



    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.run {
            // Both observers are tied to the view lifecycle, so callbacks stop once the view is
            // destroyed.
            downloadResult.observe(viewLifecycleOwner, EventObserver<File> { showPdf(it) })
            dialogEvent.observe(viewLifecycleOwner, EventObserver<Pair<String, String>> { (title, message) -> showError(title, message) })

            // Spaces in the plan id become underscores in the cache file name, so "Plan A" gives
            // "Plan_A.pdf".
            val url = planSignUpModel?.tncUrl
            val folder = requireContext().externalCacheDir
            viewModel.downloadPdf(
                url,
                folder,
                "${planSignUpModel?.planId?.replace(" ", "_")}.pdf"
            )
        }
    }

}
