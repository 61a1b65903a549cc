/*
 * Shows one video whose id comes from the launching intent: it fetches the video, saves it in the
 * Constants singleton, records a history entry, loads the linked activity's title, text and author
 * avatar, then starts playback. The like, comment, share and avatar buttons do nothing until the
 * video has loaded. Like and share results update the local counts, and a like also posts a
 * LikeEvent. Comment counts come back through the CommenEvent subscriber. EventBus registration is
 * made in onCreate and undone in onDestroy, and all players are released on pause and on destroy.
 */
package com.obnerio.phonelive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaeger.library.StatusBarUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.obnerio.phonelive.App;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.base.BaseActivity;
import com.obnerio.phonelive.bean.ActivityInfo;
import com.obnerio.phonelive.bean.HistoryVideoBean;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.bean.VideoLike;
import com.obnerio.phonelive.bean.VideoShare;
import com.obnerio.phonelive.callback.CommenEvent;
import com.obnerio.phonelive.callback.LikeEvent;
import com.obnerio.phonelive.callback.NewCallback;
import com.obnerio.phonelive.fragment.VideoPensonPingLunFragment;
import com.obnerio.phonelive.fragment.VideoShareFragment;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.ImgLoader;
import com.obnerio.phonelive.utils.ToastUtils;
import com.obnerio.phonelive.utils.WordUtil;
import com.obnerio.phonelive.widget.AllCoverVideo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人视频
 */
