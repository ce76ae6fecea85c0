package app.injection

import androidx.viewpager.widget.ViewPager
import sg.com.brilalor.spservices.activity.IntroductionActivity

/**
 * Follows the introduction pager: a page shown sets the step indicator and the analytics page
 * number (which starts at 1), then tracks the page's screen view.
 */
class IntroductionPageChangeListener(
    private val activity: IntroductionActivity
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        activity.updateStepIndicator(position)
        activity.currentPage = position + 1
        activity.trackScreenView()
    }
}
