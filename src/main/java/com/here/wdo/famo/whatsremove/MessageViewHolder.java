package com.here.wdo.famo.whatsremove;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.here.wdo.famo.R;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    public TextView messageText,timeText;
    public ConstraintLayout rowLayout;
    public MessageViewHolder(View itemView) {
        super(itemView);
        rowLayout=(ConstraintLayout)itemView.findViewById(R.id.const_main_messagerow);
        messageText=(TextView)itemView.findViewById(R.id.tv_message_messagerow);
        timeText=(TextView)itemView.findViewById(R.id.tv_time_messagerow);

    }
}
