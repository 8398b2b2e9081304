/*
 * Shows one ArticleBean's title, creation time and content, read from the Serializable extra
 * matter. It has no presenter and loads nothing of its own.
 */
package com.allalin.delivery.ui.activity.my;

import android.os.Bundle;
import android.widget.TextView;

import com.allalin.delivery.R;
import com.allalin.delivery.model.Bean.my.ArticleBean;
import com.allalin.delivery.ui.activity.BaseFragmentActivity;

/**
 * One delivery matter, handed over as extra "matter".
 */
public class DispatchMatterDetailActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matter_detail);
        closeOnBack();
        // The caller must put an ArticleBean under the key matter. If the extra is absent, matter
        // is null and the following getTitle call throws.
        ArticleBean matter = (ArticleBean) getIntent().getSerializableExtra("matter");
        ((TextView) findViewById(R.id.tv_matter_title)).setText(matter.getTitle());
        ((TextView) findViewById(R.id.tv_time)).setText(matter.getCreateTime());
        ((TextView) findViewById(R.id.tv_content)).setText(matter.getContent());
    }
}
