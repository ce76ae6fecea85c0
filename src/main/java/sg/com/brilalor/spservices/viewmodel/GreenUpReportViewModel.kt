package sg.com.brilalor.spservices.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.TextContent
import app.analytics.currentTimeMillisUtc
import app.analytics.monthsBetween
import app.event.ConsumableEvent
import app.util.DateTextUtils
import app.viewmodel.coroutines.C02QuizCheck
import app.viewmodel.coroutines.SubmitReportJob
import app.viewmodel.coroutines.ViewModelDependencies
import app.viewmodel.coroutines.checkCo2QuizAndReportStatus
import app.viewmodel.coroutines.fetchUtilitiesInfo
import datasource.CarbonFootprintRepositoryV2
import greenup.GreenUpReportRepository
import java.util.Calendar
import rewards.model.GreenUpReportModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.request.PremiseRequest
import sg.com.brilalor.spservices.api.response.Co2QuizResultResponse
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider

/**
 * The GreenUP report screen: the one premise the report is for, the report's status on the server,
 * and whether the user has taken the carbon footprint quiz.
 */
class GreenUpReportViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val greenReportRepository: GreenUpReportRepository,
    val carbonFootprintRepository: CarbonFootprintRepositoryV2,
    val utilitiesProvider: UtilitiesProvider,
    val userProvider: UserProvider?,
    val context: Context
) : BaseViewModel(vmInjectionWrapper) {

    /** True when the screen came from a deep link; failures are then shown in a dialog. */
    var isLoading = false

    /** Whether the user has taken the carbon footprint quiz (within the last month, once the report is checked). */
    val loadingState = MutableLiveData<Boolean>()

    val reportState = MutableLiveData<GreenUpReportModel?>()
    val reportStateLive: LiveData<GreenUpReportModel?> = reportState

    /** The report as the layout binds it. */
    @JvmField
    val report: LiveData<GreenUpReportModel?> = reportState

    /** The one owned, active premise with a long enough domestic account, or null. */
    val premiseResult = MutableLiveData<PremiseResponseModel?>()
    val premise: LiveData<PremiseResponseModel?> = premiseResult
    val selectedPremise: LiveData<PremiseResponseModel?> = premiseResult

    /** Fires once the report has been asked for. */
    val navigationEvent = MutableLiveData<ConsumableEvent>()

    val errorDialog = MutableLiveData<ErrorDialog>()

    /** The shortest tenure, in months, of an account whose premise can have a report. */
    val minMoveInMonths: Int
        get() = vmInjectionWrapper.appConfigManager.getConfig().readInt("community_config_green_score_min_move_in_month")

    /** What the user is told when no premise of theirs can have a report. */
    val requestError = RequestError(RequestError.Data(context.getString(R.string.greenup_report_no_premise)))

    /** Finds the user's premise, then the quiz and report status for it. */
    fun launchLatestReport() {
        onMain(false) { fetchUtilitiesInfo() }
    }

    /** Only whether the quiz was taken, for users without a utilities account. */
    fun refresh() {
        onMain(false) { C02QuizCheck(this@GreenUpReportViewModel).check() }
    }

    fun checkCo2QuizStatus() {
        onMain(false) { checkCo2QuizAndReportStatus(this@GreenUpReportViewModel) }
    }

    fun submitReport(request: PremiseRequest) {
        onMain { SubmitReportJob(this@GreenUpReportViewModel, request)(this) }
    }

    /** Whether the user has completed a carbon footprint questionnaire. */
    fun matchNumber(result: Co2QuizResultResponse?): Boolean = result?.hasTakenQuiz() == true

    /** Whether the last questionnaire was completed less than a month ago. */
    fun isWithinLastMonth(result: Co2QuizResultResponse?): Boolean {
        val completed = DateTextUtils.parseIso8601(result?.lastQuizCompletionDate())?.time ?: return false
        return monthsBetween(currentTimeMillisUtc(Calendar.getInstance()), completed) < 1
    }

    fun showError(error: ResourceError) {
        val message = error.message?.takeIf { it.isNotBlank() } ?: context.getString(R.string.generic_error)
        errorDialog.postValue(ErrorDialog(context.getString(R.string.oops), message))
    }

    /** Shows [message] as the screen's error text; [tag] names the case. */
    fun showSnackbarMessage(message: String?, tag: String) {
        _generalError.postValue(TextContent(message))
    }

    class ErrorDialog(private val titleText: String, val message: String) {
        fun title(): String = titleText
    }

    class RequestError(val data: Data) {
        class Data(val description: String)
    }
}
