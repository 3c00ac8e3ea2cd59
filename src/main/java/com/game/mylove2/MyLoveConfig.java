/*
 * Holds the app id and channel id passed to CRManager.startWork at startup.
 */
package com.game.mylove2;

public class MyLoveConfig {
    /**
     * 应用的 ID
     */
    public static final String appid = "YOUR_APP_ID";
    /**
     * 应用的渠道 ID
     */
    public static final String channelId = "1001";

}
