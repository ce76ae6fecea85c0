package app.repository

/**
 * Marks a repository's live data that its screens must observe for a request to be seen through
 * (the result of the request is only published there).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class RequiredField
