package com.here.wdo.famo.whatsremove;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.here.wdo.famo.R;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<MessageViewHolder> {
    ArrayList<MessageItem>messages;
    Context context;

    public MessageAdapter(Context context, ArrayList<MessageItem>messages){
        this.context=context;
        this.messages=messages;
    }



    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        holder.messageText.setText(messages.get(position).getMessage());
        holder.timeText.setText(""+messages.get(position).getTime());
    }
}
