/*
 * Sorts explore items into categories, each giving the string resource for its section header;
 * GENERIC returns 0, which names no resource.
 */
package sg.com.brilalor.spservices.model

import androidx.annotation.StringRes
import sg.com.brilalor.spservices.R

enum class ExploreItemCategory {

    GENERIC {
        override fun headerStrRes(): Int = 0
    },
    UTILITY_SERVICES {
        override fun headerStrRes() : Int = R.string.explore_services_header_utility_services
    },
    OTHERS {
        override fun headerStrRes(): Int = R.string.explore_services_header_others
    };

    @StringRes
    abstract fun headerStrRes() : Int
}
