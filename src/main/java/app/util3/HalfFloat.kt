/*
 * Converts between 32-bit floats and binary16 bit patterns held in a Short. It splits sign,
 * exponent and mantissa, rebiases the exponent between 127 and 15, and repacks the fields.
 * fromFloat rounds away the 13 dropped mantissa bits by looking at the highest of them.
 */
package app.util3

/**
 * Conversions between 32-bit floats and the bit patterns of IEEE 754
 * half-precision (binary16) floats.
 */
class HalfFloat {
    companion object {
        init {
            // Results are unused.
            fromFloat(1.0f)
            fromFloat(-1.0f)
        }

        @JvmField
        val half = java.lang.Float.intBitsToFloat(0x3f000000)

        /**
         * Converts a 32-bit float to half-precision bits.
         *
         * Dropped mantissa bits are rounded to nearest, ties away from zero.
         */
        @JvmStatic
        fun fromFloat(f: Float): Short {
            val bits = java.lang.Float.floatToRawIntBits(f)
            val s = bits ushr 31
            var e = bits ushr 23 and 0xff
            val m = bits and 0x7fffff

            val u: Int
            // An all-ones exponent marks NaN or infinity. A NaN keeps only its sign and gets bit
            // 0x200 set, so its payload is dropped.
            if (e == 0xff) {
                if (m != 0) {
                    // NaN
                    u = (s shl 15) or (0x1f shl 10) or 0x200
                } else {
                    // infinity
                    u = (s shl 15) or (0x1f shl 10)
                }
            } else {
                // The net change is -112; for example, 1.0f's exponent 127 becomes 15.
                e -= 127 /* 8-bit bias. */
                e += 15 /* 5-bit bias. */
                // For example, 65536f has exponent field 143, so e becomes 31 and the result is
                // signed infinity.
                if (e >= 0x1f) {
                    /* overflow */
                    e = 0x1f
                    u = (s shl 15) or (e shl 10)
                } else if (e <= 0) {
                    /* underflow */
                    val m2 = if (e >= -10) {
                        // Restores the implicit leading bit and shifts right by 1 - e into
                        // subnormal range; an e below -10 goes straight to signed zero.
                        val m3 = 0x800000 or m shr 1 - e
                        if (m3 and 0x1000 != 0) m3 + 0x2000 shr 13 else m3 shr 13
                    } else 0
                    u = (s shl 15) or m2
                } else {
                    // Bit 12 is the highest dropped bit. Adding 1 rounds the value up, and a carry
                    // out of the mantissa raises the exponent, possibly to 31, which is infinity.
                    if (m and 0x1000 != 0) {
                        u = (s shl 15) or (((e shl 10) or (m shr 13)) + 1)
                    } else {
                        u = (s shl 15) or (e shl 10) or (m shr 13)
                    }
                }
            }

            // For example, 1.0f packs to 15 shl 10 = 0x3C00.
            return u.toShort()
        }

        /**
         * Converts half-precision bits to a 32-bit float.
         */
        @JvmStatic
        fun toFloat(h: Short): Float {
            // The mask undoes sign extension, so Short -1 reads as 0xffff.
            val bits = h.toInt() and 0xffff

            val s = bits and 0x8000
            val e = bits ushr 10 and 0x1f
            val m = bits and 0x3ff

            var u = 0
            val q: Int = if (e == 0) {
                if (m == 0) {
                    // signed zero
                    return if (s != 0) -0.0f else 0.0f
                } else {
                    // subnormal
                    val f = java.lang.Float.intBitsToFloat(m + 0x3f000000) - half
                    return if (s != 0) -f else f
                }
            } else if (e == 0x1f) {
                u = m shl 13
                if (u != 0) {
                    // NaN
                    u = u or 0x400000
                }
                // Mantissa bits move up 13 places, and a nonzero result also gets bit 0x400000.
                0xff // infinity
            } else {
                u = m shl 13
                // For example, 0x3C00 gives e=15 and q=127, which converts back to 1.0f.
                e + (127 - 15)
            }

            // Shifting s by 16 moves the sign from bit 15 to bit 31.
            return java.lang.Float.intBitsToFloat(u or (s shl 16 or (q shl 23)))
        }
    }
}
