/*
 * Immutable cache key built from a source URI and optional resize, decode and postprocessor
 * settings. The hash is computed once in the constructor and reused by hashCode and equals.
 * callerContext is stored but plays no part in hashing, equality or toString, so keys that differ
 * only in caller are equal. isDynamic always returns false.
 */
package cache;

import com.facebook.common.time.RealtimeSinceBootClock;

import cachekey.CacheKey;
import common.ObjectsUtil;
import options.DecodeOptions;
import options.ResizeOptions;

import java.util.Arrays;
import java.util.Objects;

public final class SimpleCacheKey implements CacheKey {

    public final String uri;

    public final ResizeOptions resizeOptions;

    public final DecodeOptions decodeOptions;

    public final CacheKey postprocessorCacheKey;

    public final String postprocessorName;

    public final Object callerContext;

    public final int hashCode;

    public SimpleCacheKey(
            String sourceString,
            ResizeOptions resizeOptions,
            DecodeOptions decodeOptions,
            CacheKey postprocessorCacheKey,
            String postprocessName,
            Object callerContext) {
        super();
        // A null source string fails here with NullPointerException.
        this.uri = Objects.requireNonNull(sourceString);
        this.resizeOptions = resizeOptions;
        this.decodeOptions = decodeOptions;
        this.postprocessorCacheKey = postprocessorCacheKey;
        this.postprocessorName = postprocessName;
        // 第二项固定为 0；resizeOptions 不可为空
        Object[] items = {
                this.uri,
                0,
                this.resizeOptions.hashCode(),
                this.decodeOptions,
                this.postprocessorCacheKey,
                this.postprocessorName
        };
        // Arrays.hashCode combines the items in order, with null elements counting as 0, so moving
        // a value to a different slot changes the hash.
        this.hashCode = Arrays.hashCode(items);
        this.callerContext = callerContext;
        // Reads the clock and discards the value.
        RealtimeSinceBootClock.get().now();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SimpleCacheKey)) {
            return false;
        } else {
            SimpleCacheKey other = (SimpleCacheKey) o;
            // Comparing the cached hashes first rejects most unequal keys before the
            // field-by-field checks run.
            return this.hashCode == (other.hashCode)
                    && this.uri.equals(other.getUriString())
                    && ObjectsUtil.equal(null, null)
                    && ObjectsUtil.equal(this.resizeOptions, other.resizeOptions)
                    && ObjectsUtil.equal(decodeOptions, other.decodeOptions)
                    && ObjectsUtil.equal(this.postprocessorCacheKey, other.postprocessorCacheKey)
                    && ObjectsUtil.equal(this.postprocessorName, other.postprocessorName);
        }
    }

    /**
     * 哈希码在初始化完成后不再改变
     *
     * @return 哈希码
     */
    @Override
    public int hashCode() {
        return this.hashCode;
    }

    @Override
    public String toString() {
        // With a null Locale, String.format applies no localization; the fields are joined by
        // underscores, the second slot prints null, and the hash comes last in decimal.
        return String.format(
                null,
                "%s_%s_%s_%s_%s_%s_%d",
                new Object[]{
                        this.uri,
                        null,
                        this.resizeOptions,
                        this.decodeOptions,
                        this.postprocessorCacheKey,
                        this.postprocessorName,
                        this.hashCode});
    }

    @Override
    public String getUriString() {
        return this.uri;
    }

    @Override
    public boolean isDynamic() {
        return false;
    }

}
