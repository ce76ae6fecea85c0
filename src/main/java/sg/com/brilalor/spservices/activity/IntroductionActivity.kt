/*
 * Runs an onboarding pager with one IntroductionFragment per IntroductionModel entry, plus five
 * step icons and two buttons beneath it. onCreate wires the buttons and fills stepIcons, draws the
 * indicator for page 0, then attaches the adapter and a page-change listener that is handed this
 * activity. updateStepIndicator is public and redraws, for a given position, the button texts, the
 * secondary button's visibility and the icon tints. Every button click and the screen view are
 * reported through BaseViewModel with currentPage in the label.
 */
package sg.com.brilalor.spservices.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import sg.com.brilalor.spservices.activity.ScreenAnnotations.NoAuthScreen
import sg.com.brilalor.spservices.activity.ScreenAnnotations.SecureScreen
import app.databinding.PagerLayoutBinding
import app.injection.IntroductionHiltActivity
import app.injection.IntroductionPageChangeListener
import app.util.ViewUtils.onClick
import app.util.ViewUtils.setVisible
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.IntroductionFragment
import sg.com.brilalor.spservices.model.IntroductionModel
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

@SecureScreen
@NoAuthScreen
class IntroductionActivity : IntroductionHiltActivity<PagerLayoutBinding>() {
    companion object {
        const val START_INDEX = 0
    }

    /**
     * Loaded once when the activity is constructed; its size sets the page count, and its
     * lastIndex marks the final page.
     */
    private val introductions = IntroductionModel.getIntroductions()
    private lateinit var stepIcons: List<ImageView>
    /**
     * Goes into the analytics labels below; it starts at 1, and nothing in this class changes it.
     */
    var currentPage = 1

    private val viewModel by viewModels<BaseViewModel>()

    override val bindingInflater: (LayoutInflater) -> PagerLayoutBinding
        get() = PagerLayoutBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.buttonPrimary.onClick {
            viewModel.trackCtaClickEvent(
                "Onboarding New User Popup ${currentPage}",
                binding.buttonPrimary.text
            )
            // On the last page the primary button closes the screen instead of advancing. For
            // example, with five introductions that is index 4.
            if (binding.pager.currentItem == introductions.lastIndex) {
                finish()
            } else {
                binding.pager.currentItem++
            }
        }

        binding.buttonSecondary.onClick {
            viewModel.trackCtaClickEvent(
                "Onboarding New User Popup ${currentPage}",
                binding.buttonSecondary.text
            )
            // The secondary button closes the screen from any page once the click is tracked.
            finish()
        }


        stepIcons =
            listOf(
                binding.imageFirst,
                binding.imageSecond,
                binding.imageThird,
                binding.imageFourth,
                binding.imageFifth
            )

        // This call must come after stepIcons is assigned, because updateStepIndicator iterates
        // that lateinit list.
        updateStepIndicator(START_INDEX)

        binding.pager.adapter = IntroductionPagerAdapter(
            supportFragmentManager,
            introductions
        )
        binding.pager.addOnPageChangeListener(
            IntroductionPageChangeListener(
                this
            )
        )

        trackScreenView()
        binding.buttonSecondary.contentDescription = getString(R.string.tick_button_cd)
    }

    fun updateStepIndicator(position: Int) {
        // With a single introduction lastIndex is 0, so the first branch wins and the button shows
        // the next text, not the end text.
        val nextPage = when (position) {
            0 -> R.string.nav_next
            introductions.lastIndex -> R.string.nav_very_end_button_text
            else -> R.string.nav_next
        }
        // The position != 0 check keeps a single-page list on the next description, matching the
        // text choice above.
        val skipButtonText = if (position != 0 && position == introductions.lastIndex) {
            R.string.nav_very_end_button_text_content_description
        } else {
            R.string.nav_next_button_content_description
        }

        binding.buttonPrimary.text = getString(nextPage)
        binding.buttonPrimary.contentDescription = getString(skipButtonText)

        setVisible(binding.buttonSecondary, position != introductions.lastIndex)

        // Each call re-registers every icon's click handler to jump the pager to that icon's
        // index. Only the icon at position is tinted turquoise; the others are tinted grey.
        stepIcons.forEachIndexed { index, imageView ->
            imageView.onClick { binding.pager.currentItem = index }

            imageView.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    if (index == position) R.color.turquoise_blue else R.color.grey300

                )
            )
        }
    }

    // only the current page is resumed
    private class IntroductionPagerAdapter(
        fm: FragmentManager,
        private val introductions: List<IntroductionModel>
    ) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * FragmentPagerAdapter calls this only when the fragment manager does not already hold a
         * fragment for that position.
         */
        override fun getItem(position: Int) =
            IntroductionFragment.newInstance(introductions[position])

        override fun getCount() = introductions.size
    }

    fun trackScreenView() {
        viewModel.trackScreenView(
            "Onboarding New User Popup $currentPage  Screen", "Home"
        )
    }
}
