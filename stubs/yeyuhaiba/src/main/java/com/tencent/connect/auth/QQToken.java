// Stand-in for the QQ Open SDK's token.
package com.tencent.connect.auth;

public class QQToken {
    String openId;
    String accessToken;
    long expireTime;

    /**
     * The stub drops appId; the QQ SDK's token keeps it.
     */
    public QQToken(String appId) {
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        expireTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expireTime;
    }
}
