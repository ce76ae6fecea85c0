/*
 * True only for a non-null FCU list one shorter than the device count, e.g. count 3 with two FCUs.
 */
package app.tengah.coroutines

import sg.com.brilalor.spservices.api.response.tengah.GetPairedFCUsResponse

class PairedFcuCountPredicate {
    operator fun invoke(
        deviceIdCount: Int,
        fcuList: List<GetPairedFCUsResponse.FcuInfo>?
    ): Boolean {
        return fcuList != null && deviceIdCount - 1 == fcuList.size
    }
}
