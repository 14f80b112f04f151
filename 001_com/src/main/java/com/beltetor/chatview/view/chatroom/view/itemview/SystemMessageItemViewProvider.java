/*
 * Renders a system message as one line of text. The message's "actionParam" string goes through
 * UserNickParseUtil into the inflated row's EmojiconTextView, along with a fixed color and two
 * single-space strings.
 */
package com.beltetor.chatview.view.chatroom.view.itemview;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.chatview.view.chatroom.bean.message.SystemMessage;
import com.beltetor.chatview.view.chatroom.utils.UserNickParseUtil;
import com.beltetor.chatview.widgetlibrary.multitype.ItemViewProvider;
import com.beltetor.imlibrary.R;

public class SystemMessageItemViewProvider extends ItemViewProvider<SystemMessage, SystemMessageItemViewProvider.ViewHolder> {

    public final static String TAG = SystemMessageItemViewProvider.class.getSimpleName();

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.view_chatroom_item_system_message, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final SystemMessage systemMessage) {
        // Messages with "actionParam" set the text view; others clear it.
        if (systemMessage.containsKey("actionParam")){
            // The text view and the actionParam string are both handed to UserNickParseUtil; this
            // branch sets no text itself.
            UserNickParseUtil.parseUserNick(holder.systemMessage, systemMessage.getString("actionParam"), Color.parseColor("#E5343E"), " ", " ");
        } else {
            // Needed because rows are recycled: without it, a reused view would keep the previous
            // message's text.
            holder.systemMessage.setText("");
        }
    }

    /**
     * Finds the text view once per row rather than on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        EmojiconTextView systemMessage;

        public ViewHolder(View itemView) {
            super(itemView);
            systemMessage = (EmojiconTextView) itemView.findViewById(R.id.tv_chatroom_system_message);
        }
    }
}
