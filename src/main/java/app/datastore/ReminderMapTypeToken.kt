/*
 * A Gson type token with mutable types, so parsed reminder lists can be appended to.
 */
package app.datastore

import com.google.gson.reflect.TypeToken

internal class ReminderMapTypeToken : TypeToken<MutableMap<String, MutableList<String>>>()
