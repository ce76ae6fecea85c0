/*
 * Orders premises by street with null streets first, casting each element to PremiseResponseModel.
 */
package app.util

import sg.com.brilalor.spservices.model.utility.PremiseResponseModel

class StreetComparator <T>: Comparator<T>{
    override fun compare(lhs: T, rhs: T): Int =
        compareValues((lhs as PremiseResponseModel).addressDetails?.street, (rhs as PremiseResponseModel).addressDetails?.street)
}
