// Stand-in for the NIM SDK's start options (the stand-in needs none).
package com.netease.nimlib.sdk;

public class SDKOptions {
}
