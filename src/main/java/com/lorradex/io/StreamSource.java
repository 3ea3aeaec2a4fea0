/*
 * Reads an InputStream into one DataChunk that is reused for every read, so each read overwrites
 * the previous data. Because no separate buffers are handed out, recycle has nothing to do.
 */
package com.lorradex.io;

import com.lorradex.buffer.DataChunk;
import com.lorradex.util.CloseUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class StreamSource implements ByteSource {
    public final InputStream input;
    public final DataChunk buffer;

    public StreamSource(InputStream input, int bufferSize) {
        this.input = input;
        this.buffer = new DataChunk(bufferSize);
    }

    @Override
    public DataChunk read() throws IOException {
        // The count from InputStream.read goes straight into length, so it can be 0 or fewer than
        // the buffer holds, and -1 at end of stream.
        buffer.length = input.read(buffer.data);
        return buffer;
    }

    @Override
    public void recycle(DataChunk buffer) {}

    @Override
    public void close() {
        CloseUtils.closeQuietly(new Closeable[]{input});
    }
}
