/*
 * The form's state lives in an IncidentReportViewModel built with the host activity's creation
 * extras. Each of its LiveData values is observed through an indexed IncidentReportObserver, and
 * the companion's static handlers write those values into the bound views. User input flows the
 * other way: photo picks, place searches and the nature dialog's result are written back into the
 * view model. Its validation events enable the submit button and show or hide the per-field error
 * texts. The device location comes from the fused provider's last known fix, then is passed to
 * GetLocation. Views must be bound before the observers are registered.
 */
package sg.com.brilalor.spservices.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import app.event.ContentEvent
import app.event.EventObserver
import app.image.loader.ImageDecoder
import app.image.loader.ImageRequest
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.widget.Autocomplete
import com.huawei.hms.site.widget.SearchIntent
import locationservice.LocationServiceProvider
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.IncidentReportViewModel
import taskapi.CallbackResult
import javax.inject.Inject

/**
 * Report an incident with the electricity or gas supply (fragment_utilities_incident_report): the
 * utility, the nature of the incident, its location (typed, searched or the device's), a description,
 * up to three photos and the reporter's name, contact number and e-mail. IncidentReportFragment_ViewBinding
 * binds the views and their listeners, IncidentReportObserver hands the view model's values to the
 * handlers below, and a submitted report opens IncidentReportSuccessFragment with its case number.
 */
class IncidentReportFragment : Hilt_IncidentReportFragment() {

    /**
     * The lazy view model uses providers built on this fragment and reads creation extras from the
     * host activity. requireActivity throws if the view model is first read while the fragment is
     * detached.
     */
    override val viewModel: IncidentReportViewModel by createViewModelLazy(
        IncidentReportViewModel::class,
        IncidentReportActivityStoreProvider(this),
        { requireActivity().defaultViewModelCreationExtras },
        IncidentReportActivityFactoryProvider(this),
    )

    /**
     * Filled in by Hilt injection at attach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mImageDecoder: ImageDecoder

    /**
     * These view fields stay null until the view binding assigns them. Every handler writes
     * through safe calls, so it does nothing when there is no view.
     */
    @JvmField var feedbackContainer: View? = null
    @JvmField var buttonElectricity: Button? = null
    @JvmField var buttonGas: Button? = null
    @JvmField var fieldNatureFeedback: TextView? = null
    @JvmField var fieldIncidentLocation: EditText? = null
    @JvmField var fieldEmail: EditText? = null
    @JvmField var fieldDescription: EditText? = null
    @JvmField var fieldContact: EditText? = null
    @JvmField var fieldName: EditText? = null
    @JvmField var buttonPhoto1: ImageButton? = null
    @JvmField var buttonPhoto2: ImageButton? = null
    @JvmField var buttonPhoto3: ImageButton? = null
    @JvmField var layoutPhoto2: RelativeLayout? = null
    @JvmField var layoutPhoto3: RelativeLayout? = null
    @JvmField var textNatureFeedback: TextView? = null
    @JvmField var textNonEmergencyReport: TextView? = null
    @JvmField var textMandatory: TextView? = null
    @JvmField var textEmail: TextView? = null
    @JvmField var textName: TextView? = null
    @JvmField var textContact: TextView? = null
    @JvmField var textDescription: TextView? = null
    @JvmField var textCharacterCount: TextView? = null
    @JvmField var buttonClearLocation: ImageButton? = null
    @JvmField var textDescriptionError: TextView? = null
    @JvmField var textNameError: TextView? = null
    @JvmField var textContactError: TextView? = null
    @JvmField var textEmailError: TextView? = null
    @JvmField var buttonSubmitFeedback: Button? = null

    /** The Huawei place search last started from the location field (request code 5). */
    @JvmField var searchIntent: SearchIntent? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_utilities_incident_report, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must come before the observers below. LiveData that already holds a value hands
        // it to a new observer once the view lifecycle starts, and the handlers write into these
        // fields.
        unbinder = IncidentReportFragment_ViewBinding(this, view)
        baseActivity?.setTitle(2131890676)
        // Starts disabled; only validationChangedEvent enables it, once the form reports itself
        // valid.
        buttonSubmitFeedback?.isEnabled = false

