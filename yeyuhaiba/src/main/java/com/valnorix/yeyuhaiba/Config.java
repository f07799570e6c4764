package com.valnorix.yeyuhaiba;

import com.valnorix.yeyuhaiba.bean.TypeGift;

import java.util.List;

/**
 * App settings. The server's base URL comes from the system property "server" (the start command
 * and the tests point it at the server on this machine); images are served beside it under files/.
 */
public class Config {

    public static String BASE_URL = System.getProperty("server", "https://yeyuhaiba.example.com/api/");

    public static String IMAGE_PATH = BASE_URL.replace("/api/", "/files/");

    //用户协议
    public static String REGISTER = IMAGE_PATH + "register.html";

    //礼物类型缓存
    public static List<TypeGift> typeGiftList;
}
