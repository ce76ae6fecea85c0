/*
 * Holds the quest identifier strings and the lists built from them. The StringDef covers the same
 * fourteen values that getAll returns. SIGN_UP_USING_FRIENDS_CODE, AXS_GREENUP_CAMPAIGN and
 * GREENUP_ONBOARDING are constants outside both. Constant names do not always match their values,
 * so matching has to use the strings.
 */
package sg.com.brilalor.spservices.model.community

import androidx.annotation.StringDef
import java.util.ArrayList

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    QuestId.PERSONA,
    QuestId.SWITCH_E_BILL,
    QuestId.PAY_UTILITIES,
    QuestId.LINK_UTILITIES,
    QuestId.INVITE_MEMBERS,
    QuestId.PLEDGE_UTILITIES,
    QuestId.SUBSCRIBE_MAILING,
    QuestId.CO2_CHALLENGE,
    QuestId.MGC_PURCHASE,
    QuestId.MINI_GAME_ENERGY_HERO_JUMP,
    QuestId.MINI_GAME_SORT_THE_TRASH,
    QuestId.REFER_A_FRIEND,
    QuestId.SUBMIT_METER,
    QuestId.A_EMA_ENROLMENT
)
annotation class QuestId {

    companion object {

        const val PERSONA = "A-SURVEY-PERSONA"
        const val SWITCH_E_BILL = "A-SWITCH-EBILL"
        const val PAY_UTILITIES = "A-PAY-UTILITIES"
        const val LINK_UTILITIES = "A-LINK-UTILITIES"
        /**
         * The value reads A-SHARE-UTILITIES; the constant's name does not appear in it.
         */
        const val INVITE_MEMBERS = "A-SHARE-UTILITIES"
        const val PLEDGE_UTILITIES = "A-PLEDGE-UTILITIES"
        const val SUBSCRIBE_MAILING = "A-SUBSCRIBE-MAILING-LIST"
        const val CO2_CHALLENGE = "A-CO2E-TRACKER"
        const val MGC_PURCHASE = "A-MGC-PURCHASE"
        const val MINI_GAME_ENERGY_HERO_JUMP = "MINI-GAME-2"
        const val MINI_GAME_SORT_THE_TRASH = "MINI-GAME-3"
        const val REFER_A_FRIEND = "REFER-A-FRIEND"
        const val SIGN_UP_USING_FRIENDS_CODE = "SIGN-UP-USING-FRIENDS-CODE"
        const val SUBMIT_METER = "A-SUBMIT-METER"
        const val AXS_GREENUP_CAMPAIGN = "AXS-GREENUP-CAMPAIGN"
        const val GREENUP_ONBOARDING = "A-GREENUP-ONBOARDING"
        const val A_EMA_ENROLMENT = "A-EMA-ENROLMENT"

        /**
         * The quests that work on the user's utilities accounts; they pause while the utilities
         * system is under maintenance.
         */
        val maintenanceList: List<String> =
            listOf(SWITCH_E_BILL, PAY_UTILITIES, LINK_UTILITIES, INVITE_MEMBERS, PLEDGE_UTILITIES, SUBMIT_METER)

        /**
         * Returns a new mutable list on each call, in the same order as the StringDef, so a caller
         * can change it without affecting other callers.
         */
        fun getAll(): ArrayList<String> {
            val list = java.util.ArrayList<String>()
            list.add(PERSONA)
            list.add(SWITCH_E_BILL)
            list.add(PAY_UTILITIES)
            list.add(LINK_UTILITIES)
            list.add(INVITE_MEMBERS)
            list.add(PLEDGE_UTILITIES)
            list.add(SUBSCRIBE_MAILING)
            list.add(CO2_CHALLENGE)
            list.add(MGC_PURCHASE)
            list.add(MINI_GAME_ENERGY_HERO_JUMP)
            list.add(MINI_GAME_SORT_THE_TRASH)
            list.add(REFER_A_FRIEND)
            list.add(SUBMIT_METER)
            list.add(A_EMA_ENROLMENT)
            return list
        }

        /**
         * Differs from maintenanceList: it adds MGC_PURCHASE and CO2_CHALLENGE and leaves out
         * SWITCH_E_BILL. A new list is built on each call.
         */
        fun getMaintenanceList(): ArrayList<String> {
            val list = java.util.ArrayList<String>()
            list.add(PAY_UTILITIES)
            list.add(LINK_UTILITIES)
            list.add(INVITE_MEMBERS)
            list.add(PLEDGE_UTILITIES)
            list.add(MGC_PURCHASE)
            list.add(CO2_CHALLENGE)
            list.add(SUBMIT_METER)
            return list
        }
    }

}
