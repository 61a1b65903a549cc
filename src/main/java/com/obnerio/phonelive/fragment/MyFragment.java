/*
 * Runs the signed-in user's profile tab: it shows the cached user, refreshes it from the server,
 * lists locally stored watch history and hosts a single works page under a tab indicator. It also
 * takes published-video events and uploads four files to cloud object storage one after another,
 * then registers the result with the server. Server replies and EventBus events arrive through
 * callbacks and `@Subscribe` methods, and both lead back to `setUserData` or `getUserData`. Upload
 * state is shared through the `progress` and `toastTx` fields and the global can-upload flag. The
 * `handler` messages are 0 for a progress tick, 1 for the end of an upload with a toast, and 2 for
 * a successful publish.
 */
package com.obnerio.phonelive.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.obnerio.phonelive.App;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.activity.ActivityDetailActivity;
import com.obnerio.phonelive.activity.FansActivity;
import com.obnerio.phonelive.activity.FollowActivity;
import com.obnerio.phonelive.activity.LikesActivity;
import com.obnerio.phonelive.activity.ListHistoryAcitivity;
import com.obnerio.phonelive.activity.LoginActivity;
import com.obnerio.phonelive.activity.SettingActivity;
import com.obnerio.phonelive.activity.UserModifyActivity;
import com.obnerio.phonelive.activity.VideoPersonDetailActivity;
import com.obnerio.phonelive.activity.VideoZqActivity;
import com.obnerio.phonelive.activity.WebUploadImgActivity;
import com.obnerio.phonelive.activity.WithdrawMoneyActivity;
import com.obnerio.phonelive.adapter.MyHistoryAdapter;
import com.obnerio.phonelive.adapter.TabFragmentAdapter;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.base.BaseFragment;
import com.obnerio.phonelive.bean.AppConfigBean;
import com.obnerio.phonelive.bean.Credentials;
import com.obnerio.phonelive.bean.HistoryVideoBean;
import com.obnerio.phonelive.bean.MyAdBean;
import com.obnerio.phonelive.bean.Signature;
import com.obnerio.phonelive.bean.UserInfo;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.callback.CommonCallback;
import com.obnerio.phonelive.callback.CreationCallback;
import com.obnerio.phonelive.callback.FollowEvent;
import com.obnerio.phonelive.callback.MyCredentialProvider;
import com.obnerio.phonelive.callback.NeedRefreshUserDataEvent;
import com.obnerio.phonelive.callback.NewCallback;
import com.obnerio.phonelive.callback.PostVideoEvent;
import com.obnerio.phonelive.upload.VideoUploadBean;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.ImgLoader;
import com.obnerio.phonelive.utils.JsonUtils;
import com.obnerio.phonelive.utils.MyLog;
import com.obnerio.phonelive.utils.SharedPreferencesUtil;
import com.obnerio.phonelive.utils.ToastUtils;
import com.obnerio.phonelive.utils.VideoEditWrap;
import com.obnerio.phonelive.utils.WordUtil;
import com.obnerio.phonelive.widget.UpdateProgressBar;

import ezy.ui.layout.LoadingLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile fragment that also serves as its own pull-to-refresh and load-more listener, so one
 * `SmartRefreshLayout` drives both the user-data reload and paging of the works list.
 */
