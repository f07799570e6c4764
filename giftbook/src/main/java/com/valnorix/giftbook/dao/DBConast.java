package com.valnorix.giftbook.dao;

/**
 * 常量工具类
 */
public class DBConast {

    //生日列表
    public final static String EVENTNAME = "EventName";
    //配置
    public final static String CONFIG = "Config";
    //picurl
    public final static String PICURL = "PicUrl";
}
