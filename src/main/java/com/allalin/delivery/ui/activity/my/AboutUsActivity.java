/*
 * Fetches the about-us content with one asynchronous POST when the screen is created. Every img
 * tag in the returned HTML is set to full width with automatic height, and the page is shown in a
 * WebView. A token-invalid reply is posted as Event.EXITANDLOGIN on the default EventBus. This
 * activity subscribes to that event and closes itself, so it is registered in onCreate and
 * unregistered in onDestroy for its whole lifetime.
 */
package com.allalin.delivery.ui.activity.my;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.allalin.delivery.R;
import com.allalin.delivery.model.Bean.ParseBaseEntity;
import com.allalin.delivery.model.Bean.my.AboutUsBean;
import com.allalin.delivery.request.base.ErrorCode;
import com.allalin.delivery.ui.activity.BaseFragmentActivity;
import com.allalin.delivery.ui.view.CommonTitle;
import com.allalin.delivery.utils.Event;
import com.allalin.delivery.utils.MyOkHttpClientManager;
import com.allalin.delivery.utils.ResponseUtils;
import com.allalin.delivery.utils.UrlUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseFragmentActivity {

    /**
     * Title bar whose left button closes the screen; its right button does nothing.
     */
    private CommonTitle title;

    private WebView webView;    //显示的网页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the request is sent, so an EXITANDLOGIN posted from this activity's
        // own callback already reaches onEvent below.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_about_us);
        title = (CommonTitle) findViewById(R.id.common_title);
        webView = (WebView) findViewById(R.id.ls_details);

        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                AboutUsActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        //获取关于我们数据
        MyOkHttpClientManager.postAsynJson("", UrlUtils.ABOUT_US_URL, new MyOkHttpClientManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Toast.makeText(AboutUsActivity.this, R.string.service_error_500, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    // A missing code makes getCode().equals throw, which lands in the catch below
                    // and shows the same error toast as a network failure.
                    ParseBaseEntity parseBaseEntity = gson.fromJson(response, ParseBaseEntity.class);
                    if (parseBaseEntity.getCode().equals(ResponseUtils.OK)) {
                        // The data part is turned back into JSON and parsed again as AboutUsBean,
                        // converting whatever shape gson gave it into the typed bean.
                        AboutUsBean aboutUsBean = gson.fromJson(gson.toJson(parseBaseEntity.getData()), AboutUsBean.class);
                        // Loads the rewritten HTML as a string with no base URL, so only absolute
                        // image and link addresses can resolve.
                        webView.loadDataWithBaseURL(null, getNewContent(aboutUsBean.getContent()), "text/html", "utf-8",null);
                    } else {
                        // Only the two token codes lead to an action; any other failing code
                        // leaves the WebView empty with no message.
                        if (parseBaseEntity.getCode().equals(ErrorCode.ERR_ACCESS_TOKEN_INVALID) || parseBaseEntity.getCode().equals(ErrorCode.ERR_REFRESH_TOKEN_INVALID)) {
                            EventBus.getDefault().post(Event.EXITANDLOGIN);
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(AboutUsActivity.this, R.string.service_error_500, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });

    }

    /*
    * 将html中的图片宽度设为100%、高度自适应
    * */
    private String getNewContent(String htmltext) {
        // Jsoup.parse wraps a fragment in html, head and body elements, so the returned string is
        // a full document.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            // Existing attributes are overwritten: <img src="a.png" width="800"> becomes
            // width="100%" height="auto", so an image never exceeds the WebView width.
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //退出或登陆过期回到登录注册界面
    @Subscribe
    public void onEvent(Event event) {
        // Any other Event value is ignored.
        if (event == Event.EXITANDLOGIN) {
            AboutUsActivity.this.finish();
        }
    }
}