public class MyFragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener {
    /**
     * View fields filled by ButterKnife in `onCreateView`. They become unusable after
     * `unbinder.unbind()` in `onDestroyView`, so code that may run after that point, such as the
     * `handler` cases, checks them first.
     */
    @BindView(R.id.ly_focus)
    LinearLayout lyFocus;
    @BindView(R.id.focus_num)
    TextView focusNum;
    @BindView(R.id.ly_fans)
    LinearLayout lyFans;
    @BindView(R.id.ly_like)
    LinearLayout lyLike;
    @BindView(R.id.fans_num)
    TextView fansNum;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ry_top)
    RelativeLayout ryTop;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Returned by `ButterKnife.bind` and released in `onDestroyView`; it must not be unbound
     * twice.
     */
    Unbinder unbinder;
    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tx_name)
    TextView txName;
    @BindView(R.id.tx_name_intro)
    TextView txNameIntro;
    @BindView(R.id.like_num)
    TextView likeNum;
    @BindView(R.id.iv_pen)
    ImageView ivPen;
    @BindView(R.id.ry)
    LinearLayout ry;
    @BindView(R.id.more_history)
    LinearLayout moreHistory;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.video_thumb)
    ImageView videoThumb;
    @BindView(R.id.progress_bar)
    UpdateProgressBar progressBar;
    @BindView(R.id.ly_uploading)
    LinearLayout lyUploading;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    @BindView(R.id.iv_invite_friends)
    ImageView ivInviteFriends;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.nest_scroll)
    NestedScrollView nestScroll;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.ly_user_data)
    LinearLayout lyUserData;

    /**
     * Horizontal history list state, built lazily by `setHistory`. `mHistoryVideoList` is the
     * adapter's own backing list, so it is cleared and refilled in place rather than replaced.
     */
    private MyHistoryAdapter lvAdapter;
    private List<HistoryVideoBean> mHistoryVideoList;
    private LinearLayoutManager mLinearLayoutManager;




    /**
     * Only `creationFragment1` is ever created. `gridList` and `mAdapter` being non-null is the
     * sign that the pager is already built, and `setPagers` checks exactly that.
     */
    private CreationFragment creationFragment1;
    private CreationFragment creationFragment2;
    private List<Fragment> gridList;
    private TabFragmentAdapter mAdapter;
    private MyAdBean myAdBean;

    /**
     * Appends a count to the first tab title; for example, 12 gives the first title followed by
     * "(12)". It relies on `simplePagerTitleView1`, which is only set once the navigator has asked
     * `getTitleView` for index 0, so it must be called after `initMagicIndicator` has run.
     */
    public void refreshTitleNum(int num) {
        simplePagerTitleView1.setText(mTitles[0] + "(" + num + ")");
    }

    /**
     * Set from `Constants` or from a `getConfig` fetch whenever a publish event arrives.
     */
    private AppConfigBean mConfigBean;
    /**
     * Time of the last progress bar redraw, used by `handler` case 0 to allow at most one update
     * per 100 ms.
     */
    private long mLastRefreshTime;
    private long mLastTime;
    /**
     * Created on the main thread the first time a publish event arrives. Upload success callbacks
     * post through it, so the next upload step and `saveUploadInfo` run on that thread.
     */
    private Handler mHandler;

    /**
     * Current user snapshot, read from preferences on start and replaced by server data or by an
     * incoming `UserInfo` event. `getUserData` and the follow, fans and likes clicks dereference
     * `getUser_info()` on it.
     */
    private UserInfo userBean;

    /**
     * Read from the fragment arguments, defaulting to false when no arguments are given.
     */
    private boolean mIsMainUserCenter = false;


    /**
     * Inflates the profile layout and binds the view fields; the returned `unbinder` is released
     * in `onDestroyView`.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_my, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Sets up the screen in this order: subscribe to events, read arguments, load the cached user,
     * attach refresh listeners, request the ad, then render.
     */
    @Override
    public void onViewCreated(View parent, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(parent, savedInstanceState);
        // Registration is paired with the unregistration in `onDestroyView`. Registering twice on
        // the same instance would make EventBus throw, which is why the two are tied to the view
        // lifecycle.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mIsMainUserCenter = bundle.getBoolean("isMainUserCenter", false);
        }
        // The cached user is shown at once, without waiting for the network; `getUserData` later
        // replaces it.
        userBean = SharedPreferencesUtil.getInstance().readUserBean();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        getUserAd();
        setUserData(userBean);
    }

    /**
     * Fetches the invite-friends ad and shows its thumbnail. A null or empty `data` leaves
     * `myAdBean` null, and `onViewClicked` then ignores taps on the image. Parse errors are caught
     * and only printed.
     */
    private void getUserAd() {
        BaseApi.getUserAd(new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                try {
                    if (data != null && !data.isEmpty()) {
                        myAdBean = JSON.parseObject(data, MyAdBean.class);
                        ImgLoader.display(myAdBean.getAd().getThumb(), ivInviteFriends);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Tab titles; `getCount` in the navigator returns this array's length, so it yields one tab.
     */
    private String[] mTitles = {"作品"};



    /**
     * Renders the header from the user and then rebuilds history and pager. Data is shown only
     * when the user is non-null and `Constants` reports a login. Otherwise defaults and zero
     * counts are shown, and the name finally reads as the click-to-login text. Null `user_info` or
     * `user_cut` sections leave their widgets untouched.
     */
    private void setUserData(UserInfo userBean) {
        loading.showContent();
        if (userBean != null && Constants.getInstance().isLogin()) {
            if (userBean.getUser_info() != null) {
                ImgLoader.display(userBean.getUser_info().getAvatar(), ivHead);
                txName.setText(!WordUtil.isEmpty(userBean.getUser_info().getNickname()) ? userBean.getUser_info().getNickname() : getResources().getString(R.string.no_nick_name));
                txNameIntro.setText(!WordUtil.isEmpty(userBean.getUser_info().getSignature()) ? userBean.getUser_info().getSignature() : getResources().getString(R.string.no_intro));
            }
            if (userBean.getUser_cut() != null) {
                likeNum.setText("" + userBean.getUser_cut().getLike());
                focusNum.setText("" + userBean.getUser_cut().getFollow());
                fansNum.setText("" + userBean.getUser_cut().getFans());
            }
        } else {
            txName.setText(getResources().getString(R.string.no_nick_name));
            txNameIntro.setText(getResources().getString(R.string.no_intro));
            ivHead.setImageResource(R.mipmap.icon_avatar);
            txName.setText(getResources().getString(R.string.click_login));
            txNameIntro.setText(getResources().getString(R.string.no_intro));
            likeNum.setText("0");
            focusNum.setText("0");
            fansNum.setText("0");
        }
        // History and pager are refreshed on every render, including pull-to-refresh and
        // event-driven reloads.
        setHistory();
        setPagers();
    }

    /**
     * Any `HistoryVideoBean` posted on the bus reloads the history row from the database; the
     * event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(HistoryVideoBean userBean) {
        setHistory();
    }

    /**
     * Fetches the app config when none is cached and then starts the upload. A null config ends
     * here silently, which leaves the upload strip hidden and the can-upload flag unchanged.
     */
    private void getConfig(PostVideoEvent e) {
        BaseApi.getConfig(new CommonCallback<AppConfigBean>() {
            @Override
            public void callback(AppConfigBean appConfigBean) {
                if (appConfigBean != null) {
                    try {
                        mConfigBean = appConfigBean;
                        uploadVideo(e);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });


    }

    /**
     * 收到发布事件后上传视频，缺少配置时先获取配置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PostVideoEvent e) {
        if (e != null) {
            mConfigBean = Constants.getInstance().getAppConfig();
            // Created here because this method runs on the main thread (`ThreadMode.MAIN`), so
            // `mHandler` posts back to the main thread.
            if (mHandler == null) {
                mHandler = new Handler();
            }
            if (mConfigBean == null) {
                getConfig(e);
            } else {
                uploadVideo(e);
            }
        }
    }

    TransferManager transferManager;

    /**
     * 上传视频
     */
    private void uploadVideo(PostVideoEvent e) {
        // Shows the upload strip and clears the global can-upload flag. The failure paths below
        // that send message 1 set the flag back through `handler` case 1.
        lyUploading.setVisibility(View.VISIBLE);
        Constants.getInstance().setCanUpload(false);
        VideoUploadBean videoUploadBean = e.getVideoUploadBean();
        ImgLoader.display(videoUploadBean.getImgPath(), videoThumb);
        String videoName = videoUploadBean.getVideoName();
        String imgName = videoUploadBean.getImgName();
        String wmoverPicName = videoUploadBean.getWmoverPicName();
        String wmVideoName = videoUploadBean.getWmVideoName();
        // Two-step authorization: first temporary storage credentials, then a server signature for
        // the four object names. `uploadThread` starts only when both succeed.
        BaseApi.getFederationToken(new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                try {
                    // A code of 1 means success here, as in every server reply this class handles.
                    if (code == 1) {
                        Credentials credentials = JsonUtils.fromJson(data, Credentials.class);
                        if (credentials != null) {
                            // The names are sent in the order watermark cover, watermark video,
                            // cover, video.
                            BaseApi.getSdkToken(wmoverPicName, wmVideoName, imgName, videoName, new NewCallback() {
                                @Override
                                public void onSuccess(int signCode, String msg, String data) {
                                    try {
                                        Signature signature = JsonUtils.fromJson(data, Signature.class);
                                        if (signCode == 1 && signature != null) {
                                            uploadThread(e, credentials, signature);
                                        } else {
                                            // A success code without a parsable signature shows
                                            // the default busy text; an error code shows the
                                            // server's own message.
                                            toastTx = signCode == 1 ? "系统繁忙" : msg;
                                            handler.sendEmptyMessage(1);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        handler.sendEmptyMessage(1);
                                    }
                                }

                                @Override
                                public void onError() {
                                    super.onError();
                                    // Resets the flag directly as well as through message 1;
                                    // setting it to true twice does no harm.
                                    Constants.getInstance().setCanUpload(true);
                                    handler.sendEmptyMessage(1);
                                }
                            });
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        // The server's message is stored before message 1 is sent, so case 1 shows
                        // it instead of the default text.
                        toastTx = msg;
                        Constants.getInstance().setCanUpload(true);
                        handler.sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError() {
                super.onError();
                Constants.getInstance().setCanUpload(true);
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * 依次上传视频、封面、水印封面、水印视频，全部完成后提交信息
     */
    private void uploadThread(PostVideoEvent e, Credentials credentials, Signature signature) {
        VideoUploadBean videoUploadBean = e.getVideoUploadBean();
        String bucketName = signature.getSignature().getBucket_name();
        String appid = signature.getSignature().getAppid();
        String region = signature.getSignature().getRegion();
        // Region, bucket and app id all come from the server signature, so the client holds no
        // storage settings of its own.
        CosXmlServiceConfig cosXmlServiceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .builder();

        // The credential provider gets the temporary key, token and server time window from the
        // federation-token reply.
        CosXmlService cosXmlService = new CosXmlService(act, cosXmlServiceConfig,
                new MyCredentialProvider(credentials.getCredentials().getTmpSecretId(),
                        credentials.getCredentials().getTmpSecretKey(),
                        credentials.getCredentials().getToken(),
                        credentials.getNow_time(),
                        credentials.getExpired_time()));

        TransferConfig transferConfig = new TransferConfig.Builder().build();
        // Kept in a field because `upload` reads it; each publish replaces it with a manager for
        // the new credentials.
        transferManager = new TransferManager(cosXmlService, transferConfig);

        // Only the first `upload` call runs on this worker thread. Each success is posted to
        // `mHandler`, so the later steps start from the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The bucket id is the bucket name and app id joined by a hyphen. Only this first
                // video upload passes `isShow` true, so the progress bar follows the main video
                // alone.
                upload(bucketName+"-"+appid,videoUploadBean.getVideoName(),videoUploadBean.getVideoPath(),true,new OnSuccessCallback() {
                    @Override
                    public void onUploadSuccess(String uploadedName) {
                        // Each uploaded name is replaced by the access URL the storage reports, so
                        // `saveUploadInfo` receives URLs rather than object keys. A failed step
                        // ends the chain, and the steps after it never run.
                        videoUploadBean.setVideoName(uploadedName);
                        upload(bucketName+"-"+appid,videoUploadBean.getImgName(),videoUploadBean.getImgPath(),false,new OnSuccessCallback() {
                            @Override
                            public void onUploadSuccess(String uploadedName) {
                                videoUploadBean.setImgName(uploadedName);
                                upload(bucketName+"-"+appid,videoUploadBean.getWmoverPicName(),videoUploadBean.getWmCoverPath(),false,new OnSuccessCallback() {
                                    @Override
                                    public void onUploadSuccess(String uploadedName) {
                                        videoUploadBean.setWmoverPicName(uploadedName);
                                        upload(bucketName+"-"+appid,videoUploadBean.getWmVideoName(),videoUploadBean.getWmVideoPath(),false,new OnSuccessCallback() {
                                            @Override
                                            public void onUploadSuccess(String uploadedName) {
                                                videoUploadBean.setWmVideoName(uploadedName);
                                                saveUploadInfo(e);
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Starts one storage upload of a local path under the given key. When `isShow` is set it
     * reports progress to `handler` case 0. On success it hands the access URL to `callback` on
     * `mHandler`'s thread. On failure it sends message 1 with the busy text.
     */
    private void upload(String bucketName,String videoName,String videoPath,boolean isShow,OnSuccessCallback callback) {
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucketName,videoName, videoPath, null);
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {
                if (isShow) {
                    // Percentage of bytes sent; for example, 512 of 2048 gives 0.25 × 100 = 25.
                    // The value goes through the shared `progress` field because
                    // `sendEmptyMessage` carries no payload.
                    float v=((float)progress/max)*100;
                    MyFragment.this.progress =(int) v;
                    handler.sendEmptyMessage(0);
                }
            }
        });
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                if (result != null) {
                    // Posting to `mHandler` moves the success path off the storage callback
                    // thread, so the chained next step and any view work run on the main thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MyLog.e("上传视频---上传结果---->",result.accessUrl);
                            if (callback!=null){
                                callback.onUploadSuccess(result.accessUrl);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // A storage failure on any of the four files always shows the busy text and ends
                // the upload through message 1.
                toastTx = "系统繁忙";
                handler.sendEmptyMessage(1);
                // The client exception is preferred for the log. When it is null, the service
                // exception's message is used instead.
                String errorMessage = clientException != null ? clientException.toString() : serviceException.getMessage();
                MyLog.d("TEST", "Failed: " + errorMessage);
            }
        });
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                MyLog.d("TEST", "Task state:" + state.name());
            }
        });
    }



    /**
     * Last upload percentage, 0–100, written by the progress listener and read by `handler` case
     * 0.
     */
    int progress;
    /**
     * Index of the selected tab, set by title clicks. Only page 0 has a fragment, so refresh and
     * load-more act only when this is 0.
     */
    private int curPage = 0;
    /**
     * Created when the fragment is constructed and bound to that thread's looper; message codes
     * are listed in the overview.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Throttles redraws: an update is skipped unless more than 100 ms have passed
                    // since the last one drawn.
                    long currentTimeMillis = System.currentTimeMillis();
                    if (progressBar != null && currentTimeMillis - mLastRefreshTime > 100) {
                        progressBar.setProgress(progress);
                        mLastRefreshTime = currentTimeMillis;
                    }
                    break;
                case 1:
                    // Ends an upload attempt, whether it failed or succeeded: it allows new
                    // uploads, shows `toastTx` and resets it, then clears and hides the strip.
                    Constants.getInstance().setCanUpload(true);
                    ToastUtils.showLong(toastTx);
                    toastTx = "系统繁忙";
                    // The strip is gone with the view when the upload ends after it.
                    if (lyUploading != null) {
                        progressBar.setProgress(0);
                        lyUploading.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    // Successful publish: re-enables uploads and posts `CreationCallback(true)`
                    // for subscribers to react to the new work.
                    Constants.getInstance().setCanUpload(true);
                    EventBus.getDefault().post(new CreationCallback(true));
                    break;
            }
        }

    };
    /**
     * Shared toast text. A path with a text of its own sets it before sending message 1, which
     * shows it and puts the busy text back for the paths that set none.
     */
    private String toastTx = "系统繁忙";

    /**
     * 上传视频信息
     */
    private void saveUploadInfo(PostVideoEvent e) {
        VideoUploadBean videoUploadBean = e.getVideoUploadBean();
        // For save type 603 the local video file is deleted once all four uploads have succeeded
        // and before the server call. A missing or empty path is skipped.
        if (e.getmSaveType() == 603) {
            String videoPath = e.getVideoUploadBean().getVideoPath();
            if (!TextUtils.isEmpty(videoPath)) {
                File file = new File(videoPath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        // Registers the post with the activity id, title, the video and cover URLs from the upload
        // chain, and the add-city flag; the watermark names are not sent.
        BaseApi.uploadVideo(e.getmActivityId(), e.getTitle(), videoUploadBean.getVideoName(), videoUploadBean.getImgName(),e.isAddCity(), new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                try {
                    if (code == 1 && data != null && !data.isEmpty()) {
                        // On success message 2 is queued before message 1, so the flag reset and
                        // creation event come before the success toast.
                        handler.sendEmptyMessage(2);
                        toastTx = WordUtil.getString(R.string.publish_success);
                        VideoEditWrap.getInstance().release();
                    }else {
                        toastTx = msg;
                    }
                    // Sent for both success and server rejection so the strip is always hidden. An
                    // exception thrown above is only printed and skips this message.
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                super.onError();
                // A network error shows whatever `toastTx` holds, which is normally the busy text.
                handler.sendEmptyMessage(1);
            }
        });
    }


    /**
     * Reloads every stored history row from the database and shows it newest first. When there are
     * no rows the list is hidden, but the old items stay in `mHistoryVideoList`.
     */
    private void setHistory() {
        if (mHistoryVideoList == null) {
            mHistoryVideoList = new ArrayList<>();
        }
        // Rows come from the greenDAO session held by the `App` instance, so `act` must be
        // attached.
        List<HistoryVideoBean> historyVideoBeanList = ((App) act.getApplication()).getDaoSession().loadAll(HistoryVideoBean.class);
        if (historyVideoBeanList != null && historyVideoBeanList.size() > 0) {
            mHistoryVideoList.clear();
            for (int i = 0; i < historyVideoBeanList.size(); i++) {
                // Inserting each row at index 0 reverses the stored order: rows [a, b, c] become
                // [c, b, a], putting the last stored entry first.
                mHistoryVideoList.add(0, historyVideoBeanList.get(i));
            }
            rvHistory.setVisibility(View.VISIBLE);
            if (lvAdapter == null) {
                mLinearLayoutManager = new LinearLayoutManager(act);
                mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvHistory.setLayoutManager(mLinearLayoutManager);
                lvAdapter = new MyHistoryAdapter(act, mHistoryVideoList);
                rvHistory.setAdapter(lvAdapter);
                lvAdapter.setOnItemClick(new MyHistoryAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        if (ClickUtil.canClick()) {
                            // Taps are rate-limited by `ClickUtil`, then the server is asked
                            // whether the video still exists. Any code other than 1 shows the
                            // "taken down" toast.
                            BaseApi.getVideo(mHistoryVideoList.get(position).getId(), new NewCallback() {
                                @Override
                                public void onSuccess(int code, String msg, String info) {
                                    if (code == 1) {
                                        // The `video_info` field is only checked for presence; the
                                        // whole `info` object is what gets parsed into
                                        // `VideoInfo`.
                                        String infoBeanJson = JSON.parseObject(info).getString("video_info");
                                        if (infoBeanJson != null && !infoBeanJson.isEmpty()) {
                                            VideoInfo videoInfo = JSON.parseObject(info, VideoInfo.class);
                                            // History type "1" opens `VideoZqActivity` by id. Any
                                            // other type opens the person-detail player with a
                                            // one-item id list and the row position.
                                            if (mHistoryVideoList.get(position).getType().equals("1")) {
                                                VideoZqActivity.startActivity(act, videoInfo.getId() + "");
                                            } else {
                                                ArrayList<String> strings = new ArrayList<>();
                                                strings.add(videoInfo.getId() + "");
                                                VideoPersonDetailActivity.startActivity(act, strings, position);
                                            }
                                        }
                                    } else {
                                        ToastUtils.showShort("视频已下架");
                                    }

                                }
                            });
                        }
                    }
                });
            } else {
                // The adapter already holds `mHistoryVideoList`, so refilling it in place and
                // notifying is enough.
                lvAdapter.notifyDataSetChanged();
            }
        } else {
            rvHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Title view of tab 0, kept so `refreshTitleNum` can rewrite its text.
     */
    SimplePagerTitleView simplePagerTitleView1;

    /**
     * Builds the pager once and refreshes on later calls. The first call creates the works
     * fragment for the current uid. Any later call only refreshes that fragment when tab 0 is
     * selected.
     */
    private void setPagers() {
        if (gridList != null && mAdapter != null) {
            if (curPage == 0) {
                if (creationFragment1 != null) {
                    creationFragment1.refresh();
                }
            }

        } else {
            gridList = new ArrayList<>();
            // The works fragment gets the shared refresh layout so it can end refresh or load-more
            // states on it.
            creationFragment1 = CreationFragment.newInstance(1, Constants.getInstance().getUid());
            creationFragment1.setRefreshLayout(refreshLayout);
            gridList.add(creationFragment1);
            mAdapter = new TabFragmentAdapter(gridList, getChildFragmentManager(), act);
            viewPager.setAdapter(mAdapter);
            // With a single page this limit has no visible effect, but it keeps up to two
            // neighbouring pages alive if more tabs are added.
            viewPager.setOffscreenPageLimit(2);
            initMagicIndicator();
        }
    }

    /**
     * Connects a `CommonNavigator` tab strip to `viewPager`. Titles come from `mTitles`, a title
     * click selects its page, and pager scroll events are forwarded so the red underline follows
     * swipes.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(act);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Index 0 is kept in `simplePagerTitleView1` because `refreshTitleNum` later
                // rewrites only that title.
                if (index == 0) {
                    simplePagerTitleView1 = simplePagerTitleView;
                    simplePagerTitleView1.setText(mTitles[0]);
                } else {
                    simplePagerTitleView.setText(mTitles[index]);
                }
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // `curPage` only changes on title clicks, not on swipes, because
                        // `onPageSelected` below does not update it.
                        curPage = index;
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 7));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(act.getResources().getColor(R.color.home_red));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * A posted user replaces the snapshot. When logged in the full profile is fetched again;
     * otherwise the logged-out header is drawn from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UserInfo userInfo) {
        this.userBean = userInfo;
        if (Constants.getInstance().isLogin()) {
            getUserData();
        } else {
            setUserData(userBean);
        }
    }

    /**
     * Reloads the profile only when the event asks for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NeedRefreshUserDataEvent event) {
        if (event.isNeedFresh()) {
            getUserData();
        }
    }



    /**
     * Fetches the home data for the current user id. On code 1 with data it replaces `userBean`,
     * saves the raw JSON to preferences and redraws. Other codes, empty data and parse errors
     * leave the screen as it was. Requires `userBean` and its `user_info` to be non-null.
     */
    private void getUserData() {
        BaseApi.getUserHome("" + userBean.getUser_info().getUser_id(), new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                try {
                    if (code == 1) {
                        if (data != null && !data.isEmpty()) {
                            UserInfo userBean = JSON.parseObject(data, UserInfo.class);
                            // The outer field is set explicitly because the local `userBean` hides
                            // it.
                            MyFragment.this.userBean = userBean;
                            // The raw reply is stored, so `readUserBean` in `onViewCreated`
                            // returns this data on the next start.
                            SharedPreferencesUtil.getInstance().saveUserBeanJson(data);
                            setUserData(userBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }




    /**
     * Tears down in reverse of setup: stop receiving events, drop queued posts and messages,
     * cancel the pending profile request, then unbind the views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The handlers stay, so an upload that is still running ends through them.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Cancels by the request tag "getUserHome" so a late reply does not redraw views that are
        // being released.
        BaseApi.cancel("getUserHome");
        unbinder.unbind();
    }

    /**
     * Routes header taps behind the `ClickUtil` rate limit. Wallet, profile edit and the follow,
     * fans and likes lists require a login and send logged-out users to `LoginActivity`. History
     * and settings open without a login check.
     */
    @OnClick({R.id.more_history, R.id.setting, R.id.tv_wallet, R.id.ly_focus, R.id.ly_fans, R.id.ly_like, R.id.ly_user_data, R.id.iv_invite_friends})
    public void onViewClicked(View view) {
        if (ClickUtil.canClick()) {
            Intent intent;
            switch (view.getId()) {
                case R.id.iv_invite_friends:
                    if (myAdBean != null && myAdBean.getAd() != null) {
                        gotoAd(myAdBean.getAd());
                    }
                    break;
                case R.id.ly_user_data:
                    if (Constants.getInstance().isLogin()) {
                        startActivity(new Intent(act, UserModifyActivity.class));
                    } else {
                        startActivity(new Intent(act, LoginActivity.class));
                    }
                    break;
                case R.id.more_history:
                    startActivity(new Intent(act, ListHistoryAcitivity.class));
                    break;
                case R.id.setting:
                    startActivity(new Intent(act, SettingActivity.class));
                    break;
                case R.id.tv_wallet:
                    if (Constants.getInstance().isLogin()) {
                        startActivity(new Intent(act, WithdrawMoneyActivity.class));
                    } else {
                        startActivity(new Intent(act, LoginActivity.class));
                    }
                    break;
                case R.id.ly_focus:
                    if (Constants.getInstance().isLogin()) {
                        intent = new Intent(act, FollowActivity.class);
                        // The user id passed as "toUid" comes from `userBean`, so a logged-in
                        // state with a null `user_info` cannot reach this line without failing.
                        intent.putExtra("toUid", userBean.getUser_info().getUser_id());
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(act, LoginActivity.class));
                    }
                    break;
                case R.id.ly_fans:
                    if (Constants.getInstance().isLogin()) {
                        intent = new Intent(act, FansActivity.class);
                        intent.putExtra("toUid", userBean.getUser_info().getUser_id());
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(act, LoginActivity.class));
                    }
                    break;
                case R.id.ly_like:
                    if (Constants.getInstance().isLogin()) {
                        intent = new Intent(act, LikesActivity.class);
                        intent.putExtra("toUid", userBean.getUser_info().getUser_id());
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(act, LoginActivity.class));
                    }
                    break;
            }
        }
    }


    /**
     * Opens the ad target by its location type: "activity" opens activity detail by id, "video"
     * opens a player, and "url" opens the web page. Other types and missing location data do
     * nothing.
     */
    private void gotoAd(VideoInfo videoInfo) {
        if (videoInfo != null && videoInfo.getLocation() != null && videoInfo.getLocation().getType() != null) {
            switch (videoInfo.getLocation().getType()) {
                case "activity":
                    Intent intent = new Intent(act, ActivityDetailActivity.class);
                    intent.putExtra("activityId", videoInfo.getLocation().getData());
                    act.startActivity(intent);
                    break;
                case "video":
                    // Video ads tied to an activity, meaning an id that is neither null nor "0",
                    // use the person-detail player with a one-item list; the rest use
                    // `VideoZqActivity`.
                    if (videoInfo.getLocation().getActivity_id() != null && !videoInfo.getLocation().getActivity_id().equals("0")) {
                        ArrayList<String> voideIds = new ArrayList<>();
                        voideIds.add(videoInfo.getLocation().getData());
                        VideoPersonDetailActivity.startActivity(act, voideIds, 0);
                    } else {
                        VideoZqActivity.startActivity(act, videoInfo.getLocation().getData());
                    }
                    break;
                case "url":
                    Intent intent1 = new Intent(getActivity(), WebUploadImgActivity.class);
                    intent1.putExtra("url", videoInfo.getLocation().getData());
                    startActivity(intent1);
                    break;
            }
        }
    }

    /**
     * After a fixed 1500 ms delay this reloads the user, or redraws the logged-out state, and ends
     * the refresh animation. The animation ends without waiting for the network reply.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Constants.getInstance().isLogin()) {
                    getUserData();
                } else {
                    setUserData(userBean);
                }
                // Called on the listener's `refreshLayout` parameter, which hides the fragment's
                // field of the same name.
                refreshLayout.finishRefresh();
            }
        }, 1500);
    }

    /**
     * After the same 1500 ms delay this asks the works fragment for its next page when tab 0 is
     * selected, then ends the load-more state.
     */
    @Override
    public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (curPage == 0) {
                    if (creationFragment1 != null) {
                        creationFragment1.loadMore();
                    }
                }
                refreshLayout.finishLoadMore();
            }
        }, 1500);
    }

    /**
     * A follow change that requests a refresh reloads the profile so the follow and fan counts
     * update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FollowEvent event) {
        if (event.isRefresh()) {
            getUserData();
        }
    }

    /**
     * Step callback for `upload`; it receives the access URL reported by the storage, not the key
     * that was requested.
     */
    interface OnSuccessCallback{
        void onUploadSuccess(String uploadedName);
    }
}
