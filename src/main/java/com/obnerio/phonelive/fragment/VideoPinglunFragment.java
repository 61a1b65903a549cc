/*
 * Shows a bottom-anchored dialog where the user writes a comment on the current video, or a reply
 * to an existing comment, and posts it through BaseApi.setComment. The video and the optional
 * comment being replied to are read from the Constants singleton once the activity is created. A
 * comment with author info switches the dialog to reply mode. After a successful post the shared
 * counts are raised and a NeedRefreshCommon is filled in; it is posted on EventBus only when the
 * soft keyboard hides, which also dismisses the dialog.
 */
package com.obnerio.phonelive.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.bean.CommentBean;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.bean.VideoPingLun;
import com.obnerio.phonelive.callback.NeedRefreshCommon;
import com.obnerio.phonelive.callback.NewCallback;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.ImgLoader;
import com.obnerio.phonelive.utils.SoftKeyBoardListener;
import com.obnerio.phonelive.utils.ToastUtils;
import com.obnerio.phonelive.utils.WordUtil;
import com.obnerio.phonelive.widget.AtEditText;

import org.greenrobot.eventbus.EventBus;

public class VideoPinglunFragment extends DialogFragment implements View.OnClickListener {
    private Context mContext;
    private Activity act;
    private AtEditText atEditText;
    private TextView txNums;

