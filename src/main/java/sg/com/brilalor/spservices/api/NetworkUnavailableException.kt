package sg.com.brilalor.spservices.api

import java.io.IOException

/**
 * A request was not sent because the device has no network.
 */
class NetworkUnavailableException : IOException("Network unavailable")
