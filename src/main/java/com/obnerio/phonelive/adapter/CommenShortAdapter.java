/*
 * Lists replies, one text line per CommentBean.ReplyListBean, with the author's nickname coloured
 * and no image or click handling.
 */
package com.obnerio.phonelive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.bean.CommentBean;
import com.obnerio.phonelive.utils.EmojiUtil;

import java.util.List;

public class CommenShortAdapter extends RecyclerView.Adapter<CommenShortAdapter.ViewHolder> {


    private LayoutInflater mInflater;
    private Context context;
    private List<CommentBean.ReplyListBean> mList;

    public CommenShortAdapter(Context context, List<CommentBean.ReplyListBean> list) {
        mList = list;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public CommenShortAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(mInflater.inflate(R.layout.item_short_commen, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CommenShortAdapter.ViewHolder holder, int position) {
        // Only the content passes through EmojiUtil.emojiRecovery. The nickname comes first and is
        // unchanged, so the span from 0 to the nickname's length stays correct whatever length the
        // converted content has. For example, a nickname of "Bo" colours indices 0–2.
        String name = (mList.get(position).getAuthor_info().getNickname() + ": " + EmojiUtil.emojiRecovery(mList.get(position).getContent()));
        SpannableString spannableString = new SpannableString(name);
        // 昵称部分着色
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tx_reply)), 0, mList.get(position).getAuthor_info().getNickname().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        holder.txReply.setText(spannableString);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds only the tx_reply text view. As an inner class, each holder keeps a reference to its
     * enclosing adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txReply;

        public ViewHolder(View itemView) {
            super(itemView);
            txReply = itemView.findViewById(R.id.tx_reply);
        }
    }
}
