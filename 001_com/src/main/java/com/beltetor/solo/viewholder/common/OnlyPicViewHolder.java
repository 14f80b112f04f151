/*
 * Shows a single Fresco image whose behaviour is handed to a CommonViewHolderHandler supplied
 * through the holder's parameters. The constructor fixes a white background, a placeholder
 * drawable and wrap-content height. bindData picks the handler up under KEY_HANDLER, routes clicks
 * to it, and passes every bind to it along with the full parameter map.
 */
package com.beltetor.solo.viewholder.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;
import com.beltetor.solo.viewholder.handler.CommonViewHolderHandler;

@TuoViewHolderWithView(view = SimpleDraweeView.class)
public class OnlyPicViewHolder extends WaterfallRecyclerViewHolder {

    /**
     * Parameter key under which callers put the handler; a value of any other type is ignored.
     */
    public static final String KEY_HANDLER = "key_handler";
    protected CommonViewHolderHandler commonViewHolderHandler;
    private SimpleDraweeView pic;

    public OnlyPicViewHolder(View itemView, Context ctx) {
        super(itemView);
        pic = (SimpleDraweeView) itemView;
        pic.setBackgroundResource(R.color.white);
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(ctx.getResources());

        pic.setHierarchy(builder.setPlaceholderImage(ctx.getResources().getDrawable(R.color.d1))
                .build());
        ViewGroup.LayoutParams lp = pic.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        pic.setLayoutParams(lp);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // When the parameter holds a handler, the click listener and onCreate are set up again on
        // this bind, so onCreate runs once per such bind rather than once per holder.
        if (getParam(KEY_HANDLER) != null && getParam(KEY_HANDLER) instanceof CommonViewHolderHandler) {
            final CommonViewHolderHandler handler = (CommonViewHolderHandler) getParam(KEY_HANDLER);
            commonViewHolderHandler = handler;
            pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.onClick(v, data, context);
                }
            });

            handler.onCreate(itemView, context);
        }
        // Uses the field rather than the local, so a handler stored by an earlier bind still
        // receives data when the parameter is later absent.
        if (commonViewHolderHandler != null) {
            commonViewHolderHandler.bindData(position, itemView, data, context, getParams());
        }
    }
}
