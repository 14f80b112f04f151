/*
 * Accepts recommend messages but shows nothing for them: each row is a plain View sized 0 by 0,
 * and binding does no work.
 */
package com.beltetor.chatview.view.chatroom.view.itemview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.chatview.view.chatroom.bean.message.RecommendMessage;
import com.beltetor.chatview.widgetlibrary.multitype.ItemViewProvider;

public class RecommendMessageItemViewProviderSimple extends ItemViewProvider<RecommendMessage, RecommendMessageItemViewProviderSimple.ViewHolder> {

    public final static String TAG = RecommendMessageItemViewProviderSimple.class.getSimpleName();

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The view is built in code rather than inflated, so no layout resource is needed; the
        // parent's context is all it requires.
        View root = new View(parent.getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(0, 0);
        root.setLayoutParams(lp);
        return new RecommendMessageItemViewProviderSimple.ViewHolder(root);
    }

    /**
     * Left empty because the zero-size view has nothing to fill.
     */
    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final RecommendMessage recommendMessage) {
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }
}
