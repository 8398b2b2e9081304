/*
 * Holds the string keys under which the app caches values such as login tokens, user profile
 * fields, search history, cart goods and preloaded home and category data, plus a global debug
 * flag. Each key's value is its own constant name, so two keys collide only if their names do.
 */
package com.allalin.delivery.utils;

/**
 * Only static members; nothing here needs an instance.
 */
public class Constants {

    /*以下为缓存的key***************************************/
    /**用于判断程序是否是第一次使用,只会在第一次启动加载启动界面**/
    public static final String SHAREDPREFERENCES_KEY_IS_USED = "SHAREDPREFERENCES_KEY_IS_USED";
    /*保存手机号*/
    public static final String GLOBAL_DATA_KEY_PHONE="GLOBAL_DATA_KEY_PHONE";// 手机号
    /**
     * The refresh and access token keys are separate entries, so each value can be replaced or
     * cleared without touching the other.
     */
    public static final String GLOBAL_DATA_KEY_REFRESH_TOKEN="GLOBAL_DATA_KEY_REFRESH_TOKEN";// 刷新票据
    public static final String GLOBAL_DATA_KEY_ACCESS_TOKEN="GLOBAL_DATA_KEY_ACCESS_TOKEN";// 访问票据
    /*搜索记录*/
    public static final String GLOBAL_DATA_KEY_SEARCH_HISTORY="GLOBAL_DATA_KEY_SEARCH_HISTORY";// 搜索记录
    /*购物车*/
    public static final String GLOBAL_DATA_SHOP_CART_GOODS="GLOBAL_DATA_SHOP_CART_GOODS";// 购物车商品

    /**
     * The keys from here to the city list cache the delivery person's profile fields and the city
     * list.
     */
    public static final String GLOBAL_DATA_KEY_EMAIL = "GLOBAL_DATA_KEY_EMAIL"; // 保存邮箱
    /**
     * This key is distinct from GLOBAL_DATA_KEY_PHONE, so the login phone and the saved phone are
     * two independent entries.
     */
    public static final String GLOBAL_DATA_KEY_LOGIN_PHONE = "GLOBAL_DATA_KEY_LOGIN_PHONE"; // 保存登录手机号
    public static final String GLOBAL_DATA_KEY_TRUE_NAME = "GLOBAL_DATA_KEY_TRUE_NAME"; // 保存真实姓名
    public static final String GLOBAL_DATA_KEY_LEVELNAME = "GLOBAL_DATA_KEY_LEVELNAME"; // 配送员等级
    public static final String GLOBAL_DATA_KEY_EVALUATION_NUM = "GLOBAL_DATA_KEY_EVALUATION_NUM"; // 评价人数
    public static final String GLOBAL_DATA_KEY_CITYLIST = "GLOBAL_DATA_KEY_CITYLIST"; // 城市列表

    /*以下为缓存的key***************************************/

    /**************************
     * 以下为需预加载的数据key
     **************************/
    /** 首页频道列表缓存Key */
    public static final String GLOBAL_PRELOAD_DATA_KEY_HOME_CHANNEL = "GLOBAL_PRELOAD_DATA_KEY_HOME_CHANNEL";
    /** 首页选中的项的Id */
    public static final String GLOBAL_DATA_KEY_HOME_CHANNEL_ID = "GLOBAL_DATA_KEY_HOME_CHANNEL_ID";
    /** 首页楼层GridView频道列表缓存KeyPrefix */
    public static final String GLOBAL_PRELOAD_DATA_KEY_CHANNEL_FLOORLIST_PREFIX = "GLOBAL_PRELOAD_DATA_KEY_CHANNEL_FLOORLIST_PREFIX_";
    /** 分类信息缓存KEY */
    public static final String GLOBAL_PRELOAD_DATA_KEY_CATEGORY_CHANNEL = "GLOBAL_PRELOAD_DATA_KEY_CATEGORY_CHANNEL";
    /** 积分商城栏目缓存Key*/
    public static final String GLOBAL_PRELOAD_DATA_KEY_POINTMALL_CHANNEL = "GLOBAL_PRELOAD_DATA_KEY_POINTMALL_CHANNEL";
    /** *************************
     * 以下为需预加载的数据key END
     **************************/


    /**系统debug标识*********************/
public static boolean isDebug = false;
    /**************************/
}
