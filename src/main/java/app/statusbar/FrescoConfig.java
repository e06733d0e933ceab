/*
 * Builds Fresco's ImagePipelineConfig with a bitmap memory cache sized from the heap limit, plus a
 * main and a small-image disk cache rooted under the app's files directory. Both disk caches go
 * through the same builder steps and differ only in their low-space limits.
 */
package app.statusbar;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import java.io.File;

/**
 * Fresco配置类
 */
public final class FrescoConfig {
    public static final FrescoConfig INSTANCE = new FrescoConfig();
    private static String cacheDirName = "Fresco";
    private static String cacheSubdirName = "FrescoCache";
    private static final int bitmapCacheSize;
    private static final int lowDiskCacheSize = 209715200;
    private static final int maxMemoryBytes = ((int) Runtime.getRuntime().maxMemory());
    private static int smallDiskCacheSize = 52428800;
    private static int defaultMainCacheSize = 104857600;
    private static int mainCacheSizeLimit = 104857600;
    private static int largeDiskCacheSize = 314572800;
    private static int diskCacheSize = 524288000;

    static {
        // One fifteenth of the JVM heap limit in bytes; a 256 MiB limit, 268435456, gives
        // 17895697.
        bitmapCacheSize = maxMemoryBytes / 15;
    }

    private FrescoConfig() {
    }

    /**
     * Resolves a Fresco folder inside the app's private files directory through FileUtil, used as
     * the base path of both disk caches.
     */
    private final File cacheDirectory(Context context) {
        File filesDir = context.getFilesDir();
        return FileUtil.INSTANCE.getDirectory(filesDir.getAbsolutePath() + File.separator + cacheDirName);
    }

    public final ImagePipelineConfig createImagePipelineConfig(Context context) {
        // Bitmap cache limited to bitmapCacheSize bytes in total and for its eviction queue, with
        // entry counts and the per-entry size left unlimited at Integer.MAX_VALUE.
        MemoryCacheParams ecm = new MemoryCacheParams(bitmapCacheSize, Integer.MAX_VALUE, bitmapCacheSize, Integer.MAX_VALUE, Integer.MAX_VALUE);
        FixedSupplier supplier = new FixedSupplier<>(ecm);
        DiskCacheConfig.Builder builder = DiskCacheConfig.newBuilder(context);
        builder.setBaseDirectoryPath(cacheDirectory(context));
        builder.setBaseDirectoryName(cacheSubdirName);
        // Small-image cache: 524288000 bytes normally, dropping to 104857600 on low disk space and
        // 52428800 on very low.
        builder.setMaxCacheSize((long) diskCacheSize);
        builder.setMaxCacheSizeOnLowDiskSpace((long) defaultMainCacheSize);
        builder.setMaxCacheSizeOnVeryLowDiskSpace((long) smallDiskCacheSize);
        DiskCacheConfig smallDiskCacheConfig = builder.build();
        DiskCacheConfig.Builder builder2 = DiskCacheConfig.newBuilder(context);
        builder2.setBaseDirectoryPath(cacheDirectory(context));
        builder2.setBaseDirectoryName(cacheSubdirName);
        builder2.setMaxCacheSize((long) diskCacheSize);
        // Main cache keeps the same normal limit but falls back to 314572800 and then 104857600
        // bytes as free space shrinks.
        builder2.setMaxCacheSizeOnLowDiskSpace((long) largeDiskCacheSize);
        builder2.setMaxCacheSizeOnVeryLowDiskSpace((long) mainCacheSizeLimit);
        DiskCacheConfig mainDiskCacheConfig = builder2.build();
        ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(context);
        configBuilder.setBitmapMemoryCacheParamsSupplier((Supplier<MemoryCacheParams>) supplier);
        configBuilder.setMainDiskCacheConfig(mainDiskCacheConfig);
        configBuilder.setSmallImageDiskCacheConfig(smallDiskCacheConfig);
        // Lets Fresco decode large images at a reduced size rather than only resizing them
        // afterwards.
        configBuilder.setDownsampleEnabled(true);
        ImagePipelineConfig config = configBuilder.build();
        return config;
    }
}
