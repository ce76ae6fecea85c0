/*
 * Carries a failure from a network call to whatever consumes a Resource: an ErrorType category, an
 * optional message, and optionally the ApiError it came from. The two shorter constructors chain
 * down to the full one, so the no-argument form yields GENERIC with no message and no ApiError.
 * The getters read through to the wrapped ApiError and return null when none was given. The MFA
 * token is only reachable when that ApiError is an MfaRequiredError.
 */
package sg.com.brilalor.spservices.model.resource;

import androidx.annotation.Nullable;

import sg.com.brilalor.spservices.api.MfaRequiredError;
import sg.com.brilalor.spservices.model.api.ApiError;

/**
 * Defines an error in which resource consumers may use as the basis for their handling.
 */
public final class ResourceError {

    /**
     * Enumerates error types.
     */
    public enum ErrorType {
        /**
         * GENERIC is the fallback category: the no-argument constructor picks it, and
         * Resource.error() with no arguments builds a ResourceError of this type.
         */
        GENERIC,
        TIMEOUT,
        SSL_EXCEPTION,
        SSL_UNACCEPTABLE_CERT,
        UNAUTHORIZED,
        REQUIRES_VERIFICATION,
        MAINTENANCE,
        NRIC_INVALID,
        UNSUPPORTED_BIN,
        INVALID_CARD_NUMBER,
        CARD_ACTIVE_IN_ANOTHER_ACCOUNT,
        DETAILS_NO_ACCOUNTS,
        CARD_ACCOUNT_LIMIT,
        CARD_DELETE_CARD,
        CARD_NOT_FOUND,
        CARD_IN_USE,
        CARD_NOT_SUPPORTED,
        ADD_CARD_PER_USER_LIMIT_REACHED,
        ADD_CARD_MAX_ACCOUNT_LIMIT_REACHED,
        CARD_ALREADY_ADDED,
        CARD_AMOUNT_LIMIT,
        CARD_INVALID_NUMBER,
        CARD_INVALID_CVV,
        CARD_INVALID_EXPIRY,
        CARD_INVALID_TOKEN,
        CARD_VERIFICATION_ERROR,
        PAYMENT_UP_PENDING,
        PAYMENT_3DS_NOT_SUPPORTED,
        PAYMENT_3DS_ENROLLMENT_FAILED,
        PAYMENT_CARD_EXPIRY_ERROR,
        PAYMENT_OVERPAY_ERROR,
        RECURRING_V8_DEPRECATED,
        USER_EXISTS,
        DISPLAY_NAME_EXISTS,
        LOGIN_INVALID_REQUEST,
        ACCOUNT_DETAILS_INVALID,
        ACCOUNT_ALREADY_LINKED,
        BIFROST_NO_BPNUMS,
        BIFROST_IAM_NOT_FOUND,
        POSTAL_INVALID,
        MAX_PREMISE_JOIN,
        DUPLICATE_EMAIL_UNCHANGED,
        EBILL_PROMO_NOT_ELIGIBILE,
        FORGOT_NOT_REGISTERED,
        IAM_ALREADY_LINKED,
        INVALID_GRANT,
        INVALID_OTP,
        INVALID_GRANT_USER_IS_BLOCKED,
        INVALID_GRANT_ACCT_LOCKED,
        INVALID_GRANT_TOO_MANY_ATTEMPTS,
        INVALID_GRANT_NEW_EMAIL_UNVERIFIED,
        ACCESS_DENIED_LEGACY_USERNAME,
        ERROR_PERSONA_DEPENDENCY_ERROR,
        OPEN_ACCOUNT_NRIC_WRONG_FORMAT,
        PREMISE_INVALID,
        NETWORK_UNAVAILABLE,
        MALFORMED_ORDER_ITEM,
        MALFORMED_ORDER,
        INADEQUATE_TRANSACTION_VALUE,
        NOT_ENOUGH_STOCK,
        NOT_CURRENT_PRODUCT,
        NO_SUCH_PRODUCT,
        INACTIVE_PROJECT,
        PROMO_CODE_NOT_FOUND,
        PROMO_CODE_NOT_ACTIVE,
        PROMO_GROUP_NOT_ACTIVE,
        PROMO_CODE_EXPIRED,
        PROMO_CODE_FULLY_REDEEMED,
        PLAN_NOT_ACTIVE,
        PLAN_NOT_FOUND,
        PENDING_CARD_ENROLMENT,
        UOB_UNI_BAL_INSUFFICIENT,
        UOB_UNI_BAL_NOT_ELIGIBLE,
        LINK_COMMERCIAL_ACCOUNT,
        CAMPAIGN_USER_NOT_ELIGIBLE,
        INVALID_METER_ID,
        INELIGIBLE_METER,
        QUEST_NOT_FOUND,
        WS_ON_START,
        WS_TIMEOUT,
        WS_FAILED_TO_CONNECT,
        WS_FCU_STATUS_ERROR,
        WS_FCU_CONTROL_ERROR,
        WS_INVALID_REQUEST,
        WS_SHADOW_STATE_ERROR,
        WS_FCU_NOT_PAIRED,
        CCS_APPLICATION_NOT_FOUND,
        ORDER_STATUS_INVALID,
        PRODUCT_NOT_FOUND,
        SERVICENOW_ERROR,
        BOOKING_SERVICE_NOT_AVAILABLE,
        INVALID_PILOT_DU,
        INSUFFICIENT_NOTICE_PERIOD,
        NOT_KEY_COLLECTION_DATE,
        NO_VALID_SERVICE_PRODUCT,
        UNKNOWN_HOST,
        FORCELINK_ERROR_VALIDATION_ERROR,
        FORCELINK_ERROR_COMPANY_ACCOUNT,
        FORCELINK_ERROR_RECURRING_PAYMENT,
        FORCELINK_ERROR_SHARED_PREMISES,
        FORCELINK_ERROR_TENGAH_USER,
        FORCELINK_ERROR_PPMS_USER,
        RECURRING_BILL_DUE,
        RECURRING_BILL_OVERDUE,
        GREEN_REPORT_UTILITIES,
        GREEN_REPORT_MISSING_CO2,
        GREEN_REPORT_UTILITIES_CO2,
        GREEN_REPORT_INTERNAL,
        TALTANIA_VERIFY_OTP_VALIDATION,
        TALTANIA_CLAIM_REWARD_NOT_PERMITTED,
        TALTANIA_CLAIMED_REWARD_MAX_LIMIT,
        START_CHARGING_VOUCHER_ERROR,
        EMA_MOBILE_NUMBER_LINKED,
        EMA_MOBILE_NOT_OWNER,
        EMA_NOT_AMI_ACCOUNT,
        EMA_EXISTING_MOBILE,
        EMA_INVALID_PAYNOW_NUMBER,
        FORCE_MFA_UNVERIFIED_EMAIL;
    }

