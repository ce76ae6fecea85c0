package app.injection

import sg.com.brilalor.spservices.activity.ManageSharedUtilitiesActivity
import sg.com.brilalor.spservices.activity.ManageSharedUtilitiesActivity_GeneratedInjector

/**
 * The Hilt base of ManageSharedUtilitiesActivity; only that activity may extend it.
 */
abstract class ManageSharedUtilitiesActivityBase : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as ManageSharedUtilitiesActivity_GeneratedInjector).injectManageSharedUtilitiesActivity(this as ManageSharedUtilitiesActivity)
    }
}
