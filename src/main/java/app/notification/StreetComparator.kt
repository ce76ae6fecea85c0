/*
 * Comparator that ranks shared premises by the street in their address details.
 */
package app.notification

import sg.com.brilalor.spservices.model.SharedPremiseModel

/**
 * Orders [SharedPremiseModel]s by street.
 */
class StreetComparator : Comparator<SharedPremiseModel> {
    override fun compare(o1: SharedPremiseModel, o2: SharedPremiseModel): Int {
        // compareValues puts a null street first and otherwise uses the street's natural order.
        return compareValues(o1.addressDetails.street, o2.addressDetails.street)
    }
}
