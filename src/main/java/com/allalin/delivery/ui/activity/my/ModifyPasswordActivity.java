/*
 * Lets the user change their password using three fields: old, new and repeated. The submit button
 * is enabled only while all three hold non-blank text. A click validates the input, then POSTs the
 * access token with MD5 hashes of the old and repeated passwords. Success posts EXITANDLOGIN so
 * every subscribed screen closes and the user must log in again; token-expiry codes post the same
 * event. The screen itself subscribes to that event between onCreate and onDestroy.
 */
package com.allalin.delivery.ui.activity.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.allalin.delivery.R;
import com.allalin.delivery.model.Bean.ParseBaseEntity;
import com.allalin.delivery.model.Bean.my.AgainPwdBean;
import com.allalin.delivery.request.base.ErrorCode;
import com.allalin.delivery.ui.activity.BaseFragmentActivity;
import com.allalin.delivery.ui.view.CommonTitle;
import com.allalin.delivery.utils.Event;
import com.allalin.delivery.utils.MD5Utils;
import com.allalin.delivery.utils.MyOkHttpClientManager;
import com.allalin.delivery.utils.ResponseUtils;
import com.allalin.delivery.utils.UrlUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
* 修改配送员密码
* */
public class ModifyPasswordActivity extends BaseFragmentActivity {

    /**
     * Title bar whose left button closes the screen; its right button does nothing.
     */
    private CommonTitle title;
    private EditText edt_old;
    private EditText edt_new;
    private EditText edt_again;
    private Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_modify_password);

        title = (CommonTitle) findViewById(R.id.com_title);
        edt_old = (EditText) findViewById(R.id.edt_pwd_old);
        edt_new = (EditText) findViewById(R.id.edt_pwd_new);
        edt_again = (EditText) findViewById(R.id.edt_pwd_again);
        btn = (Button) findViewById(R.id.btn_sure);

        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                ModifyPasswordActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click checks only the old field for emptiness, untrimmed. The new and
                // repeated fields are compared exactly, so "abc " and "abc" count as different.
                if (!edt_old.getText().toString().equals("")) {
                    if (edt_new.getText().toString().equals(edt_again.getText().toString())) {

                        // Both passwords go through MD5Utils.md5Password. The repeated field is
                        // sent as the new password; after the check above it equals the new field.
                        String json = gson.toJson(new AgainPwdBean(getAccessToken(), MD5Utils.md5Password(edt_old.getText().toString()), MD5Utils.md5Password(edt_again.getText().toString())));
                        MyOkHttpClientManager.postAsynJson(json, UrlUtils.EDIT_NEW_PASSWORD, new MyOkHttpClientManager.StringCallback() {
                            @Override
                            public void onFailure(Request request, IOException e) {
                                Toast.makeText(ModifyPasswordActivity.this, R.string.service_error_500, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    ParseBaseEntity parseBaseEntity = gson.fromJson(response, ParseBaseEntity.class);
                                    if (parseBaseEntity.getCode().equals(ResponseUtils.OK)) {
                                        // The event is posted before finish(). This activity's own
                                        // onEvent also finishes it, so the login screen flow takes
                                        // over whether or not another subscriber reacts.
                                        EventBus.getDefault().post(Event.EXITANDLOGIN);
                                        ModifyPasswordActivity.this.finish();
                                    } else {
                                        // Other failure codes, such as a rejected old password,
                                        // end without any message.
                                        if (parseBaseEntity.getCode().equals(ErrorCode.ERR_ACCESS_TOKEN_INVALID) || parseBaseEntity.getCode().equals(ErrorCode.ERR_REFRESH_TOKEN_INVALID)) {
                                            EventBus.getDefault().post(Event.EXITANDLOGIN);
                                        }
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(ModifyPasswordActivity.this, R.string.service_error_500, Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // When the two fields differ, no request is sent.
                        Toast.makeText(context, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // All three fields share one watcher, so an edit in any of them re-evaluates all three.
        // The button state is set only on text changes, so until the first edit it keeps whatever
        // the layout declares.
        edt_old.addTextChangedListener(emptyWatcher);
        edt_new.addTextChangedListener(emptyWatcher);
        edt_again.addTextChangedListener(emptyWatcher);
    }

    /**
     * A field initializer runs when the object is constructed, before onCreate, so the watcher
     * already exists when it is attached above.
     */
    private TextWatcher emptyWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // onTextChanged fires on every insertion and deletion, so clearing a field disables
            // the button at once.
            refreshSubmitBtn();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    private void refreshSubmitBtn() {
        // Trimming makes whitespace-only input count as empty: "   " in any field disables the
        // button, even though the click check itself does not trim.
        if ("".equals(edt_old.getText().toString().trim())
                || "".equals(edt_new.getText().toString().trim())
                || "".equals(edt_again.getText().toString().trim())) {
            btn.setEnabled(false);
        } else {
            btn.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //退出或登陆过期回到登录注册界面
    @Subscribe
    public void onEvent(Event event) {
        // Only EXITANDLOGIN closes the screen; other Event values are ignored.
        if (event == Event.EXITANDLOGIN) {
            ModifyPasswordActivity.this.finish();
        }
    }
}
