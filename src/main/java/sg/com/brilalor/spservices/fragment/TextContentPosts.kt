package sg.com.brilalor.spservices.fragment

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import app.analytics.TextContent

/** Posts the string resource as [target]'s text; from any thread. */
fun postInt(@StringRes resId: Int, target: MutableLiveData<TextContent>) {
    target.postValue(TextContent(resId))
}
