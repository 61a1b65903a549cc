/*
 * Shows a splash screen with an optional timed ad, then opens MainActivity. init fetches the app
 * config through BaseApi and stores its adtype in mADStype; mHandler2 then receives
 * WHAT_TIMER_START and calls showAD. showAD plays a video ad for 0, shows an image ad for 1, or
 * forwards at once for any other value. A WHAT_TIMER message each second counts mCountDown down on
 * the skip label and forwards at zero; tapping the label skips the ad and tapping the ad area
 * opens its link in WebActivity. onDestroy clears the pending work on both handlers.
 */
package com.obnerio.phonelive.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.obnerio.phonelive.MainActivity;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.base.BaseActivity;
import com.obnerio.phonelive.bean.AppConfigBean;
import com.obnerio.phonelive.callback.CommonCallback;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.ImgLoader;
import com.obnerio.phonelive.utils.SharedPreferencesUtil;
import com.obnerio.phonelive.utils.WordUtil;
import com.obnerio.phonelive.widget.CustomVideoView;

/**
 * 闪屏加广告页
 */
public class LauncherActivity extends BaseActivity {

    /**
     * Message codes for mHandler2: WHAT_TIMER_START shows the ad and WHAT_TIMER is one countdown
     * tick.
     */
    private final  static  int WHAT_TIMER_START = 0;
    private final  static int WHAT_TIMER = 1;
    /**
     * True on the first launch, in which case onCreate calls Constants logout and clears the
     * stored flag so this happens only once.
     */
    private boolean isFisrst;
    /**
     * 0 means a video ad, 1 an image ad, and any other value skips the ad.
     */
    private int mADStype;
    OrientationUtils orientationUtils;
    @BindView(R.id.tv_btn_countdown)
    TextView tvBtnCountdown;
    @BindView(R.id.iv_timer)
    ImageView ivTimer;
    @BindView(R.id.videoplayer)
    CustomVideoView videoplayer;
    @BindView(R.id.click)
    View click;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setLightMode(this);
        setContentView(R.layout.activity_launcher);
        ButterKnife.bind(this);
        isFisrst = SharedPreferencesUtil.getInstance().getIsFIrst();
        if (isFisrst){
            Constants.getInstance().logout();
            SharedPreferencesUtil.getInstance().isFisrtIn(false);
        }
        init();
    }

    /**
     * Waits 500 ms, fetches the config, then shows the ad 1 s later. A null config or a failure
     * reading adtype goes straight on to MainActivity.
     */
    private void init() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseApi.getConfig(new CommonCallback<AppConfigBean>() {
                    @Override
                    public void callback(AppConfigBean bean) {
                        if (bean != null) {
                            try {
                                mADStype = bean.getConfig().getAdtype();
                                mHandler2.sendEmptyMessageDelayed(WHAT_TIMER_START, 1000);
                            }  catch (Exception e) {
                                e.printStackTrace();
                                forwardMainActivity();
                            }

                        } else {
                            forwardMainActivity();
                        }
                    }
                });
            }
        },500);
    }

    /**
     * Created with the activity on the main thread and used only for the delayed config fetch.
     */
    private Handler mHandler = new Handler();
    /**
     * Seconds left on the skip label. It stays 5 for image ads and is replaced by the video length
     * for video ads.
     */
    private int mCountDown = 5;


    private Handler mHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_TIMER_START:
                    showAD();
                    break;
                case WHAT_TIMER:
                    // Each tick lowers the count and schedules the next one a second later. An
                    // image ad therefore shows 4, 3, 2, 1, 0 and forwards about five seconds after
                    // it appears.
                    if (mCountDown > 0) {
                        mCountDown--;
                        tvBtnCountdown.setText(String.valueOf(mCountDown) + " " + WordUtil.getString(R.string.t_skip));
                        mHandler2.sendEmptyMessageDelayed(WHAT_TIMER, 1000);
                    }
                    // At zero, the tick just scheduled above is removed before forwarding. A count
                    // that starts at 0, as for a video shorter than one second, skips the
                    // decrement and forwards on the first tick.
                    if (mCountDown == 0) {
                        tvBtnCountdown.setText(String.valueOf(mCountDown) + " " + WordUtil.getString(R.string.t_skip));
                        mHandler2.removeMessages(WHAT_TIMER); //清除自定义消息
                        forwardMainActivity();
                    }
                    break;
            }

        }
    };

    private void forwardMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finishActivity();
    }

    private void showAD() {

        if(mADStype == 0){
            // The video and image URLs come from the config held by Constants, not from the bean
            // that init receives.
            videoplayer.setVideoPath(Constants.getInstance().getAppConfig().getConfig().getVideo_ad());
            videoplayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                            // ivTimer stays as it was until the first video frame renders, and is
                            // hidden at that point.
                            if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == i) {
                                ivTimer.setVisibility(View.GONE);
                                return true;
                            }
                            return false;
                        }
                    });
                    // The countdown is the video duration truncated to whole seconds: 7500 ms
                    // gives 7, so the timer can reach zero up to a second before playback ends.
                    mCountDown = videoplayer.getDuration()/1000;
                    tvBtnCountdown.setVisibility(View.VISIBLE);
                    tvBtnCountdown.setText(String.valueOf(mCountDown) + " " + WordUtil.getString(R.string.t_skip));
                    mHandler2.sendEmptyMessageDelayed(WHAT_TIMER, 1000);

                }
            });

            videoplayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // An ad that cannot play is skipped.
                    mHandler2.removeMessages(WHAT_TIMER);
                    forwardMainActivity();
                    return true;
                }
            });

            // Completion does nothing; the countdown, not the end of playback, decides when the
            // screen leaves.
            videoplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
            videoplayer.start();

        } else if(mADStype == 1){
            // Image ads count down from the default of 5.
            ImgLoader.display(Constants.getInstance().getAppConfig().getConfig().getThumb_ad(), ivTimer);
            ivTimer.setVisibility(View.VISIBLE);
            tvBtnCountdown.setVisibility(View.VISIBLE);
            tvBtnCountdown.setText(String.valueOf(mCountDown) + " " + WordUtil.getString(R.string.t_skip));
            mHandler2.sendEmptyMessageDelayed(WHAT_TIMER, 1000);
        }else {
            forwardMainActivity();
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        if (videoplayer != null) {
            videoplayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A video ad paused with the screen plays on when it comes back.
        if (videoplayer != null && mADStype == 0 && tvBtnCountdown.getVisibility() == View.VISIBLE) {
            videoplayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the getConfig request, then removes every queued runnable and message on both
        // handlers so that no delayed fetch or tick runs after destruction.
        BaseApi.cancel("getConfig");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mHandler2 != null) {
            mHandler2.removeCallbacksAndMessages(null);
            mHandler2 = null;
        }
        // System.gc only requests a collection, which the VM may ignore.
        System.gc();

    }


    @OnClick({R.id.click, R.id.tv_btn_countdown})
    public void onViewClicked(View view) {
        if (!ClickUtil.canClick()){
            return;
        }
        // The ad area opens its link, and the countdown label acts as a skip button that stops the
        // ticks before forwarding.
        switch (view.getId()) {
            case R.id.click:
                goToWeb();
                break;
            case R.id.tv_btn_countdown:
                mHandler2.removeMessages(WHAT_TIMER);
                forwardMainActivity();
                break;
        }
    }

    /**
     * 打开广告链接页面
     */
    public void goToWeb() {
        // Without a configured ad link the tap is ignored and the countdown keeps running.
        if (Constants.getInstance().getAppConfig() == null
                || Constants.getInstance().getAppConfig().getConfig() == null
                || Constants.getInstance().getAppConfig().getConfig().getAd_href() == null
                || Constants.getInstance().getAppConfig().getConfig().getAd_href().isEmpty()) {
            return;
        }
        // WebActivity receives the ad link as url, and finishActivity is called after it starts,
        // as in forwardMainActivity.
        Intent i = new Intent(this, WebActivity.class);
        i.putExtra("url", Constants.getInstance().getAppConfig().getConfig().getAd_href());
        i.putExtra("from", "0");
        startActivity(i);
        finishActivity();
    }
}
