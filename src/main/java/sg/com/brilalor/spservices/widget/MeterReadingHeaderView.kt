/*
 * Meter-reading header that inflates item_meter_reading_header into itself and builds
 * ItemMeterReadingHeaderBinding by looking up nine child views. Construction fails with a
 * NullPointerException naming the first view that is missing. The class sets no text or listeners
 * itself. ViewData groups a submission-period title, start and end dates, an open-window flag and
 * three callbacks into one value.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import databinding.ItemMeterReadingHeaderBinding
import sg.com.brilalor.spservices.R

class MeterReadingHeaderView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    /**
     * Assigned in init before the constructor returns, so a constructed view never hits an
     * uninitialized lateinit here.
     */
    lateinit var binding: ItemMeterReadingHeaderBinding

    init {
        // attachToRoot is false so view is the layout's root itself; addView then places it under
        // this ConstraintLayout, adding one level of nesting.
        val view = LayoutInflater.from(context).inflate(R.layout.item_meter_reading_header, this, false)
        addView(view)
        // The bind label lets the innermost branch return the finished binding from run; any path
        // that falls through reaches the throw below.
        binding = run bind@{
            // Tracks the view being looked up so a missing one can be reported
            var missingId = R.id.buttonSetReminder
            val buttonSetReminder = ViewBindings.findChildViewById<SpTextView>(view, R.id.buttonSetReminder)
            if (buttonSetReminder != null) {
                missingId = R.id.buttonViewElectricity
                val buttonViewElectricity = ViewBindings.findChildViewById<SpTextView>(view, R.id.buttonViewElectricity)
                if (buttonViewElectricity != null) {
                    missingId = R.id.divider
                    val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                    if (divider != null) {
                        missingId = R.id.headerDescription
                        val headerDescription = ViewBindings.findChildViewById<SpTextView>(view, R.id.headerDescription)
                        if (headerDescription != null) {
                            missingId = R.id.headerTitle
                            val headerTitle = ViewBindings.findChildViewById<SpTextView>(view, R.id.headerTitle)
                            if (headerTitle != null) {
                                missingId = R.id.imgSubmissionPeriod
                                val imgSubmissionPeriod =
                                    ViewBindings.findChildViewById<ImageView>(view, R.id.imgSubmissionPeriod)
                                if (imgSubmissionPeriod != null) {
                                    missingId = R.id.indicatorSubmissionOpen
                                    val indicatorSubmissionOpen =
                                        ViewBindings.findChildViewById<SpTextView>(view, R.id.indicatorSubmissionOpen)
                                    if (indicatorSubmissionOpen != null) {
                                        missingId = R.id.textViewSubmissionPeriodSubtitle
                                        val textViewSubmissionPeriodSubtitle = ViewBindings.findChildViewById<SpTextView>(
                                            view,
                                            R.id.textViewSubmissionPeriodSubtitle
                                        )
                                        if (textViewSubmissionPeriodSubtitle != null) {
                                            missingId = R.id.textViewSubmissionPeriodTitle
                                            val textViewSubmissionPeriodTitle = ViewBindings.findChildViewById<SpTextView>(
                                                view,
                                                R.id.textViewSubmissionPeriodTitle
                                            )
                                            if (textViewSubmissionPeriodTitle != null) {
                                                // view is cast to ConstraintLayout here, so the
                                                // layout's root must be one or this line throws
                                                // ClassCastException.
                                                return@bind ItemMeterReadingHeaderBinding(
                                                    view as ConstraintLayout,
                                                    buttonSetReminder,
                                                    buttonViewElectricity,
                                                    divider,
                                                    headerDescription,
                                                    headerTitle,
                                                    imgSubmissionPeriod,
                                                    indicatorSubmissionOpen,
                                                    textViewSubmissionPeriodSubtitle,
                                                    textViewSubmissionPeriodTitle
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the numeric id into its package:type/name form for the
            // message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * The title and dates may be null, but the three callbacks are required. As a data class, its
     * equality also covers the lambdas, so two separately created lambdas make otherwise identical
     * values unequal.
     */
    data class ViewData(
        val submissionPeriodTitle: String?,
        val submissionPeriodStartDate: String?,
        val submissionPeriodEndDate: String?,
        val isWithinOpenWindow: Boolean,
        val onLearnMore: () -> Unit,
        val onElecMeterReading: () -> Unit,
        val onSetCalendar: () -> Unit
    )

}
