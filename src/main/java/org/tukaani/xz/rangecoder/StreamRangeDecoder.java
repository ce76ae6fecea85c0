/*
 * Range decoder that reads its bytes straight from a stream, one per normalisation step.
 */
package org.tukaani.xz.rangecoder;

import lzma.CorruptDataException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads range-coded data directly from an input stream */
public final class StreamRangeDecoder extends RangeDecoder {
	public final DataInputStream input;

	public StreamRangeDecoder(final InputStream inputStream) throws IOException {
		this.input = new DataInputStream(inputStream);
		// The first byte must be zero. The next four bytes, read big-endian, form the initial
		// code, and range starts with every bit set (-1).
		if (this.input.readUnsignedByte() != 0) throw new CorruptDataException();

		this.code = this.input.readInt();
		this.range = -1;
	}

	@Override
	public void normalize() throws IOException {
		if ((this.range & 0xff000000) == 0) {
			this.code = this.code << 8 | (this.input.readUnsignedByte());
			this.range <<= 8;
		}
	}
}
