/*
 * Source-retained annotation whose companion object exposes one compile-time string constant,
 * usable in annotations and when branches.
 */
package sg.com.brilalor.spservices.model.magnolia

/**
 * Group Name for Announcement.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class CheeseFactoryGroupNameAnnouncement {
    companion object {
        const val LOGIN_ANNOUNCEMENT = "login_announcement"
    }
}
