/*
 * Singleton helpers that read the channel from manifest metadata, check 11-digit phone numbers
 * against a fixed pattern, and format numeric strings with grouping separators. instance is an
 * alias for INSTANCE.
 */
package com.welbetec.greenchat.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

public final class PhoneUtils extends Object {

    /**
     * The number must be 1, then a digit from 3 to 9, then nine more digits: 13812345678 matches,
     * but 12812345678 does not.
     */
    private static String phoneRegex = "^1([3456789])[0-9]{9}$";
    public static final PhoneUtils INSTANCE = new PhoneUtils();
    public static final PhoneUtils instance = INSTANCE;

    public final String getChannel(Context context) {
        String channel = "";

        try {
            // Without GET_META_DATA metaData is null.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // If metaData is null, the exception is caught and the method continues with the
            // fallback.
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            channel = "";
        } catch (Exception e) {
            e.printStackTrace();
            channel = "";
        }

        // A missing, null or empty channel falls back to "9540".
        if (channel == null || channel.length() == 0) {
            channel = "9540";
        }

        Log.e("****222**", "channel:" + channel);
        return channel;
    }

    public final boolean isValidPhone(String phoneNum) {
        String regex = phoneRegex;
        // Pattern.matches throws NullPointerException on a null number.
        boolean phone = Pattern.matches(regex, phoneNum);
        return phone;
    }

    public final String formatNumber(String number) {
        String result;
        if (number != null && !(number.length() == 0)) {
            // Non-numeric text makes BigDecimal throw NumberFormatException.
            BigDecimal bd = new BigDecimal(number);
            // Groups digits in threes and keeps no fraction, rounding half-even, so "1234567.89"
            // becomes "1,234,568" with the default locale's separator.
            DecimalFormat df = new DecimalFormat(",###,###");
            result = df.format(bd);
        } else {
            result = "0";
        }

        return result;
    }

    private PhoneUtils() {
    }

}
