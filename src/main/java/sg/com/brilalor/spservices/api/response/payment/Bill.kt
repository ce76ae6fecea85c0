/*
 * Gson model of one bill, in which dates, period and the PDF link are kept as raw strings.
 */
package sg.com.brilalor.spservices.api.response.payment

import com.google.gson.annotations.SerializedName

/**
 * Only amount is numeric; it is parsed as an Int rather than a string.
 */
data class Bill(
    @field:SerializedName("account_number")
    val accountNumber: String?,
    @field:SerializedName("amount")
    val amount: Int?,
    @field:SerializedName("date")
    val date: String?,
    @field:SerializedName("due_date")
    val dueDate: String?,
    @field:SerializedName("pdf_url")
    val pdfUrl: String?,
    @field:SerializedName("period")
    val period: String?
)
