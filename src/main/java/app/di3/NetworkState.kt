/*
 * Open class with no members; ApiHostConfig gives each config its own instance.
 */
package app.di3

open class NetworkState
