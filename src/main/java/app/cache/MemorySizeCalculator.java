package app.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

public final class MemorySizeCalculator {
    // 内存分类缓存
    public final int memoryCacheSize;
    // 内存分类复用对象池
    public final int bitmapPoolSize;
    // 预留内存
    public final int reservedMemorySize;
    public final Context context;

    /**
     * Example: memory class 256, not low-RAM, 1080×2340 screen, multiplier 1. maxMemory =
     * round(268435456 × 0.4) = 107374182, available = 107374182 − 4194304 = 103179878, screen =
     * 10108800 bytes. Cache 20217600 + pool 10108800 = 30326400 fits, so both are kept.
     */
    public MemorySizeCalculator(Builder builder) {
        this.context = builder.context;
        // 计算预留内存
        this.reservedMemorySize =
            builder.activityManager.isLowRamDevice() ? 2097152 : 4194304;
        // 计算最大限制内存
        int maxMemory = Math.round(
            builder.activityManager.getMemoryClass() * 1024 * 1024 *
                (builder.activityManager.isLowRamDevice() ? 0.33F : 0.4F));
        // bitmapPoolMultiplier scales the bitmap pool share. The memory cache share is fixed at two
        // screens of 4-byte pixels.
        DisplayMetrics displayMetrics = builder.screenMetrics.displayMetrics;
        // 屏幕最小需要内存byte
        float screenSize = displayMetrics.widthPixels * displayMetrics.heightPixels * 4;
        // 缓存为屏幕的两倍
        int memoryCache = Math.round(screenSize * 2.0F);
        // 复用内存为屏幕的X倍
        int bitmapPoolSize = Math.round(screenSize * builder.bitmapPoolMultiplier);
        // 获取缓存可用内存
        int availableSize = maxMemory - this.reservedMemorySize;
        // 如果未超出可用内存就直接使用，否则按比例分配
        if (bitmapPoolSize + memoryCache <= availableSize) {
            this.memoryCacheSize = memoryCache;
            this.bitmapPoolSize = bitmapPoolSize;
        } else {
            // Otherwise available memory is split into multiplier + 2 equal parts, keeping the
            // same ratio. With available 20000000 and multiplier 4: part 3333333.3, cache
            // 6666667, pool 13333333.
            float part = availableSize / (builder.bitmapPoolMultiplier + 2.0F);
            this.memoryCacheSize = Math.round(part * 2.0F);
            this.bitmapPoolSize = Math.round(part * builder.bitmapPoolMultiplier);
        }

        if (Log.isLoggable("MemorySizeCalculator", Log.DEBUG)) {
            this.formatSize(this.bitmapPoolSize);
            this.formatSize(this.memoryCacheSize);
            this.formatSize(this.reservedMemorySize);
            this.formatSize(maxMemory);
            builder.activityManager.getMemoryClass();
            builder.activityManager.isLowRamDevice();
        }

    }

    public final String formatSize(int size) {
        return Formatter.formatFileSize(this.context, size);
    }

    public static final class Builder {
        /**
         * Bitmap pool size in screens: 4 below API 26, 1 from API 26 on.
         */
        public static final int defaultBitmapPoolMultiplier =
            Build.VERSION.SDK_INT < 26 ? 4 : 1;

        // 屏幕大小
        public ScreenMetrics screenMetrics;
        // 屏幕大小的倍数
        public float bitmapPoolMultiplier;
        public ActivityManager activityManager;
        public final Context context;

        public Builder(Context context) {
            this.bitmapPoolMultiplier = defaultBitmapPoolMultiplier;

            this.context = context;
            this.activityManager =
                (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

            this.screenMetrics =
                new ScreenMetrics(context.getResources().getDisplayMetrics());

            // Low-RAM devices on API 26+ get 0, so bitmapPoolSize is 0 in both branches.
            if (Build.VERSION.SDK_INT >= 26 && activityManager.isLowRamDevice()) {
                bitmapPoolMultiplier = 0.0F;
            }
        }

    }

    public static final class ScreenMetrics {
        // 屏幕大小
        public final DisplayMetrics displayMetrics;

        public ScreenMetrics(DisplayMetrics displayMetrics) {
            this.displayMetrics = displayMetrics;
        }
    }
}
