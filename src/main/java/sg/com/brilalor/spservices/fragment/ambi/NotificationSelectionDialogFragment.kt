/*
 * Shows a dialog with two menu entries and a close button. Tapping either entry sends that entry's
 * displayed text back as a fragment result and closes the dialog. The mark-all-read label can be
 * replaced through the arguments. The receiver tells the choices apart only by comparing this
 * text. As in the other dialogs, the binding is built by hand from required child views.
 */
package sg.com.brilalor.spservices.fragment.ambi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.NotificationSelectionDialogBinding
import androidx.fragment.app.setFragmentResult
import sg.com.brilalor.spservices.R

@AndroidEntryPoint
class NotificationSelectionDialogFragment : SpDialogFragment() {

    private lateinit var binding: NotificationSelectionDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_notification_selection_dialog, null, false)

        // Every child view is required; a missing one fails with its resource name
        fun <T : View> findRequired(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Positional arguments must follow the binding constructor's order, and the layout root
        // must be a ConstraintLayout.
        binding = NotificationSelectionDialogBinding(
            view as ConstraintLayout,
            findRequired(R.id.buttonClose),
            findRequired(R.id.dividerAddDevice),
            findRequired(R.id.textCommPrefs),
            findRequired(R.id.textLabel),
            findRequired(R.id.textMarkAllRead)
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null arguments or an empty string keep the label from the layout.
        val titleMarkAllRead = arguments?.getString(ARG_TITLE_MARK_ALL_READ)
        if (!titleMarkAllRead.isNullOrEmpty()) {
            binding.textMarkAllRead.text = titleMarkAllRead
        }

        // Handle mark all read button
        binding.textMarkAllRead.setOnClickListener {
            // Send back results
            sendResultBack(binding.textMarkAllRead.text.toString())
        }

        // Handle notifcations settings
        binding.textCommPrefs.setOnClickListener {
            // Send back results
            sendResultBack(binding.textCommPrefs.text.toString())
        }

        // Handle close button
        binding.buttonClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The result goes to the listener registered under "manage_action" on this fragment's parent
     * fragment manager. If no listener is registered yet, the manager holds the result until one
     * is. The result is posted before dismiss().
     */
    private fun sendResultBack(menuClicked: String) {
        val bundle = Bundle()
        bundle.putString(EXTRA_SELECTION_ID, menuClicked)
        setFragmentResult("manage_action", bundle)
        dismiss()
    }

    companion object {
        const val ARG_TITLE_MARK_ALL_READ = "arg_title_mark_all_read"

        /**
         * The key inside the result bundle under which the tapped entry's text is stored.
         */
        const val EXTRA_SELECTION_ID = "sg.com.brilalor.spservices.selection"

        fun newInstance(titleMarkAllRead: String): NotificationSelectionDialogFragment {
            val fragment = NotificationSelectionDialogFragment()
            val bundle = Bundle()
            bundle.putString(ARG_TITLE_MARK_ALL_READ, titleMarkAllRead)
            fragment.arguments = bundle
            return fragment
        }
    }
}
