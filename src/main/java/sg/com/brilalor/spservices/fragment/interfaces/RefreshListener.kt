package sg.com.brilalor.spservices.fragment.interfaces

/**
 * A fragment embedded in another screen (e.g. the home usage chart, a Green Goals card) that the
 * host asks to load its data again, e.g. on pull-to-refresh.
 */
interface RefreshListener {

    /**
     * Loads the fragment's data again.
     */
    fun onRefresh()
}
