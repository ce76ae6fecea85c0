/*
 * Lets a signed-in user type a new email address and only enables the submit button once the field
 * passes validation and differs from the email currently on record. The fragment inflates its
 * binding by hand, forwards focus, text and submit events to the form validator of the shared
 * UpdateEmailViewModel, and reacts through onFormValidated and onFieldValidated. Events from the
 * view model either finish the host activity, with or without RESULT_OK, or move to
 * UpdateEmailConfirmFragment. The view model's initialize() runs once for its lifetime, guarded by
 * its isInitialized flag.
 */
package sg.com.brilalor.spservices.fragment

import androidx.viewbinding.ViewBindings
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentUpdateEmailBinding
import app.event.EventObserver
import app.form.EmailTextWatcher
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.UpdateEmailViewModel
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpEditText
import sg.com.brilalor.spservices.widget.SpTextView
import app.util.ViewUtils.onClick
import app.util.ViewUtils.setVisible

/**
 * This fragment shows the UI to update a signed in user email.
 */
@AndroidEntryPoint
class UpdateEmailFragment : Hilt_UpdateEmailFragment<FragmentUpdateEmailBinding>() {

    /**
     * Scoped to the host activity, so this instance and its isInitialized flag outlive this
     * fragment's view.
     */
    override val viewModel: UpdateEmailViewModel by activityViewModels()

    /**
     * The attach flag is ignored and the root is never attached to parent here; any missing child
     * view ends in a NullPointerException naming its resource.
     */
    override val bindingInflater = inflate@{ inflater: LayoutInflater, parent: ViewGroup?, _: Boolean ->
        val root = inflater.inflate(R.layout.fragment_update_email, parent, false)
        // Look up each required child view; the id of the first missing one is reported
        var missingId = R.id.buttonSubmit
        // missingId is moved forward before each lookup, so it always names the first view not
        // found; for example, if only imageViewEmail is absent, the message names imageViewEmail.
        val buttonSubmit: SpButton? = ViewBindings.findChildViewById(root, R.id.buttonSubmit)
        if (buttonSubmit != null) {
            missingId = R.id.editTextNewEmail
            val editTextNewEmail: SpEditText? = ViewBindings.findChildViewById(root, R.id.editTextNewEmail)
            if (editTextNewEmail != null) {
                missingId = R.id.imageViewEmail
                val imageViewEmail: ImageView? = ViewBindings.findChildViewById(root, R.id.imageViewEmail)
                if (imageViewEmail != null) {
                    missingId = R.id.textEmailError
                    val textEmailError: SpTextView? = ViewBindings.findChildViewById(root, R.id.textEmailError)
                    if (textEmailError != null) {
                        // The layout root must be a RelativeLayout, otherwise this cast throws
                        // ClassCastException.
                        return@inflate FragmentUpdateEmailBinding(
                            root as RelativeLayout,
                            buttonSubmit,
                            editTextNewEmail,
                            imageViewEmail,
                            textEmailError
                        )
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the id for the error message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        fun newInstance() = UpdateEmailFragment()
    }

    override fun doBindings() {
        with(binding) {
            // Passes the field id, focus state and the fragment's current visibility so the
            // validator can react to leaving the field.
            editTextNewEmail.setOnFocusChangeListener { v, hasFocus ->
                viewModel.formValidator().onFocusChanged(
                    v.id,
                    hasFocus,
                    isVisible
                )
            }
            editTextNewEmail.addTextChangedListener(EmailTextWatcher(editTextNewEmail, viewModel))
            buttonSubmit.onClick {
                viewModel.trackClickEvent(
                    "Profile - Update Email Address",
                    "Next Button"
                )
                baseActivity?.hideKeyboardFromFocus()
                // Validates explicitly on submit with the current text, which is null if the field
                // has no text.
                viewModel.formValidator().validate(
                    R.id.editTextNewEmail,
                    editTextNewEmail.text?.toString()
                )
                viewModel.setLoading(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The email field is registered for validation before the base onViewCreated runs.
        setFieldsForValidation(intArrayOf(binding.editTextNewEmail.id))
        super.onViewCreated(view, savedInstanceState)
        updateActionBarStyle(titleRes = 2131886917)
    }

    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.buildScreenView(
            "Profile - Update Email Address Screen",
            "Profile"
        )

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Prefilling only an empty field keeps text the user already typed when the user data is
        // emitted again.
        viewModel.userLiveData.observe(viewLifecycleOwner) { user ->
            // Prefill the field with the current email only while it is still empty
            if (user != null && binding.editTextNewEmail.text.toString().isEmpty()) {
                binding.editTextNewEmail.setText(user.email)
            }
        }
        // closeEvent reports RESULT_OK to the caller, while finishEvent below closes without
        // setting a result.
        viewModel.closeEvent.observe(viewLifecycleOwner, EventObserver {
            baseActivity?.apply {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
        viewModel.finishEvent.observe(viewLifecycleOwner, EventObserver {
            baseActivity?.finish()
        })
        viewModel.navigateToConfirmEvent.observe(viewLifecycleOwner, EventObserver {
            navigateTo(UpdateEmailConfirmFragment.newInstance())
        })

        // Initialize the viewModel only the first time onViewModelInitialized() is called
        if (!viewModel.isInitialized) {
            viewModel.initialize()
            viewModel.isInitialized = true
        }
    }

    override fun onFormValidated(isValid: Boolean) {
        // Sets enable state of button based on whether the form is valid.
        val user = viewModel.userSource.value
        binding.buttonSubmit.isEnabled = when {
            !isValid -> false
            // Reads userSource rather than the observed userLiveData; with no user yet, submitting
            // stays disabled.
            user == null -> false
            // if user.email is same as new email input, don't allow
            user.email == viewModel.emailInput.value?.toString() -> false
            else -> true
        }
    }

    override fun onFieldValidated(id: Int, isValid: Boolean) {
        when (id) {
            R.id.editTextNewEmail -> {
                // The error text is visible exactly when the email field is invalid.
                binding.textEmailError.setVisible(!isValid)
            }
        }
    }
}
