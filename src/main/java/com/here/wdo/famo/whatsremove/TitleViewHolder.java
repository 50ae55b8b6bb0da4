/*
 * Row holder for the title list. It adds the title TextView to the message-row views it inherits,
 * all found in the same inflated row.
 */
package com.here.wdo.famo.whatsremove;

import android.view.View;
import android.widget.TextView;

import com.here.wdo.famo.R;

public class TitleViewHolder extends MessageViewHolder {
    public TextView titleText;
    public TitleViewHolder(View itemView) {
        super(itemView);
        titleText=(TextView)itemView.findViewById(R.id.tv_title_titlerow);
    }
}
