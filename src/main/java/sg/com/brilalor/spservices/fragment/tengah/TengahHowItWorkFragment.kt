/*
 * Shows a static how-it-works layout backed by a plain BaseViewModel, setting its title on binding
 * and clearing it on back press.
 */
package sg.com.brilalor.spservices.fragment.tengah

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

@AndroidEntryPoint
class TengahHowItWorkFragment : Hilt_TengahHowItWorkFragment() {
    override val containerLayoutId: Int = R.layout.fragment_tengah_how_it_work

    companion object {
        fun newInstance() = TengahHowItWorkFragment()
    }

    override val viewModel: BaseViewModel by viewModels()

    override fun doBindings() {
        super.doBindings()
        setTitle(getString(R.string.how_it_works_title))
        // Sets the host activity's content padding to zero; skipped when the fragment has no
        // activity.
        baseActivity?.setContentPadding(0f, 0f)
    }

    override fun onInterceptBackPress(): Boolean {
        // Clears the title before the base handler decides whether the back press is consumed.
        setTitle("")
        return super.onInterceptBackPress()
    }
}
