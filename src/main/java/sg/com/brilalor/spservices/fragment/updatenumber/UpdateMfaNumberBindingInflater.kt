/*
 * Inflates the MFA mobile-number layout into a MobileNumberBinding, passing the container only for
 * layout parameters and then binding the new view, so attaching it is left to the caller.
 */
package sg.com.brilalor.spservices.fragment.updatenumber

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.MobileNumberBinding
import sg.com.brilalor.spservices.R

object UpdateMfaNumberBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> MobileNumberBinding {
    // The root is never attached here, whatever attachToRoot says.
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
        MobileNumberBinding.bind(inflater.inflate(R.layout.fragment_update_mfa_number, container, false))
}
