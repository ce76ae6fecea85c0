/*
 * A Gson type token for parsing favourite-location JSON as a map of string lists.
 */
package app.datastore

import com.google.gson.reflect.TypeToken

class EvFavoriteLocationMapType : TypeToken<Map<String, ArrayList<String>>>()
