package sg.com.brilalor.spservices.model.bill

/**
 * A null amount counts as zero and is therefore invalid.
 */
fun PayableDetails.isValid(): Boolean {
    return (amount ?: 0) > 0
}
