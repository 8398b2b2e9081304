/*
 * Drives the personal-center screen. It opens the statistics, matter, account and about screens,
 * confirms cache clearing, checks for a newer app version and hands logout to the view.
 * checkUpdate runs as a chain of asynchronous steps: post the platform type, parse the version
 * info and compare it with the installed version name. It then asks the user, downloads the
 * package to external storage, launches the installer and ends the process. Each step starts only
 * inside the previous step's callback, so the nesting fixes the order.
 */
package com.allalin.delivery.ui.presenter.my;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.allalin.delivery.R;
import com.allalin.delivery.model.Bean.ParseBaseEntity;
import com.allalin.delivery.model.Bean.my.AndroidTypeBean;
import com.allalin.delivery.model.Bean.my.DownLoadBean;
import com.allalin.delivery.request.base.ErrorCode;
import com.allalin.delivery.ui.Dialog.DeleteDialog;
import com.allalin.delivery.ui.activity.my.AboutUsActivity;
import com.allalin.delivery.ui.activity.my.AccountsSecurityActivity;
import com.allalin.delivery.ui.activity.my.DispatchMatterActivity;
import com.allalin.delivery.ui.activity.my.DispatchStatisticsActivity;
import com.allalin.delivery.ui.interf.DeleteDialogInterface;
import com.allalin.delivery.ui.interlayer.my.MyInterlayer;
import com.allalin.delivery.ui.presenter.AbsPresenter;
import com.allalin.delivery.utils.Event;
import com.allalin.delivery.utils.MyOkHttpClientManager;
import com.allalin.delivery.utils.ResponseUtils;
import com.allalin.delivery.utils.StringUtils;
import com.allalin.delivery.utils.UrlUtils;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class MyPresenter extends AbsPresenter<MyInterlayer> {

    public MyPresenter(Context context, MyInterlayer interlayer) {
        super(context, interlayer);
    }

    public void modifyHeadIcon() {
    }

    /**
     * Each enter method starts one screen from mContext with no extras.
     */
    public void enterDispatchStatistics() {
        Intent intent = new Intent(mContext, DispatchStatisticsActivity.class);
        mContext.startActivity(intent);
    }

    public void enterDispatchMatter() {
        Intent intent = new Intent(mContext, DispatchMatterActivity.class);
        mContext.startActivity(intent);
    }

    public void enterAccountsSecurity() {
        Intent intent = new Intent(mContext, AccountsSecurityActivity.class);
        mContext.startActivity(intent);
    }

    public void enterAboutUs() {
        Intent intent = new Intent(mContext, AboutUsActivity.class);
        mContext.startActivity(intent);
    }

    public void cleanCache() {
        // DeleteDialog serves here as a general confirm dialog built from a title, a message and
        // the confirm button text.
        DeleteDialog dialog = new DeleteDialog(mContext, "提示", "确定要清除缓存吗?", "确定");
        dialog.show();
        //delete回调
        dialog.OnDeleteBtn(new DeleteDialogInterface() {
            @Override
            public void isDelete(boolean isdelete) {
                // Only a confirm answer schedules the toast. For a cancel, this listener does
                // nothing, and closing the dialog is left to DeleteDialog.
                if (isdelete) {
                    // new Handler() binds to the calling thread's Looper, so cleanCache must run
                    // on a thread that has one, such as the main thread. The runnable runs there
                    // 1500 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "清除缓存成功", Toast.LENGTH_SHORT).show();
                            // The dialog stays on screen through the 1.5 second delay and closes
                            // together with the success toast.
                            dialog.dismiss();
                        }
                    }, 1500);
                }
            }
        });
    }

    public void checkUpdate() {
        final Gson gson = new Gson();

        // The body is the JSON form of an AndroidTypeBean built from "android" and "manager"; the
        // field names come from that bean.
        MyOkHttpClientManager.postAsynJson(gson.toJson(new AndroidTypeBean("android", "manager")), UrlUtils.UPDATE_APP_URL,
                new MyOkHttpClientManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        // A network failure shows the generic server-error toast and ends the
                        // check.
                        Toast.makeText(mContext, R.string.service_error_500, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            ParseBaseEntity pbe = gson.fromJson(response, ParseBaseEntity.class);
                            if (pbe.getCode().equals(ResponseUtils.OK)) {
                                // Round-tripping getData() through JSON turns it into a typed
                                // DownLoadBean, whatever type ParseBaseEntity holds it as.
                                final DownLoadBean datas = gson.fromJson(gson.toJson(pbe.getData()), DownLoadBean.class);

                                //比较版本
                                if (StringUtils.compareVersion(datas.getVersion(), StringUtils.getAppVersionName(mContext)) > 0) {
                                    // Only a compareVersion result above zero reaches this prompt;
                                    // zero or below shows the no-update toast in the else branch.
                                    final DeleteDialog show_dialog =
                                            new DeleteDialog(mContext, "当前版本号" + StringUtils.getAppVersionName(mContext), "发现新版本" + datas.getVersion(), "去更新");

                                    // The listener is attached before show() on the next lines, so
                                    // the button is already wired when the dialog appears.
                                    show_dialog.OnDeleteBtn(new DeleteDialogInterface() {
                                        @Override
                                        public void isDelete(boolean isdelete) {

                                            if (isdelete) {
                                                // ProgressDialog.show already displays the dialog.
                                                // The show call after it targets a dialog that is
                                                // already showing.
                                                final ProgressDialog progressDialog = ProgressDialog.show(mContext, "提示", "正在下载新的版本");
                                                // The download URL joins PHOTO_URL_BASE with the
                                                // relative address from the server, and the file is
                                                // written under the external storage root.
                                                progressDialog.show();
                                                //下载安装
                                                MyOkHttpClientManager.downloadAsyn(UrlUtils.PHOTO_URL_BASE + datas.getAddress(),
                                                        Environment.getExternalStorageDirectory().getPath(), new MyOkHttpClientManager.StringCallback() {
                                                            @Override
                                                            public void onFailure(Request request, IOException e) {
                                                                progressDialog.dismiss();
                                                                Toast.makeText(mContext, R.string.service_error_500, Toast.LENGTH_SHORT).show();
                                                            }

                                                            @Override
                                                            public void onResponse(String response) {
                                                                // The download callback's response is the saved file
                                                                // path. Only a non-empty path goes on to install; an
                                                                // empty one returns here with no further action.
                                                                if (!response.equals("")) {
                                                                    progressDialog.dismiss();
                                                                    File file = new File(response);
                                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                                    intent.setDataAndType(Uri.parse("file://" + file.toString()),
                                                                            "application/vnd.android.package-archive");
                                                                    // FLAG_ACTIVITY_NEW_TASK lets the installer start
                                                                    // from mContext even when mContext is not an
                                                                    // Activity.
                                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                    mContext.startActivity(intent);
                                                                    // Ends this app's own process as soon as the
                                                                    // installer intent is sent, so no code after this
                                                                    // line runs.
                                                                    android.os.Process.killProcess(android.os.Process.myPid());
                                                                }
                                                            }
                                                        });
                                            }

                                        }
                                    });
                                    show_dialog.show();

                                } else {
                                    Toast.makeText(mContext, "无需更新最新版本", Toast.LENGTH_SHORT).show();
                                }
                            }else if (pbe.getCode().equals(ErrorCode.ERR_ACCESS_TOKEN_INVALID) || pbe.getCode().equals(ErrorCode.ERR_REFRESH_TOKEN_INVALID)) {
                                // Token errors only post the logout event; no update prompt or
                                // toast is shown for them.
                                EventBus.getDefault().post(Event.EXITANDLOGIN);
                            }
                        } catch (Exception e) {
                            // Catches parse failures and anything thrown while building the
                            // dialogs, and reports them with the same toast as a network failure.
                            Toast.makeText(mContext, R.string.service_error_500, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                });


    }

    public void logout() {
        // Logout is left entirely to the view through toLogin; this presenter clears no stored
        // values itself.
        interlayer.toLogin();
    }

}
