/*
 * Lists the comments of the video held in Constants in a half-screen bottom dialog and posts new
 * comments or replies. setCommons fetches comments and builds the adapter lazily through
 * newAdapter. Tapping a row switches the input into reply mode through shared fields (isAdd,
 * mCurCommentId, mCurToUid, plPosition). send() reads these fields to either insert a new
 * top-level comment or append a reply under the tapped row. Hiding the keyboard or finishing a
 * reply returns these fields to top-level mode. The share button closes this dialog and opens
 * VideoShareFragment, whose success callback reports the share and updates the counter.
 */
package com.obnerio.phonelive.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.adapter.CommenVideoAdapter;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.base.BaseAdapter;
import com.obnerio.phonelive.bean.CommentBean;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.bean.VideoPingLun;
import com.obnerio.phonelive.bean.VideoShare;
import com.obnerio.phonelive.callback.CommenEvent;
import com.obnerio.phonelive.callback.NewCallback;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.DisplayUtil;
import com.obnerio.phonelive.utils.SoftKeyBoardListener;
import com.obnerio.phonelive.utils.TimeUtils;
import com.obnerio.phonelive.utils.ToastUtils;
import com.obnerio.phonelive.utils.WordUtil;
import com.obnerio.phonelive.widget.AtEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 作品用户评论类
 */
public class VideoPensonPingLunFragment extends DialogFragment implements View.OnClickListener {

    private TextView noPinglun;
    private RecyclerView plRv;
    private AtEditText edit;
    private RelativeLayout btnPl;
    private TextView plNum;
    private LinearLayout btSharePl;

    /**
     * Stays null until newAdapter first runs, either on the first non-empty fetch or on the first
     * successful send.
     */
    private CommenVideoAdapter mAdapter;
    private VideoShareFragment mShareFragment;
    /**
     * True means the next send posts a top-level comment. False means it replies to the row at
     * plPosition.
     */
    private boolean isAdd;

    private Context mContext;
    private View mRootView;
    private VideoInfo mVideoBean;

    /**
     * Nothing reassigns this field, so every fetch asks for offset 0 and replaces the list rather
     * than appending to it.
     */
    private int offset = 0;

    //回复评论
    private String mCurToUid = "";
    /**
     * "0" marks "no parent comment". send() compares against it to decide whether the video's
     * comment count grows.
     */
    private String mCurCommentId = "0";
    /**
     * Read from Constants once. Only its reply_num is bumped when a reply is sent.
     */
    private CommentBean mCommentBean;
    //流评论更新位置
    private int plPosition = 0;

