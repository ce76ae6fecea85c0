/*
 * Backs the incident report form: six form fields are validated through the base class, the user's
 * entries are held in LiveData, and the location and photos are gathered in a request builder.
 * When the photo picker returns its paths, onResult turns them into attachments, builds the
 * request and submits it. The repository's report LiveData then answers, and its observer either
 * publishes the case number or reports the error.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.TextContent
import app.callback.SubmitIncidentReportCallback
import app.databinding.ViewModelFactories
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.form.FormField
import app.form.FormValidator
import app.form.RequiredRule
import app.repository.IncidentReportRepository
import app.util.ListLoader
import app.viewmodel.coroutines.FieldValidators
import app.viewmodel.coroutines.FormValidationViewModel
import app.viewmodel.coroutines.ViewModelDependencies
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.JarvisApi
import sg.com.brilalor.spservices.model.incidentreport.IncidentReportAttachmentModel
import sg.com.brilalor.spservices.model.incidentreport.IncidentReportRequestModel

/**
 * ViewModel for the Incident Report screen
 */
class IncidentReportViewModel(

  viewModelInjectionWrapper: ViewModelDependencies,

  formValidator: FormValidator,

  private val repository: IncidentReportRepository,

  val photoPicker: ListLoader

) : FormValidationViewModel(viewModelInjectionWrapper, formValidator),
    ListLoader.ListResultCallback {

  val isSubmitting = MutableLiveData<Boolean>()
  val isFormValid = MutableLiveData<Boolean>()

  private val _caseNumber = MediatorLiveData<ContentEvent<String>>()
  val caseNumber get() = _caseNumber

  private val _errorMessage = MutableLiveData<TextContent>()
  val errorMessage get() = _errorMessage

  private val _navigationCommand = MutableLiveData<ConsumableEvent>()

  val navigationCommand get() = _navigationCommand

  val requestBuilder = IncidentReportRequestModel.Builder().deviceToken("")

  val photoToggle: FormField<Boolean> = FormField.Builder<Boolean>(R.id.layout_feedback_toggle).apply {
    initialValue = false
    rules.add(RequiredRule)
    markRequired()
  }.build()

  val natureField : FormField<CharSequence> = FieldValidators.requiredField(R.id.field_nature_feedback)

  val descriptionField : FormField<CharSequence> = FieldValidators.lengthField(R.id.field_description, 1, 300)

  val natureValue = MutableLiveData<String>()
  val descriptionValue = MutableLiveData<String>()
  val locationValue = MutableLiveData<String>()

  val nameValue = MutableLiveData<String>()

  val contactValue = MutableLiveData<String>()

  val emailValue = MutableLiveData<String>()

  val nameField : FormField<CharSequence> = FieldValidators.nameField(R.id.field_name)

  val contactField : FormField<CharSequence> = FieldValidators.contactField(R.id.field_contact)

  val emailField : FormField<CharSequence> = FieldValidators.emailField(R.id.field_email)

  val focusedFieldIndex = MutableLiveData<Int>()

  val electricitySelected = MutableLiveData<Boolean>()
  val gasSelected = MutableLiveData<Boolean>()

  val photoPath1 = MutableLiveData<String>()
  val photoPath2 = MutableLiveData<String>()
  val photoPath3 = MutableLiveData<String>()

  init {
    // Validation covers these six fields in this order; the plain value LiveData below are not
    // part of it.
    initFormValidation(arrayOf(photoToggle, natureField, descriptionField, nameField, contactField, emailField))

    // A pending success carrying a case number publishes it once and returns. Any other pending
    // result, whether an error or a success without a case number, falls through: an error the
    // base class does not handle shows its message, while a null error shows nothing.
    caseNumber.addSource(repository.incidentReportLiveData) {
      resource -> resource?.let {
      if(it.isPending) {
        if(it.isSuccess) {
          if(it.hasData() && it.peekData()?.caseNumber != null) {
            val caseNumberValue = resource.data!!.caseNumber!!
            caseNumber.value = ContentEvent(caseNumberValue)
            return@addSource
          }
        }
        val error = it.error
        ViewModelFactories.installFactory(navigationCommand)
        if(error != null && !handleError(error)) {
          errorMessage.value = TextContent(error.message)
        }
      }
    }
    }
  }

  /**
   * Keeps the location both for display and in the request builder, so it goes into the next
   * build.
   */
  fun setLocation(location : String) {
    locationValue.value = location
    requestBuilder.location(location)

  }

  /**
   * Index 0 sets the name and moves focus to the contact field (1), index 1 sets the contact and
   * moves focus to the e-mail field (2), and index 2 sets the e-mail and leaves focus alone. A
   * null value or any other index changes nothing.
   */
  fun setFieldValue(index : Int, value : String?) {
    value?.let {
      when (index) {
        0 -> {
          nameValue.value = value
          focusedFieldIndex.value = 1
        }
        1 -> {
          contactValue.value = value
          focusedFieldIndex.value = 2
        }
        2 -> {
          emailValue.value = value
        }
      }
    }
  }

  /**
   * Each picked path becomes one attachment named INCIDENT_REPORT_ plus a yyyyMMdd_HHmmss
   * timestamp of the current time plus .JPEG, with type jpg. The builder then builds the request
   * with everything set on it so far. A null build submits nothing; otherwise the request goes to
   * the repository's API and its result to a SubmitIncidentReportCallback built on the repository.
   * An empty list still submits, with no attachments.
   */
  override fun onResult(list: List<String>) {
    val attachmentList = ArrayList<IncidentReportAttachmentModel>()
    list.forEach {
      attachmentList.add(IncidentReportAttachmentModel(
          "$INCIDENT_REPORT${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())}$JPEG_EXT",
          it, JPEG
      ))
    }

    val model = requestBuilder.photoList(attachmentList).build()
    if (model != null) {
      (repository.api as JarvisApi).submitIncidentReport(model)
          .observeOnProcessedResource(SubmitIncidentReportCallback(repository))
          .start()
    }
  }

  companion object {

    /**
     * Prefix, file extension and type string that onResult uses for every attachment.
     */
    const val INCIDENT_REPORT = "INCIDENT_REPORT_"
    const val JPEG_EXT = ".JPEG"
    const val JPEG = "jpg"
  }

}
