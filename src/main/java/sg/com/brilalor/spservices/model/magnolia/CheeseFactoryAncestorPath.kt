/*
 * Source-retained annotation whose companion object holds a single path string constant.
 */
package sg.com.brilalor.spservices.model.magnolia

/**
 * Ancestor path for CheeseFactory.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class CheeseFactoryAncestorPath {
    companion object {
        const val INFINITY = "/infinity"
    }
}
