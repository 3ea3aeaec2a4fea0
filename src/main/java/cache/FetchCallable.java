/*
 * Task that produces an EncodedImage for one key, checking the producer's staging area first and
 * reading from disk storage only on a miss. It throws CancellationException if the shared
 * cancelled flag is already set when it starts. It returns null when the disk has nothing or the
 * read fails. If the thread was interrupted by the end, it closes the image and throws
 * InterruptedException.
 */
package cache;

import cachekey.BasicCacheKey;
import cachekey.CacheKey;
import image.EncodedImage;
import memory.PooledByteBuffer;
import references.CloseableReference;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FetchCallable implements Callable {

    public final FetchProducer producer;

    public final AtomicBoolean cancelled;

    public final CacheKey key;

    @Override
    public Object call() throws Exception {
        CacheKey key = this.key;
        FetchProducer producer = this.producer;
        EncodedImage cached;
        if (this.cancelled.get()) {
            throw new CancellationException();
        }
        cached = producer.stagingArea.get(key);
        if (cached == null) {
            producer.listener.getClass();
            try {
                PooledByteBuffer buffer = FetchProducer.fetchFromDisk(producer, key);
                if (buffer == null) {
                    return null;
                }
                CloseableReference<PooledByteBuffer> ref = CloseableReference.of(buffer);
                // The image is built from the reference, and the local reference is closed in
                // finally whether or not construction succeeds.
                try {
                    cached = new EncodedImage(ref);
                } finally {
                    CloseableReference.closeQuietly(ref);
                }
            } catch (Exception ignore) {
                return null;
            }
        } else {
            producer.listener.getClass();
        }
        // Thread.interrupted clears the interrupt flag while checking it; the image is closed so
        // it is not left open once the result is dropped.
        if (Thread.interrupted()) {
            cached.close();
            throw new InterruptedException();
        }
        return cached;
    }

    public FetchCallable(FetchProducer producer, AtomicBoolean cancelled, BasicCacheKey key) {
        this.producer = producer;
        this.cancelled = cancelled;
        this.key = key;
    }

}
