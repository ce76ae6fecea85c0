package app.format

/**
 * Supplies the fixed value 100.
 */
object ConstantHundred : () -> Int {
    /**
     * As a () -> Int, it can be passed wherever an Int supplier is expected.
     */
    override fun invoke(): Int = 100
}
