package app.di2

import android.app.Application
import app.di3.AppComponent
import app.logging.LogDispatcher
import app.util.DefaultUrlBuilder
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The application: it holds the app component, from which every activity, fragment and view model
 * gets its dependencies, and counts the activities that are alive.
 */
class App : Application(), GeneratedComponentManager<Any> {

    /**
     * Activities created and not yet destroyed; BaseActivity counts them.
     */
    var activityCount = 0

    private val componentManager = ApplicationComponentManager { AppComponent.create(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        super.onCreate()
        // Logged URLs lose their query, which can hold personal data.
        LogDispatcher.getInstance()?.sanitizer = DefaultUrlBuilder()
    }
}
