/*
 * True only for a non-null premise where some account lists the cooling utility type and the
 * shared resource owner flag is true. Any null along the way gives false.
 */
package app.utility

import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel

fun hasCoolingAndSharedOwner(model: PremiseResponseModel?): Boolean =
    model?.let {
        val hasCooling = it.accounts?.any {
            it.utilities?.contains(ChartCategory.UtilityType.COOLING.value) == true
        } == true

        hasCooling && it.sharedResourceDetails?.owner == true
    } == true
