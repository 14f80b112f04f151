/*
 * Renders an HTML string into an emoji-capable text view, with at-user and URL spans that navigate
 * when tapped. The constructor styles the view and builds a single HtmlTextViewUtil whose
 * listeners open a user profile or route a URL. bindData parses the string only when it differs
 * from the last one bound.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.htmltextview.HtmlTextViewUtil;

@TuoViewHolderWithView(view = EmojiconTextView.class)
public class RichTextViewHolder extends WaterfallRecyclerViewHolder {
    protected EmojiconTextView richTextView;
    private String content;

    public RichTextViewHolder(View itemView) {
        super(itemView);
        // The item view itself is the text view, so no layout lookup is needed.
        this.richTextView = (EmojiconTextView) itemView;
        int dp15 = DisplayUtil.dp2px(15f);
        richTextView.setPadding(dp15, 0, dp15, dp15);
        richTextView.setLineSpacing(0, 1.3f);
        richTextView.setTextColor(DisplayUtil.getHostColor(R.color.textPrimary));
        // LinkMovementMethod is what lets clickable spans inside the text receive taps.
        richTextView.setMovementMethod(LinkMovementMethod.getInstance());

        htmlTextViewUtil = new HtmlTextViewUtil(new HtmlTextViewUtil.AtUserSpanClickListener() {
            @Override
            public void onAtUserSpanClicked(long userId) {
                // context here is the inherited field, since this constructor receives no Context
                // parameter.
                context.startActivity(IntentUtils.redirectToUserDetail(userId, context));
            }
        }, new HtmlTextViewUtil.UrlSpanClickListener() {
            @Override
            public void onUrlSpanClicked(String url) {
                FRouter.startRouter(url, context);
            }
        });
    }

    protected HtmlTextViewUtil htmlTextViewUtil;

    @Override
    public void bindData(int position, Object object, Context context) {
        // Re-parsing is skipped when the same string is bound again; e.g. scrolling back to a cell
        // with unchanged content keeps its existing spans. An empty string clears the text.
        if (content == null || !content.equals(object)) {
            content = (String) object;
            if (StringUtils.isEmpty(content)) {
                richTextView.setText("");
            } else {
                richTextView.setText(htmlTextViewUtil.fromHtml(context, content));
            }
        }
    }
}
