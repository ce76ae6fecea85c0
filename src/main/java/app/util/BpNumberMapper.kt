/*
 * Maps a BP number model to its BP number, or an empty string when null.
 */
package app.util

import sg.com.brilalor.spservices.model.utility.BPNumberModel

object BpNumberMapper : (BPNumberModel) -> String {
    override fun invoke(it: BPNumberModel): String = it.bpNumber.orEmpty()
}