    /**
     * The error type.
     */
    public final ErrorType type;

    /**
     * The error message, if any.
     */
    @Nullable
    public final String message;

    /**
     * The underlying error.
     */
    @Nullable
    private final ApiError mApiError;

    /**
     * Equivalent to new ResourceError(ErrorType.GENERIC), so the message and the underlying
     * ApiError both stay null.
     */
    public ResourceError() {
        this(ErrorType.GENERIC);
    }

    /**
     * Sets only the category; because message and ApiError stay null, all three getUnderlying
     * methods return null for errors built this way.
     */
    public ResourceError(ErrorType type) {
        this(type, null, null);
    }

    /**
     * errorString becomes the public message field exactly as given. apiError is held privately
     * and only reached through the getUnderlying getters below, so callers can read parts of it
     * but never the object itself. A null type is stored without any check.
     */
    public ResourceError(ErrorType type,
                         @Nullable String errorString,
                         @Nullable ApiError apiError) {
        this.type = type;
        this.message = errorString;
        mApiError = apiError;
    }

    /**
     * Gets the underlying error code, if any. Returns null otherwise - see {@link ApiError#getError()}.
     */
    @Nullable
    public String getUnderlyingError() {
        // Guards against a missing ApiError by returning null instead of delegating, so callers
        // only need to handle a null result.
        return mApiError != null ? mApiError.getError() : null;
    }

    /**
     * Gets the underlying error description, if any. Returns null otherwise - see {@link ApiError#getErrorDescription()}.
     */
    @Nullable
    public String getUnderlyingErrorDescription() {
        // Uses the same null guard as getUnderlyingError. The description comes from the ApiError,
        // not from the message field, so the two can differ or one can be null while the other is
        // set.
        return mApiError != null ? mApiError.getErrorDescription() : null;
    }

    /**
     * Gets the underlying MFA token, if any. Returns null otherwise - see {@link MfaRequiredError#getMfaToken()}.
     */
    @Nullable
    public String getUnderlyingMfaToken() {
        // instanceof is false for null, so this one check covers both a missing ApiError and an
        // ApiError of another kind. For example, an error built with a plain ApiError yields null
        // here even when getUnderlyingError returns a code.
        return mApiError instanceof MfaRequiredError ? ((MfaRequiredError) mApiError).getMfaToken() : null;
    }
}
