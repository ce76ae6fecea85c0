package sg.com.brilalor.spservices.activity

/**
 * Marks an activity class; BaseActivity reads these from the runtime class when it is created.
 */
object ScreenAnnotations {
    /** The window is secure: no screenshots and no preview in the recent apps. */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.CLASS)
    annotation class SecureScreen

    /** The activity sets its own content, without the toolbar layout. */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.CLASS)
    annotation class NoToolbarScreen

    /** No title view and no window insets handling. */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.CLASS)
    annotation class NoAuthScreen

    /** The toolbar lies over the content. */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.CLASS)
    annotation class OverlayScreen
}
