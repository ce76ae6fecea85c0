package sg.com.brilalor.spservices.model.utility

/**
 * One entry of a premise's member list; [type] picks the entry's view.
 */
interface PremiseMemberDetails {
    val type: Int
}
