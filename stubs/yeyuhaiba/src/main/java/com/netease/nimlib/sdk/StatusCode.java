// Stand-in for the NIM SDK's login status.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINED
}
