/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns the digest as lowercase hexadecimal.
 */
package com.welbetec.greenchat.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.text.Charsets;

/**
 * MD5加密工具类
 */
public final class Md5Util {

    public static final Md5Util INSTANCE = new Md5Util();

    private Md5Util() {}

    /**
     * 方法：给字符串使用MD5算法加密
     * 参数：要加密的字符串
     * 返回：加密后字符串
     */
    public final String md5(String text) {
        String md5 = "";

        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            Charset charset = Charsets.UTF_8;

            byte[] bytes = text.getBytes(charset);
            byte[] digest = instance.digest(bytes);

            StringBuffer buf = new StringBuffer();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte such as -1 into 255, so toHexString
                // gives "ff" and not a sign-extended value.
                int i = b & 0xff;
                String hexStr = Integer.toHexString(i);
                // Single-digit values are padded, for example 0x0a becomes "0a", so each byte adds
                // two characters and the result is 32 characters long.
                if (hexStr.length() < 2) {
                    hexStr = "0" + hexStr;
                }

                buf.append(hexStr);
            }

            md5 = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return md5;
    }

}
