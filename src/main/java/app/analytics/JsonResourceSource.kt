/*
 * Declares a suspending fetch of a JSON resource wrapped in ResourceV2.
 */
package app.analytics

import com.google.gson.JsonObject
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface JsonResourceSource {
    suspend fun fetchResource(): ResourceV2<JsonObject?>
}
