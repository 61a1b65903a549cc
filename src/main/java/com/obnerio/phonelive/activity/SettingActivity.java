/*
 * Runs the settings screen. On creation it binds the views, registers for events, asks the server
 * for the latest app version to set the red dot and version label, and, for a logged-in user,
 * loads account info to show the identity-verification status. Every click goes through one
 * guarded handler and leads to web pages, an update check, cache clearing or logout. authState is
 * shared between the account-info callback and the verification click, and mHandler, created in
 * initView, is later used by clearCache.
 */
package com.obnerio.phonelive.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaeger.library.StatusBarUtil;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.ExceptionHandler;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Cons;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.base.BaseActivity;
import com.obnerio.phonelive.bean.AppUpdate;
import com.obnerio.phonelive.bean.AuthInfoBean;
import com.obnerio.phonelive.bean.BaseBean;
import com.obnerio.phonelive.bean.UserInfo;
import com.obnerio.phonelive.callback.AuthEvent;
import com.obnerio.phonelive.callback.NewCallback;
import com.obnerio.phonelive.utils.AppUtils;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.DialogUitl;
import com.obnerio.phonelive.utils.GlideCatchUtil;
import com.obnerio.phonelive.utils.JsonUtils;
import com.obnerio.phonelive.utils.ToastUtils;
import com.obnerio.phonelive.utils.UpdateAppHttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_certify)
    ImageView ivCertify;
    @BindView(R.id.ly_certify)
    LinearLayout lyCertify;
    @BindView(R.id.ly_feedback)
    LinearLayout lyFeedback;
    @BindView(R.id.ly_user_agreement)
    LinearLayout lyUserAgreement;     //用户协议
    @BindView(R.id.red_circle)
    View redCircle;
    @BindView(R.id.tv_version)
    TextView tvVersion;     //当前版本
    @BindView(R.id.ly_check_updatas)
    LinearLayout lyCheckUpdatas;    //检查升级
    @BindView(R.id.cache_size)
    TextView cacheSize;
    @BindView(R.id.ly_clear)
    LinearLayout lyClear;
    @BindView(R.id.exit_account)
    TextView exitAccount;
    @BindView(R.id.ly_content)
    LinearLayout lyContent;
    @BindView(R.id.tx_auth)
    TextView txAuth;

    /**
     * Created in initView, so clearCache depends on initView having run in onCreate.
     */
    private Handler mHandler;
    /**
     * Read once in onCreate from the installed app info. Both showUpdate and appUpdate compare
     * against it or show it.
     */
    private String mCurVersion;
    /**
     * Holds the value from the server's auth_info: 0 to 3 as mapped in getBaseInfo. It stays 0
     * until that request succeeds, and the click handler treats any value other than 1 as not
     * verified.
     */
    private int authState;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        setContentView(R.layout.activity_setting);
        // Binding must come before appUpdate and getBaseInfo, because their callbacks write to the
        // bound views.
        ButterKnife.bind(this);
        // Registration lets Event receive AuthEvent. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        mCurVersion = AppUtils.getAppInfo().getVersionName();
        appUpdate();    //请求新版本信息之后确定是否显示红点色
        getBaseInfo();
        initView();
    }

    //请求app新版本信息
    private void appUpdate() {
        // A response with code 1 and data is parsed into AppUpdate. Any other code, or null data,
        // hides the dot and shows the installed version. A parse exception is only printed, and a
        // null parse result changes nothing.
        BaseApi.appUpdate(mCurVersion, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                try {
                    if (code == 1 && data != null) {
                        AppUpdate appUpdate = JSON.parseObject(data, AppUpdate.class);
                        if (appUpdate != null) {
                            showUpdate(appUpdate);
                        }
                    } else {
                        redCircle.setVisibility(View.GONE);
                        tvVersion.setText(mCurVersion);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //更新版本信息视图
    private void showUpdate(AppUpdate author) {
        // The comparison is exact string equality. For example, installed "1.2.0" against server
        // "1.3.0" shows the dot and the label "1.3.0". Equal strings, or an empty installed
        // version, hide the dot.
        if (!TextUtils.isEmpty(mCurVersion) && !mCurVersion.equals(author.getApp_version())) {
            redCircle.setVisibility(View.VISIBLE);
            tvVersion.setText(author.getApp_version());
        } else {
            redCircle.setVisibility(View.GONE);
            tvVersion.setText(mCurVersion);
        }
    }

    private void initView() {
        // Visibility is set once from the login state at creation and is not refreshed afterwards.
        exitAccount.setVisibility(Constants.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        mHandler = new Handler();
        cacheSize.setText(getCacheSize());
    }

    @OnClick({R.id.iv_back, R.id.ly_certify, R.id.ly_check_updatas, R.id.ly_clear, R.id.ly_feedback, R.id.ly_user_agreement, R.id.exit_account})
    public void onViewClicked(View view) {
        // A click that ClickUtil rejects is ignored entirely.
        if (ClickUtil.canClick()) {
            switch (view.getId()) {
                case R.id.iv_back:
                    finishActivity();
                    break;
                case R.id.ly_certify://实名认证
                    if (Constants.getInstance().isLogin()) {
                        // Only 1 counts as verified and shows a toast. States 0, 2 and 3, or no
                        // loaded state yet, open the verification page.
                        if (authState != 1) {
                            forwardMyAuth();
                        } else {
                            ToastUtils.showShort("已认证");
                        }
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                    }

                    break;
                case R.id.ly_feedback:
                    forwardFeedBack();
                    break;
                case R.id.ly_user_agreement:
                    forwardUserAgreement();
                    break;
                case R.id.ly_check_updatas:
                    checkUpdate();
                    break;
                case R.id.ly_clear:
                    clearCache();
                    break;
                //退出帐号
                case R.id.exit_account:
                    // The login is cleared first, then an empty UserInfo is posted for other
                    // subscribers, and then the screen closes.
                    Constants.getInstance().logout();
                    EventBus.getDefault().post(new UserInfo());
                    finishActivity();
                    break;
            }
        }
    }

    private void getBaseInfo() {
        // When logged out, no request is made, so the status views keep their layout defaults and
        // authState stays 0.
        if (!Constants.getInstance().isLogin()) {
            return;
        }
        BaseApi.getBaseInfo(new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                try {
                    if (data != null && !data.isEmpty()) {
                        UserInfo dataBean = JSON.parseObject(data, UserInfo.class);
                        if (dataBean != null) {
                            // auth_info is itself a JSON string inside the user data, so it is
                            // parsed a second time.
                            AuthInfoBean authInfoBean = JSON.parseObject(dataBean.getAuth_info(), AuthInfoBean.class);
                            authState = authInfoBean.getIs_auth();
                            // 0 shows in-review text, 1 shows the verified icon, 2 shows failure
                            // text and 3 shows unverified text. Any other value is stored but
                            // leaves the views unchanged.
                            switch (authState) {
                                case 0:
                                    txAuth.setVisibility(View.VISIBLE);
                                    ivCertify.setVisibility(View.GONE);
                                    txAuth.setText("认证中");
                                    break;
                                case 1:
                                    txAuth.setVisibility(View.GONE);
                                    ivCertify.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    txAuth.setVisibility(View.VISIBLE);
                                    ivCertify.setVisibility(View.GONE);
                                    txAuth.setText("认证失败");
                                    break;
                                case 3:
                                    txAuth.setVisibility(View.VISIBLE);
                                    ivCertify.setVisibility(View.GONE);
                                    txAuth.setText("未认证");
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Delivered on the main thread. A refreshing AuthEvent re-requests account info so the status
     * row updates after verification.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AuthEvent authEvent) {
        if (authEvent.isRefresh()) {
            getBaseInfo();
        }
    }

    private void forwardMyAuth() {
        Intent intent = new Intent(this, WebUploadImgActivity.class);
        // The H5 data string is appended directly to the configured page URL with no separator
        // added here.
        intent.putExtra("url", Constants.getInstance().getAppConfig().getH5_url().getReal_auth().getUrl() + Constants.getInstance().getH5Data());
        intent.putExtra("title", "我要认证");
        startActivity(intent);
    }

    //我要反馈
    private void forwardFeedBack() {
        Intent intent = new Intent(this, WebUploadImgActivity.class);
        intent.putExtra("url", Constants.getInstance().getAppConfig().getH5_url().getFeed_back().getUrl() + Constants.getInstance().getH5Data());
        intent.putExtra("title", "我要反馈");
        startActivity(intent);
    }

    //用户协议
    private void forwardUserAgreement() {
        Intent intent = new Intent(this, WebUploadImgActivity.class);
        // Unlike the verification and feedback pages, this URL gets no H5 data appended.
        intent.putExtra("url", Constants.getInstance().getAppConfig().getH5_url().getUser_pact().getUrl());
        intent.putExtra("title", "用户协议");
        startActivity(intent);
    }

    //检测升级
    private void checkUpdate() {
        final AppUtils.AppInfo AppInfo = AppUtils.getAppInfo();
        Map<String, String> params = new HashMap<>();
        params.put("version", AppInfo.getVersionName());
        // The check uses a GET request carrying the installed version and downloads to
        // Cons.APK_PATH. Exceptions from the manager are only printed.
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(this)
                //更新地址
                .setUpdateUrl("https://api.example/sys/Upgrade")

                //实现httpManager接口的对象
                .setHttpManager(new UpdateAppHttpUtil())
                .setPost(false)
                .setTargetPath(Cons.APK_PATH)

                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                    }
                })
                .setParams(params)
                .setTopPic(R.mipmap.icon_update_bg)
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        // If the envelope's code is not 1 or its data is empty, the new bean is
                        // returned with no fields set. If an exception occurs after creation, the
                        // bean is returned as filled so far.
                        UpdateAppBean updateAppBean = null;
                        try {
                            updateAppBean = new UpdateAppBean();
                            BaseBean baseBean = JSON.parseObject(json, BaseBean.class);
                            if (baseBean != null && baseBean.getCode() == 1 && baseBean.getData() != null && !baseBean.getData().isEmpty()) {
                                // The payload is a JSON string inside the envelope's data field,
                                // so it is parsed a second time.
                                AppUpdate appUpdate = JsonUtils.fromJson(baseBean.getData(), AppUpdate.class);
                                // "No" when the server version string equals the installed one
                                // exactly, or is missing. Missing or empty version, URL or log
                                // fields become "".
                                updateAppBean
                                        //（必须）是否更新Yes,No
                                        .setUpdate(appUpdate.getApp_version() == null || appUpdate.getApp_version().equals(AppInfo.getVersionName())? "No":"Yes")
                                        //（必须）新版本号，
                                        .setNewVersion((appUpdate.getApp_version() != null && !appUpdate.getApp_version().isEmpty()) ? appUpdate.getApp_version() : "")
                                        //（必须）下载地址
                                        .setApkFileUrl((appUpdate.getApp_url() != null && !appUpdate.getApp_url().isEmpty()) ? appUpdate.getApp_url() : "")
                                        //（必须）更新日志
                                        .setUpdateLog((appUpdate.getApp_desc() != null && !appUpdate.getApp_desc().isEmpty()) ? appUpdate.getApp_desc() : "")
                                        //是否强制更新，可以不设置
                                        .setConstraint(false)
                                ;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }
                });
    }

    //清除缓存
    private void clearCache() {
        // The dialog is dismissed on a fixed 2000 ms timer rather than when clearing finishes. The
        // size shown afterwards is whatever the cache reports at that moment.
        final Dialog loadingDialog = DialogUitl.loadingDialog(this, getString(R.string.clear_ing));
        loadingDialog.show();
        GlideCatchUtil.getInstance().clearImageAllCache();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                cacheSize.setText(getCacheSize());
            }
        }, 2000);
    }

    //缓存大小
    private String getCacheSize() {
        String size = GlideCatchUtil.getInstance().getCacheSize();
        // A size of "0.0Byte", compared ignoring case, is replaced by the no-cache text. Any other
        // size string is shown as returned.
        return "0.0Byte".equalsIgnoreCase(size) ? getString(R.string.no_cache) : size;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged "getConfig".
        BaseApi.cancel("getConfig");
        // The isRegistered guard keeps unregister from running for a subscriber that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
