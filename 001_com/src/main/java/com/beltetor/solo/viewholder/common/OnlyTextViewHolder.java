/*
 * Shows one emoji-capable text view whose content and clicks are left to a CommonViewHolderHandler
 * found in the holder's parameters, in the same way as the picture-only holder. The constructor
 * fixes a white background and wrap-content height. bindData can recolour the background, then
 * wires the handler and passes the bind on to it.
 */
package com.beltetor.solo.viewholder.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;
import com.beltetor.solo.viewholder.handler.CommonViewHolderHandler;

@TuoViewHolderWithView(view = EmojiconTextView.class)
public class OnlyTextViewHolder extends WaterfallRecyclerViewHolder {

    public static final String KEY_HANDLER = "key_handler";

    private EmojiconTextView textView;

    private CommonViewHolderHandler commonViewHolderHandler;

    public OnlyTextViewHolder(View itemView) {
        super(itemView);
        textView = (EmojiconTextView) itemView;
        textView.setBackgroundResource(R.color.white);
        ViewGroup.LayoutParams lp = textView.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        textView.setLayoutParams(lp);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // The backgroundColor parameter is read as a colour resource id and resolved through
        // getHostColor; without it the background is left unchanged on this bind.
        if (getParam("backgroundColor") != null) {
            itemView.setBackgroundColor(DisplayUtil.getHostColor((Integer) getParam("backgroundColor")));
        }
        // A handler found here is wired to clicks and has onCreate called again on every bind that
        // carries it.
        if (getParam(KEY_HANDLER) != null && getParam(KEY_HANDLER) instanceof CommonViewHolderHandler) {
            final CommonViewHolderHandler handler = (CommonViewHolderHandler) getParam(KEY_HANDLER);
            commonViewHolderHandler = handler;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.onClick(v, data, context);
                }
            });

            handler.onCreate(itemView, context);
        }
        // The handler kept from an earlier bind is used even when this bind's parameters lack one.
        if (commonViewHolderHandler != null) {
            commonViewHolderHandler.bindData(position, itemView, data, context, getParams());
        }
    }
}
