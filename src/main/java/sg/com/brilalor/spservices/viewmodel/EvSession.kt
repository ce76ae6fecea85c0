package sg.com.brilalor.spservices.viewmodel

/**
 * The EV subscriber whose subscription the charging-point list last showed: the user id of an
 * ACTIVE, SUSPENDED or SKIPPED subscription, "" for anyone else.
 */
object EvSession {

    var userId: String = ""
        private set

    fun setUserId(id: String) {
        userId = id
    }
}
