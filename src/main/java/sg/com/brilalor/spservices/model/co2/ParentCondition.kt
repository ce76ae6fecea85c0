package sg.com.brilalor.spservices.model.co2

/**
 * Marks the condition on a parent question's answer under which a [Question] is asked.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ParentCondition
