/*
 * Builds MemoryCacheParams from the app's memory class as reported by ActivityManager. The cache
 * byte limit grows with available memory, the second limit is 256, and the idle timeout is five
 * minutes.
 */
package cache;

import android.app.ActivityManager;

import common.Supplier;

import java.util.concurrent.TimeUnit;

public final class MemoryCacheSupplier implements Supplier<MemoryCacheParams> {

    public static final long IDLE_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(5);

    public final ActivityManager activityManager;

    public MemoryCacheSupplier(ActivityManager activityCacher) {
        this.activityManager = activityCacher;
    }

    @Override
    public MemoryCacheParams get() {
        // getMemoryClass is in megabytes. For example, 48 becomes 50331648 bytes and falls in the
        // middle tier, giving 6 MB; 256 falls in the last tier, giving 64 MB.
        int memoryClassBytes = Math.min(this.activityManager.getMemoryClass() * 1024 * 1024, Integer.MAX_VALUE);
        // 按应用可用内存等级确定缓存上限
        int maxCacheSize = memoryClassBytes < 32 * 1024 * 1024
                ? 4 * 1024 * 1024
                : memoryClassBytes < 64 * 1024 * 1024
                ? 6 * 1024 * 1024
                : memoryClassBytes / 4;
        return new MemoryCacheParams(
                maxCacheSize,
                256,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE,
                IDLE_TIMEOUT_MS);
    }

}
