/*
 * Extends Cache with reference-based lookup and storage keyed by CacheKey. It also defines
 * CacheEntry, the record an implementation can keep for each stored value. A CacheEntry holds its
 * own cloned reference to the value, a client reference count, an orphan flag, an optional
 * KeyMarker and the value's byte size.
 */
package cache;

import cachekey.CacheKey;
import references.CloseableReference;

import java.util.Objects;

public interface ImageCache<K, V> extends Cache<K, V> {

    /**
     * 获取缓存值
     *
     * @param key 缓存键
     * @return 缓存值的引用
     */
    CloseableReference getCachedValue(CacheKey key);

    /**
     * 写入缓存值
     *
     * @param key       缓存键
     * @param value     缓存值的引用
     * @param keyMarker 键的回调标记
     * @return 缓存值的引用
     */
    CloseableReference cacheValue(CacheKey key, CloseableReference value, KeyMarker keyMarker);

    interface KeyMarker<K> {
    }

    /**
     * 缓存条目
     */
    final class CacheEntry<K, V> {

        public final K key;

        public final CloseableReference<V> value;

        public int refCount;

        public boolean orphan;

        public final KeyMarker<K> clientCallback;

        public final int sizeInBytes;

        @SuppressWarnings("unchecked")
        public CacheEntry(
                int sizeInBytes,
                CloseableReference<V> value,
                KeyMarker<K> clientCallback,
                CacheKey key) {

            this.key = (K) Objects.requireNonNull(key);
            // The entry keeps a clone of the caller's reference, not the reference itself, so the
            // caller still holds and must close its own; a null clone is rejected here.
            this.value = (CloseableReference<V>) Objects.requireNonNull(CloseableReference.cloneOf(value));
            // Entries start with no client references and are not orphaned.
            this.refCount = 0;
            this.orphan = false;
            this.clientCallback = clientCallback;
            this.sizeInBytes = sizeInBytes;
        }

    }
}
