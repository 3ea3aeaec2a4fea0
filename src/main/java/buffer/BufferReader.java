/*
 * Reads a short at offset start plus pos from a ByteBuffer, giving 0 when pos is not below count;
 * construction ensures the SingletonHolder instance exists.
 */
package buffer;

import d6.SingletonHolder;

import java.nio.ByteBuffer;

public class BufferReader {
    public int count;
    public int version;

    public ByteBuffer buffer;
    public int start;

    public BufferReader() {
        if (SingletonHolder.instance == null) {
            SingletonHolder.instance = new SingletonHolder();
        }
    }

    public final int readShort(int pos) {
        if (pos < count) {
            return buffer.getShort(start + pos);
        }
        return 0;
    }
}
