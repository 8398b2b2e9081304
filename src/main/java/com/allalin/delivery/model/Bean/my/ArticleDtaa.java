/*
 * Response envelope like ParseBaseEntity, but with data typed as a list of ArticleBean, so no
 * second parse is needed.
 */
package com.allalin.delivery.model.Bean.my;

import java.util.List;

public class ArticleDtaa {
    private String code;
    private String msg;
    private List<ArticleBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ArticleBean> getData() {
        return data;
    }
}
