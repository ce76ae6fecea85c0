/*
 * Helpers for KeyExchange: random values within a range, fixed-width big-endian encoding, hashing
 * two numbers padded to the modulus width, and reducing a peer value with a zero check.
 */
package crypto;

import java.math.BigInteger;
import java.security.SecureRandom;

import hashing.Digest;
import numbers.BigIntegerUtils;

public class KeyExchangeUtils {

    public static final byte[] delimiter = new byte[]{58};
    public static BigInteger zero = BigInteger.valueOf(0);
    public static BigInteger one = BigInteger.valueOf(1);

    public static BigInteger randomValue(BigInteger modulus, SecureRandom random) {
        // The lower bound has min(256, half the modulus bits) bits, so a 2048-bit modulus gives
        // the range 2^255 to modulus−1.
        int bits = Math.min(256, modulus.bitLength() / 2);
        BigInteger min = one.shiftLeft(bits - 1);
        BigInteger max = modulus.subtract(one);
        return BigIntegerUtils.randomInRange(min, max, random);
    }

    // Left-pads the value's bytes with zeros up to the given length.
    public static byte[] toPaddedBytes(BigInteger num, int length) {
        byte[] bytes = BigIntegerUtils.toByteArray(num);
        // Arrays already at or above the length come back unchanged, so padding never truncates.
        if (bytes.length < length) {
            byte[] padded = new byte[length];
            System.arraycopy(bytes, 0, padded, length - bytes.length, bytes.length);
            return padded;
        }
        return bytes;
    }

    public static BigInteger digestPair(Digest digest, BigInteger modulus, BigInteger part1, BigInteger part2) {
        // Both values are padded to the modulus byte width: 2048 bits gives 256 bytes, and 2049
        // bits gives 257. The digest is then read as a positive integer.
        int length = (modulus.bitLength() + 7) / 8;
        byte[] bytes = toPaddedBytes(part1, length);
        byte[] bytes2 = toPaddedBytes(part2, length);
        digest.update(bytes, 0, bytes.length);
        digest.update(bytes2, 0, bytes2.length);
        return new BigInteger(1, digest.digest());
    }

    public static BigInteger validatePublicValue(BigInteger modulus, BigInteger B) throws IllegalArgumentException {
        // Reducing first means any multiple of the modulus is rejected, not only 0, and negative
        // inputs become non-negative.
        B = B.mod(modulus);
        if (B.equals(zero)) {
            throw new IllegalArgumentException("Invalid public value: 0");
        }
        return B;
    }
}
