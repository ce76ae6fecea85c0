package sg.com.brilalor.spservices.viewmodel

/**
 * The EV subscriber whose subscription the charging-point list last showed: the user id of an
 * ACTIVE, SUSPENDED or SKIPPED subscription, "" for anyone else; once a charge starts, who it runs
 * for (the fleet's name, "user" or "public").
 */
object EvSession {

    var userId: String = ""
        private set

    fun setUserId(id: String) {
        userId = id
    }
}
