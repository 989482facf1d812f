package com.nd.dianjin.utility;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The default {@link java.io.FilterInputStream#skip} method does NOT
 * guarantee that it skips length bytes. This stream guarantees that length
 * bytes are skipped in {@link #skip}, unless the end of the stream is reached.
 */
final class FullySkippingInputStream extends FilterInputStream {
	public FullySkippingInputStream(InputStream in) {
		super(in);
	}

	@Override
	public long skip(long length) throws IOException {
		long skipped = 0;
		while (skipped < length) {
			long toSkip = this.in.skip(length - skipped);
			if (toSkip == 0) {
				final int singleByte = read();
				if (singleByte < 0) {
					// EOF
					break;
				}
				toSkip = 1;
			}
			skipped += toSkip;
		}
		return skipped;
	}
}
