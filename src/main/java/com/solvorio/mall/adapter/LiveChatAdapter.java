/*
 * Holds the chat lines for a RecyclerView. setList swaps in a fresh copy of the history and
 * redraws everything, while addComment appends one line and reports only that insertion.
 */
package com.solvorio.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.R;
import com.solvorio.mall.adapter.viewholder.LiveChatViewHolder;
import com.solvorio.mall.model.bean.CommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's chat: the history comments followed by the messages that arrive.
 */
public class LiveChatAdapter extends RecyclerView.Adapter<LiveChatViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before setList is called.
     */
    private List<CommentBean> list = new ArrayList<>();

    /**
     * Replaces the comments; null empties the list.
     */
    public void setList(List<CommentBean> list) {
        // A copy is taken so that later changes to the caller's list cannot alter the rows without
        // a notify.
        this.list = list == null ? new ArrayList<CommentBean>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void addComment(CommentBean commentBean) {
        list.add(commentBean);
        // The new comment sits at the last index, so notifying that single position avoids
        // rebinding the other rows.
        notifyItemInserted(list.size() - 1);
    }

    @NonNull
    @Override
    public LiveChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_chat_item, parent, false);
        return new LiveChatViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveChatViewHolder holder, int position) {
        // A full-width colon joins the nickname and the content, for example "nick：hi".
        holder.textViewChatContent.setText(list.get(position).nick_name + "：" + list.get(position).content);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
