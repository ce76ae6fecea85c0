/*
 * Collects onboarding and announcement popups for the landing screens into a mutex-guarded queue
 * and, when a screen asks, decides whether each one should actually be shown. savePremise,
 * syncPremise and refreshMeters add events depending on the signed-in user, the stored premise and
 * feature toggles. syncPremise and refreshMeters then post a ConsumableEvent through ValueKey.
 * updateMeters removes the first queued event whose page is among the requested pages, runs that
 * type's check to set shouldShow, hasProcessed or metadata, and returns the event. refreshPremise
 * empties the queue and forgets the user, so syncPremise queues events again.
 */
package app.domain

import app.event.ConsumableEvent
import app.model2.Metadata
import app.model2.LandingEventModel
import app.model2.LandingPage
import app.model2.LandingPage.GREENUP
import app.model2.LandingPage.HOME
import app.model2.LandingPage.MAIN
import app.model2.OnboardingPopupType
import app.model2.OnboardingPopupType.ANNOUNCEMENT_ALL_USERS
import app.model2.OnboardingPopupType.CCS_ONBOARD
import app.model2.OnboardingPopupType.GREENUP_WELCOME
import app.model2.OnboardingPopupType.INTRODUCTION
import app.model2.OnboardingPopupType.LINK_ACCOUNT
import app.model2.OnboardingPopupType.MFA_ANNOUNCEMENT
import app.repository.FcuRepository
import app.signals.ValueKey
import app.domain.MfaAnnouncementHelper
import app.utility.hasCoolingAndSharedOwner
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * Queues landing popups tagged with the page that may show them. updateMeters hands each one out
 * at most once, in the order it was queued.
 */
