/*
 * Shows one event's detail page: its author, description, start and end times, prize pool progress
 * and a two-column grid of the videos posted to it. Opening the screen fetches the detail first; a
 * successful parse fills the header and then loads the first page of videos, and a failed detail
 * request loads the videos anyway. Pull-to-refresh repeats that chain from the start, and
 * load-more fetches the next page using the last loaded video's id as the cursor. The follow
 * button toggles following the author and broadcasts the result. The record button checks
 * permissions and an upload lock before opening the recorder tagged with this event.
 */
package com.obnerio.phonelive.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.adapter.VideoAdapter;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.base.BaseActivity;
import com.obnerio.phonelive.bean.ActivityInfo;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.bean.VideoList;
import com.obnerio.phonelive.callback.CommonCallback;
import com.obnerio.phonelive.callback.FollowEvent;
import com.obnerio.phonelive.callback.NewCallback;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.DisplayUtil;
import com.obnerio.phonelive.utils.ImgLoader;
import com.obnerio.phonelive.utils.TimeUtils;
import com.obnerio.phonelive.utils.ToastUtils;
import com.obnerio.phonelive.widget.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered as its own refresh and load-more listener, so the pull gestures call onRefresh and
 * onLoadMore below.
 */
public class ActivityDetailActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.iv_back)
    ImageView               ivBack;
    @BindView(R.id.iv_head)
    ImageView               ivHead;
    @BindView(R.id.tx_name)
    TextView                txName;
    @BindView(R.id.tx_name_intro)
    TextView                txNameIntro;
    @BindView(R.id.bt_focus)
    TextView                btFocus;
    @BindView(R.id.tx_intro)
    ExpandableTextView      txIntro;
    @BindView(R.id.tx_title)
    TextView                txTitle;
    @BindView(R.id.start_time)
    TextView                startTime;
    @BindView(R.id.end_time)
    TextView                endTime;
    @BindView(R.id.tv_all_money)
    TextView                tvAllMoney;
    @BindView(R.id.progress)
    ProgressBar             progress;
    @BindView(R.id.tv_surplus)
    TextView                tvSurplus;
    @BindView(R.id.rootView)
    RelativeLayout          rootView;
    @BindView(R.id.ry_top)
    RelativeLayout          ryTop;
    @BindView(R.id.ry_chart)
    RelativeLayout          ryChart;
    @BindView(R.id.tip_rule)
    LinearLayout            tipRule;
    @BindView(R.id.ly_chart)
    LinearLayout            lyChart;
    @BindView(R.id.take_photo)
    RelativeLayout          takePhoto;
    @BindView(R.id.recycle_view)
    RecyclerView            recycleView;
    @BindView(R.id.header)
    MaterialHeader          header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout      refreshLayout;
    @BindView(R.id.layout_empty)
    LinearLayout            layoutEmpty;
    /**
     * Parsed detail reply; null until the first successful detail load, and replaced on each
     * refresh.
     */
    private ActivityInfo activityInfo;
    private String       activityId;
    /**
     * The same list object is handed to the adapter, so later clear and addAll calls followed by
     * notifyDataSetChanged update the grid without making a new adapter.
     */
    private List<VideoInfo> video_list;
    private VideoAdapter    lvAdapter;
    /**
     * Paging cursor sent with each video request: 0 means the first page, which replaces the list;
     * any other value is the id of the last video already shown.
     */
    private int             offset  = 0;
    /**
     * Last page as parsed from the server; only its video_list is read, then copied into
     * video_list.
     */
    private VideoList       videoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made translucent, so content draws under it; init pushes the top bar
        // down to make up for that.
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setLightMode(this);
        setContentView(R.layout.activity_activity_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        // The top bar is fixed at 50dp tall and offset by the status bar height so its icons sit
        // below the translucent bar.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(50));
        params.topMargin = DisplayUtil.getStatusBarHeight(this);
        ryTop.setLayoutParams(params);
        // Event id passed in by the caller under the "activityId" extra; every request on this
        // screen is keyed by it.
        activityId = getIntent().getStringExtra("activityId");
        getAcitivityInfo();
    }

    /**
     * 活动详情
     */
    private void getAcitivityInfo() {
        BaseApi.getActivity(activityId, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                try {
                    // Code 1001 shows the server message and closes the screen; the code == 1
                    // check below still runs but cannot match.
                    if (code == 1001) {
                        ToastUtils.showLong(msg);
                        finishActivity();
                    }
                    // The header is filled, and the video grid loaded, only for code 1 with a
                    // non-empty body; any exception while parsing or filling the views is printed
                    // and the rest of the chain is skipped.
                    if (code == 1 && data != null && !data.isEmpty()) {
                        activityInfo = JSON.parseObject(data, ActivityInfo.class);
                        setData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                super.onError();
                getUserVideo();
            }
        });
    }

    /**
     * Fills the header views from activityInfo, then always starts the video load, whether or not
     * the detail was present.
     */
    private void setData() {
        if (activityInfo != null && activityInfo.getActivity_info() != null) {
            // The record button only appears for status 1 and while the end time is still after
            // the server's current time; it stays hidden otherwise, which also means
            // startVideoRecord is only reachable once activityInfo is set.
            if (activityInfo.getActivity_info().getStatus() == 1) {
                if (Long.valueOf(activityInfo.getActivity_info().getEndtime()) > Long.valueOf(activityInfo.getActivity_info().getNowtime())) {
                    takePhoto.setVisibility(View.VISIBLE);
                }
            }
            if (activityInfo.getActivity_info().getAuthor_info()!=null){
                ImgLoader.display(activityInfo.getActivity_info().getAuthor_info().getAvatar(),ivHead);
                txName.setText(activityInfo.getActivity_info().getAuthor_info().getNickname());
                txNameIntro.setText(activityInfo.getActivity_info().getAuthor_info().getSignature());
            }
            txTitle.setText(activityInfo.getActivity_info().getTitle());
            // The expandable text is given the screen width minus 30dp, presumably the page's side
            // padding, so it can work out where to cut the collapsed text.
            int txW = DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(30);
            txIntro.initWidth(txW);
            txIntro.setOriginalText(activityInfo.getActivity_info().getContent());

            // Each time label is two lines built from the same timestamp through two TimeUtils
            // formatters.
            String startText = TimeUtils.milliseconds7String(activityInfo.getActivity_info().getAddtime()) + "\n" + TimeUtils.milliseconds8String(activityInfo.getActivity_info().getAddtime());
            String endText = TimeUtils.milliseconds7String(activityInfo.getActivity_info().getEndtime()) + "\n" + TimeUtils.milliseconds8String(activityInfo.getActivity_info().getEndtime());
            startTime.setText(startText);
            endTime.setText(endText);
            // Both amounts are parsed as ints; a non-numeric value throws here, and the caller's
            // catch then skips the progress bar, follow state and video load.
            int point_money = Integer.valueOf(activityInfo.getActivity_info().getPoint_money());
            int point_money_last = Integer.valueOf(activityInfo.getActivity_info().getPoint_money_last());

            tvAllMoney.setText("注入总金额" + point_money);
            tvSurplus.setText("剩余奖金" + point_money_last);
            if (point_money != 0) {
                // Share of the prize pool already paid out, as a percent: total 500 with 200 left
                // gives (500 - 200) * 100 / 500 = 60, and a pool fully paid out gives 100. The guard
                // above keeps this from dividing by zero.
                progress.setProgress((point_money - point_money_last) * 100 / point_money);
            }
            // is_attent == 1 means the viewer already follows the author.
            setFocus(activityInfo.getActivity_info().getIs_attent() == 1 ? true : false);
        }
        getUserVideo();
    }

    private void getUserVideo() {
        // Pages are 20 videos long; the request passes the current offset cursor and the event id.
        BaseApi.getUserVideo(offset, 20, activityId, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                try {
                    if (data != null && !data.isEmpty()) {
                        videoList = JSON.parseObject(data, VideoList.class);
                        if (videoList != null && videoList.getVideo_list() != null && videoList.getVideo_list().size() > 0) {
                            if (video_list == null) video_list = new ArrayList<>();
                            // A first-page reply replaces what is shown; any other page appends.
                            if (offset == 0) video_list.clear();
                            // A short page is taken as the last one, so load-more is switched off;
                            // for example a reply of 12 videos stops paging, while 20 leaves it
                            // on.
                            if (videoList.getVideo_list().size() < 20) {
                                refreshLayout.setNoMoreData(true);
                            }
                            video_list.addAll(videoList.getVideo_list());
                            if (lvAdapter == null) {
                                // The layout manager and adapter are created once, on the first
                                // non-empty page; later pages only notify the existing adapter.
                                recycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                                lvAdapter = new VideoAdapter(ActivityDetailActivity.this, video_list);
                                lvAdapter.setOnItemClick(new VideoAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        if (ClickUtil.canClick()) {
                                            // ids of every loaded video, so position matches the adapter's list
                                            ArrayList<String> ids = new ArrayList<>();
                                            for (int i = 0; i < video_list.size(); i++) {
                                                ids.add(video_list.get(i).getId() + "");
                                            }
                                            VideoPersonDetailActivity.startActivity(ActivityDetailActivity.this, ids, position);
                                        }
                                    }
                                });
                                recycleView.setAdapter(lvAdapter);
                            } else {
                                lvAdapter.notifyDataSetChanged();
                            }
                        } else if (offset == 0 && lvAdapter != null) {
                            // A refresh that finds no videos drops the ones shown.
                            video_list.clear();
                            lvAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty body also ends paging.
                        refreshLayout.setNoMoreData(true);
                    }
                    // The empty placeholder and the grid swap visibility based on how many videos
                    // are held in total, not on the size of this page.
                    if (video_list != null && video_list.size() > 0) {
                        layoutEmpty.setVisibility(View.GONE);
                        recycleView.setVisibility(View.VISIBLE);
                    } else {
                        layoutEmpty.setVisibility(View.VISIBLE);
                        recycleView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * false shows the filled red "add focus" style, true the outlined grey "cancel focus" style.
     */
    private void setFocus(boolean b) {
        if (b == false) {
            btFocus.setBackgroundResource(R.drawable.radius_red_5dp);
            btFocus.setTextColor(getResources().getColor(R.color.white));
            btFocus.setText(getResources().getString(R.string.add_focus));
        } else {
            btFocus.setBackgroundResource(R.drawable.radius_line_5dp);
            btFocus.setTextColor(getResources().getColor(R.color.gray_ada));
            btFocus.setText(getResources().getString(R.string.cancel_focus));
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_focus, R.id.tip_rule, R.id.take_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.bt_focus:
                setAttention();
                break;
            case R.id.tip_rule:
                // Opens the rules page from the app config's rule URL with the shared H5 query
                // data appended.
                WebUploadImgActivity.startActivity(this, "活动规则", Constants.getInstance().getAppConfig().getH5_url().getRule_info().getUrl() + Constants.getInstance().getH5Data());
                break;
            case R.id.take_photo:
                // Recording needs a signed-in user; guests are sent to the login screen instead.
                if (Constants.getInstance().isLogin()) {
                    checkVideoPermission();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Asks the server to flip the follow state: "off" when currently following, "on" otherwise.
     */
    private void setAttention() {
        if (Constants.getInstance().isLogin()) {
            // Nothing to follow until the detail has loaded.
            if (activityInfo == null) {
                return;
            }
            // The button is disabled until the reply arrives, so repeated taps cannot send
            // overlapping toggle requests.
            btFocus.setClickable(false);
            BaseApi.setAttention(activityInfo.getActivity_info().getUid() + "", activityInfo.getActivity_info().getIs_attent() == 1 ? "off" : "on", new CommonCallback<Integer>() {
                @Override
                public void callback(Integer bean) {
                    try {
                        btFocus.setClickable(true);
                        // The server's returned state, not the requested one, becomes the stored
                        // and displayed follow state.
                        activityInfo.getActivity_info().setIs_attent(bean);
                        if (bean == 1) {
                            setFocus(true);
                        } else {
                            setFocus(false);
                        }
                        // Other screens listening on the default EventBus learn the author's new
                        // follow state through this event.
                        EventBus.getDefault().post(new FollowEvent(activityInfo.getActivity_info().getUid() + "", bean, true));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    public void checkVideoPermission() {
        // Runtime permissions exist only from API 23; below that they are granted at install, so
        // recording starts directly.
        if (Build.VERSION.SDK_INT>=23){
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)!=PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this,Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ){
                // All four permissions are requested together when any one is missing; request
                // code 101 is the one onRequestPermissionsResult checks.
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            }else {
                startVideoRecord();
            }
        }else {
            startVideoRecord();
        }
    }

    private void startVideoRecord() {
        // Only one upload may run at a time; while one is in progress the recorder is not opened
        // and a toast explains why.
        if (Constants.getInstance().isCanUpload()) {
            // Marks the shared Constants state so the next recording is tagged with this event's
            // title and id.
            Constants.getInstance().setActivity(true, activityInfo.getActivity_info().getTitle(), activityInfo.getActivity_info().getId());
            startActivity(new Intent(this, VideoRecordActivity.class));
        } else {
            ToastUtils.showShort("您有视频正在上传!");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Recording starts only when the reply is for request 101 and every permission was
        // granted.
        if (isAllGranted(permissions, grantResults) && requestCode == 101) {
            startVideoRecord();
        }
    }


    /**
     * Stops at the first denied permission and shows the tip for that one only, so a user refusing
     * several sees a single toast.
     */
    private boolean isAllGranted(String[] permissions, int[] grantResults) {
        boolean isAllGranted = true;
        for (int i = 0; i < grantResults.length; ++i) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                showTip(permissions[i]);
                break;
            }
        }
        return isAllGranted;
    }

    private void showTip(String permission) {
        // Storage-read, camera and audio have their own tips; a denied permission outside these
        // cases shows no toast.
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                ToastUtils.showShort(getString(R.string.record_audio_permission_refused));
                break;
            case Manifest.permission.CAMERA:
                ToastUtils.showShort(getString(R.string.camera_permission_refused));
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                ToastUtils.showShort(getString(R.string.storage_permission_refused));
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Both pull handlers wait 1500 ms before acting, and finish the spinner right after
        // issuing the request rather than when its reply arrives.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (video_list != null && video_list.size() > 0) {
                    // The next page is keyed by the last loaded video's id: if the grid ends with
                    // id 845, the next request sends offset 845.
                    offset = video_list.get(video_list.size() - 1).getId();
                    getUserVideo();
                }
                refreshLayout.finishLoadMore();
            }
        }, 1500);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting the cursor first makes the video load that follows the detail reload
                // replace the list instead of appending to it.
                offset = 0;
                getAcitivityInfo();
                refreshLayout.finishRefresh();
            }
        }, 1500);
    }
}
