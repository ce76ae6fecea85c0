/*
 * Turns a failed Retrofit response into an SpApiError by running its error body through the
 * injected converter, and maps an ApiError's code string to a ResourceError.ErrorType, sometimes
 * paired with the server's description. The two overrides are independent hooks of
 * BaseErrorCodeDomainParser: parseError builds the error object from the raw response, and
 * parseType classifies an ApiError it is given. Both return null instead of throwing when they
 * cannot produce a result. A conversion failure and an unrecognised code therefore both come back
 * as null to the caller.
 */
package sg.com.brilalor.spservices.api.error

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Response

import sg.com.brilalor.spservices.api.SpApiError
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.model.api.ApiError
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceError.ErrorType
import sg.com.brilalor.spservices.model.resource.ResourceError.ErrorType.*

class SpErrorCodeDomainParser(private val mSpApiErrorConverter: Converter<ResponseBody, SpApiError>) :
    BaseErrorCodeDomainParser() {

    // The error body comes from the inherited getErrorBody and goes straight into the converter,
    // with no inspection of its content here.
    override fun parseError(response: Response<*>): SpApiError? {
        return try {
            // A null result from the converter is passed straight through, so callers get the same
            // null here as they do when conversion fails.
            mSpApiErrorConverter.convert(getErrorBody(response))
        } catch (e: IOException) {
            // Read or network failures while consuming the body become null, so a broken body
            // never escapes as an exception.
            null
        } catch (e: RuntimeException) {
            // Unchecked failures thrown during conversion are also turned into null, so neither
            // checked nor unchecked exceptions from the conversion leave this method.
            null
        }

    }

    // Looks up the code and returns a pair of type and optional description. For example,
    // "PA_20300" gives (CARD_NOT_FOUND, null), while "promo_code_expired" gives
    // (PROMO_CODE_EXPIRED, apiError.errorDescription).
    override fun parseType(apiError: ApiError): Pair<ResourceError.ErrorType, String?>? {
        // Each branch below is an exact, case-sensitive match against this string, so "PA_20300 "
        // or "Promo_Code_Expired" would match nothing.
        val errorCode = apiError.error.toString()
        // handle specific error code thrown from inner APIs and use it to display user-friendly message in UI
        var errType: ErrorType? = null
        // This stays null unless the matched branch copies apiError.errorDescription. As a result,
        // only some error types carry the server's own wording.
        var errDescription: String? = null
        // The when has no else, so a code with no branch leaves errType null. Several codes share
        // one type: "PA_20311" and "3ds_not_supported" both give PAYMENT_3DS_NOT_SUPPORTED,
        // "overpay_not_allowed" and "payable_amount_invalid" both give PAYMENT_OVERPAY_ERROR, and
        // five voucher codes give START_CHARGING_VOUCHER_ERROR. "internal_error" always maps to
        // GREEN_REPORT_INTERNAL, whatever request produced it. A new code needs its own branch,
        // and a string already present in an earlier branch would never reach a later one.
        when (errorCode) {
            "PA_20318" -> errType = ResourceError.ErrorType.ADD_CARD_MAX_ACCOUNT_LIMIT_REACHED
            "PA_20300" -> errType = ResourceError.ErrorType.CARD_NOT_FOUND
            "PA_20303" -> errType = ResourceError.ErrorType.CARD_NOT_SUPPORTED
            "PA_20304" -> errType = ResourceError.ErrorType.ADD_CARD_PER_USER_LIMIT_REACHED
            "PA_20311" -> errType = ResourceError.ErrorType.PAYMENT_3DS_NOT_SUPPORTED
            "PA_20319" -> errType = ResourceError.ErrorType.CARD_IN_USE
            "PA_30300" -> errType = ResourceError.ErrorType.CARD_INVALID_NUMBER
            "PA_30301" -> errType = ResourceError.ErrorType.CARD_INVALID_CVV
            "PA_30302" -> errType = ResourceError.ErrorType.CARD_INVALID_EXPIRY
            "PA_30303" -> errType = ResourceError.ErrorType.CARD_INVALID_TOKEN
            "PA_20320" -> errType = CARD_VERIFICATION_ERROR
            "PA_20301" -> errType = PAYMENT_CARD_EXPIRY_ERROR
            "ineligible_meter" -> errType = INELIGIBLE_METER
            "inactive_project" -> errType = INACTIVE_PROJECT
            "promo_group_not_active" -> {
                // Promo failures keep the server's errorDescription as the pair's second value
                // alongside the type.
                errDescription = apiError.errorDescription
                errType = PROMO_GROUP_NOT_ACTIVE
            }
            "promo_code_fully_redeemed" -> {
                errDescription = apiError.errorDescription
                errType = PROMO_CODE_FULLY_REDEEMED
            }
            "promo_code_expired" -> {
                errDescription = apiError.errorDescription
                errType = PROMO_CODE_EXPIRED
            }
            "promo_code_not_active" -> {
                errDescription = apiError.errorDescription
                errType = PROMO_CODE_NOT_ACTIVE
            }
            "promo_code_not_found" -> {
                errDescription = apiError.errorDescription
                errType = PROMO_CODE_NOT_FOUND
            }
            "und_card_is_not_eligible" -> {
                // Like the promo codes, this balance-eligibility failure passes the server's
                // description through with its type.
                errDescription = apiError.errorDescription
                errType = UOB_UNI_BAL_NOT_ELIGIBLE
            }
            "not_permitted_for_this_tier" -> {
                errDescription = apiError.errorDescription
                // Both reward-claim failures carry the description, whereas
                // "otp_validation_failed" just after them sets only the type.
                errType = TALTANIA_CLAIM_REWARD_NOT_PERMITTED
            }
            "max_limit_on_reward_reached" -> {
                errDescription = apiError.errorDescription
                errType = TALTANIA_CLAIMED_REWARD_MAX_LIMIT
            }
            "otp_validation_failed" -> errType = TALTANIA_VERIFY_OTP_VALIDATION
            "company_not_allowed" -> {
                errDescription = apiError.errorDescription
                // A disallowed company maps to LINK_COMMERCIAL_ACCOUNT and also keeps the server's
                // description.
                errType = LINK_COMMERCIAL_ACCOUNT
            }
            "servicenow_error" -> errType = SERVICENOW_ERROR
            "paynow_verification_failed" -> errType = ErrorType.EMA_INVALID_PAYNOW_NUMBER
            "same_mobile_no" -> {
                errDescription = apiError.errorDescription
                // Of the codes mapped to EMA types, only "paynow_verification_failed" leaves the
                // description null; "same_mobile_no", "not_ami_meter", "not_owner" and
                // "mobile_number_already_linked" all carry it.
                errType = ErrorType.EMA_EXISTING_MOBILE
            }
            "green_report_missing_co2_quiz_data" -> errType = ErrorType.GREEN_REPORT_MISSING_CO2
            "internal_error" -> errType = ErrorType.GREEN_REPORT_INTERNAL
            "green_report_utilities_error" -> errType = ErrorType.GREEN_REPORT_UTILITIES
            "green_report_utilities_co2_error" -> errType = ErrorType.GREEN_REPORT_UTILITIES_CO2
            "not_ami_meter" -> {
                errDescription = apiError.errorDescription
                errType = ErrorType.EMA_NOT_AMI_ACCOUNT
            }
            "not_owner" -> {
                errDescription = apiError.errorDescription
                errType = ErrorType.EMA_MOBILE_NOT_OWNER
            }
            "mobile_number_already_linked" -> {
                errDescription = apiError.errorDescription
                errType = ErrorType.EMA_MOBILE_NUMBER_LINKED
            }
            "not_current_product" -> errType = ErrorType.NOT_CURRENT_PRODUCT
            "no_such_product" -> errType = ErrorType.NO_SUCH_PRODUCT
            "plan_not_found" -> errType = ErrorType.PLAN_NOT_FOUND
            "plan_not_active" -> errType = ErrorType.PLAN_NOT_ACTIVE
            "und_insufficient_balance" -> {
                errDescription = apiError.errorDescription
                // Insufficient balance carries the description, like the other "und_" code above.
                errType = ErrorType.UOB_UNI_BAL_INSUFFICIENT
            }
            "order_status_invalid" -> errType = ErrorType.ORDER_STATUS_INVALID
            "malformed_order" -> errType = ErrorType.MALFORMED_ORDER
            "malformed_order_item" -> errType = ErrorType.MALFORMED_ORDER_ITEM
            "recurring_bill_overdue" -> errType = ErrorType.RECURRING_BILL_OVERDUE
            "recurring_bill_due" -> errType = ErrorType.RECURRING_BILL_DUE
            "3ds_not_supported" -> errType = ErrorType.PAYMENT_3DS_NOT_SUPPORTED
            "3ds_enrollment_failed" -> errType = ErrorType.PAYMENT_3DS_ENROLLMENT_FAILED
            "overpay_not_allowed" -> errType = ErrorType.PAYMENT_OVERPAY_ERROR
            "payable_amount_invalid" -> errType = ErrorType.PAYMENT_OVERPAY_ERROR
            "up_pending" -> errType = ErrorType.PAYMENT_UP_PENDING
            "not_enough_stock" -> errType = ErrorType.NOT_ENOUGH_STOCK
            "max_premise" -> errType = ErrorType.MAX_PREMISE_JOIN
            "persona_dependency_error" -> errType = ErrorType.ERROR_PERSONA_DEPENDENCY_ERROR
            "inadequate_transaction_value" -> errType = ErrorType.INADEQUATE_TRANSACTION_VALUE
            "not_key_collection_date" -> errType = ErrorType.NOT_KEY_COLLECTION_DATE
            "delete_card_error" -> errType = ErrorType.CARD_DELETE_CARD
            "slot_full" -> errType = ErrorType.BOOKING_SERVICE_NOT_AVAILABLE
            "insufficient_notice_period" -> errType = ErrorType.INSUFFICIENT_NOTICE_PERIOD
            "v8_recurring_api_deprecated" -> {
                errDescription = apiError.errorDescription
                // The v8 recurring deprecation keeps the server's text, so the caller gets the
                // message that came with the response.
                errType = ErrorType.RECURRING_V8_DEPRECATED
            }
            "details_no_accounts" -> errType = ErrorType.DETAILS_NO_ACCOUNTS
            "account_details_invalid" -> errType = ErrorType.ACCOUNT_DETAILS_INVALID
            "bifrost_iam_not_found" -> errType = ErrorType.BIFROST_IAM_NOT_FOUND
            "card_amount_limit" -> errType = ErrorType.CARD_AMOUNT_LIMIT
            "card_account_limit" -> errType = ErrorType.CARD_ACCOUNT_LIMIT
            "card_active_in_another_account" -> errType = ErrorType.CARD_ACTIVE_IN_ANOTHER_ACCOUNT
            "unsupported_bin" -> errType = ErrorType.UNSUPPORTED_BIN
            "invalid_card_number" -> errType = ErrorType.INVALID_CARD_NUMBER
            "display_name_exists" -> errType = ErrorType.DISPLAY_NAME_EXISTS
            "user_exists" -> errType = ErrorType.USER_EXISTS
            "account_already_linked" -> errType = ErrorType.ACCOUNT_ALREADY_LINKED
            "quest_not_found" -> errType = ErrorType.QUEST_NOT_FOUND
            "empty_voucher_code", "voucher_has_been_used", "empty_voucher_merchant_id", "voucher_redemption_error", "voucher_redemption_failed" -> errType =
                ErrorType.START_CHARGING_VOUCHER_ERROR
            "ccs_application_not_found" -> errType = ErrorType.CCS_APPLICATION_NOT_FOUND
            "invalid_meter_id" -> errType = ErrorType.INVALID_METER_ID
            "no_valid_service_product" -> errType = ErrorType.NO_VALID_SERVICE_PRODUCT
            "duplicate_email_unchanged" -> errType = ErrorType.DUPLICATE_EMAIL_UNCHANGED
            "ebill_promo_not_eligible" -> errType = ErrorType.EBILL_PROMO_NOT_ELIGIBILE
            "product_not_found" -> errType = ErrorType.PRODUCT_NOT_FOUND
            "invalid_pilot_du" -> errType = ErrorType.INVALID_PILOT_DU
            "pending_card_enrolment_already_exists" -> errType = ErrorType.PENDING_CARD_ENROLMENT
            "user_not_eligible" -> errType = ErrorType.CAMPAIGN_USER_NOT_ELIGIBLE
        }
        // Only a matched code produces a pair. For example, "some_new_code" leaves errType null
        // and falls through to the null return. A matched code without a copied description yields
        // a pair whose second value is null.
        if (null != errType) {
            return Pair(errType, errDescription)
        }
        // Reached for any unknown code, which the caller must handle itself.
        return null
    }

    companion object {
        /**
         * Holds a fixed string constant scoped to this class's companion object.
         */
        private const val TAG = "SpErroCodeDomainParser"
    }
}