class LandingEventProcessorImpl(
    private val userProvider: UserProvider,
    private val featureToggles: FeatureToggleManager,
    private val eventChecks: GreenUpLandingEventHelper,
    private val ccsService: FcuRepository,
    private val adProvider: AdVisibilityChecker,
    private val mfaChecker: MfaAnnouncementHelper
) : PremiseRepository {

    /**
     * Kept in insertion order. Every add, clear and remove happens inside mutex.
     */
    private val pendingEvents = mutableListOf<LandingEventModel>()
    /**
     * The last premise accepted by savePremise. Its id decides whether a later savePremise call is
     * ignored, and its first account number feeds the CCS eligibility check.
     */
    private var premiseResponse: PremiseResponseModel? = null
    /**
     * Id of the user whose events syncPremise last queued. It is null before the first sync and
     * after refreshPremise.
     */
    private var currentUserId: String? = null

    private val mutex = Mutex()

    override suspend fun refreshPremise() {
        mutex.withLock {
            pendingEvents.clear()
        }
        // Clearing the remembered user lets the next syncPremise queue events again,
        // even for the same user.
        currentUserId = null
    }

    /**
     * Works only with a signed-in user and a premise id different from the stored one. For
     * example, a second call with the same id, or with null twice, returns without change. The
     * find check keeps CCS_ONBOARD queued at most once.
     */
    override suspend fun savePremise(suppressEvents: Boolean, premise: PremiseResponseModel?) {
        if (userProvider.observeUser().value?.id == null) return
        if (premiseResponse?.id == premise?.id) return

        mutex.withLock {
            premiseResponse = premise
            if (!suppressEvents && featureToggles.isCcsOnboardingEnabled()) {
                val type = CCS_ONBOARD
                val event = pendingEvents.find { it.type == type }
                if (event == null && hasCoolingAndSharedOwner(premiseResponse)) {
                    pendingEvents.add(LandingEventModel(page = HOME, type))
                }
            }
        }
    }

    /**
     * True while any event for any page is queued, whatever its shouldShow value.
     */
    override fun isPremiseLinked(): Boolean {
        return pendingEvents.isNotEmpty()
    }

    /**
     * The order of the adds sets the order in which updateMeters hands events out. INTRODUCTION is
     * queued even when suppressEvents is true; every other event needs it false, and most also
     * need a toggle.
     */
    override suspend fun syncPremise(suppressEvents: Boolean) {
        if (userProvider.observeUser().value?.id == null) return
        // Events for this user were already queued
        if (userProvider.observeUser().value?.id == currentUserId) return

        mutex.withLock {
            currentUserId = userProvider.observeUser().value?.id
            if (!suppressEvents && featureToggles.isMfaAnnouncementEnabled()) {
                pendingEvents.add(LandingEventModel(page = HOME, MFA_ANNOUNCEMENT))
            }
            pendingEvents.add(LandingEventModel(page = MAIN, INTRODUCTION))
            if (!suppressEvents && featureToggles.isGreenUpEnabled()) {
                pendingEvents.add(
                    LandingEventModel(page = GREENUP, GREENUP_WELCOME)
                )
            }
            if (!suppressEvents) {
                pendingEvents.add(LandingEventModel(page = HOME, LINK_ACCOUNT))
            }
            if (!suppressEvents && featureToggles.isAnnouncementAllUsersEnabled()) {
                pendingEvents.add(LandingEventModel(page = HOME, ANNOUNCEMENT_ALL_USERS))
            }
        }

        // Fire event
        ValueKey.postValue(ConsumableEvent())
    }

    /**
     * Example: with the queue [HOME MFA, MAIN INTRODUCTION] and pages [MAIN], this returns the
     * introduction and leaves MFA queued. An empty pages list or no match returns null. The event
     * is returned even when its check leaves shouldShow unset, so callers must read shouldShow.
     */
    override suspend fun updateMeters(pages: List<LandingPage>): LandingEventModel? {
        mutex.withLock {
            val event = pendingEvents.firstOrNull { it.page in pages } ?: return null
            pendingEvents.remove(event)
            processEvent(event)
            return event
        }
    }

    /**
     * The guard here is the reverse of syncPremise: this runs only when no user is signed in, and
     * it can queue only the all-users announcement.
     */
    override suspend fun refreshMeters(suppressEvents: Boolean) {
        if (userProvider.observeUser().value?.id != null) return

        mutex.withLock {
            if (!suppressEvents && featureToggles.isAnnouncementAllUsersEnabled()) {
                pendingEvents.add(LandingEventModel(page = HOME, ANNOUNCEMENT_ALL_USERS))
            }
        }

        // Fire event
        ValueKey.postValue(ConsumableEvent())
    }

    /**
     * A processed event of the right type fails this test, so its check is skipped.
     */
    private fun matchesEvent(type: OnboardingPopupType, event: LandingEventModel) =
        event.type == type && !event.hasProcessed

    /**
     * Only the first matching branch runs. Each branch changes the same object that updateMeters
     * returns.
     */
    private suspend fun processEvent(event: LandingEventModel) {
        when {
            matchesEvent(INTRODUCTION, event) -> shouldShowIntroduction(event)
            matchesEvent(LINK_ACCOUNT, event) -> {
                // Without a user, the event keeps its current flags.
                val user = userProvider.observeUser().value ?: return
                if (!user.hasUportalScope() && !userProvider.hasFeature(user.id)) {
                    event.let {
                        it.shouldShow = true
                        it.hasProcessed = true
                    }
                }
            }
            // This branch matches on type alone, without the hasProcessed test.
            event.type == CCS_ONBOARD -> shouldShowCcsOnboarding(event)
            matchesEvent(GREENUP_WELCOME, event) -> shouldShowGreenUpWelcome(event)
            matchesEvent(MFA_ANNOUNCEMENT, event) -> shouldShowSetUpMFAPopUp(event)
            matchesEvent(ANNOUNCEMENT_ALL_USERS, event) -> {
                // Month and year here come from the default time zone, while the stored date below
                // is read in UTC.
                val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                val monthAdId = adProvider.userAccessHelper.appDataStore.getMonthAdId()
                // Example: a stored date in this month and year gives false. A date from last
                // December gives true unless doNotShow is true. A missing record or date gives
                // true.
                val shouldShow = if (monthAdId?.date != null) {
                    val calendar = Calendar.getInstance()
                    calendar.timeZone = TimeZone.getTimeZone("UTC")
                    calendar.timeInMillis = monthAdId.date!!
                    // Skip when already shown this month or dismissed by the user
                    (calendar.get(Calendar.MONTH) != currentMonth || calendar.get(Calendar.YEAR) != currentYear) &&
                        monthAdId.doNotShow != true
                } else {
                    true
                }
                if (shouldShow) {
                    event.let {
                        it.shouldShow = true
                        it.hasProcessed = true
                    }
                }
            }
        }
    }

    private suspend fun shouldShowCcsOnboarding(event: LandingEventModel) {
        if (!featureToggles.isCcsOnboardingEnabled()) return

        // Only the first account of the stored premise is used. Without a premise or an account,
        // the check is skipped and shouldShow keeps its value.
        val account = premiseResponse?.accounts?.firstOrNull()?.accountNumber

        // Each emitted result overwrites shouldShow, so the last emission wins. shouldShow is true
        // only for a Success whose data is false. hasProcessed is not set here.
        if (account != null && !ccsService.hasPairedFcus()) {
            ccsService.checkEligibility(account)
                .collect { result ->
                    event.shouldShow = (result as? ResourceV2.Success)?.data == false
                }
        }
    }

    private suspend fun shouldShowGreenUpWelcome(event: LandingEventModel) {
        // The first value of the pair decides whether to show, and the second is kept as the
        // welcome metadata.
        val result = eventChecks.checkWelcomeToGreenUp()
        if (result.first) {
            event.let {
                it.shouldShow = true
                it.hasProcessed = true
                it.metadata = Metadata(greenUpWelcome = result.second)
            }
        }
    }

    private suspend fun shouldShowIntroduction(event: LandingEventModel) {
        // When the check fails, both flags stay as they were.
        if (eventChecks.checkIntroductionScreen()) {
            event.let {
                it.shouldShow = true
                it.hasProcessed = true
            }
        }
    }

    private suspend fun shouldShowSetUpMFAPopUp(event: LandingEventModel) {
        // Same pattern as the introduction: both flags are set only when the helper says the
        // reminder is due.
        if (mfaChecker.shouldShowSetUpMFAReminder()) {
            event.let {
                it.shouldShow = true
                it.hasProcessed = true
            }
        }
    }
}
