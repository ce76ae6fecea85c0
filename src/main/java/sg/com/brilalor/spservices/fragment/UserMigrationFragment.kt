/*
 * Collects an email address, a confirmation of that email, a full name and a mobile number, and
 * sends them as a profile update for the current user. Each edit and each focus change is
 * forwarded to the view model's form validator. The validator's verdicts come back through
 * onFieldValidated, which marks the field and its example text, and through onFormValidated, which
 * gates the submit button. A success event navigates to the success screen, and error events go to
 * the default error handler.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import databinding.FragmentUserMigrationBinding
import app.event.EventObserver
import event.postError
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.UserMigrationViewModel
import app.util.SpanUtils
import app.util.ViewUtils.onClick
import java.util.HashMap

class UserMigrationFragment : Hilt_UserMigrationFragment<FragmentUserMigrationBinding>() {
    /**
     * Because the view model is scoped to the host activity, its user and field values outlive
     * this fragment and are shared with other fragments of that activity.
     */
    override val viewModel: UserMigrationViewModel by activityViewModels()

    // The layout is never attached to the parent here, whatever the flag says.
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserMigrationBinding =
        { inflater, container, _ ->
            FragmentUserMigrationBinding.inflate(inflater, container, false)
        }

    /**
     * Replaces the fragment's default creation extras with an empty set, so view models created
     * through this property receive none of the fragment's arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() =
        CreationExtras.Empty

    /**
     * Logout runs on every detach, including when the user leaves without submitting, because the
     * activity-scoped view model would otherwise keep the session.
     */
    override fun onDetach() {
        super.onDetach()
        viewModel.logout()
    }

    /**
     * Links each validated field id to its edit text and example view; an id outside these four
     * cases changes nothing.
     */
    override fun onFieldValidated(viewResId: Int, isValid: Boolean) {
        when (viewResId) {
            R.id.editTextFullName -> setFormFieldValid(
                binding.editTextFullName,
                binding.fullNameExample,
                isValid
            )
            R.id.editTextMobile -> setFormFieldValid(
                binding.editTextMobile,
                binding.mobileExample,
                isValid
            )
            R.id.editTextEmail -> setFormFieldValid(
                binding.editTextEmail,
                binding.emailExample,
                isValid
            )
            R.id.editTextConfirmEmail -> setFormFieldValid(
                binding.editTextConfirmEmail,
                binding.confirmEmailExample,
                isValid
            )
        }
    }

    /**
     * The button stays disabled until the validator reports the whole form as valid, so submit
     * cannot run on invalid input.
     */
    override fun onFormValidated(isValid: Boolean) {
        binding.buttonSubmit.isEnabled = isValid
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These four ids are exactly the cases that onFieldValidated handles, so a new field needs
        // adding in both places.
        setFieldsForValidation(
            binding.editTextEmail.id,
            binding.editTextConfirmEmail.id,
            binding.editTextFullName.id,
            binding.editTextMobile.id
        )

        super.onViewCreated(view, savedInstanceState)

        setTitle(2131891628)

        // The link span is applied only while a context is available. Clicking the linked part
        // opens the terms, the same action as tapping the whole text view further down.
        context?.let {
            SpanUtils.setLinkText(
                it,
                binding.textViewTerm,
                2131891210,
                R.color.chart_mint,
                object : SpanUtils.OnLinkClickListener {
                    override fun onClick(v: View) {
                        viewModel.openTermsAndConditions()
                    }
                }
            )
        }

        binding.buttonSubmit.onClick {
            val baseActivity = getBaseActivity()
            baseActivity?.hideKeyboardFromFocus()
            // The property is read once into a local, so every step of this click uses the same
            // view model instance.
            val viewModel = viewModel
            val user = viewModel.user
            // Sends the entered profile for the current user, or reports an error when there is none.
            if (user != null) {
                // The map keys are the field names handed to updateProfile. The user id comes from
                // the logged-in user rather than from the form.
                val map = HashMap<String, String>()
                map["iam_id"] = user.id
                map["email"] = viewModel.email.value.toString()
                map["mobile"] = viewModel.mobile.value.toString()
                map["name"] = viewModel.name.value.toString()
                viewModel.repository.updateProfile(map)
            } else {
                // The error goes out through the view model's error event, so the default error
                // handler observed in onViewModelInitialized is the one that displays it.
                postError(0, 1, viewModel.errorEvent)
            }
        }

        binding.textViewTerm.onClick {
            viewModel.openTermsAndConditions()
        }

        // Each watcher revalidates the field's full text after every edit; the other two
        // TextWatcher callbacks are intentionally empty.
        binding.editTextEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.formValidator()
                    .validateField(R.id.editTextEmail, editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.editTextConfirmEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.formValidator()
                    .validateField(R.id.editTextConfirmEmail, editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.editTextFullName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.formValidator()
                    .validateField(R.id.editTextFullName, editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.editTextMobile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.formValidator()
                    .validateField(R.id.editTextMobile, editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Each focus listener passes the field id, the new focus state and the fragment's current
        // visibility, so the validator can react when a field is entered or left.
        binding.editTextEmail.setOnFocusChangeListener { v, hasFocus ->
            viewModel.formValidator()
                .onFocusChanged(v.id, hasFocus, isVisible)
        }

        binding.editTextConfirmEmail.setOnFocusChangeListener { v, hasFocus ->
            viewModel.formValidator()
                .onFocusChanged(v.id, hasFocus, isVisible)
        }

        binding.editTextFullName.setOnFocusChangeListener { v, hasFocus ->
            viewModel.formValidator()
                .onFocusChanged(v.id, hasFocus, isVisible)
        }
        binding.editTextMobile.setOnFocusChangeListener { v, hasFocus ->
            viewModel.formValidator()
                .onFocusChanged(v.id, hasFocus, isVisible)
        }
    }

    private fun setConfirmEmailExampleTextId(textId: Int?) {
        // A null id from the view model falls back to a fixed string resource, so the example text
        // is never left unset.
        binding.confirmEmailExample.setText(textId ?: 2131886951)
    }

    /**
     * All three observers are tied to viewLifecycleOwner, so they stop delivering updates once the
     * fragment's view is destroyed.
     */
    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        viewModel.successEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                navigateTo(UserMigrationSuccessFragment.newInstance())
            })
        viewModel.confirmEmailExampleTextId.observe(viewLifecycleOwner) {
            setConfirmEmailExampleTextId(it)
        }
        viewModel.errorEvent.observe(
            viewLifecycleOwner,
            getDefaultErrorHandler()
        )
    }

    companion object {
        fun newInstance(): UserMigrationFragment {
            return UserMigrationFragment()
        }
    }

    override fun screenViewTrackData(): TrackData {
        // Reports this screen to tracking under a fixed screen name and section.
        return TrackScreenViewHelper.buildScreenView(
            "Migration Screen",
            "Accounts"
        )
    }
}
