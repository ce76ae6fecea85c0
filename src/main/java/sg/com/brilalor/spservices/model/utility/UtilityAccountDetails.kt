package sg.com.brilalor.spservices.model.utility

/**
 * One row of the utility account details list; [type] picks the row's layout (0 address, 1 utility,
 * 3 member, 5 edit mailing address ...).
 */
interface UtilityAccountDetails {
    val type: Int
}
