/*
 * Lists RedPacketItemBean entries as red packet cards, styled by two modes given at construction.
 * targetType picks either a use button (0) or a checkbox with add and delete controls (1).
 * currentPacketType picks the bright style for the value 1 and the grey style for any other value.
 * The checkbox writes straight back to each item's isCheck. Clicks on the use, add and delete
 * views go to the Context, which must implement View.OnClickListener, and each of these views
 * carries its row position as its tag.
 */
package com.solvorio.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.R;
import com.solvorio.mall.adapter.viewholder.MineRedPacketView;
import com.solvorio.mall.model.bean.RedPacketItemBean;

import java.util.List;

public class MineRedPacketAdapter extends RecyclerView.Adapter<MineRedPacketView> {

    /**
     * May be null; getItemCount then reports 0.
     */
    private List<RedPacketItemBean> list ;

    private Context context;

    /**
     * 1 gives the bright style with an enabled use button; 2 and every other value share the grey
     * style and differ only in the use image.
     */
    private int currentPacketType;

    private int targetType;



    /**
     * The parameter order is targetType first, then context, list and currentPacketType.
     */
    public MineRedPacketAdapter( int targetType,Context context, List<RedPacketItemBean> list, int currentPacketType) {
        this.targetType = targetType;
        this.context = context;
        this.list = list;
        this.currentPacketType = currentPacketType;
    }


    public List<RedPacketItemBean> getList() {
        return list;
    }

    public void setList(List<RedPacketItemBean> list) {
        this.list = list;
    }

    public int getCurrentPacketType() {
        return currentPacketType;
    }

    public void setCurrentPacketType(int currentPacketType) {
        this.currentPacketType = currentPacketType;
    }

    @NonNull
    @Override
    public MineRedPacketView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_red_packet_item, parent, false);

        return new MineRedPacketView(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MineRedPacketView holder, int position) {
        // The use image is visible only with targetType 0; INVISIBLE keeps its space otherwise.
        holder.imgUse.setVisibility(targetType == 0?View.VISIBLE:View.INVISIBLE);
        // The tag is set before setChecked. A listener left from an earlier bind of this view may
        // fire on setChecked, and it then reads the new position and writes that item's own value
        // back to it.
        holder.checkBoxChoice.setTag(position);
        holder.checkBoxChoice.setChecked(list.get(position).isCheck);
        holder.checkBoxChoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the position from the tag rather than the captured bind position, so it
                // follows the latest bind of this view.
                int position = (int) buttonView.getTag();
                list.get(position).isCheck = isChecked;
            }
        });
        holder.textViewRedPackPrice.setText("¥");
        // type_money is appended after the currency sign.
        holder.textViewRedPackPrice.append(list.get(position).type_money);
        holder.textViewCount.setText(String.valueOf(list.get(position).getChoicePacketCount()));
        if (currentPacketType == 1){
            holder.imgUse.setBackgroundResource(R.drawable.red_packet_use);
            holder.imgUse.setEnabled(true);
            // A bonus_count above 1 gets the multi background, e.g. 2 gives red_packet_mutl and 1
            // gives red_packet_one.
            holder.relPacket.setBackgroundResource(list.get(position).bonus_count>1?R.drawable.red_packet_mutl:R.drawable.red_packet_one);
            holder.textUseTime.setTextColor(Color.parseColor("#FFF0DC"));
            holder.textViewRedPackPrice.setTextColor(Color.parseColor("#FF3232"));
            holder.textViewCount.setTextColor(Color.parseColor("#FFFFFF"));
            holder.textViewRedPackTitle.setTextColor(Color.parseColor("#FFF0DC"));
            holder.textViewPacketCount.setTextColor(Color.parseColor("#FF3232"));
            // The checkbox and the add controls show here only when targetType is 1.
            holder.checkBoxChoice.setVisibility(targetType == 1?View.VISIBLE:View.GONE);
            holder.linPacketAdd.setVisibility(targetType == 1?View.VISIBLE:View.GONE);
        }else{
            holder.relPacket.setBackgroundResource(list.get(position).bonus_count>1?R.drawable.packet_unuse_mutl:R.drawable.packet_unuse_mutl);
            // The value 2 gets packet_use_time; any other value other than 1 gets
            // packet_unuse_time.
            holder.imgUse.setBackgroundResource(currentPacketType == 2?R.drawable.packet_use_time:R.drawable.packet_unuse_time);
            holder.textUseTime.setTextColor(Color.parseColor("#777777"));
            holder.textViewRedPackPrice.setTextColor(Color.parseColor("#777777"));
            holder.textViewCount.setTextColor(Color.parseColor("#777777"));
            holder.textViewRedPackTitle.setTextColor(Color.parseColor("#777777"));
            holder.textViewPacketCount.setTextColor(Color.parseColor("#777777"));
            // Only unused packets can be used; the if branch enables imgUse again.
            holder.imgUse.setEnabled(false);
        }
        // The word 使用 shows only while the use button is shown and can be used.
        holder.textViewUse.setVisibility(targetType == 0 && currentPacketType == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.textViewRedPackTitle.setText(list.get(position).getPacketTitle());
        holder.textViewPacketCount.setText(list.get(position).getPacketCountInfo());
        holder.textUseTime.setText(list.get(position).getUseTime());
        // The cast throws ClassCastException unless the Context implements View.OnClickListener.
        // The tags let that listener find the clicked row.
        holder.imgUse.setOnClickListener((View.OnClickListener) context);
        holder.imgUse.setTag(position);
        holder.textViewAdd.setOnClickListener((View.OnClickListener) context);
        holder.textViewAdd.setTag(position);
        holder.textViewDel.setOnClickListener((View.OnClickListener) context);
        holder.textViewDel.setTag(position);
    }

    @Override
    public int getItemCount() {

        return list!=null?list.size():0;
    }
}
