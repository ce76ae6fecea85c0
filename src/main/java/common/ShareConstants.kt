package common

import sg.com.brilalor.spservices.R

/** What the GreenUP share and message dialogs show. */
object ShareConstants {
    /** The message shown when the user is done with a redeemed voucher. */
    val MESSAGE: Int = R.string.greenup_voucher_redeem_done_message
}
