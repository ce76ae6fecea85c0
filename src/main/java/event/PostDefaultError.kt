package event

import androidx.lifecycle.MutableLiveData
import app.analytics.TextContent
import sg.com.brilalor.spservices.R

/** Posts the generic error text ([content], by default R.string.text_error_message) to the screen's error live data. */
fun MutableLiveData<TextContent>.postDefaultError(content: Int = R.string.text_error_message) {
    postValue(TextContent(content))
}
