/*
 * Presents a list of strings, with optional descriptions and a preselected position, and returns
 * the tapped position to the caller through the fragment result API. newInstance packs the inputs
 * into arguments, onCreate copies them into fields, and onViewCreated builds a RecyclerView whose
 * adapter calls back onRecyclerViewItemClick. That callback posts the position under the caller's
 * request key and then dismisses the dialog. Without a request key, a tap only dismisses it.
 */
package sg.com.brilalor.spservices.fragment

import app.adapters.BottomSheetSelectionAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ListSelectionDialogBinding
import sg.com.brilalor.spservices.R
import app.util.ViewUtils.setOnClick

@AndroidEntryPoint
open class ListSelectionDialogFragment :
    Hilt_ListSelectionDialogFragment(),
    BottomSheetSelectionAdapter.OnSelectionItemClickListener {

    private lateinit var binding: ListSelectionDialogBinding

    private var mLabel: String? = null
    /**
     * Starts empty so the adapter always gets a list, even when arguments are absent or lack
     * ITEM_LIST.
     */
    private var itemList: List<String> = listOf()
    /**
     * getInt yields 0 when the key is absent; the shorter newInstance overloads pass -1.
     */
    private var mSelectedPosition: Int = 0
    private var requestKey: String? = null
    private var mItemDescList: List<String> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Get the arguments passed in
        arguments?.run {
            mLabel = getString(LABEL)
            itemList = getStringArrayList(ITEM_LIST) ?: listOf()
            mSelectedPosition = getInt(SELECTED_POSITION)
            requestKey = getString(REQUEST_KEY)
            // Descriptions stay empty when the key is absent; newInstance always stores a list,
            // possibly empty.
            if (getStringArrayList(ITEM_DESC_LIST) != null) {
                mItemDescList = getStringArrayList(ITEM_DESC_LIST) ?: listOf()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so the root's layout_ attributes are not resolved against a
        // container.
        binding = ListSelectionDialogBinding.inflate(LayoutInflater.from(context), null, false)
        return binding.root
    }

    /**
     * Called by the adapter with the index of the tapped row.
     */
    override fun onRecyclerViewItemClick(position: Int) {
        // Return selection
        requestKey?.let {
            val result = Intent().putExtra(EXTRA_SELECTION, position)
            val bundle = Bundle().apply {
                putInt(EXTRA_SELECTION, position)
            }
            // A listener registered under the same key receives the bundle; tapping the third row
            // delivers 2 under EXTRA_SELECTION.
            setFragmentResult(it, bundle)
        }
        // Dismisses whether or not a result was sent.
        dismiss()
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null or empty label keeps the layout's own text; the two-argument overload passes an
        // empty string, so that text stays.
        if (!mLabel.isNullOrEmpty()) {
            binding.textLabel.text = mLabel
        }

        val layoutManager = LinearLayoutManager(context)

        // Divider between list items
        val dividerItemDecoration = DividerItemDecoration(binding.recyclerView.context, layoutManager.orientation)
        // The drawable is replaced only if the resource loads; otherwise the decoration keeps its
        // default divider.
        ResourcesCompat.getDrawable(resources, R.drawable.list_item_divider, null)?.run {
            dividerItemDecoration.setDrawable(this)
        }

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        // Passing this fragment as listener routes row taps to onRecyclerViewItemClick.
        binding.recyclerView.adapter = BottomSheetSelectionAdapter(mSelectedPosition, itemList, mItemDescList, this)

        binding.buttonClose.setOnClick { dismiss() }
    }

    companion object {
        const val EXTRA_SELECTION = "sg.com.brilalor.spservices.selection"
        const val LABEL = "LABEL"
        const val ITEM_LIST = "ITEM_LIST"
        const val ITEM_DESC_LIST = "ITEM_DESC_LIST"
        const val SELECTED_POSITION = "SELECTED_POSITION"
        const val REQUEST_KEY = "REQUEST_KEY"

        /**
         * JvmOverloads also exposes to Java a version without descsList, which then defaults to
         * empty.
         */
        @JvmOverloads
        fun newInstance(
            selectedPosition: Int,
            label: String?,
            itemList: List<String>,
            requestKey: String,
            descsList: List<String> = listOf()
        ) = ListSelectionDialogFragment().apply {
            arguments = bundleOf(LABEL to label).apply {
                putStringArrayList(ITEM_LIST, ArrayList(itemList))
                putInt(SELECTED_POSITION, selectedPosition)
                putStringArrayList(ITEM_DESC_LIST, ArrayList(descsList))
                putString(REQUEST_KEY, requestKey)
            }
        }

        /**
         * Passes -1 as the selected position.
         */
        fun newInstance(label: String?, itemList: List<String>, requestKey: String)
            = newInstance(-1, label, itemList, requestKey)

        /**
         * Passes an empty label, so the layout's label text is kept.
         */
        fun newInstance(itemList: List<String>, requestKey: String)
            = newInstance("", itemList, requestKey)
    }
}
