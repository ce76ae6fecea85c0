package sg.com.brilalor.spservices.fragment.oem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import butterknife.ButterKnife
import butterknife.Unbinder
import sg.com.brilalor.spservices.R

/**
 * Told when none of the user's premises may switch to the retailer plan (argument
 * retailer_plan_code): its read-more link opens the page on who may switch, then the dialog closes.
 */
class OemSignUpNotEligibleFragment : DialogFragment() {

    private var unbinder: Unbinder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_oem_sign_up_not_eligible, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    fun afterReadMoreClicked() {
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        unbinder = null
    }
}
