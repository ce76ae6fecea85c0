package sg.com.brilalor.spservices.model.api

/**
 * Names the domain that an API error code belongs to.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class APIErrorCodeDomain(val domain: String = "SP_API")
