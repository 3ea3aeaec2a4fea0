/*
 * Keeps key/value pairs in an insertion-ordered LinkedHashMap and tracks their total byte size,
 * asking the SizeCalculator for each value's size as it is added or removed. put and remove keep
 * sizeBytes equal to the sum of the sizes of the stored values. getFirstKey returns the oldest
 * inserted key, so a caller can evict from the front. Every method that touches the map or the
 * count is synchronized on the instance.
 */
package cache;

import cachekey.CacheKey;
import keyed.KeyedCache.MemoryCacheKey;

import java.util.LinkedHashMap;

public final class CountingLruCache<K, V> {

    public final LinkedHashMap<K, V> map;

    public final SizeCalculator<V> sizer;

    public int sizeBytes;

    @SuppressWarnings("unchecked")
    public CountingLruCache(CacheParams sizer) {
        this.map = new LinkedHashMap<>();
        this.sizeBytes = 0;
        // The CacheParams argument is cast unchecked to SizeCalculator, so it must also implement
        // that interface for the size calls below.
        this.sizer = (SizeCalculator<V>) sizer;
    }

    /**
     * 获取指定缓存键值
     *
     * @param key 键
     * @return 键对应的值
     */
    public synchronized V get(CacheKey key) {
        return this.map.get(key);
    }

    @SuppressWarnings("unchecked")
    public synchronized void put(K key, V value) {
        // Removing first moves a re-put key to the end of the insertion order and takes its old
        // size off; replacing a 100-byte value with a 40-byte one moves sizeBytes by -100 and then
        // +40.
        V oldValue = this.map.remove(key);
        this.sizeBytes -= (null == oldValue) ? 0 : this.sizer.getSizeInBytes(oldValue);
        this.map.put(key, value);
        this.sizeBytes += this.sizer.getSizeInBytes(value);
    }

    public synchronized V remove(K key) {
        V oldValue = this.map.remove(key);
        this.sizeBytes -= (null == oldValue) ? 0 : this.sizer.getSizeInBytes(oldValue);
        return oldValue;
    }

    public synchronized boolean containsKey(MemoryCacheKey key) {
        return this.map.containsKey(key);
    }

    public synchronized int getSizeInBytes() {
        return this.sizeBytes;
    }

    /**
     * Clears a leftover count only when no entries remain.
     */
    public synchronized void resetSizeIfEmpty() {
        if (this.map.isEmpty()) {
            this.sizeBytes = 0;
        }
    }

    public synchronized K getFirstKey() {
        // This is the oldest entry, because put re-inserts existing keys at the end; it is null
        // when the map is empty.
        return this.map.isEmpty() ? null : this.map.keySet().iterator().next();
    }

    public synchronized int getCount() {
        return this.map.size();
    }
}
