/*
 * Binds one comment to a list row: author avatar and name, post time, rendered text, like count
 * and icon, and a short preview of its replies. setData fills the views and attaches new click
 * listeners every time the row is bound. The like button asks BaseApi to toggle the like; on
 * success it flips the bean's like state and count and asks the owning adapter to redraw this row.
 * The "view all replies" link hands the bean to CommensActivity through the Constants singleton.
 * getReplys rebuilds the nested reply list, showing at most two replies.
 */
package com.obnerio.phonelive.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.activity.CommensActivity;
import com.obnerio.phonelive.activity.VideoZqActivity;
import com.obnerio.phonelive.adapter.CommenShortAdapter;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.base.BaseViewHolder;
import com.obnerio.phonelive.bean.CommentBean;
import com.obnerio.phonelive.callback.NewCallback;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.EmojiUtil;
import com.obnerio.phonelive.utils.ImgLoader;
import com.obnerio.phonelive.utils.TextRender;
import com.obnerio.phonelive.utils.TimeUtils;
import com.obnerio.phonelive.utils.ToastUtils;
import com.obnerio.phonelive.utils.WordUtil;

import java.util.List;

public class CommenHolder extends BaseViewHolder<CommentBean> {
    private ImageView avatar;
    private LinearLayout btnZan;
    private LinearLayout btnPl;
    private LinearLayout lyReply;
    private RecyclerView pl_rv;
    private ImageView imgZan;
    private TextView zanNum;
    private TextView lookAllReply;
    private TextView name;
    private TextView time;
    private TextView content;
    private Context mContext;
    private CommenShortAdapter commenShortAdapter;


    public CommenHolder(ViewGroup parent,Context context){
        super(parent, R.layout.item_comment);
        mContext = context;
        avatar = (ImageView) $(R.id.avatar);
        btnZan = (LinearLayout)$(R.id.btn_zan);
        btnPl = (LinearLayout) $(R.id.btn_pl);
        lyReply = (LinearLayout) $(R.id.ly_reply);
        pl_rv = (RecyclerView) $(R.id.pl_rv);
        imgZan = (ImageView) $(R.id.img_zan);
        zanNum = (TextView) $(R.id.zan_num);
        lookAllReply =(TextView)$(R.id.look_all_reply);
        name = (TextView) $(R.id.name);
        time = (TextView) $(R.id.time);
        content = (TextView) $(R.id.content);
    }
    private int offset = 0;
    @Override
    public void setData(final CommentBean data) {
        super.setData(data);
        // Without author info, the avatar and name views are not touched by this bind.
        if(data.getAuthor_info()!=null){
            ImgLoader.display(data.getAuthor_info().getAvatar(),avatar);
            name.setText(data.getAuthor_info().getNickname());
        }
        // Appending "000" to the decimal text multiplies it by 1000. For example, addtime
        // 1500000000 becomes "1500000000000", the millisecond form that milliseconds4String
        // receives.
        time.setText(TimeUtils.milliseconds4String(data.getAddtime()+"000"));
        content.setText(EmojiUtil.emojiRecovery(TextRender.renderComment(data).toString()));
        zanNum.setText(""+data.getLikes());
        // Only an is_like of exactly 1 counts as liked; any other value shows the off icon.
        if(data.getIs_like()==1){
            imgZan.setImageResource(R.mipmap.zan_pl_on);
        }else{
            imgZan.setImageResource(R.mipmap.zan_pl_off);
        }




        // 跳转详细回复
        lookAllReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,CommensActivity.class);
                // The comment bean is passed through the Constants singleton rather than as an
                // Intent extra, and it is set before the activity starts.
                Constants.getInstance().setCommonBean(data);
                mContext.startActivity(intent);
                // When the host is VideoZqActivity, it is also given this row's data position.
                if(mContext instanceof VideoZqActivity){
                    ((VideoZqActivity) mContext).setPositin(getDataPosition());
                }
            }
        });

        // The reply area appears only for a positive reply_num. The visibility checks skip
        // setVisibility when the view is already in the wanted state.
        if(data.getReply_num()>0){
            if(lyReply.getVisibility()!=View.VISIBLE)
                lyReply.setVisibility(View.VISIBLE);

            getReplys(data);
        }else{
            if(lyReply.getVisibility()==View.VISIBLE)
                lyReply.setVisibility(View.GONE);
        }

        btnZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickUtil.canClick gates repeated taps before the login and author checks run.
                if (!ClickUtil.canClick()) {
                    return;
                }
                if (!Constants.getInstance().isLogin()) {
                    ToastUtils.showShort(WordUtil.getString(R.string.please_login));
                    return;
                }
                if (data != null) {
                    CommentBean.AuthorInfoBean toUser =data.getAuthor_info();
                    // A comment with no author is refused the same way as the user's own comment.
                    // getUid() is called on directly, so it must not return null here.
                    if (toUser == null || Constants.getInstance().getUid().equals(toUser.getUser_id())) {
                        ToastUtils.showShort(WordUtil.getString(R.string.cannot_like_self));
                        return;
                    }
                }
                // The action sent is the opposite of the current state: "off" when is_like is 1,
                // "on" otherwise. Both ids are sent as strings.
                BaseApi.setCommentLike(data.getId()+"", data.getVideoid()+"", data.getIs_like() == 1 ? "off" : "on", new NewCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String info) {
                        // Any code other than 1 leaves the bean unchanged; the server message is
                        // shown only for code 0.
                        if (code != 1) {
                            if (code == 0) {
                                ToastUtils.showShort(msg);
                            }
                            return;
                        }
                        // is_like is flipped first, so the next line adds one if the comment is
                        // now liked and subtracts one if not. For example, likes 5 with is_like 0
                        // becomes is_like 1 with likes 6.
                        data.setIs_like(data.getIs_like() == 1 ? 0 : 1);
                        data.setLikes(data.getIs_like() == 1 ? data.getLikes()+1 : data.getLikes()-1);
                        // Asks the owning adapter to redraw this row, so the new icon and count
                        // can be shown from the changed bean.
                        getOwnerAdapter().notifyItemChanged(getDataPosition());
                    }
                });
            }
        });
    }

    /**
     * When reply_num is above 2, the "view all" link shows the full count and at most the first
     * two loaded replies are listed. For example, reply_num 5 with three loaded replies lists the
     * first two. When reply_num is 1 or 2, reply_list is shown as is and the link is hidden. A new
     * layout manager and adapter replace the old ones on every call.
     */
    private void getReplys(CommentBean bean){

        if(bean.getReply_num()>0){
            List<CommentBean.ReplyListBean> lists = null;
            if(bean.getReply_num()>2){
                lookAllReply.setVisibility(View.VISIBLE);
                lookAllReply.setText("查看全部"+bean.getReply_num()+"条回复");
                if(bean.getReply_list().size()>2){
                    // subList returns a view over reply_list rather than a copy.
                    lists = bean.getReply_list().subList(0,2);
                }else{
                    lists = bean.getReply_list();
                }
            }else{
                lists = bean.getReply_list();
                lookAllReply.setVisibility(View.GONE);
            }
            commenShortAdapter = null;
            pl_rv.setLayoutManager(new LinearLayoutManager(mContext));
            commenShortAdapter = new CommenShortAdapter(mContext,lists);
            pl_rv.setAdapter(commenShortAdapter);

        }
    }




}
