/*
 * Maps a segmentation response to its key, returning an empty string when the key is null.
 */
package app.repository

import sg.com.brilalor.spservices.api.response.UserSegmentationResponse

object UserSegmentKeyMapper : (UserSegmentationResponse) -> String {

    override fun invoke(input: UserSegmentationResponse): String {
        return input.key ?: ""
    }
}
