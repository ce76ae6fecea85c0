package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName as b_2

class TurnOnDatesResponseModel {
    /**
     * Stays null, not an empty list, until something assigns it.
     */
    @b_2("available")
    var available: List<String>? = null
}
