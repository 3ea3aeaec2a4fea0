/*
 * Task that drops one key from a FetchProducer's staging area and then evicts it from the
 * producer's storage, which is cast to DiskStorage; call always returns null.
 */
package cache;

import cachekey.CacheKey;
import disk.DiskStorage;

import java.util.concurrent.Callable;

public final class EvictCallable implements Callable {

    public final FetchProducer producer;

    public final CacheKey key;

    @Override
    public Object call() throws Exception {
        CacheKey key = this.key;
        FetchProducer producer = this.producer;
        producer.stagingArea.remove(key);
        ((DiskStorage) producer.storage).evict(key);
        return null;
    }

    public EvictCallable(FetchProducer producer, CacheKey key) {
        this.producer = producer;
        this.key = key;
    }

}
