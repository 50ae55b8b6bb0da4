/*
 * RecyclerView adapter with one row per MessageItem in the given list. Each bind fills a
 * TitleViewHolder with the item's title, message and time. Tapping a row opens the chat screen for
 * that row's title.
 */
package com.here.wdo.famo.whatsremove;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.here.wdo.famo.R;

import java.util.ArrayList;

public class TitleListAdapter extends RecyclerView.Adapter<TitleViewHolder> {
    /**
     * The list is held by reference, so whoever changes it must also notify the adapter.
     */
    ArrayList<MessageItem>titles;
    Context context;

    public TitleListAdapter(Context context, ArrayList<MessageItem>titles){
        this.context=context;
        this.titles=titles;
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params without adding it
        // to the parent twice.
        return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.title_row, parent, false));
    }

    @Override
    public void onBindViewHolder(TitleViewHolder holder, int position) {
        final MessageItem item=titles.get(position);
        holder.titleText.setText(item.getTitle());
        holder.messageText.setText(item.getMessage());
        holder.timeText.setText(item.getTime());
        // A new listener is set on every bind, so a recycled row opens the chat of its current
        // item rather than the one it first showed.
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ChatListActivitys.class);
                // The title travels under the title-column key, which the chat screen reads to
                // choose its messages.
                intent.putExtra(AppConstants.titleColumn, item.getTitle());
                context.startActivity(intent);
            }
        });
    }
}