        // Tied to the view's lifecycle, so these observers are dropped when the view is destroyed
        // and registered again with the next view.
        viewModel.electricitySelected.observe(viewLifecycleOwner, IncidentReportObserver(this, 0))
        viewModel.gasSelected.observe(viewLifecycleOwner, IncidentReportObserver(this, 1))
        viewModel.natureValue.observe(viewLifecycleOwner, IncidentReportObserver(this, 2))
        viewModel.locationValue.observe(viewLifecycleOwner, IncidentReportObserver(this, 3))
        viewModel.descriptionValue.observe(viewLifecycleOwner, IncidentReportObserver(this, 4))
        viewModel.photoPath1.observe(viewLifecycleOwner, IncidentReportObserver(this, 6))
        viewModel.photoPath2.observe(viewLifecycleOwner, IncidentReportObserver(this, 7))
        viewModel.photoPath3.observe(viewLifecycleOwner, IncidentReportObserver(this, 8))
        viewModel.caseNumber.observe(viewLifecycleOwner, IncidentReportObserver(this, 9))
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            setRefreshing(false)
            showDefaultErrorDialog(message.resolve(requireContext()))
        }
        viewModel.validationChangedEvent.observe(viewLifecycleOwner, EventObserver<Boolean>({ valid ->
            buttonSubmitFeedback?.isEnabled = valid
        }))
        // Only the name, contact, e-mail and description fields have error texts. Any other field
        // id maps to null and changes nothing.
        viewModel.fieldValidEvent.observe(viewLifecycleOwner, EventObserver<Int>({ id -> errorView(id)?.visibility = View.GONE }))
        viewModel.fieldInvalidEvent.observe(viewLifecycleOwner, EventObserver<Int>({ id -> errorView(id)?.visibility = View.VISIBLE }))

        // The nature of the incident comes back from the list dialog that its field opens.
        parentFragmentManager.setFragmentResultListener(NATURE_REQUEST_KEY, viewLifecycleOwner) { _, result ->
            val items = resources.getStringArray(R.array.nature_feedback)
            // A missing selection reads as -1 and gives null, as does any index past the array's
            // end, so nothing changes. A selection of 2 picks the array's third entry.
            items.getOrNull(result.getInt(ListSelectionDialogFragment.EXTRA_SELECTION, -1))?.let { nature ->
                viewModel.natureValue.value = nature
                viewModel.requestBuilder.nature(nature)
                viewModel.formValidator.setFieldValue(viewModel.natureField.id, nature)
            }
        }
    }

    private fun errorView(fieldId: Int): TextView? = when (fieldId) {
        viewModel.nameField.id -> textNameError
        viewModel.contactField.id -> textContactError
        viewModel.emailField.id -> textEmailError
        viewModel.descriptionField.id -> textDescriptionError
        else -> null
    }

    /** Shows or hides the activity's progress while the report is sent. */
    fun setRefreshing(refreshing: Boolean) {
        // Turning progress off always re-enables submit, whatever the form's current validity.
        baseActivity?.setProgressVisible(refreshing)
        buttonSubmitFeedback?.isEnabled = !refreshing
    }

    /** The device's last known location, turned into an address (GetLocation). */
    fun fetchCurrentLocation() {
        // Returns quietly when detached; no location is requested.
        val context = context ?: return
        @Suppress("UNCHECKED_CAST")
        val onComplete = IncidentReportCallback(this, 0) as taskapi.FailureCallback<android.location.Location>
        LocationServiceProvider.getFusedLocationProviderClient(context).lastLocation
            .addOnCompleteListener(onComplete)
            .addOnFailureListener(IncidentReportCallback(this, 0))
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any one granted entry is enough, so if only one of several requested permissions is
        // granted, the location is still fetched.
        if (requestCode == 0 && grantResults.any { it == android.content.pm.PackageManager.PERMISSION_GRANTED }) {
            fetchCurrentLocation()
        }
    }

    /** Either hotline button: asks before calling the number it shows. */
    fun onHotlineButtonClicked(button: Button) {
        // Keeps only digits and plus signs; for example, a label of "Call 1800 000 0000" becomes
        // the number 18000000000.
        val number = button.text.toString().filter { it.isDigit() || it == '+' }
        showDialog(
            title = getString(R.string.incident_report_call_hotline),
            message = button.text,
            positiveText = getString(R.string.incident_report_call),
            onPositive = IncidentReportCallHotlineNumber(number, this),
            negativeText = getString(R.string.cancel)
        )
    }

    /** A photo slot: picks a picture from the device for it. */
    fun onPhotoClicked(view: View) {
        // Any view other than the second or third slot's button fills the first slot.
        val requestCode = when (view.id) {
            R.id.button_photo2 -> REQUEST_PHOTO_2
            R.id.button_photo3 -> REQUEST_PHOTO_3
            else -> REQUEST_PHOTO_1
        }
        // The picked image arrives in onActivityResult under this slot's request code.
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or a result with no data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            // The place's address is preferred, then its name, then an empty string.
            REQUEST_PLACE -> Autocomplete.getPlaceFromIntent(data).let { viewModel.setLocation(it.address ?: it.name ?: "") }
            // Handled only while the search intent that started the search is still held;
            // otherwise the result is dropped.
            REQUEST_SITE -> searchIntent?.getSiteFromIntent(data)?.let { viewModel.setLocation(it.name ?: "") }
            // Only the URI string is stored in the view model.
            REQUEST_PHOTO_1 -> data.data?.let { viewModel.photoPath1.value = it.toString() }
            REQUEST_PHOTO_2 -> data.data?.let { viewModel.photoPath2.value = it.toString() }
            REQUEST_PHOTO_3 -> data.data?.let { viewModel.photoPath3.value = it.toString() }
        }
    }

    private fun showPhoto(path: String?, button: ImageButton?) {
        // An empty path or a missing button loads nothing and leaves whatever the button already
        // showed.
        if (path.isNullOrEmpty() || button == null) return
        val uri = Uri.parse(path)
        // The same dimension is used for width and height, so the image is requested square.
        val size = resources.getDimensionPixelSize(R.dimen.incident_report_photo_size)
        mImageDecoder.load(ImageRequest(uri, button, size, size, false, true, IncidentReportPhotoCallback(uri, this, size, button)))
    }

    override fun screenViewTrackData(): TrackData = TrackScreenViewHelper.buildScreenView("Report Incident Screen", "Explore")

    companion object {
        // Public key under which setFragmentResultListener waits on the parent fragment manager
        // for the nature choice.
        const val NATURE_REQUEST_KEY = "incident_report_nature"
        // Codes 1 to 5 keep place search, the three photo slots and site search apart in
        // onActivityResult.
        private const val REQUEST_PLACE = 1
        private const val REQUEST_PHOTO_1 = 2
        private const val REQUEST_PHOTO_2 = 3
        private const val REQUEST_PHOTO_3 = 4
        private const val REQUEST_SITE = 5
        // In this class it sets only the counter text; for example, 42 typed characters show as
        // 42/300.
        private const val DESCRIPTION_MAX = 300

        fun newInstance() = IncidentReportFragment()

        @JvmStatic
        fun onElectricityStatusChanged(fragment: IncidentReportFragment, selected: Boolean?) {
            // A null value counts as not selected.
            fragment.buttonElectricity?.isSelected = selected == true
        }

        @JvmStatic
        fun onGasStatusChanged(fragment: IncidentReportFragment, selected: Boolean?) {
            fragment.buttonGas?.isSelected = selected == true
        }

        @JvmStatic
        fun onReportTextChanged(fragment: IncidentReportFragment, nature: String?) {
            fragment.fieldNatureFeedback?.text = nature
        }

        @JvmStatic
        fun onLocationTextUpdated(fragment: IncidentReportFragment, location: String?) {
            // Writes only when the text differs, so the user's own typing is not written back into
            // the field. Writing it back would move the cursor and fire the field's text listeners
            // again.
            fragment.fieldIncidentLocation?.let { if (it.text.toString() != location) it.setText(location) }
            // The clear button shows only while there is a location; null or empty hides it.
            fragment.buttonClearLocation?.visibility = if (location.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        @JvmStatic
        fun onDescriptionChanged(fragment: IncidentReportFragment, description: String?) {
            // A null description shows 0/300.
            fragment.textCharacterCount?.text = "${description?.length ?: 0}/$DESCRIPTION_MAX"
        }

        @JvmStatic
        fun onPhotoViewVisibilityChanged(fragment: IncidentReportFragment, visibility: Int?) {
            // A null visibility shows both extra photo slots.
            fragment.layoutPhoto2?.visibility = visibility ?: View.VISIBLE
            fragment.layoutPhoto3?.visibility = visibility ?: View.VISIBLE
        }

        @JvmStatic
        fun onPhotoOnePathUpdated(fragment: IncidentReportFragment, path: String?) = fragment.showPhoto(path, fragment.buttonPhoto1)

        @JvmStatic
        fun onPhotoTwoPathUpdated(fragment: IncidentReportFragment, path: String?) = fragment.showPhoto(path, fragment.buttonPhoto2)

        @JvmStatic
        fun onPhotoThreePathUpdated(fragment: IncidentReportFragment, path: String?) = fragment.showPhoto(path, fragment.buttonPhoto3)

        /** The case number of the sent report: the thanks screen takes this one's place. */
        @JvmStatic
        fun onSubmitFeedbackResult(fragment: IncidentReportFragment, event: ContentEvent<*>?) {
            // Only a pending event acts, and it is consumed before navigating, so a later delivery
            // of the same value does not open the success screen again.
            if (event == null || !event.isPending) return
            event.consume()
            fragment.setRefreshing(false)
            // The content's string form is passed on as the case number.
            fragment.navigateToWithoutBackStack(IncidentReportSuccessFragment.newInstance(event.content.toString()))
        }

        @JvmStatic
        fun onLocationResult(fragment: IncidentReportFragment, result: CallbackResult<*>) {
            // A failed task, a result that is not a Location, or a detached fragment stops here
            // with no address lookup.
            val location = result.result as? android.location.Location
            val context = fragment.context
            if (result.isSuccessful && location != null && context != null) {
                @Suppress("DEPRECATION")
                GetLocation(context, fragment.viewModel).execute(LatLng(location.latitude, location.longitude))
            }
        }

        @JvmStatic
        fun onLocationFailed(fragment: IncidentReportFragment, exception: Exception) {
            // A null message is passed on unchanged.
            fragment.showDefaultErrorDialog(exception.message)
        }

        @JvmStatic
        fun onLocationSettingsChecked(fragment: IncidentReportFragment, result: CallbackResult<*>) {
            // Only a successful settings check goes on to fetch the location.
            if (result.isSuccessful) fragment.fetchCurrentLocation()
        }

        @JvmStatic
        fun onLocationSettingsFailed(fragment: IncidentReportFragment, exception: Exception) {
            fragment.showDefaultErrorDialog(exception.message)
        }
    }
}
