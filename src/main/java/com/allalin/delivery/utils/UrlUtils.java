package com.allalin.delivery.utils;

import java.io.InputStream;
import java.util.Properties;

/**
 * The server's addresses. The base comes from the system property delivery.server, else from the
 * setting "base" in delivery-server.properties.
 */
public class UrlUtils {
    public static final String BASE = System.getProperty("delivery.server", setting("base"));

    public static final String LOGIN_URL = BASE + "user/login";
    public static final String EDIT_NEW_PASSWORD = BASE + "user/editPassword";
    public static final String EDIT_NICKNAME_URL = BASE + "user/editNickname";
    public static final String GET_ALL_ORDER_URL = BASE + "order/list";
    public static final String CHANGE_ORDER_STATUS_URL = BASE + "order/changeStatus";
    public static final String ORDER_DETAIL_URL = BASE + "order/detail";
    public static final String SEARCH_ORDER_URL = BASE + "order/search";
    public static final String GET_TANK_URL = BASE + "tank/byBarCode";
    public static final String CHECK_FREE_BAR_CODE = BASE + "tank/checkFreeBarCode";
    public static final String REPLACE_CODE_URL = BASE + "tank/replaceCode";
    public static final String CHANGE_STATUS_GAS_URL = BASE + "tank/operate";
    public static final String SEARCH_TANK_URL = BASE + "tank/search";
    public static final String ATTENTION_LIST_URL = BASE + "attestation/list";
    public static final String ATTENTION_DETAIL_URL = BASE + "attestation/detail";
    public static final String ADD_ATTENTION_URL = BASE + "attestation/add";
    public static final String ABOUT_US_URL = BASE + "aboutUs";
    public static final String STATISTICS_URL = BASE + "statistics";
    public static final String EXPRESS_THING_URL = BASE + "matters";
    public static final String UPDATE_APP_URL = BASE + "app/update";
    public static final String PHOTO_URL_BASE = BASE + "files/";

    private static String setting(String name) {
        try (InputStream in = UrlUtils.class.getResourceAsStream("/delivery-server.properties")) {
            Properties properties = new Properties();
            properties.load(in);
            return properties.getProperty(name);
        } catch (Exception e) {
            throw new IllegalStateException("delivery-server.properties is missing", e);
        }
    }
}
