/*
 * Keeps user and premise attributes for analytics as normalised strings, kept current by observing
 * the user and utility account streams from init onward. A user change writes the id, origin,
 * email and scope fields, resets the premise flags and passes the user to the shared log
 * dispatcher. Utility account data first checks for a premise change, which refreshes the premise
 * flags and tracks a premise event, and then rebuilds the retailer list and the owner/shared
 * counts. Setters turn missing values into "guest" or null, and getters expose the results.
 */
package sg.com.brilalor.spservices.model.tracker

import tracking.Analytics
import androidx.lifecycle.Observer
import app.analytics.TrackingEvent
import app.logging.LogDispatcher
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import app.utility.hasCoolingAndSharedOwner

/**
 * Nothing here removes the two forever-observers, so they stay registered for as long as the
 * providers' streams live.
 */
class UnderlyingTrackDataManager(userProvider: UserProvider, private val utilitiesProvider: UtilitiesProvider) {

    // region observe User and UtilityAccount

    private val userObserver = Observer<User?> { user ->
        updateUser(user)
    }

    /**
     * Only a resource with data yields premises; an error or any other state passes null, which
     * clears the retailers and gives counts of zero.
     */
    private val utilityAccountObserver =
        Observer<Resource<UtilityAccountInfoModel>?> { utilityAccountInfoModelResource ->
            val utilityAccountInfoModel = utilityAccountInfoModelResource?.run {
                when {
                    this.hasData() -> {
                        val premises = peekData()?.premises
                        // Runs on every data emission, but it tracks an event only when the
                        // selected premise is new or has changed.
                        trackingPremiseChange(premises)
                        premises
                    }
                    isError() -> null
                    else -> null
                }
            }

            updateUtilities(utilityAccountInfoModel)
        }

    // endregion

    private var premiseResponseModel: PremiseResponseModel? = null

    var currentScreenName: String? = null
        set(value) {
            // Empty screen names are stored as null, so readers see a single "no screen" state.
            field = if(value.isNullOrEmpty()) null else value
        }

    private var _userId: String? = DEFAULT_USER_ID
        /**
         * Keeps only the text after the first "|", e.g. "x|42" becomes "42"; a null or empty value
         * gives "guest".
         */
        private set(value) {
            field =
                if (!value.isNullOrEmpty()) {
                    val startIndex = value.indexOf("|")
                    if (startIndex >= 0)
                        value.substring(startIndex + 1)
                    else
                        value
                } else {
                    DEFAULT_USER_ID
                }
        }
    /**
     * The setter never stores null, so the !! cannot fail, even after clearValues.
     */
    fun getUserId() = _userId!!

    private var _userOrigin: String? = DEFAULT_USER_ID
        /**
         * An origin of "infinity" is reported as "iam", and null gives "guest"; an empty string is
         * kept as it is.
         */
        private set(value) {
            field = when {
                value != null -> {
                    when (value) {
                        "infinity" -> IAM_USER_ID
                        else -> value
                    }
                }
                else -> DEFAULT_USER_ID
            }
        }
    fun getUserOrigin() = _userOrigin!!

    private var _bpNum: String? = DEFAULT_USER_ID
        private set(value) {
            field = value.getValueOrDefault()
        }
    fun getBpNum() = _bpNum!!

    private var _isAmiUser: String? = DEFAULT_USER_ID
        private set(value) {
            field = value.getValueOrDefault()
        }
    fun getAmiUser() = _isAmiUser!!

    private var _contestableUser: String? = DEFAULT_USER_ID
        private set(value) {
            field = value.getValueOrDefault()
        }
    fun getContestableUser() = _contestableUser!!

    private var _isSmmuUser: String? = DEFAULT_USER_ID
        private set(value) {
            field = value.getValueOrDefault()
        }
    fun getSmmuUser() = _isSmmuUser!!

    private var _isMyTengahUser: String? = DEFAULT_USER_ID
        private set(value) {
            field = value.getValueOrDefault()
        }
    /**
     * Uses ?: instead of !!, but the result is the same because the setter never stores null.
     */
    fun isMyTengahUser() = _isMyTengahUser ?: DEFAULT_USER_ID

