/*
 * Gender codes "M" and "F", kept in a source-only annotation.
 */
package sg.com.brilalor.spservices.model

@Retention(AnnotationRetention.SOURCE)
annotation class Gender {
    companion object {
        const val MALE = "M"
        const val FEMALE = "F"
    }
}
