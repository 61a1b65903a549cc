/*
 * Shows a publishing screen for a recorded video: it loops a preview of the local file, takes a
 * title with @ mentions, lets the user pick an activity tag and toggle the save and address
 * options, then hands everything off as a bus event. main reads the video and cover paths from the
 * Intent extras and reads any preselected activity from the Constants singleton. It then binds the
 * views, fetches the app config and the activity tags, and starts the player. mActivityId is
 * shared state written by three paths: the preset, a tag tap, and the Event subscriber.
 * publishVideo reads it and posts PostVideoEvent and PageEvent, then asks AppManager to return to
 * MainActivity.
 */
package com.obnerio.phonelive.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jaeger.library.StatusBarUtil;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.obnerio.phonelive.MainActivity;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.adapter.TagActivityAdapter;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.bean.ActivityList;
import com.obnerio.phonelive.bean.AppConfigBean;
import com.obnerio.phonelive.callback.CommonCallback;
import com.obnerio.phonelive.callback.NewCallback;
import com.obnerio.phonelive.callback.PageEvent;
import com.obnerio.phonelive.callback.PostVideoEvent;
import com.obnerio.phonelive.upload.VideoUploadBean;
import com.obnerio.phonelive.utils.AppManager;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.ToastUtils;
import com.obnerio.phonelive.utils.VideoEditWrap;
import com.obnerio.phonelive.utils.WordUtil;
import com.obnerio.phonelive.widget.AtEditText;
import com.obnerio.phonelive.widget.TagCloudLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频发布页面
 */
public class VideoNewPublishActivity extends AbsActivity implements View.OnClickListener {

    /**
     * The player draws into this view, and onDestroy releases it after the player stops.
     */
    private TXCloudVideoView mVideoView;
    private TXLivePlayer mPlayer;
    private AtEditText mEditTitle;
    private TextView mLength;
    /**
     * Set by onPause so that onResume resumes the player only after a real pause, not on the first
     * resume after creation.
     */
    private boolean mPaused;
    private AppConfigBean mConfigBean;
    /**
     * True only when startPlay returned 0; it guards every later pause, resume and seek on the
     * player.
     */
    private boolean mStartPlay;
    private String mVideoPath;
    private String mWMKVideoPath;
    private String mWMKCoverPath;
    private String mCoverPath;
    private int mMusicId;
    /**
     * Holds the four paths read from the Intent and is passed unchanged into PostVideoEvent.
     */
    private VideoUploadBean mVideoUploadBean;
    private TagCloudLayout tagLayout;
    private LinearLayout lyHuati;

    private LinearLayout btnSave;
    private ImageView imgSave;
    /**
     * Toggled between 603 and 601 by the save button: 601 goes with the on icon and 603 with the
     * off icon. The current value is sent with the publish event.
     */
    private int mSaveType;
    /**
     * Zero means no activity is chosen, and publishVideo refuses to post while it stays zero.
     */
    private int mActivityId;
    private TextView tvSelectedActvity;
    private TextView more;
    private String mActivityName;
    private boolean isChoosedActivity;
    private ActivityList activityInfo;
    private LinearLayout lySelected;
    /**
     * Holds at most six tags for the cloud; the position of a tapped tag indexes straight into
     * this list.
     */
    List<ActivityList.ActivityListBean> activityList;
    private Dialog mPublishDialog;

    /**
     * Mirrors the address switch and starts true; it is sent unchanged in PostVideoEvent.
     */
    private boolean isAddressOn = true;

    private TextView city;
    private Switch addressSwitch;

    @Override
    protected int getLayoutId() {
        // The window flags are applied while the layout id is requested, so the screen turns on
        // and stays on during the preview.
        Window window = getWindow();
        StatusBarUtil.setLightMode(this);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_video_new_publish;
    }


