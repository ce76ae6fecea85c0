package app.injection

import sg.com.brilalor.spservices.activity.MeterReadingActivity
import sg.com.brilalor.spservices.activity.MeterReadingActivity_GeneratedInjector

/**
 * The Hilt base of MeterReadingActivity; only that activity may extend it.
 */
abstract class MeterReadingHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as MeterReadingActivity_GeneratedInjector).injectMeterReadingActivity(this as MeterReadingActivity)
    }
}