    //软键盘是否显示
    private boolean softIfShow = false;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.mContext = getActivity();
        this.mRootView = LayoutInflater.from(this.mContext).inflate(R.layout.video_person_pinglun, null);
        Dialog dialog = new Dialog(this.mContext, R.style.dialog2);
        dialog.setContentView(this.mRootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = -1;
        // Half the screen height, so a 1920 px screen gives 960 px, anchored to the bottom.
        params.height = DisplayUtil.getScreenHeight(mContext) / 2;
        params.gravity = 80;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.mVideoBean = Constants.getInstance().getVideoBean();
        mCommentBean = Constants.getInstance().getCommonBean();
        this.mRootView.findViewById(R.id.btn_close).setOnClickListener(this);

        noPinglun = mRootView.findViewById(R.id.no_pinglun);
        plRv = mRootView.findViewById(R.id.pl_rv);
        edit = mRootView.findViewById(R.id.edit);
        btnPl = mRootView.findViewById(R.id.btn_pl);
        plNum = mRootView.findViewById(R.id.pl_num);
        btSharePl = mRootView.findViewById(R.id.bt_share_pl);
        // The counter starts from the video's comment count. send() and setShares both write new
        // numbers into it later.
        plNum.setText(mVideoBean.getComments() + "");

        isAdd = true;

        edit.setOnClickListener(this);
        btnPl.setOnClickListener(this);
        btSharePl.setOnClickListener(this);

        // The keyboard's send action runs the same path as the btn_pl button.
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView arg0, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });

        setCommons();

        // On hide, the reply state is reset to top-level mode. The isAdded check keeps getString
        // from running while the fragment is detached, where it would throw.
        SoftKeyBoardListener.setListener(getActivity(),
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int h) {
                        softIfShow = true;

                    }

                    @Override
                    public void keyBoardHide(int h) {
                        softIfShow = false;
                        mCurCommentId = "0";
                        mCurToUid = "";
                        isAdd = true;
                        if (isAdded()) {
                            edit.setText("");
                            edit.setHint(getString(R.string.say_something));
                        }
                    }
                });

    }

    private void setCommons() {

        // The last argument is the same "0" that send() uses when no row is being replied to.
        BaseApi.getComments(offset, "" + mVideoBean.getId(), "0", new NewCallback() {
            @Override
            public void onSuccess(int s, String msg, String strJson) {
                try {
                    if (strJson != null && !strJson.isEmpty()) {
                        JSONObject jsonObject = JSON.parseObject(strJson);
                        if (jsonObject != null) {
                            // The comments come from the "comment_list" field. An empty or missing
                            // list shows the placeholder instead. Any parse failure is caught and
                            // printed, leaving the current list as it was.
                            List<CommentBean> list = JSON.parseArray(jsonObject.getString("comment_list"), CommentBean.class);
                            if (list != null && list.size() > 0) {
                                if (noPinglun.getVisibility() == View.VISIBLE) {
                                    noPinglun.setVisibility(View.GONE);
                                }
                                newAdapter();
                                // With offset 0, the old rows are removed first so that addAll
                                // replaces them instead of appending.
                                if (offset == 0) {
                                    mAdapter.removeAll();
                                }
                                mAdapter.addAll(list);
                            } else {
                                noPinglun.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtil rejects are ignored entirely, which keeps a quick double tap from
        // sending twice.
        if (ClickUtil.canClick()) {
            switch (v.getId()) {
                case R.id.btn_close:
                    close();
                    break;
                case R.id.bt_share_pl:
                    setShareUtil();
                    break;
                case R.id.btn_pl:
                    // No break follows, but the fall-through only reaches default, which breaks.
                    send();
                default:
                    break;
            }
        }
    }

    private void setShareUtil() {
        // This dialog is dismissed first, so the share sheet is shown through the activity's
        // fragment manager.
        close();
        mShareFragment = new VideoShareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("hs", 2);
        mShareFragment.setArguments(bundle);
        mShareFragment.setActionListener(new VideoShareFragment.ActionListener() {
            @Override
            public void onShareSuccess() {
                // This runs only after VideoShareFragment reports a successful share. It tells the
                // server, then updates the local count.
                BaseApi.setVideoShare(mVideoBean.getId() + "", new NewCallback() {
                    @Override
                    public void onSuccess(int s, String msg, String strJson) {
                        try {
                            // This call treats s == 0 as success, while send() treats s == 1 as
                            // success.
                            if (s == 0 && strJson != null && !strJson.isEmpty()) {
                                VideoShare videoShare = JSON.parseObject(strJson, VideoShare.class);
                                // The count goes up on any non-empty success response, whether or
                                // not a reward is present.
                                setShares(mVideoBean.getShares() + 1);
                                //推介币
                                if (videoShare != null && videoShare.getEvent_exe() != null) {
                                    if (videoShare.getEvent_exe().getError() == 0) {
                                        // The toast shows the activity id and "+N" followed by the
                                        // reward unit, where N is the event_num from the response.
                                        ToastUtils.showDefine(getActivity(), mVideoBean.getActivity_id() + "", "+" + videoShare.getEvent_exe().getEvent_info().getEvent_num() + "推介币");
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
            mShareFragment.show(getActivity().getSupportFragmentManager(), "VideoShareFragment");
        }
    }


    /**
     * Updates the shared video bean when there is one, and writes the number into the plNum
     * counter in every case.
     */
    public void setShares(int shares) {
        if (mVideoBean != null) {
            mVideoBean.setShares(shares);
        }
        plNum.setText(shares + "");
    }

    private void send() {
        // Without a login, the method returns before reading the input, so the typed text stays in
        // place.
        if (!Constants.getInstance().isLogin()) {
            ToastUtils.showShort(WordUtil.getString(R.string.please_login));
            return;
        }
        final String content = edit.getText().toString().trim();

        if (!TextUtils.isEmpty(content)) {
            // mCurCommentId is "0" for a top-level comment, or the id of the tapped comment for a
            // reply.
            BaseApi.setComment(mVideoBean.getId() + "", content, mCurCommentId, new NewCallback() {
                @Override
                public void onSuccess(int s, String msg, String strJson) {
                    if (s == 1) {
                        try {
                            if (strJson != null && !strJson.isEmpty()) {
                                VideoPingLun videoPingLun = JSON.parseObject(strJson, VideoPingLun.class);
                                if (videoPingLun != null && videoPingLun.getEvent_exe() != null) {
                                    // event_exe arrives as a JSON string here, so it is parsed a
                                    // second time into EventExeBean.
                                    VideoPingLun.EventExeBean eventExeBean = JSON.parseObject(videoPingLun.getEvent_exe(), VideoPingLun.EventExeBean.class);
                                    //推介币
                                    if (eventExeBean.getError() == 0) {
                                        ToastUtils.showDefine(getActivity(), mVideoBean.getActivity_id() + "", "+" + eventExeBean.getEvent_info().getEvent_num() + "推介币");
                                    }
                                }
                            }

                            // For a top-level comment with 12 comments, num becomes 13 and
                            // replyNum stays 0. For a reply, num stays 12 and mCommentBean's
                            // reply_num goes from 3 to 4. The counter and the stored count receive
                            // num in both cases.
                            int num = mVideoBean.getComments();
                            int replyNum = 0;
                            if (!mCurCommentId.equals("0")) {
                                if (mCommentBean != null) {
                                    replyNum = mCommentBean.getReply_num() + 1;
                                    mCommentBean.setReply_num(replyNum);
                                }
                            } else {
                                num = mVideoBean.getComments() + 1;
                            }
                            mVideoBean.setComments(num);
                            plNum.setText(num + "");
                            // For a top-level comment, a row is built locally from the logged-in
                            // user's nickname and avatar and inserted at index 0, without fetching
                            // the list again.
                            if (isAdd) {
                                CommentBean commentBean = new CommentBean();
                                commentBean.setContent(content);

                                CommentBean.AuthorInfoBean authorBean = new CommentBean.AuthorInfoBean();
                                authorBean.setNickname(Constants.getInstance().getUserBean().getUser_info().getNickname());
                                authorBean.setAvatar(Constants.getInstance().getUserBean().getUser_info().getAvatar());
                                commentBean.setAuthor_info(authorBean);

                                // The time is stored in seconds as a string: 5,432,100 ms gives
                                // "5432".
                                commentBean.setAddtime(String.valueOf(TimeUtils.getCurTimeMills() / 1000));
                                commentBean.setReply_num(replyNum);

                                newAdapter();
                                mAdapter.insert(commentBean, 0);
                                plRv.scrollToPosition(0);
                            } else {
                                newAdapter();
                                // For a reply, the row at plPosition gets reply_num + 1 and the
                                // new reply is put at the front of its reply list. The list is
                                // created when it is null, and only that row is redrawn.
                                mAdapter.getAllData().get(plPosition).setReply_num(mAdapter.getAllData().get(plPosition).getReply_num() + 1);

                                List<CommentBean.ReplyListBean> list;
                                if (mAdapter.getAllData().get(plPosition).getReply_list() != null) {
                                    list = mAdapter.getAllData().get(plPosition).getReply_list();
                                } else {
                                    list = new ArrayList<>();
                                }
                                CommentBean.ReplyListBean commentBean = new CommentBean.ReplyListBean();
                                commentBean.setContent(content);

                                CommentBean.ReplyListBean.AuthorInfoBeanX authorBean = new CommentBean.ReplyListBean.AuthorInfoBeanX();
                                authorBean.setNickname(Constants.getInstance().getUserBean().getUser_info().getNickname());
                                authorBean.setAvatar(Constants.getInstance().getUserBean().getUser_info().getAvatar());
                                commentBean.setAuthor_info(authorBean);
                                list.add(0, commentBean);
                                mAdapter.getAllData().get(plPosition).setReply_list(list);

                                mAdapter.notifyItemChanged(plPosition);
                                // Parent id, hint and isAdd return to top-level mode.
                                mCurCommentId = "0";
                                isAdd = true;
                                edit.setHint(getString(R.string.say_something));

                            }
                            edit.setText("");
                            // The event carries the replied-to uid (empty for a top-level
                            // comment), the video id and num. It is posted before mCurToUid is
                            // cleared, so a reply's event still has the target uid.
                            EventBus.getDefault().post(
                                    new CommenEvent(mCurToUid, mVideoBean.getId() + "", num + "", true));
                            // The next comment is top-level until a row is tapped again.
                            mCurToUid = "";
                            // Hiding the keyboard also clears the input. If the listener reports
                            // the hide, keyBoardHide repeats the reset to top-level mode.
                            SoftKeyBoardListener.HideKeyboard(edit);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // Input that is empty or only whitespace after trimming shows a toast and sends
            // nothing.
            ToastUtils.showShort(WordUtil.getString(R.string.please_input_content));
        }
    }


    /**
     * Only the first call creates the adapter and item listener, and later calls do nothing.
     * Callers therefore run it before every use of mAdapter.
     */
    private void newAdapter() {
        if (mAdapter == null) {
            //评论列表
            if (noPinglun.getVisibility() == View.VISIBLE) {
                noPinglun.setVisibility(View.GONE);
            }
            plRv.setLayoutManager(new LinearLayoutManager(mContext));
            mAdapter = new CommenVideoAdapter(mContext);
            plRv.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // plPosition is recorded before the self-reply check, so a rejected tap still
                    // moves it. It has no effect while isAdd stays true.
                    plPosition = position;
                    CommentBean commentBean = mAdapter.getAllData().get(position);
                    if (commentBean != null) {
                        CommentBean.AuthorInfoBean authorInfoBean = commentBean.getAuthor_info();
                        //不能回复自己
                        if ((commentBean.getUid() + "").equals(Constants.getInstance().getUid())) {
                            ToastUtils.showShort("不能回复自己");
                            return;
                        }
                        // Cleared only once the row can be replied to.
                        isAdd = false;
                        // The reply target and parent id come from the tapped row. send() passes
                        // mCurCommentId to the server and mCurToUid into the posted event.
                        mCurToUid = authorInfoBean.getUser_id() + "";
                        mCurCommentId = commentBean.getId() + "";
                        edit.setHint(getResources().getString(R.string.reply) + authorInfoBean.getNickname());
                        edit.requestFocus();
                        // The keyboard is shown only when softIfShow is false. The focus request
                        // alone is left to handle the case where it is already up.
                        if (!softIfShow) {
                            SoftKeyBoardListener.ShowKeyboard(edit);
                        }

                    }
                }
            });
        }
    }

    /**
     * Dismisses the dialog. setShareUtil also calls it before opening the share sheet.
     */
    private void close() {
        dismiss();
    }
}
