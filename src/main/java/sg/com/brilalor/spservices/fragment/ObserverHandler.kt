/*
 * Dispatches on an integer type code so that one Observer class can serve three Boolean LiveData
 * streams of MeterReadingFragment. Type 0 sets the view-electricity button, type 1 the
 * set-reminder button, header and period title wording, and type 2 the AMI reminder container. The
 * target is held as Any and cast in each branch, so it must be a MeterReadingFragment; any other
 * type code does nothing.
 */
package sg.com.brilalor.spservices.fragment

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import sg.com.brilalor.spservices.R

internal class ObserverHandler<T> internal constructor(
    private val type: Int,
    private val target: Any
) : Observer<T> {

    override fun onChanged(value: T) {
        when (type) {
            0 -> {
                target as MeterReadingFragment
                // The value is cast to a non-null Boolean here, so a null emission would throw.
                target.buttonViewElectricity.isVisible = value as Boolean
            }
            1 -> {
                target as MeterReadingFragment
                (value as Boolean?)?.let {
                    if (it) {
                        target.containerSubmissionHeader!!.visibility = View.VISIBLE
                    }
                    // With no period loaded the title is left unchanged; true selects the dated
                    // wording and false the open wording.
                    target.viewModel.latestSubmissionPeriod.value?.let { data ->
                        if (it) {
                            target.textViewSubmissionPeriodTitle.text = String.format(
                                target.getString(R.string.submission_period_for_date),
                                data.title
                            )
                        } else {
                            target.textViewSubmissionPeriodTitle.text = String.format(
                                target.getString(R.string.submission_period_for_date_open),
                                data.title
                            )
                        }
                    }
                    target.buttonSetReminder.visibility = when {
                        it -> View.VISIBLE
                        else -> View.GONE
                    }
                }
            }
            2 -> {
                target as MeterReadingFragment
                (value as Boolean?)?.let {
                    // True shows the AMI reminder container and false removes it with GONE.
                    target.containerAmiReminder!!.visibility = when {
                        it -> View.VISIBLE
                        else -> View.GONE
                    }
                }
            }
        }
    }
}
