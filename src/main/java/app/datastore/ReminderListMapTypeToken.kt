/*
 * A Gson type token for reading the per-user reminder map with read-only lists.
 */
package app.datastore

import com.google.gson.reflect.TypeToken

internal class ReminderListMapTypeToken : TypeToken<Map<String, List<String>>>()
