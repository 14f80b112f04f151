/*
 * Renders a system message the same way as SystemMessageItemViewProvider, but from the
 * view_chatroom_item_system_message_simple layout and with a different color passed to
 * UserNickParseUtil.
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

public class SystemMessageItemViewProviderSimple extends ItemViewProvider<SystemMessage, SystemMessageItemViewProviderSimple.ViewHolder> {

    public final static String TAG = SystemMessageItemViewProviderSimple.class.getSimpleName();

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The simple layout must still contain tv_chatroom_system_message, because ViewHolder
        // looks the text view up by that id.
        View root = inflater.inflate(R.layout.view_chatroom_item_system_message_simple, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final SystemMessage systemMessage) {
        // As in SystemMessageItemViewProvider, only messages with "actionParam" show text; others
        // leave the text view empty.
        if (systemMessage.containsKey("actionParam")){
            // Only the color argument differs from the other provider; the actionParam string and
            // the two single-space strings are passed the same way.
            UserNickParseUtil.parseUserNick(holder.systemMessage, systemMessage.getString("actionParam"), Color.parseColor("#ECD5A1"), " ", " ");
        } else {
            // Clears any text a recycled row may still hold from an earlier message.
            holder.systemMessage.setText("");
        }
    }

    /**
     * A separate holder type from the other provider's, though both look up the same view id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        EmojiconTextView systemMessage;

        public ViewHolder(View itemView) {
            super(itemView);
            systemMessage = (EmojiconTextView) itemView.findViewById(R.id.tv_chatroom_system_message);
        }
    }
}
