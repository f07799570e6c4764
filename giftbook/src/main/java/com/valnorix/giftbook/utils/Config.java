/*
 * Fallback channel and version code for when package metadata cannot be read.
 */
package com.valnorix.giftbook.utils;

public class Config {
    /**
     * 默认的渠道
     */
    public static String DEFAULT_CHANNEL = "ALI";

    /**
     * 默认的版本号
     */
    public static int DEFAULT_VERSIONCODE = 22;
}
