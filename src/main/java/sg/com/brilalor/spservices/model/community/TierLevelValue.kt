/*
 * Source-only annotation that groups the tier level constants 0 to 3; it is discarded at compile
 * time.
 */
package sg.com.brilalor.spservices.model.community

@Retention(AnnotationRetention.SOURCE)
annotation class TierLevelValue {
    companion object {
        const val LEVEL_ZERO = 0
        const val LEVEL_ONE = 1
        const val LEVEL_TWO = 2
        const val LEVEL_THREE = 3
    }
}
