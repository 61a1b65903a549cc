/*
 * Lists comments, one row per CommentBean, each as a single line of text with the author's avatar
 * beside it. onBindViewHolder builds the styled text itself. There is no tap handling.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.bean.CommentBean;
import com.obnerio.phonelive.utils.ImgLoader;

import java.util.List;

public class CommenAllAdapter extends RecyclerView.Adapter<CommenAllAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context context;
    private List<CommentBean> mList;

    public CommenAllAdapter(Context context, List<CommentBean> list) {
        mList = list;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public CommenAllAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(mInflater.inflate(R.layout.item_all_commen, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CommenAllAdapter.ViewHolder holder, final int position) {
        // The text takes the form "nickname: content", so a nickname of "Ann" and content of "hi"
        // give "Ann: hi". author_info and its nickname must both be non-null.
        String name = (mList.get(position).getAuthor_info().getNickname() + ": " + mList.get(position).getContent());
        // The tx_reply colour span runs from index 0 up to the nickname's length. For "Ann: hi"
        // only "Ann" (indices 0–3) is coloured, and the ": " separator and the content keep the
        // default colour.
        SpannableString spannableString = new SpannableString(name);
        // 昵称部分着色
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tx_reply)), 0, mList.get(position).getAuthor_info().getNickname().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        holder.txReply.setText(spannableString);
        // The avatar is loaded through ImgLoader from the same author_info used for the nickname.
        ImgLoader.display(mList.get(position).getAuthor_info().getAvatar(), holder.ivHead);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txReply;
        ImageView ivHead;

        public ViewHolder(View itemView) {
            super(itemView);
            txReply = itemView.findViewById(R.id.name_reply);
            ivHead = itemView.findViewById(R.id.iv_head);
        }
    }

}
