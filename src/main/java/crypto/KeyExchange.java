/*
 * Keeps the parameters of a modular-exponentiation key agreement in public fields and derives a
 * shared secret once the peer's value arrives. The fields must be set before processPeerValue,
 * which validates the peer value, hashes it into scramble and then calls computeSecret. Called on
 * its own, computeSecret relies on scramble having been set already.
 */
package crypto;

import java.math.BigInteger;
import java.security.SecureRandom;

import hashing.Digest;

// Shared-secret computation; the mode chosen at construction selects the formula.
public class KeyExchange {
    public final int mode;
    public BigInteger modulus;
    public BigInteger base;
    public BigInteger privateValue;
    public SecureRandom random;
    public Digest digest;
    public BigInteger publicValue;
    public BigInteger remoteValue;
    public BigInteger exponent;
    public BigInteger scramble;

    public KeyExchange(int mode) {
        this.mode = mode;
    }

    public final BigInteger computeSecret() {
        switch (mode) {
            case 0:
                // Computes (privateValue^scramble · publicValue)^remoteValue mod modulus; here
                // publicValue holds the validated peer value.
                BigInteger scrambledBlind = privateValue.modPow(scramble, modulus);
                BigInteger scrambledDh = scrambledBlind.multiply(publicValue).mod(modulus);
                return scrambledDh.modPow(remoteValue, modulus);
            default:
                // Computes (remoteValue − k·base^exponent)^(privateValue + scramble·exponent) mod
                // modulus, with k = H(modulus, base). The mod after the subtraction keeps the base
                // non-negative.
                BigInteger xsrp = KeyExchangeUtils.digestPair(digest, modulus, modulus, base);
                BigInteger sum = scramble.multiply(exponent).add(privateValue);
                BigInteger blind = base.modPow(exponent, modulus).multiply(xsrp).mod(modulus);
                BigInteger centered = remoteValue.subtract(blind).mod(modulus);
                return centered.modPow(sum, modulus);
        }
    }

    public BigInteger processPeerValue(BigInteger remoteValue) {
        switch (mode) {
            case 0:
                this.publicValue = KeyExchangeUtils.validatePublicValue(modulus, remoteValue);
                // Mode 0 hashes the peer value with exponent, while the other mode hashes the
                // local publicValue before the peer value.
                this.scramble = KeyExchangeUtils.digestPair(digest, modulus, this.publicValue, exponent);
                return computeSecret();
            default:
                this.remoteValue = KeyExchangeUtils.validatePublicValue(modulus, remoteValue);

                this.scramble = KeyExchangeUtils.digestPair(digest, modulus, publicValue,
                        this.remoteValue);
                return computeSecret();
        }
    }

    public BigInteger generatePrivateValue() {
        switch (mode) {
            case 0:
                // The value is returned without being stored in privateValue or any other field.
                return KeyExchangeUtils.randomValue(modulus, random);
            default:
                return KeyExchangeUtils.randomValue(modulus, random);
        }
    }

}
