/*
 * Holds one account record that Gson builds from JSON, with each property tied to the JSON key of
 * the same name through @SerializedName on its backing field. Every property is nullable, so a key
 * missing from the payload leaves that property null. mailingAddress and premiseAddress are parsed
 * into their own nested types, and activeServices into a list of strings.
 */
package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy cover all twenty-five properties, so two records
 * differ if any single field differs. moveInDate and moveOutDate stay raw strings with no date
 * parsing, and ppms has three states: true, false, or null when the key is absent.
 */
data class YcsAccountsInfo(
    @field:SerializedName("accountNo")
    val accountNo: String?,
    @field:SerializedName("accountStatus")
    val accountStatus: String?,
    @field:SerializedName("accountType")
    val accountType: String?,
    @field:SerializedName("activeServices")
    val activeServices: List<String>?,
    @field:SerializedName("bpName")
    val bpName: String?,
    @field:SerializedName("bpNo")
    val bpNo: String?,
    @field:SerializedName("bpType")
    val bpType: String?,
    @field:SerializedName("ebsAccountNo")
    val ebsAccountNo: String?,
    @field:SerializedName("emailAddress")
    val emailAddress: String?,
    @field:SerializedName("fax")
    val fax: String?,
    @field:SerializedName("mailingAddress")
    val mailingAddress: MailingAddress?,
    @field:SerializedName("mobileNo")
    val mobileNo: String?,
    @field:SerializedName("moveInDate")
    val moveInDate: String?,
    @field:SerializedName("moveOutDate")
    val moveOutDate: String?,
    @field:SerializedName("msslAccountNo")
    val msslAccountNo: String?,
    @field:SerializedName("nric")
    val nric: String?,
    @field:SerializedName("phone")
    val phone: String?,
    @field:SerializedName("ppms")
    val ppms: Boolean?,
    @field:SerializedName("premiseAddress")
    val premiseAddress: PremiseAddress?,
    @field:SerializedName("premiseAddressFull")
    val premiseAddressFull: String?,
    @field:SerializedName("premiseNo")
    val premiseNo: String?,
    @field:SerializedName("retailerIdentifier")
    val retailerIdentifier: String?,
    @field:SerializedName("retailerName")
    val retailerName: String?,
    @field:SerializedName("salutation")
    val salutation: String?,
    @field:SerializedName("system")
    val system: String?
)
