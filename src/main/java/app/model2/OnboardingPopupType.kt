/*
 * Lists six popup kinds, and LandingEventModel uses one to say which popup an event is for.
 */
package app.model2

enum class OnboardingPopupType {
    INTRODUCTION, LINK_ACCOUNT, CCS_ONBOARD, GREENUP_WELCOME, ANNOUNCEMENT_ALL_USERS,
    MFA_ANNOUNCEMENT
}
