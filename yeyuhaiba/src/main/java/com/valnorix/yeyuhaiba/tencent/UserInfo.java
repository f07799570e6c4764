/*
 * Public-field data holder; every value, including ret and expires_in, is kept as an unparsed
 * String.
 */
package com.valnorix.yeyuhaiba.tencent;

public class UserInfo {
    public String access_token;
    public String msg;
    //支付相关的token
    public String pay_token;
    public String pf;
    public String pfkey;
    //返回码
    public String ret;
    //用户唯一标识
    public String openid;
    //access_token的有效时长
    public String expires_in;
}
