/*
 * Keeps List<UserSegmentationResponse> as a full generic type for Gson, despite erasure.
 */
package app.repository

import com.google.gson.reflect.TypeToken
import sg.com.brilalor.spservices.api.response.UserSegmentationResponse

class UserSegmentationTypeToken : TypeToken<List<UserSegmentationResponse>>()
