/*
 * Shows a dialog that lists checkbox items passed in through the arguments bundle and reports them
 * back through the fragment result API. onCreate copies the items into mItemList, or logs an error
 * and dismisses when the list is missing or empty. onViewCreated then loads the same items into
 * the adapter of a vertical RecyclerView. Each time the adapter invokes its callback, the fragment
 * publishes the items under EXTRA_SELECTION with the request key "premise_selection", so a parent
 * must listen for that literal key.
 */
package sg.com.brilalor.spservices.fragment

import app.adapters.CheckBoxSelectionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentListCheckboxesDialogBinding
import app.logging.LogDispatcher
import app.logging.LogLevel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.CheckBoxSelectionItem
import app.util.ViewUtils.setOnClick

@AndroidEntryPoint
class CheckBoxesDialogFragment : DialogFragment() {

    private val mItemList = ArrayList<CheckBoxSelectionItem>()
    private lateinit var mAdapter: CheckBoxSelectionAdapter
    private lateinit var binding: FragmentListCheckboxesDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null arguments bundle skips this whole block, leaving an empty list and a dialog that
        // stays open.
        arguments?.let {
            // Cleared first so that a repeated onCreate never duplicates entries.
            mItemList.clear()
            val list = it.getParcelableArrayList<CheckBoxSelectionItem>(ARG_ITEM_LIST)
            if (!list.isNullOrEmpty()) {
                mItemList.addAll(list)
            } else {
                // Lazily create the shared log dispatcher before reporting the error
                if (LogDispatcher.instance == null) {
                    // The second null check inside the lock stops two threads that both passed the
                    // first check from each creating a dispatcher.
                    synchronized(LogDispatcher::class.java) {
                        if (LogDispatcher.instance == null) {
                            LogDispatcher.instance = LogDispatcher()
                        }
                    }
                }
                LogDispatcher.instance?.log(TAG, "CheckBox Items List Null", LogLevel.ERROR)
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_list_checkboxes_dialog, null, false)
        binding = FragmentListCheckboxesDialogBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        mAdapter = CheckBoxSelectionAdapter {
            setFragmentResult("premise_selection", Bundle().apply {
                // A new ArrayList is sent, so later changes to which items mItemList holds do not
                // alter the published list, though the item objects themselves are shared.
                putParcelableArrayList(EXTRA_SELECTION, ArrayList(mItemList))
            })
        }
        binding.recyclerView.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            val dividerItemDecoration = DividerItemDecoration(this.context, layoutManager.orientation)
            // If the divider drawable cannot be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(this.context, R.drawable.list_item_divider)?.let {
                dividerItemDecoration.setDrawable(it)
            }
            addItemDecoration(dividerItemDecoration)
            adapter = mAdapter
            // The adapter's contents are replaced wholesale from mItemList and then fully redrawn.
            mAdapter.items.clear()
            mAdapter.items.addAll(mItemList)
            mAdapter.notifyDataSetChanged()
        }
        binding.imageClose.setOnClick {
            dismiss()
        }
    }

    companion object {
        const val ARG_ITEM_LIST = "arg_item_list"
        /**
         * Key under which the result bundle carries the item list; a receiver must read it with
         * this exact string.
         */
        const val EXTRA_SELECTION = "sg.com.brilalor.spservices.selection"
        const val TAG = "CheckBoxesDialogFragment"

        fun newInstance(itemList: ArrayList<CheckBoxSelectionItem>): CheckBoxesDialogFragment {
            val args = Bundle().apply {
                putParcelableArrayList(ARG_ITEM_LIST, itemList)
            }
            return CheckBoxesDialogFragment().apply { arguments = args }
        }
    }

}
