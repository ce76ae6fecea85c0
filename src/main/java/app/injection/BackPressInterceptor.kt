package app.injection

/**
 * A fragment that may take the back press before its activity does.
 */
interface BackPressInterceptor {
    /**
     * @return true when the back press was handled here
     */
    fun onInterceptBackPress(): Boolean
}
