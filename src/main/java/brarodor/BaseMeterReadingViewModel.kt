/*
 * Validates a typed meter reading against the meter held in mutableMeter. It first checks a digit
 * pattern chosen by utility type, then a numeric range from the meter's min and max. A meter event
 * must be posted before validation, because with no meter every reading is rejected. The range
 * check runs only when the pattern matches, and a range whose max is below min is treated as
 * wrapping around.
 */
package brarodor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.ContentEvent
import app.form.FormField
import app.form.FormValidator
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.viewmodel.coroutines.FormValidationViewModel
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.model.meterreading.MeterModel
import sg.com.brilalor.spservices.model.meterreading.UtilityType
import java.util.Locale
import java.util.regex.Pattern

open class BaseMeterReadingViewModel constructor(
    dependencies: ViewModelDependencies,
    formValidator: FormValidator
) : FormValidationViewModel(dependencies, formValidator) {

    /**
     * Left public and writable because getMeterDetails posts the fetched meter here.
     */
    val mutableMeter = MutableLiveData<ContentEvent<MeterModel>>()

    /** The meter that the reading is for; the reading rules come from it. */
    val meterLiveData: LiveData<ContentEvent<MeterModel>> get() = mutableMeter

    /**
     * Returns true only when the input matches the meter's pattern and, if the bounds parse as
     * floats, also lies within them. Example: a water meter with preDecPlace 5 and decPlace 2
     * builds ^\d{5}\.\d{2}$, so "12345.67" passes the pattern and "1234.5" does not.
     */
    fun isValidReading(value: CharSequence): Boolean {
        val meter = mutableMeter.value?.content ?: return false
        val input = value.toString()

        // Any other utility type yields false, which is still the value returned after the min and
        // max checks.
        val patternResult = when (meter.utilityType) {
            UtilityType.WATER -> {
                val WATER_REGEX = "^\\d{%d}\\.\\d{%d}$"
                val pattern = String.format(
                    Locale.US,
                    WATER_REGEX,
                    meter.preDecPlace,
                    meter.decPlace
                )
                Pattern.compile(pattern).matcher(input).matches()
            }
            UtilityType.GAS -> {
                // Gas readings must be exactly five digits whatever the meter's place counts are.
                val GAS_REGEX = "^\\d{5}\$"
                Pattern.compile(GAS_REGEX).matcher(input).matches()
            }
            UtilityType.ELECTRIC -> {
                val ELECTRIC_REGEX = "^\\d{%s}$"
                // Electric readings are whole numbers of exactly preDecPlace digits; with 6 the
                // pattern becomes ^\d{6}$.
                Pattern.compile(String.format(ELECTRIC_REGEX, meter.preDecPlace))
                    .matcher(input)
                    .matches()
            }
            else -> false
        }

        val min = meter.min
        val max = meter.max

        // Missing bounds reject the reading even when the pattern matched, and the rejection is
        // logged as an error.
        if (min == null || max == null) {
            LogDispatcher.instance?.log(
                "BaseMeterReadingViewModel",
                "Field validation failed:  Min or Max is null",
                LogLevel.ERROR
            )
            return false
        }

        if (patternResult) {
            try {
                val minValue = min.toFloat()
                val maxValue = max.toFloat()
                val valueF = input.toFloat()

                // With min 90000 and max 100, the range wraps: 95000 and 50 pass, while 500 fails.
                return if (maxValue < minValue) {
                    valueF >= minValue || valueF <= maxValue
                } else {
                    valueF in minValue..maxValue
                }
            } catch (e: NumberFormatException) {
                LogDispatcher.logErrorWithMessage(
                    "BaseMeterReadingViewModel",
                    "Meter min or max have invalid format",
                    e
                )
            }
        }

        // Unparsable bounds fall back to the pattern result
        return patternResult
    }

    /**
     * Holds the user's reading. It is lateinit, so it must be assigned before any code reads it,
     * submitMeterPublic included.
     */
    lateinit var readingField: FormField<CharSequence>
}
