/*
 * Gson response model that copies the given plan type list into a backing list serialized under
 * "data".
 */
package sg.com.brilalor.spservices.model.oem

import com.google.gson.annotations.SerializedName

class OemPlanTypesInfoResponse(list: List<OemPlanTypeInfo>?) {

    @SerializedName("data")
    private val dataList: MutableList<OemPlanTypeInfo> = mutableListOf()

    init {
        // A null list throws NullPointerException here.
        dataList.addAll(list!!)
    }

    val data: List<OemPlanTypeInfo>
        get() {
            return dataList
        }
}
