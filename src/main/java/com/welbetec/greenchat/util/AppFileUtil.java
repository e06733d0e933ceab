/*
 * Builds file paths under a fixed app folder and turns files into Uris that other apps can open.
 * createDownloadFile hands the download folder to createTimestampedFile. That method uses external
 * storage when it is mounted and the app cache otherwise, creates the folder if needed, and names
 * the file from the app folder name plus the current time. getUriForFile switches on the API
 * level: it returns a FileProvider Uri from Android N on and a plain file Uri before that.
 */
package com.welbetec.greenchat.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App文件工具类
 */
public final class AppFileUtil {

    // 应用根目录名称
    private static String APP_DIR = "ChatApp";

    // 相机图片保存路径
    private static final String CAMERA_IMAGE_DIR = "/" + APP_DIR + "/CameraImage/";

    //裁切图片保存路径
    private static final String CROP_IMAGE_DIR = "/" + APP_DIR + "/CropImage/";

    //文件下载目录
    private static String DOWNLOAD_DIR = "/" + APP_DIR + "/Download/";

    //音频文件保存路径
    private static final String MUSIC_DIR = "/" + APP_DIR + "/Music/";

    public static final AppFileUtil INSTANCE = new AppFileUtil();

    private AppFileUtil() {
    }

    /**
     * 通过ContentProvider的方式获取文件Uri
     *
     * @param context 上下文实例
     * @param file    文件实例
     * @return Uri实例
     */
    public final Uri getUriForFile(Context context, File file) {
        Uri uri;
        // From Android N on, a FileProvider Uri is used; its authority is the package name plus
        // ".fileprovider", which must match the provider the app declares.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                                             file);
        } else {
            uri = Uri.fromFile(file);
        }

        return uri;
    }

    /**
     * 创建APP下载文件
     *
     * @return 文件实例
     */
    public final File createDownloadFile(Context context) {
        return createTimestampedFile(context, DOWNLOAD_DIR);
    }

    private final static String JPEG_EXT = ".JPEG";

    private static String APK_EXT = ".apk";

    private final static String MP3_EXT = ".mp3";

    /**
     * 创建带时间戳的文件，使用APP根目录名称和标准时间格式命名
     *
     * @param context 上下文对象
     * @param dir     文件保存路径
     * @return File实例
     */
    private final File createTimestampedFile(Context context, String dir) {
        File rootDir = null;
        // External storage is used only while it is mounted; otherwise the file goes under the
        // app's private cache directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            rootDir = Environment.getExternalStorageDirectory();
        } else {
            rootDir = context.getCacheDir();
        }

        String absolutePath = rootDir.getAbsolutePath();
        StringBuilder path = new StringBuilder(absolutePath).append(dir);
        File folder = new File(path.toString());
        // mkdirs also creates any missing parent folders, such as the app root folder.
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // The pattern gives eight date digits, an underscore and six time digits, so two calls
        // within the same second produce the same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)
                .format(new Date());
        String baseName = APP_DIR + "_" + timeStamp;
        // The name ends in the APK extension for every directory passed in.
        String apkFileName = baseName + APK_EXT;
        return new File(folder, apkFileName);
    }

}
