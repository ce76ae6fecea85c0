package app.injection

import sg.com.brilalor.spservices.activity.ThemeDetailsActivity
import sg.com.brilalor.spservices.activity.ThemeDetailsActivity_GeneratedInjector

/**
 * The Hilt base of ThemeDetailsActivity; only that activity may extend it.
 */
abstract class ThemeDetailsHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as ThemeDetailsActivity_GeneratedInjector).injectThemeDetailsActivity(this as ThemeDetailsActivity)
    }
}
