package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property is nullable, including ppms and the nested address objects, so readers must
 * null-check each one. Each annotation string equals its property name, so renaming a property in
 * Kotlin does not change its annotation string.
 */
data class YcsAccountsInfo(
    @field:b_2("accountNo")
    val accountNo: String?,
    @field:b_2("accountStatus")
    val accountStatus: String?,
    @field:b_2("accountType")
    val accountType: String?,
    @field:b_2("activeServices")
    val activeServices: List<String>?,
    @field:b_2("bpName")
    val bpName: String?,
    @field:b_2("bpNo")
    val bpNo: String?,
    @field:b_2("bpType")
    val bpType: String?,
    @field:b_2("ebsAccountNo")
    val ebsAccountNo: String?,
    @field:b_2("emailAddress")
    val emailAddress: String?,
    @field:b_2("fax")
    val fax: String?,
    @field:b_2("mailingAddress")
    val mailingAddress: MailingAddress?,
    @field:b_2("mobileNo")
    val mobileNo: String?,
    @field:b_2("moveInDate")
    val moveInDate: String?,
    @field:b_2("moveOutDate")
    val moveOutDate: String?,
    @field:b_2("msslAccountNo")
    val msslAccountNo: String?,
    @field:b_2("nric")
    val nric: String?,
    @field:b_2("phone")
    val phone: String?,
    @field:b_2("ppms")
    val ppms: Boolean?,
    @field:b_2("premiseAddress")
    val premiseAddress: PremiseAddress?,
    @field:b_2("premiseAddressFull")
    val premiseAddressFull: String?,
    @field:b_2("premiseNo")
    val premiseNo: String?,
    @field:b_2("retailerIdentifier")
    val retailerIdentifier: String?,
    @field:b_2("retailerName")
    val retailerName: String?,
    @field:b_2("salutation")
    val salutation: String?,
    @field:b_2("system")
    val system: String?
)
