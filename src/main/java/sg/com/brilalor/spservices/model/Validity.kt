/*
 * Contract for types that report whether their own state is valid.
 */
package sg.com.brilalor.spservices.model

interface Validity {
    fun isValid(): Boolean
}