    private var _emailVerified: String? = null
        private set(value) {
            field =
                if (!value.isNullOrEmpty()) {
                    // Any non-empty text other than "true" counts as unverified; null or empty is
                    // stored as null.
                    if (value == "true") EMAIL_VERIFIED else EMAIL_UNVERIFIED
                } else {
                    null
                }
        }
    fun getEmailVerified() = _emailVerified

    private var _scope: String? = null
        private set(value) {
            field =
                if (!value.isNullOrEmpty()) {
                    // A scope such as "me:uportal:read" counts as linked; any other non-empty
                    // scope is unlinked.
                    if (value.startsWith("me:uportal")) SCOPE_LINKED else SCOPE_UNLINKED
                } else {
                    null
                }
        }
    fun getScope() = _scope

    private var _retailers: String? = null
        private set(value) {
            field = value.takeUnless { it.isNullOrEmpty() }
        }
    fun getRetailers() = _retailers

    private var _countAccountPremises: String? = null
        private set(value) {
            field = value.takeUnless { it.isNullOrEmpty() }
        }
    fun getCountAccountPremises() = _countAccountPremises

    private fun trackingPremiseChange(premiseResponseModels: Array<PremiseResponseModel>?) {
        // The safe cast yields null when the provider has no value or its value is not a Resource.
        val premiseResponseModel = (utilitiesProvider.getPremiseResponse().value as? Resource<PremiseResponseModel>)?.run {
            this.peekData()
        }
        when {
            // With no provider premise, this falls back to the first account premise and always
            // updates and tracks, even if that premise is the one already tracked.
            premiseResponseModel == null ->
                this.premiseResponseModel = premiseResponseModels?.firstOrNull()
            // On the first run the tracked premise is null, so its id counts as different and the
            // provider premise is taken.
            premiseResponseModel.id != this.premiseResponseModel?.id ->
                this.premiseResponseModel = premiseResponseModel
            else -> return
        }

        // The premise may still be null here when the list was null or empty; updatePremise then
        // changes nothing, but the event is still tracked.
        updatePremise(this.premiseResponseModel)
        Analytics.track(TAG, TrackingEvent.fromPremiseResponse(this.premiseResponseModel))
    }

    /**
     * The nulls pass through the setters, so id and origin become "guest" while email, scope,
     * retailers and counts become null; bpNum, the premise flags and the tracked premise are left
     * as they are.
     */
    fun clearValues() {
        _userId = null
        _userOrigin = null
        _emailVerified = null
        _scope = null
        _retailers = null
        _countAccountPremises = null
    }

    private fun String?.getValueOrDefault(): String {
        return if (!this.isNullOrEmpty())
            this
        else
            DEFAULT_USER_ID
    }

