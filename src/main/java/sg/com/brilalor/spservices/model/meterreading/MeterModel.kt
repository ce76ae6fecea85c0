package sg.com.brilalor.spservices.model.meterreading

import android.content.Context

import app.util.DateTextUtils

import hq.m_2

import sg.com.brilalor.spservices.R

/**
 * Utility types other than these three map to null, so callers must handle a missing meter type.
 */
fun MeterModel.getMeterType() =
    when (this.utilityType) {
        UtilityType.ELECTRIC -> MeterType.ELECT
        UtilityType.WATER -> MeterType.WATER
        UtilityType.GAS -> MeterType.GAS
        else -> null
    }


// Offers a resubmission when the last reading falls within the latest submission period.
fun MeterModel.getSubmitMeterButtonCTA(
    context: Context,
    latestSubmissionPeriodStart: String?,
    latestSubmissionPeriodEnd: String?,
) =
    DateTextUtils
        .parseDate(this.lastSubmittedAt, "yyyy-MM-dd")
        .let { lastSubmittedAtMillis ->
            DateTextUtils
                .parseDate(latestSubmissionPeriodStart, "yyyy-MM-dd")
                .let { startMillis -> startMillis?.time ?: 0L }
                .let { startMillis ->
                    DateTextUtils
                        .parseDate(latestSubmissionPeriodEnd, "yyyy-MM-dd")
                        .let { endMillis -> endMillis?.time ?: 0L }
                        .let { endMillis -> m_2(startMillis, endMillis) }
                        .let { range -> lastSubmittedAtMillis?.time.let { it != null && range.i(it) } }
                }
        }.run {
            // A missing or unparseable lastSubmittedAt gives false, so the plain submit label
            // shows. An unparseable period bound falls back to 0L, e.g. a missing start makes the
            // period begin at epoch zero.
            if (this) context.getString(R.string.resubmit_reading)
            else context.getString(R.string.submit_reading_text)
        }