    @Override
    protected void main() {
        // Registration is needed for the Event subscriber; onDestroy undoes it behind an
        // isRegistered check.
        EventBus.getDefault().register(this);
        setTitle(WordUtil.getString(R.string.video_new_publish));
        Intent intent = getIntent();
        mVideoPath = intent.getStringExtra("videoPath");
        mCoverPath = intent.getStringExtra("videoCoverPath");
        mWMKVideoPath = intent.getStringExtra("videoWarkPath");
        mWMKCoverPath = intent.getStringExtra("videoWarkCoverPath");
        // A preset activity from Constants makes initActivity hide the tag cloud and show only
        // this name.
        mActivityId = Constants.getInstance().getActivityId();
        mActivityName = Constants.getInstance().getActivityNmae();
        isChoosedActivity = Constants.getInstance().isChoosedActivity();

        // The default is 603, so the first tap on the save button switches it to 601.
        mSaveType = 603;
        // If either path is missing, the method stops here before any view is bound or the player
        // is created, so those fields stay null.
        if (mVideoPath == null || mCoverPath == null) {
            return;
        }
        mMusicId = intent.getIntExtra("musicId", 0);
        mVideoUploadBean = new VideoUploadBean(mVideoPath, mCoverPath, mWMKVideoPath, mWMKCoverPath);
        city = findViewById(R.id.city);
        if(Constants.getInstance().getCity() != null && !Constants.getInstance().getCity().isEmpty()){
            // Joins city, district and street with no separator. The row is hidden when no city is
            // known.
            city.setText(Constants.getInstance().getCity()+Constants.getInstance().getDistrict()+Constants.getInstance().getStreet());
        }else{
            city.setVisibility(View.GONE);
        }
        tagLayout = findViewById(R.id.tag_layout);
        lyHuati = findViewById(R.id.ly_huati);
        btnSave = findViewById(R.id.btn_save);
        lySelected = findViewById(R.id.ly_selected);
        imgSave = findViewById(R.id.img_save);
        addressSwitch = (Switch) findViewById(R.id.address_switch);
        addressSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch only flips the flag and the row's visibility, which needs a known
                // city. The address text itself is never changed here.
                isAddressOn = isChecked;
                if(isChecked && !TextUtils.isEmpty(Constants.getInstance().getCity())){
                    city.setVisibility(View.VISIBLE);
                }else{
                    city.setVisibility(View.GONE);
                }
            }
        });
        more = findViewById(R.id.more);
        more.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        // The config arrives asynchronously, and publishVideo silently does nothing until this
        // callback has stored it.
        BaseApi.getConfig(new CommonCallback<AppConfigBean>() {
            @Override
            public void callback(AppConfigBean bean) {
                mConfigBean = bean;
            }
        });
        findViewById(R.id.btn_publish).setOnClickListener(this);
        mEditTitle = (AtEditText) findViewById(R.id.edit_title);
        tvSelectedActvity = findViewById(R.id.tv_selected_actvity);
        mLength = (TextView) findViewById(R.id.length);
        mEditTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the live length over 50, for example a 12-character title reads "12/50".
                mLength.setText(s.length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // initActivity needs the tag views and the selected-activity label bound above, so it must
        // run after them.
        initActivity();
        initPlayer();

    }


    /**
     * 隐藏软件键盘
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down checks whether the keyboard should close; the touch is still passed
        // on through super, so views receive it as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Reached for events other than ACTION_DOWN that the window did not consume.
        return onTouchEvent(ev);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can close the keyboard. For example, a field at left 20, top
        // 300, width 400 and height 100 spans 20 to 420 across and 300 to 400 down. A touch at
        // (50, 350) keeps the keyboard, while (50, 400) closes it because the comparisons are
        // strict.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses between showing the preset activity name and loading selectable tags; only the
     * second branch makes a network request.
     */
    private void initActivity() {
        if (isChoosedActivity) {
            tagLayout.setVisibility(View.GONE);
            lyHuati.setVisibility(View.GONE);
            tvSelectedActvity.setVisibility(View.VISIBLE);
            tvSelectedActvity.setText(mActivityName);
        } else {
            lyHuati.setVisibility(View.VISIBLE);
            tagLayout.setVisibility(View.VISIBLE);
            tvSelectedActvity.setVisibility(View.GONE);
            addTags();
        }

    }

    private void addTags() {
        // onDestroy cancels this request by the name "getActivityList".
        BaseApi.getActivityList(0, 8, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                try {
                    // An empty reply leaves the cloud without an adapter and keeps the more link
                    // hidden.
                    if (info == null || info.isEmpty()) {
                        return;
                    }
                    activityInfo = JSON.parseObject(info, ActivityList.class);
                    // The list is created once and cleared on each reply, so a repeated callback
                    // replaces the tags instead of doubling them.
                    if(activityList == null){
                        activityList = new ArrayList<>();
                    }
                    activityList.clear();
                    if(activityInfo.getActivity_list() != null && activityInfo.getActivity_list().size() > 0){
                        more.setVisibility(View.VISIBLE);
                        // Caps the cloud at six tags: a reply of 9 shows the first 6 through
                        // subList, while a reply of 4 shows all 4. The more link appears whenever
                        // the reply has at least one tag.
                        if (activityInfo.getActivity_list().size() > 6){
                            activityList.addAll(activityInfo.getActivity_list().subList(0,6));
                        }else{
                            activityList.addAll(activityInfo.getActivity_list());
                        }
                    }
                    tagLayout.setAdapter(new TagActivityAdapter(VideoNewPublishActivity.this, activityList));
                    tagLayout.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
                        @Override
                        public void itemClick(int position) {
                            if (!ClickUtil.canClick())
                                return;
                            if(tvSelectedActvity.getVisibility() != View.VISIBLE){
                                tvSelectedActvity.setVisibility(View.VISIBLE);
                            }
                            // The tapped tag's string id is parsed to an int and overwrites any
                            // earlier choice, including the preset.
                            mActivityId = Integer.valueOf(activityList.get(position).getId());
                            tvSelectedActvity.setText(activityList.get(position).getTitle());
                        }
                    });
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Receives an ActivityListBean posted on the bus and applies it the same way a tag tap does.
     * It runs on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ActivityList.ActivityListBean activityInfo) {
        mActivityId = Integer.valueOf(activityInfo.getId());
        if(tvSelectedActvity.getVisibility() != View.VISIBLE){
            tvSelectedActvity.setVisibility(View.VISIBLE);
        }
        tvSelectedActvity.setText(activityInfo.getTitle());
    }

    private void initPlayer() {
        mVideoView = (TXCloudVideoView) findViewById(R.id.video_view);
        // The play listener is attached before startPlay, so the end-of-play event reaches
        // onReplay from the very first run.
        mPlayer = new TXLivePlayer(mContext);
        mPlayer.setConfig(new TXLivePlayConfig());
        mPlayer.setPlayerView(mVideoView);
        mPlayer.enableHardwareDecode(false);
        mPlayer.setRenderRotation(0);
        mPlayer.setRenderMode(0);
        mPlayer.setPlayListener(mPlayListener);
        // A return of 0 from startPlay counts as a successful start; any other value leaves
        // mStartPlay false, and pause, resume and replay then become no-ops.
        if (!TextUtils.isEmpty(mVideoPath) && mPlayer.startPlay(mVideoPath, TXLivePlayer.PLAY_TYPE_LOCAL_VIDEO) == 0) {
            mStartPlay = true;
        }
    }

    private ITXLivePlayListener mPlayListener = new ITXLivePlayListener() {
        @Override
        public void onPlayEvent(int e, Bundle bundle) {
            // Ending playback triggers onReplay, which keeps the preview looping.
            if (e == TXLiveConstants.PLAY_EVT_PLAY_END) {
                onReplay();
            }
        }

        @Override
        public void onNetStatus(Bundle bundle) {

        }
    };


    private void onReplay() {
        if (mStartPlay && mPlayer != null) {
            // Seeks back to the start before resuming, so the next run begins at 0.
            mPlayer.seek(0);
            mPlayer.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
        if (mStartPlay && mPlayer != null) {
            mPlayer.pause();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before resuming, so a second onResume without a pause between does
        // nothing.
        if (mPaused) {
            mPaused = false;
            if (mStartPlay && mPlayer != null) {
                mPlayer.resume();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Releases the shared VideoEditWrap instance when this screen closes.
        VideoEditWrap.getInstance().release();
        BaseApi.cancel("getActivityList");
        if (mPlayer != null) {
            mPlayer.stopPlay(true);
        }
        if (mVideoView != null) {
            mVideoView.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtil rejects as too fast are dropped for all three buttons.
        if (!ClickUtil.canClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_publish:
                publishVideo();
                break;
            case R.id.btn_save:
                // Flips between the two values and swaps the icon to match, so the image always
                // shows the current mSaveType.
                if (mSaveType == 601) {
                    mSaveType = 603;
                    imgSave.setImageResource(R.mipmap.icon_save_off);
                } else {
                    mSaveType = 601;
                    imgSave.setImageResource(R.mipmap.icon_save_on);
                }
                break;
            case R.id.more:
                // Opens ListAcitivity with type 4 and isBack set to true; any ActivityListBean
                // posted on the bus then updates the choice through Event.
                Intent intent = new Intent(VideoNewPublishActivity.this, ListAcitivity.class);
                intent.putExtra("type",4);
                intent.putExtra("isBack",true);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1001 with RESULT_OK is handled; it inserts an @ span for the returned
        // uid and nickname into the title.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            String uid = data.getStringExtra("uid");
            String nickName = data.getStringExtra("user_nicename");
            if (mEditTitle != null) {
                mEditTitle.addAtSpan(uid, nickName);
            }

        }
    }


    private void publishVideo() {
        // Publishing stays disabled with no message until the config request has answered.
        if (mConfigBean == null) {
            return;
        }
        String title = mEditTitle.getText().toString();
        // The title is checked before the activity, so with both missing only the title prompt
        // appears.
        if (title.isEmpty()) {
            ToastUtils.showShort(WordUtil.getString(R.string.add_video_title));
            return;
        }
        if (mActivityId == 0){
            ToastUtils.showShort(WordUtil.getString(R.string.add_video_activity));
            return;
        }
        // Passes the activity, title, save type, music id, @ user info, the paths bundle and the
        // address flag to whichever bus subscriber does the upload. It then posts PageEvent(3) and
        // returns to MainActivity.
        EventBus.getDefault().post(new PostVideoEvent(mActivityId, mEditTitle.getText().toString(), mSaveType, mMusicId, mEditTitle.getAtUserInfo(), mVideoUploadBean,isAddressOn));
        EventBus.getDefault().post(new PageEvent(3));
        AppManager.getAppManager().returnToActivity(MainActivity.class);
    }
}
