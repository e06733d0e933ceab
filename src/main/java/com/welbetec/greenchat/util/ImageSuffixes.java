/*
 * Builds sized image URLs and holds the size tags. appendSuffix does the work, and formatCutImage
 * is a static shortcut to the shared instance.
 */
package com.welbetec.greenchat.util;

public final class ImageSuffixes extends Object {

    /**
     * Assigned once in the static block below.
     */
    public static final ImageSuffixes INSTANCE;
    public static final String smallSuffix = "_50-";
    private static String mediumSuffix = "_100-";
    private static String largeSuffix = "_200-";
    private static String thumbSuffix = "_20-";

    /**
     * Round avatars use the medium size.
     */
    public static final String circularSuffix = "_100-";

    static {
        INSTANCE = new ImageSuffixes();
    }

    public static String formatCutImage(String imageUrl, String size) {
        return INSTANCE.appendSuffix(imageUrl, size);
    }

    public final String appendSuffix(String imageUrl, String size) {
        if (imageUrl != null && imageUrl.length() != 0) {
            int dotIndex = imageUrl.lastIndexOf(".");
            // The size tag and a copy of the extension are appended after the whole URL, so
            // "a.jpg" with "_50-" becomes "a.jpg_50-.jpg". A URL with no dot, or with its only dot
            // at index 0, is returned unchanged.
            if (dotIndex > 0) {
                String extension = imageUrl.substring(dotIndex);
                imageUrl = imageUrl + size + extension;
            }
            return imageUrl;
        }
        // A null or empty URL yields an empty string rather than null.
        return "";
    }

    public final String getMediumSuffix() {
        return mediumSuffix;
    }

    public final String getThumbSuffix() {
        return thumbSuffix;
    }

    public final String getLargeSuffix() {
        return largeSuffix;
    }

    private ImageSuffixes() {
    }

}
