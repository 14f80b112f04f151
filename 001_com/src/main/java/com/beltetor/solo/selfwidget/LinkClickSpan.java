/*
 * A clickable text span that draws its text underlined in the host link color and, when tapped,
 * opens the link target through the in-app HTML5 redirect intent.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.AddLinks;
import com.beltetor.solo.utils.IntentUtils;

public class LinkClickSpan extends ClickableSpan {
    private Context context;
    private AddLinks strLink;

    public LinkClickSpan(Context context, AddLinks strLink) {
        this.context = context;
        this.strLink = strLink;
    }

    @Override
    public void onClick(View widget) {
        // The link is read at click time rather than when the span is built, and the context must
        // be able to start an activity.
        context.startActivity(IntentUtils.redirectToHtml5(strLink.getLink(), context, true));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(DisplayUtil.getHostColor(R.color.superLinkColor));
        ds.setUnderlineText(true);
    }
}
