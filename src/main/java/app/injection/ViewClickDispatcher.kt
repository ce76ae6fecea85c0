package app.injection

import android.view.View
import app.ui.VideoControllerView
import sg.com.brilalor.spservices.activity.MeterReadingMyPremisesActivity
import sg.com.brilalor.spservices.fragment.meterreading.MeterReadingFragmentV2
import sg.com.brilalor.spservices.widget.PinEntryEditText

/**
 * The click listener that a view or screen sets on its own view: what a click does depends on
 * the owner that made it.
 * - MeterReadingMyPremisesActivity (its toolbar title): the meter reading screen opens its premise
 *   selector.
 * - PinEntryEditText: the cursor goes to the end of the text, then the listener the code set on
 *   the field is told.
 * - VideoControllerView (its full-screen button): the player switches between full screen and portrait.
 */
class ViewClickDispatcher(private val owner: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (owner) {
            is MeterReadingMyPremisesActivity -> {
                val fragment = owner.supportFragmentManager.findFragmentByTag(MeterReadingFragmentV2.TAG)
                (fragment as? MeterReadingFragmentV2)?.onToolbarTitleClicked()
            }
            is PinEntryEditText -> owner.onBoxClicked(view)
            is VideoControllerView -> owner.mediaPlayer?.toggleFullScreen()
            else -> throw IllegalStateException("No click action for " + owner.javaClass.name)
        }
    }
}
