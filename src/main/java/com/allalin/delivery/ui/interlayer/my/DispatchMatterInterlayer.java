/*
 * View contract that receives a list of ArticleBean items through refreshDatas.
 */
package com.allalin.delivery.ui.interlayer.my;

import com.allalin.delivery.model.Bean.my.ArticleBean;
import com.allalin.delivery.ui.interlayer.BaseInterlayer;

import java.util.List;

public interface DispatchMatterInterlayer extends BaseInterlayer {

    public void refreshDatas(List<ArticleBean> list);
}
