/*
 * One article with title, content and creation time. Being Serializable, it can travel in an
 * Intent extra or be stored through FileStorage.
 */
package com.allalin.delivery.model.Bean.my;

import java.io.Serializable;

public class ArticleBean implements Serializable {
    private String title;
    private String content;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
