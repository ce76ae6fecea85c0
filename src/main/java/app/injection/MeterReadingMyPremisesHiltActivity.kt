package app.injection

import sg.com.brilalor.spservices.activity.MeterReadingMyPremisesActivity
import sg.com.brilalor.spservices.activity.MeterReadingMyPremisesActivity_GeneratedInjector

/**
 * The Hilt base of MeterReadingMyPremisesActivity; only that activity may extend it.
 */
abstract class MeterReadingMyPremisesHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as MeterReadingMyPremisesActivity_GeneratedInjector).injectMeterReadingMyPremisesActivity(this as MeterReadingMyPremisesActivity)
    }
}
