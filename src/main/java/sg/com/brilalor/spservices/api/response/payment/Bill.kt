package sg.com.brilalor.spservices.api.response.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * amount is a nullable Int, while date, dueDate and period stay as unparsed strings.
 */
data class Bill(
    @field:b_2("account_number")
    val accountNumber: String?,
    @field:b_2("amount")
    val amount: Int?,
    @field:b_2("date")
    val date: String?,
    @field:b_2("due_date")
    val dueDate: String?,
    @field:b_2("pdf_url")
    val pdfUrl: String?,
    @field:b_2("period")
    val period: String?
)
