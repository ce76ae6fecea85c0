package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import app.model.RouteRequest

/**
 * Starts the screen of a [RouteRequest] (its target is a ScreenRoutes class name, its data the
 * extras) and hands back the result code and data it finished with.
 */
class RouteForResultContract : ActivityResultContract<RouteRequest, ActivityResult>() {

    override fun createIntent(context: Context, input: RouteRequest): Intent = Intent().apply {
        setClassName(context, input.target)
        input.data?.let { data ->
            data.stringKV?.forEach { putExtra(it.key, it.value) }
            data.parcelableKV?.forEach { putExtra(it.key, it.value) }
            data.intKV?.forEach { putExtra(it.key, it.value) }
            data.booleanKV?.forEach { putExtra(it.key, it.value) }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent)
}
