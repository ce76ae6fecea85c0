/*
 * Shared bit decoding for range-coded data. Subclasses supply normalize, which shifts in one byte
 * whenever the top byte of range is zero.
 */
package org.tukaani.xz.rangecoder;

import java.io.IOException;

public abstract class RangeDecoder {
	public abstract void normalize() throws IOException;

	public int range = 0, code = 0;

	/** Decodes one bit with the adaptive probability probs[index] and updates that probability. */
	public int decodeBit(final short[] probs, final int index) throws IOException {
		normalize();
		// Probabilities are 11-bit, so bound is range scaled by probs[index]/2048. Each decoded
		// bit moves the probability by 1/32 of its gap toward that outcome.
		final int bound = (this.range >>> 11) * probs[index];
		// unsigned comparison of code and bound
		if ((this.code ^ 0x80000000) < (bound ^ 0x80000000)) {
			this.range = bound;
			probs[index] += (2048 - probs[index]) >>> 5;
			return 0;
		} else {
			this.range -= bound;
			this.code -= bound;
			probs[index] -= probs[index] >>> 5;
			return 1;
		}
	}

	/**
	 * Reads bits most significant first. With 16 entries, four bits are read, i ends in 16..31,
	 * and the result is in 0..15.
	 */
	public int decodeBitTree(final short[] probs) throws IOException {
		int i = 1;
		do {
			i = (i << 1) | decodeBit(probs, i);
		} while (i < probs.length);
		return i - probs.length;
	}

	public int decodeReverseBitTree(final short[] probs) throws IOException {
		int i = 1;
		int symbol = 0;
		for (int bitIndex = 0; ; ++bitIndex) {
			final int bit = decodeBit(probs, i);
			i = i << 1 | bit;
			symbol |= bit << bitIndex;
			if (i >= probs.length) return symbol;
		}
	}
}
