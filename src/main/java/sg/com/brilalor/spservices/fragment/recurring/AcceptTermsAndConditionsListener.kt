/*
 * Callback that receives a bill due date error as a string.
 */
package sg.com.brilalor.spservices.fragment.recurring

interface AcceptTermsAndConditionsListener {
    fun onBillDueDateError(error: String)
}
