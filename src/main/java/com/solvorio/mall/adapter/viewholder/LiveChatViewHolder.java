package com.solvorio.mall.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.R;

/**
 * One chat row of the live room: the sender's name and the message.
 */
public class LiveChatViewHolder extends RecyclerView.ViewHolder {

    public TextView textViewChatContent;

    /**
     * Looked up once. A layout without textViewChatContent leaves the field null, and
     * LiveChatAdapter's bind then throws.
     */
    public LiveChatViewHolder(View itemView) {
        super(itemView);
        textViewChatContent = itemView.findViewById(R.id.textViewChatContent);
    }
}
