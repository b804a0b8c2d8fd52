/*
 * Caches every view of one red packet row: the packet card, the use icon and button, a choice
 * check box, price, title, count and use-time texts, and a group of add and delete count buttons.
 * All lookups run once, when the holder is created, so binding only sets values and listeners.
 */
package com.solvorio.mall.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.R;

/**
 * Row of the red packet list: packet card, use button, check box and count buttons.
 */
public class MineRedPacketView extends RecyclerView.ViewHolder {

    public ImageView imgUse;
    public TextView textViewUse;
    /**
     * The binder sets the checked state on every bind, because recycled rows keep their old state.
     */
    public CheckBox checkBoxChoice;
    public TextView textViewRedPackPrice;
    public TextView textViewCount;
    /**
     * The packet card is a container of its own, so the whole card can take a click or a
     * background change.
     */
    public RelativeLayout relPacket;
    public TextView textUseTime;
    public TextView textViewRedPackTitle;
    public TextView textViewPacketCount;
    /**
     * Container for the count controls, so they can be shown or hidden together.
     */
    public LinearLayout linPacketAdd;
    public TextView textViewAdd;
    public TextView textViewDel;

    public MineRedPacketView(View itemView) {
        super(itemView);
        imgUse = itemView.findViewById(R.id.imgUse);
        textViewUse = itemView.findViewById(R.id.textViewUse);
        checkBoxChoice = itemView.findViewById(R.id.checkBoxChoice);
        textViewRedPackPrice = itemView.findViewById(R.id.textViewRedPackPrice);
        textViewCount = itemView.findViewById(R.id.textViewCount);
        relPacket = itemView.findViewById(R.id.relPacket);
        textUseTime = itemView.findViewById(R.id.textUseTime);
        textViewRedPackTitle = itemView.findViewById(R.id.textViewRedPackTitle);
        textViewPacketCount = itemView.findViewById(R.id.textViewPacketCount);
        linPacketAdd = itemView.findViewById(R.id.linPacketAdd);
        textViewAdd = itemView.findViewById(R.id.textViewAdd);
        textViewDel = itemView.findViewById(R.id.textViewDel);
    }
}