public class VideoPersonActivity extends BaseActivity {
  @BindView(R.id.videoplayer) AllCoverVideo videoplayer;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_intro) TextView tvIntro;
  @BindView(R.id.iv_head) RoundedImageView ivHead;
  @BindView(R.id.dz_num) TextView dzNum;
  @BindView(R.id.bt_dz) LinearLayout btDz;
  @BindView(R.id.pl_num) TextView plNum;
  @BindView(R.id.bt_pl) LinearLayout btPl;
  @BindView(R.id.share_num) TextView shareNum;
  @BindView(R.id.bt_share) LinearLayout btShare;
  @BindView(R.id.group_button) LinearLayout groupButton;
  @BindView(R.id.iv_dz) ImageView ivDz;
  OrientationUtils orientationUtils;
  private ActivityInfo activityInfo;
  /**
   * Null until getVideo succeeds; onViewClicked checks it, so the buttons stay inert before then.
   */
  private VideoInfo videoBean;
  private String videoId;
  private VideoShareFragment mShareFragment;
  private VideoPensonPingLunFragment videoPensonPingLunFragment;

  /**
   * ButterKnife.bind must run before initView, because the callbacks write to bound views.
   * Registering with EventBus here lets comment-count events reach Event.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtil.setTranslucent(this);
    setContentView(R.layout.activity_video_person);
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);
    initView();
  }

  private void initView() {
    // With a missing or empty id no request is sent, and the screen stays without a video.
    videoId = getIntent().getStringExtra("videoId");
    if (videoId == null || videoId.isEmpty()) return;

    BaseApi.getVideo(videoId, new NewCallback() {

      @Override public void onSuccess(int code, String msg, String data) {
        try {
          // Only code 1 with a non-empty body loads the video. Code 1000 shows the server message
          // and closes the screen, and any other code is ignored.
          if (code == 1 && data != null && !data.isEmpty()) {
            // The nested video_info value is only checked for presence. The whole data object is
            // what gets parsed into VideoInfo below.
            String videoInfo = JSON.parseObject(data).getString("video_info");
            if (videoInfo == null || videoInfo.isEmpty()) return;
            VideoInfo videoInfo2 = JSON.parseObject(data, VideoInfo.class);
            if (videoInfo2 != null) {
              videoBean = videoInfo2;
              // Stores the loaded video in the Constants singleton, so code that reads it there
              // sees this video.
              Constants.getInstance().setVideoBean(videoBean);
              setVideo();
            }
          } else if (code == 1000) {
            ToastUtils.showLong(msg);
            finishActivity();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Records history and requests the activity details first, then sets the like icon and the
   * counts. Player setup and playback start come last.
   */
  private void setVideo() {
    if (videoBean != null) {
      addHistory();
      getActivityDetail();
      // Only is_like == 1 shows the liked icon; any other value shows the off icon.
      setLike(videoBean.getIs_like() == 1);
      // Concatenating turns the int into a String. Passing an int to setText would be read as a
      // string resource id.
      dzNum.setText("" + videoBean.getLikes());
      shareNum.setText("" + videoBean.getShares());
      plNum.setText("" + videoBean.getComments());

      videoplayer.getTitleTextView().setVisibility(View.GONE);
      videoplayer.getFullscreenButton().setVisibility(View.GONE);
      videoplayer.getBackButton().setVisibility(View.VISIBLE);
      videoplayer.setIsTouchWiget(true);
      // The player's callbacks are cleared before finishing, so no playback callback runs against
      // a closing screen.
      videoplayer.getBackButton().setOnClickListener(new View.OnClickListener() {

        @Override public void onClick(View v) {
          videoplayer.setVideoAllCallBack(null);
          finishActivity();
        }
      });
      videoplayer.startPlayLogic();
    }
  }

  /**
   * Builds a history row from the video's id, title and thumb. greenDAO's insertOrReplace replaces
   * any row with the same key instead of failing. The row is also posted on EventBus for
   * subscribers.
   */
  private void addHistory() {
    HistoryVideoBean historyVideoBean = new HistoryVideoBean();
    historyVideoBean.setId("" + videoBean.getId());
    historyVideoBean.setTitle(videoBean.getTitle());
    historyVideoBean.setThumb(videoBean.getThumb());
    historyVideoBean.setType("2");
    ((App) getApplication()).getDaoSession().insertOrReplace(historyVideoBean);
    EventBus.getDefault().post(historyVideoBean);
  }

  private void getActivityDetail() {
    // The response code is not checked, so any non-empty body is parsed. The avatar comes from the
    // video's author, and the title and intro come from the activity info.
    BaseApi.getActivity("" + videoBean.getActivity_id(), new NewCallback() {

      @Override public void onSuccess(int code, String msg, String data) {
        try {

          if (data != null && !data.isEmpty()) {
            activityInfo = JSON.parseObject(data, ActivityInfo.class);
            if (activityInfo != null) {
              ImgLoader.display(videoBean.getAuthor_info().getAvatar(), ivHead);
              tvTitle.setText(activityInfo.getActivity_info().getTitle());
              tvIntro.setText(activityInfo.getActivity_info().getContent());
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  @Override public void onPause() {
    super.onPause();
    // Stops and releases every GSY player whenever the screen leaves the foreground.
    GSYVideoManager.releaseAllVideos();
  }

  /**
   * The comment count arrives as text. It is parsed into the bean so later reads see it, and the
   * text is shown as is.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void Event(CommenEvent coomen) {
    videoBean.setComments(Integer.valueOf(coomen.getCommens()));
    plNum.setText(coomen.getCommens());
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Cancels pending requests tagged "addLike" and "getActivity" so their callbacks do not touch
    // a destroyed screen.
    BaseApi.cancel("addLike");
    BaseApi.cancel("getActivity");
    // The isRegistered check keeps unregister from being called on a subscriber that is not
    // registered.
    if (EventBus.getDefault().isRegistered(this)){
      EventBus.getDefault().unregister(this);
    }

    GSYVideoManager.releaseAllVideos();
  }

  @OnClick({ R.id.bt_dz, R.id.bt_pl, R.id.bt_share, R.id.iv_head })
  public void onViewClicked(View view) {
    // ClickUtil.canClick throttles taps across all four buttons, which wait for the video.
    if (ClickUtil.canClick() && videoBean != null) {
      switch (view.getId()) {
        case R.id.bt_dz:
          setDianzan();
          break;
        case R.id.bt_pl:
          setPinglun();
          break;
        case R.id.bt_share:
          setShareUtil();
          break;
        // Opens the author's page, passing the author id, the follow flag as text, and isZq, which
        // is true only when user_type is 1.
        case R.id.iv_head:
          Intent intent = new Intent(this, UnitActivity.class);
          intent.putExtra("uid", "" + videoBean.getAuthor_info().getUser_id());
          intent.putExtra("isAttention", "" + videoBean.getIs_attent());
          intent.putExtra("isZq", videoBean.getAuthor_info().getUser_type() == 1);
          startActivity(intent);
          break;
      }
    }
  }

  /**
   * Guests are sent to login. Liking one's own video only shows a toast, and a video id of 0 sends
   * nothing. Otherwise the request sends "off" when the video is already liked and "on" when it is
   * not.
   */
  private void setDianzan() {
    if (Constants.getInstance().isLogin()) {
      if (Constants.getInstance().getUid().equals(videoBean.getUid())) {
        ToastUtils.showShort(WordUtil.getString(R.string.cannot_zan_self));
        return;
      }
      if (videoBean.getId() == 0) return;
      BaseApi.setVideoLike("" + videoBean.getId(), videoBean.getIs_like() == 1 ? "off" : "on",
          new NewCallback() {
            @Override public void onSuccess(int code, String msg, String data) {
              // Only code 1 changes local state. A reward toast appears when event_exe is present
              // with error 0.
              if (code == 1) {
                try {
                  if (data != null && !data.isEmpty()) {
                    VideoLike videoLike = JSON.parseObject(data, VideoLike.class);
                    if (videoLike.getEvent_exe() != null && videoLike.getEvent_exe().getError() == 0)
                      ToastUtils.showDefine(VideoPersonActivity.this, "" + videoBean.getActivity_id(),
                          "+" + videoLike.getEvent_exe().getEvent_info().getEvent_num() + "推介币");
                  }
                  if (videoBean != null) {
                    // The local state is flipped only after the server succeeds. For example,
                    // is_like 0 with 10 likes becomes is_like 1 with 11 likes, and a later unlike
                    // goes back to 0 and 10.
                    videoBean.setIs_like(videoBean.getIs_like() == 1 ? 0 : 1);
                    setLike(videoBean.getIs_like() == 1);
                    // This local name shadows the dzNum field, which is why the label is reached
                    // through VideoPersonActivity.this.
                    int dzNum;
                    if (videoBean.getIs_like() == 1) {
                      dzNum = videoBean.getLikes() + 1;
                    } else {
                      dzNum = videoBean.getLikes() - 1;
                    }
                    videoBean.setLikes(dzNum);
                    VideoPersonActivity.this.dzNum.setText("" + dzNum);
                    // Broadcasts the video id, new like state and new count as text so other
                    // screens can sync.
                    EventBus.getDefault()
                        .post(new LikeEvent("" + videoBean.getId(), videoBean.getIs_like(), "" + dzNum,
                            true));
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            }
          });
    } else {
      startActivity(new Intent(this, LoginActivity.class));
    }
  }

  private void setLike(boolean isLike) {
    if (isLike) {
      ivDz.setImageResource(R.mipmap.zan_pl_on);
    } else {
      ivDz.setImageResource(R.mipmap.dz_off);
    }
  }

  /**
   * 分享
   */
  private void setShareUtil() {
    // A new share fragment is built on each tap, with the int argument "hs" set to 2.
    mShareFragment = new VideoShareFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("hs", 2);
    mShareFragment.setArguments(bundle);
    mShareFragment.setActionListener(new VideoShareFragment.ActionListener() {
      @Override public void onShareSuccess() {
        BaseApi.setVideoShare("" + videoBean.getId(), new NewCallback() {
          @Override public void onSuccess(int code, String msg, String data) {
            try {
              // Share success here is code 0, unlike the like request, which checks for 1. The
              // count is raised by one before the reward check, for example 4 becomes 5.
              if (code == 0 && data != null && !data.isEmpty()) {
                VideoShare videoShare = JSON.parseObject(data, VideoShare.class);
                setShares(videoBean.getShares() + 1);
                if (videoShare!=null){
                  if (videoShare.getEvent_exe()!=null&&videoShare.getEvent_exe().getError()==0){
                    ToastUtils.showDefine(VideoPersonActivity.this, "" + videoBean.getActivity_id(),
                        "+" + videoShare.getEvent_exe().getEvent_info().getEvent_num() + "推介币");
                  }
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
      }
    });

    if (!mShareFragment.isAdded()) {
      mShareFragment.show(getSupportFragmentManager(), "VideoShareFragment");
    }
  }

  private void setPinglun() {
    // A new comment sheet is created on each tap and shown with no arguments from this screen.
    videoPensonPingLunFragment = new VideoPensonPingLunFragment();
    if (!videoPensonPingLunFragment.isAdded()) {
      videoPensonPingLunFragment.show(getSupportFragmentManager(), "VideoPensonPingLunFragment");
    }
  }

  /**
   * Public setter that keeps the bean and the label in step. It is ignored while no video is
   * loaded.
   */
  public void setShares(int shareNum) {
    if (videoBean != null) {
      videoBean.setShares(shareNum);
      VideoPersonActivity.this.shareNum.setText("" + shareNum);
    }
  }
}
