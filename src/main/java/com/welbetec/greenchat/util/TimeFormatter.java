/*
 * Turns times into display text. formatDate formats epoch milliseconds with a pattern supplied by
 * the caller. formatDuration chooses a seconds, minutes-seconds or hours-minutes-seconds string
 * resource based on the length.
 */
package com.welbetec.greenchat.util;

import android.content.Context;

import com.welbetec.greenchat.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期时间格式化工具类
 *
 */
public final class TimeFormatter {

    public static final TimeFormatter INSTANCE = new TimeFormatter();

    private TimeFormatter() {}

    /**
     * 格式化日期时间
     *
     * @param millis 毫秒数
     * @param fmt    格式化字符串
     * @return 格式化后的字符串
     */
    public final String formatDate(long millis, String fmt) {
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe;
        // it uses the default locale and time zone.
        SimpleDateFormat sf = new SimpleDateFormat(fmt);
        String s = sf.format(new Date(millis));

        return s;
    }

    /**
     * 格式化时长
     *
     * @param seconds 时长，单位秒
     * @return 格式化后的字符串
     */
    public final String formatDuration(Context context, int seconds) {
        String durationText;
        // Negative values also fall into this branch.
        if (seconds < 60) {
            durationText = context.getString(R.string.duration_recording_second, String.valueOf(seconds));
        } else if (60 <= seconds && 3599 >= seconds) {
            // Example: 125 seconds gives s = 5 and m = 125 / 60 = 2.
            int s = seconds % 60;
            int m = seconds % 3600 / 60;
            durationText = context.getString(R.string.duration_recording_minute_second, String.valueOf(m),
                                             String.valueOf(s));
        } else {
            int s = seconds % 60;
            // Example: 3725 seconds gives h = 1, m = 125 / 60 = 2 and s = 5; the % 3600 keeps
            // minutes below 60.
            int m = seconds % 3600 / 60;
            int h = seconds / 3600;

            durationText = context.getString(R.string.duration_recording_hour_minute_second, String.valueOf(h),
                                             String.valueOf(m), String.valueOf(s));
        }

        return durationText;
    }

}
