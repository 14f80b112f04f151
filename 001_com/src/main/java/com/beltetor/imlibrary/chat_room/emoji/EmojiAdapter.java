/*
 * Binds one page of the emoji keyboard as a fixed grid of 24 cells. Cells 0 to 22 show the page's
 * emojis, and cell 23 is always a delete key. Clicks are posted on IMBus: an EmojiDeleteEvent for
 * the delete cell, or an EmojiEvent for any other cell. The EmojiEvent carries the emoji's index
 * in the full list, found by adding page times 23 to the cell position. Cells past the end of a
 * short last page are hidden.
 */
package com.beltetor.imlibrary.chat_room.emoji;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.imlibrary.R;
import com.beltetor.imlibrary.chat_room.event.EmojiDeleteEvent;
import com.beltetor.imlibrary.chat_room.event.EmojiEvent;
import com.beltetor.imlibrary.event.IMBus;
import com.beltetor.imlibrary.util.EmojiUtil;

import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.ViewHolder> {

    /**
     * Emoji names for this page, indexed by cell position. An entry at position 23 is never shown,
     * because that cell is the delete key.
     */
    private List<String> mData;
    private Context mContext;
    /**
     * Zero-based page number, used to turn a cell position into an index in the full emoji list.
     */
    private int mPage;


    EmojiAdapter(Context context, List<String> data, int page) {
        this.mData = data;
        this.mContext = context;
        this.mPage = page;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.tuoim_item_emoji, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // the last cell of every page is the delete key
        if (23 == position) {
            holder.itemView.setVisibility(View.VISIBLE);
            int deleteId = mContext.getResources().getIdentifier("tuoim_ic_emoji_delete", "drawable", mContext.getPackageName());
            holder.svEmoji.setImageURI(Uri.parse("res:///" + deleteId));
            holder.svEmoji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IMBus.getInstance().post(new EmojiDeleteEvent());
                }
            });
        } else if (position < mData.size()) {
            Integer drawableId = EmojiUtil.getEmojiResName(mContext, (mData.get(position)));
            holder.itemView.setVisibility(View.VISIBLE);
            holder.svEmoji.setImageURI(Uri.parse("res:///" + drawableId));
            holder.svEmoji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: cell 5 on page 2 posts 5 + 2 * 23 = 51. On page 0 the position is
                    // posted unchanged.
                    int emojiPosition = position;
                    if (mPage > 0) {
                        emojiPosition = emojiPosition + mPage * 23;
                    }
                    IMBus.getInstance().post(new EmojiEvent(emojiPosition));
                }
            });
        } else {
            // GONE hides empty cells on a short page. The VISIBLE calls in the branches above
            // restore a recycled holder when it is bound to a filled cell again.
            holder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Always 24, even on a short page; the unused cells are hidden in onBindViewHolder.
        return 24;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView svEmoji;

        ViewHolder(View itemView) {
            super(itemView);
            svEmoji = (SimpleDraweeView) itemView.findViewById(R.id.sv_emoji);
        }
    }
}
