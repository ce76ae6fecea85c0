package header

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import sg.com.brilalor.spservices.domain.model.payment.ServiceType

/**
 * One service-type filter icon of the pay tab's history header: its two icons, whether it is the
 * chosen one, the type it picks and its accessibility label.
 */
data class FilterItem(
    @DrawableRes val inactiveIconRes: Int,
    @DrawableRes val activeIconRes: Int,
    val isSelected: Boolean,
    val type: ServiceType,
    @StringRes val labelRes: Int
)