    private TextView post;
    private LinearLayout layHead;
    private TextView content;
    private ImageView ivHead;
    private View mRootView;
    private VideoInfo mVideoBean;
    /**
     * Parent id sent with the comment; "0" means a top-level comment on the video, and it stays
     * "0" when there is no comment bean or it has no author info.
     */
    private String mCurCommentId = "0";
    private CommentBean mCommentBean;
    /**
     * Result handed to EventBus in close(); its add flag is true for a new comment and false for a
     * reply, and its other fields are set only after a successful post.
     */
    NeedRefreshCommon needRefreshCommon;
    private int position;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        act = getActivity();
        // Inflated without a parent because the Dialog supplies its own container through
        // setContentView.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.video_pinglun, null);
        Dialog dialog = new Dialog(mContext, R.style.dialog2);
        dialog.setContentView(mRootView);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        // Forces the keyboard open and resizes the window so the input row stays above it; this
        // matters because the keyboard-hide listener below closes the dialog.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Full width, content height and bottom gravity together make the dialog a strip along the
        // bottom edge.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here on the mRootView inflated in onCreateDialog; mCommentBean is
        // null when writing a plain comment.
        mVideoBean = Constants.getInstance().getVideoBean();
        mCommentBean = Constants.getInstance().getCommonBean();
        atEditText = (AtEditText) mRootView.findViewById(R.id.edit);
        content = (TextView) mRootView.findViewById(R.id.content);
        txNums = (TextView) mRootView.findViewById(R.id.tx_nums);
        layHead = (LinearLayout) mRootView.findViewById(R.id.lay_head);
        post = (TextView) mRootView.findViewById(R.id.post);
        post.setOnClickListener(this);
        ivHead = (ImageView) mRootView.findViewById(R.id.iv_head);
        needRefreshCommon = new NeedRefreshCommon();
        // Example: for a comment with id 42 and author info, mCurCommentId becomes "42", and the
        // header shows the author's avatar and comment text with the nickname in the hint; without
        // author info the header is hidden and the id stays "0".
        if(mCommentBean!=null){
            needRefreshCommon.setAdd(false);
            CommentBean.AuthorInfoBean author_info = mCommentBean.getAuthor_info();
            if(author_info!=null){
                mCurCommentId = mCommentBean.getId() + "";
                atEditText.setHint(getResources().getString(R.string.reply) + author_info.getNickname());
                ImgLoader.display(author_info.getAvatar(), ivHead );
                content.setText(mCommentBean.getContent());
            }else layHead.setVisibility(View.GONE);
        }else{
            needRefreshCommon.setAdd(true);
            layHead.setVisibility(View.GONE);
        }
        // Tapping the dialog content only hides the keyboard; the actual close follows through
        // keyBoardHide.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftKeyBoardListener.HideKeyboard(atEditText);
            }
        });
        // Whenever the soft keyboard hides, the dialog posts its result and dismisses, including
        // right after a successful send, which hides the keyboard on purpose.
        SoftKeyBoardListener.setListener(act, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                close();
            }
        });
        atEditText.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtil.canClick rejects are ignored.
        if (!ClickUtil.canClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.post:
                send();
                break;
        }
    }
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        // Uses the untrimmed length: 0 gives gray styling, any positive length gives the red
        // button with white text, so spaces alone turn it red even though send trims and rejects
        // them.
        @Override
        public void afterTextChanged(Editable s) {
            int alength = atEditText.getText().length();
            txNums.setText(alength + "");
            if (alength > 0) {
                post.setTextColor(mContext.getResources().getColor(R.color.white));
                post.setBackgroundResource(R.drawable.radius_post_red);
            }else{
                post.setTextColor(mContext.getResources().getColor(R.color.gray_222));
                post.setBackgroundResource(R.drawable.radius_post_gray);
            }
        }
    };
    private void send() {
        // The button stays disabled while the request is pending and is enabled again on the
        // not-logged-in path, the empty-text path, or when onSuccess runs.
        post.setClickable(false);
        if (!Constants.getInstance().isLogin()) {
            ToastUtils.showShort(WordUtil.getString(R.string.please_login));
            post.setClickable(true);
            return;
        }
        final String content = atEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            // Passing mCurCommentId as the parent makes the post a reply whenever it is not "0".
            BaseApi.setComment(mVideoBean.getId() + "", content, mCurCommentId, new NewCallback(){
                @Override
                public void onSuccess(int code, String msg, String info) {
                    try {
                        post.setClickable(true);
                        if (code == 1) {
                            // The info payload may carry an event_exe JSON string that is parsed
                            // in a second step; an error value of 0 there shows an extra toast
                            // with the event count for the video's activity id.
                            if(info!=null && !info.isEmpty()){
                                VideoPingLun eventInfo =  JSON.parseObject(info, VideoPingLun.class);
                                if(eventInfo!=null && eventInfo.getEvent_exe()!=null){
                                    VideoPingLun.EventExeBean eventInfoBean =  JSON.parseObject(eventInfo.getEvent_exe(), VideoPingLun.EventExeBean.class);
                                    if(eventInfoBean.getError()==0)
                                        ToastUtils.showDefine(getActivity(), mVideoBean.getActivity_id()+"", "+"+eventInfoBean.getEvent_info().getEvent_num()+"推介币");
                                }
                            }
                            // Only one counter moves: a reply raises the parent's reply_num, and
                            // replys stays 0 if that bean is null, while a top-level post raises
                            // the video's comment count. Example: 5 comments become 6 after a
                            // top-level post; a reply to a comment with 2 replies gives replys 3
                            // and leaves num at 5.
                            int num = mVideoBean.getComments();
                            int replys = 0;
                            ToastUtils.showShort(msg);
                            if (!mCurCommentId.equals("0")) {
                                if (mCommentBean != null) {
                                    replys = mCommentBean.getReply_num() + 1;
                                    mCommentBean.setReply_num(replys);
                                }
                            } else {
                                num = mVideoBean.getComments() + 1;
                                mVideoBean.setComments(num);
                            }
                            // The event carries the new counts, the trimmed text and the ids for
                            // subscribers; hiding the keyboard next triggers close(), which posts
                            // it.
                            needRefreshCommon.setNeedFresh(true);
                            needRefreshCommon.setNum(num);
                            needRefreshCommon.setReplys(replys);
                            needRefreshCommon.setContent(content);
                            needRefreshCommon.setVideoId(mVideoBean.getId() + "");
                            needRefreshCommon.setCommonBean(mCommentBean);
                            SoftKeyBoardListener.HideKeyboard(atEditText);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }else{
            post.setClickable(true);
            ToastUtils.showShort(WordUtil.getString(R.string.please_input_content));
        }
    }
    /**
     * If onDestroy has already cleared the field, a fresh event with needFresh false is built, so
     * a close always posts an event before dismissing.
     */
    private void close(){
        if(needRefreshCommon == null)
        {
            needRefreshCommon = new NeedRefreshCommon();
            needRefreshCommon.setNeedFresh(false);
        }
        EventBus.getDefault().post(needRefreshCommon);
        dismiss();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending request under the setComment tag. Clearing the comment in Constants
        // keeps the next dialog from reading this one and opening in reply mode.
        BaseApi.cancel("setComment");
        mVideoBean = null;
        mCommentBean = null;
        Constants.getInstance().setCommonBean(null);
        needRefreshCommon = null;
    }
}
