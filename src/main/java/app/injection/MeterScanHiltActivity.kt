package app.injection

import sg.com.brilalor.spservices.activity.MeterScanActivity
import sg.com.brilalor.spservices.activity.MeterScanActivity_GeneratedInjector

/**
 * The Hilt base of MeterScanActivity; only that activity may extend it.
 */
abstract class MeterScanHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as MeterScanActivity_GeneratedInjector).injectMeterScanActivity(this as MeterScanActivity)
    }
}