    private fun updateUser(user: User?) {
        _userId = user?.id
        _userOrigin = user?.userOrigin
        // toString on a nullable Boolean gives "null" for a missing user or flag, which the setter
        // stores as "unverified", not null.
        _emailVerified = user?.emailVerified.toString()
        _scope = user?.scope

        resetPremiseChangeValue(user)

        // lazily create the shared dispatcher
        val logDispatcher = LogDispatcher.instance ?: run {
            synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
            }
            LogDispatcher.instance
        }
        user?.let { logDispatcher?.onUser(it) }
    }

    private fun updateUtilities(utilities: Array<PremiseResponseModel>?) {
        // Each premise adds its retailer name if it signed up for contestable supply, an empty
        // name if none is given, and otherwise "noncontestable", e.g. "RetailerA,noncontestable".
        // A null list gives null; an empty list gives "", which the setter also turns into null.
        _retailers = utilities?.joinToString(",") {
            val contestableDetails = it.contestableDetails
            if (contestableDetails != null && contestableDetails.signedUp) {
                contestableDetails.retailerName ?: ""
            } else {
                NON_CONTESTABLE
            }
        }

        val (owner, shared) = utilities?.let {
            // Only an explicit owner flag of true counts as owner; a missing sharedResourceDetails
            // or a null owner counts as shared, so the two counts always add up to the list size.
            val owner = it.count { utilityAc -> utilityAc.sharedResourceDetails?.owner == true }
            val shared = it.count { utilityAc -> utilityAc.sharedResourceDetails?.owner != true }
            owner to shared
        } ?: (0 to 0)

        // Never null; a null list gives "Owner 0, Shared 0".
        _countAccountPremises = "Owner $owner, Shared $shared"
    }

    /**
     * Each flag changes only when its source in the premise is present, so a null premise keeps
     * every earlier value.
     */
    fun updatePremise(premiseResponseModel: PremiseResponseModel?) {
        // _bpNum
        premiseResponseModel?.accounts?.takeUnless { it.isEmpty() }?.let {
            // Takes the first account's bpNumber; if it is null or empty, the setter stores
            // "guest".
            _bpNum = it.first().bpNumber
        }

        // _contestableUser
        premiseResponseModel?.contestableDetails?.let {
            _contestableUser = if (it.signedUp) VALID_USER else NON_USER
        }

        // _isSmmuUser & _isAmiUser
        premiseResponseModel?.meterDetails?.intervalUtilities?.let {
            isSmmuOrAmiAcc(premiseResponseModel).let { (smmu, ami) ->
                _isSmmuUser = smmu
                _isAmiUser = ami
            }
        }

        // _isMyTengahUser
        premiseResponseModel?.let {
            _isMyTengahUser = if (hasCoolingAndSharedOwner(it)) VALID_USER else NON_USER
        }
    }

    /**
     * Walks the interval utilities in order, skipping null entries. Any non-SMMU entry before the
     * first SMMU one sets AMI, and the first SMMU entry ends the loop. For example, [AMI1, SMMU2]
     * gives Yes/Yes, [SMMU1, AMI2] gives Yes/No, [AMI1] gives No/Yes, and an empty list gives
     * No/No.
     */
    private fun isSmmuOrAmiAcc(premiseResponseModel: PremiseResponseModel): Pair<String, String> {
        var isSmmu = false
        var isAmi = false
        val meterDetails = premiseResponseModel.meterDetails
        if (meterDetails != null) {
            for (utility in meterDetails.intervalUtilities ?: emptyList()) {
                if (utility == null) continue
                // the first SMMU meter ends the search
                if (utility.name.startsWith(ACCOUNT_SMMU)) {
                    isSmmu = true
                    break
                }
                isAmi = true
            }
        }

        val smmu = if (isSmmu) VALID_USER else NON_USER
        val ami = if (isAmi) VALID_USER else NON_USER
        return smmu to ami
    }

    /**
     * A signed-in user starts at "No", then takes the tracked premise's flags. A null user gets
     * "guest" through the setters and drops the tracked premise, so the next account update logs a
     * change again.
     */
    private fun resetPremiseChangeValue(user: User?) {
        if (user != null) {
            _bpNum = NON_USER
            _isAmiUser = NON_USER
            _contestableUser = NON_USER
            _isSmmuUser = NON_USER
            _isMyTengahUser = NON_USER
            // With no tracked premise yet, every flag stays at "No".
            updatePremise(premiseResponseModel)
        } else {
            _bpNum = null
            _isAmiUser = null
            _contestableUser = null
            _isSmmuUser = null
            _isMyTengahUser = null
            premiseResponseModel = null
        }
    }

    /**
     * Placed after every property initializer, so if observeForever delivers a current value at
     * once, the observers find all fields already set up.
     */
    init {
        val ctx = userProvider.observeUser()
        ctx.observeForever(userObserver)
        utilitiesProvider.getUtilityAccount().observeForever(utilityAccountObserver)
    }

    companion object {
        const val TAG = "UnderlyingTrackDataMgr"
        /**
         * Yes and No are the values held by the premise flag getters.
         */
        const val VALID_USER = "Yes"
        const val NON_USER = "No"
        const val NON_CONTESTABLE = "noncontestable"
        const val ACCOUNT_SMMU = "SMMU"
        const val EMAIL_VERIFIED = "verified"
        const val EMAIL_UNVERIFIED = "unverified"
        const val IAM_USER_ID = "iam"
        /**
         * Also the fallback value for bpNum and the premise flags, not only for the user id.
         */
        internal const val DEFAULT_USER_ID = "guest"
        const val SCOPE_LINKED = "linked"
        const val SCOPE_UNLINKED = "unlinked"
    }
}
