/*
 * Range decoder that takes its input bytes from a fixed array, one byte per normalisation step.
 * Reading past the end of the array is reported as corrupt data.
 */
package org.tukaani.xz.rangecoder;

import lzma.BufferPool;
import lzma.CorruptDataException;

import java.io.IOException;
import java.util.Objects;

/** Reads range-coded data from a byte buffer */
public final class BufferRangeDecoder extends RangeDecoder {
	public final byte[] buffer;
	public int position;

	public BufferRangeDecoder(final int bufferSize, final BufferPool bufferPool) {
		final int size = bufferSize - 5;
		Objects.requireNonNull(bufferPool);
		this.buffer = new byte[size];
		// The array is bufferSize minus 5 long. For example, 4096 gives 4091 bytes with position
		// 4091, so no bytes are pending.
		this.position = size;
	}

	@Override
	public void normalize() throws IOException {
		if ((this.range & 0xff000000) == 0)
			try {
			this.code = this.code << 8 | this.buffer[this.position++] & 0xff;
			this.range <<= 8;
		} catch (final ArrayIndexOutOfBoundsException e) {
			throw new CorruptDataException();
		}
	}
}
