/*
 * Shows a list of premises in a RecyclerView built in code and reports the user's choice to a
 * listener. After newInstance, the caller passes the listener, premises and current selection
 * through setListenerAndPremises, before or after the view exists. If before, onCreateView builds
 * the adapter from the stored fields; if after, the adapter is replaced at once. Tapping a premise
 * calls onPremiseSelected and pops the back stack, and detaching calls onPremiseSelectorPopped.
 */
package sg.com.brilalor.spservices.fragment

import app.adapters.PremiseListAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.viewmodel.PremiseViewModel

@AndroidEntryPoint
class PremiseFragment: Hilt_PremiseFragment() {

    interface InteractionListener {

        fun onPremiseSelected(premise: PremiseResponseModel)
        fun onPremiseSelectorPopped()
    }

    /**
     * Set in onCreateView and nulled in onDestroyView, so the view is not held after it is
     * destroyed.
     */
    private var mRecyclerView: RecyclerView? = null
    /**
     * Cleared in onDetach, so no callback reaches the caller after the fragment has been detached.
     */
    private var mListener: InteractionListener? = null
    private var mPremises: Array<PremiseResponseModel>? = null
    private var mSelectedPremise: PremiseResponseModel? = null

    override val containerLayoutId: Int = -1

    /**
     * Scoped to the hosting activity, so other fragments of that activity that request
     * PremiseViewModel get the same instance.
     */
    override val viewModel: PremiseViewModel by activityViewModels()

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (activity == null) {
            // Not attached to an activity: return an empty view.
            return View(context)
        }
        mRecyclerView = RecyclerView(activity!!)
        val mLayoutManager = LinearLayoutManager(activity)
        val itemDecorator = DividerItemDecoration(activity, mLayoutManager.orientation)
        itemDecorator.setDrawable(resources.getDrawable(R.drawable.list_item_divider))

        mRecyclerView!!.layoutManager = mLayoutManager
        mRecyclerView!!.addItemDecoration(itemDecorator)
        mRecyclerView!!.setBackgroundColor(getColor(activity!!, R.color.grey100))
        mRecyclerView!!.setHasFixedSize(true)

        // With no premises, no adapter is set and the list stays empty until
        // setListenerAndPremises supplies one. With premises, the !! also requires a selected
        // premise to have been given.
        if (mPremises != null) {
            mRecyclerView!!.adapter = PremiseListAdapter(mPremises!!, mSelectedPremise!!, object : PremiseListAdapter.OnPremiseClickListener {
                override fun onItemClick(premise: PremiseResponseModel?) {
                    if (premise != null) {
                        if (mListener != null) mListener!!.onPremiseSelected(premise)
                        activity!!.supportFragmentManager.popBackStack()
                    }
                }
            })
        }
        return mRecyclerView
    }

    override fun onDestroyView() {
        // Clears the title's compound drawables so they do not stay on the toolbar once this list
        // is gone.
        baseActivity?.setTitleDrawables(0, 0, 0, 0)

        super.onDestroyView()
        mRecyclerView = null
    }

    override fun onDetach() {
        // Runs on every detach, so it also follows a selection that popped the fragment, arriving
        // after onPremiseSelected.
        if (mListener != null) mListener!!.onPremiseSelectorPopped()
        mListener = null
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()

        // While the list is shown, the up arrow becomes a cross icon and the title and its
        // drawables are blanked. onStop turns the up button off again.
        if (baseActivity != null) {
            baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            baseActivity?.supportActionBar?.setHomeAsUpIndicator(R.drawable.cross_back_toolbar)
            setTitle("")
            baseActivity!!.setTitleDrawables(0, 0, 0, 0)
        }
    }

    override fun onStop() {
        if (baseActivity != null && baseActivity!!.supportActionBar != null) {
            baseActivity!!.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        }
        super.onStop()
    }

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.buildScreenView(
            "Select Premise Screen",
            "Home",
        )
    }

    companion object {

        const val TAG = "PremiseFragment"

        fun newInstance(): PremiseFragment {
            return PremiseFragment()
        }
    }

    /**
     * Sets the [InteractionListener] and the list of [PremiseResponseModel] to show; refreshes the list if the view
     * already exists.
     *
     * @param listener [InteractionListener]
     * @param premises [Array] of [PremiseResponseModel]
     */
    fun setListenerAndPremises(listener: InteractionListener?, premises: Array<PremiseResponseModel>,
                               selectedPremise: PremiseResponseModel?) {
        this.mListener = listener
        this.mPremises = premises
        this.mSelectedPremise = selectedPremise

        // Replaces the adapter only when the view already exists; otherwise onCreateView reads the
        // stored fields later. The !! makes a null selectedPremise throw here.
        mRecyclerView?.adapter = PremiseListAdapter(premises, selectedPremise!!, object : PremiseListAdapter.OnPremiseClickListener {
            override fun onItemClick(premise: PremiseResponseModel?) {
                if (premise != null) {
                    if (mListener != null) mListener!!.onPremiseSelected(premise)
                    if (activity != null) {
                        activity!!.supportFragmentManager.popBackStack()
                    }
                }
            }
        })
    }
}
