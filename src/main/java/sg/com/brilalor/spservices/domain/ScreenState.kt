/*
 * Lists the states a screen can show, with separate error causes.
 */
package sg.com.brilalor.spservices.domain

enum class ScreenState { LOADING, SUCCESS, ERROR, SSL_CERT_ERROR, APP_UNAVAILABLE, NETWORK_UNAVAILABLE }
