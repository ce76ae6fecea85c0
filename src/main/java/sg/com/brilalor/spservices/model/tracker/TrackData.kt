/*
 * Wraps a map of tracking key-value pairs in its own HashMap copy, so later edits to the source
 * map do not reach it.
 */
package sg.com.brilalor.spservices.model.tracker

open class TrackData(data: Map<String, String>) {
    val data: Map<String, String> = HashMap(data)
}
