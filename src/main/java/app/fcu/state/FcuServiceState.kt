/*
 * Three service states, declared in the order EWS, EW, SERVICING.
 */
package app.fcu.state

enum class FcuServiceState {
    EWS, EW, SERVICING
}
