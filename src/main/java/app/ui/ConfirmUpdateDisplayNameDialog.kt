/*
 * A non-cancelable dialog fragment asking the user to confirm a display name update. onCreateView
 * inflates the layout and stores its binding, which onViewCreated then reads, so they must run in
 * that order. The title and both buttons each get a SelectionClickListener holding this dialog and
 * their own index.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.databinding.DialogConfirmUpdateDisplayNameBinding

class ConfirmUpdateDisplayNameDialog : BaseDialogFragment() {

    companion object {
        const val NO_FLAGS = 0
    }

    private lateinit var binding: DialogConfirmUpdateDisplayNameBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogConfirmUpdateDisplayNameBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_confirm_update_display_name, null, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            textViewTitle.run { setOnClickListener(SelectionClickListener(this@ConfirmUpdateDisplayNameDialog, 0)) }
            buttonNegative.run { setOnClickListener(SelectionClickListener(this@ConfirmUpdateDisplayNameDialog, 1)) }
            buttonPositive.run { setOnClickListener(SelectionClickListener(this@ConfirmUpdateDisplayNameDialog, 2)) }
        }
        // Back presses and taps outside do not close the dialog, so leaving it goes through the
        // click listeners.
        isCancelable = false
    }
}
