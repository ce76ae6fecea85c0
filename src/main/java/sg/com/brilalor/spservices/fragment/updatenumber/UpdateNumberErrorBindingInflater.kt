/*
 * Inflates the result layout used by the number-error screen, using the container only for layout
 * parameters and leaving the root unattached for the caller.
 */
package sg.com.brilalor.spservices.fragment.updatenumber

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.UpdateDisplayNameResultBinding

object UpdateNumberErrorBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> UpdateDisplayNameResultBinding {
    // The root is never attached here, whatever attachToRoot says.
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
        UpdateDisplayNameResultBinding.inflate(inflater, container, false)
}
