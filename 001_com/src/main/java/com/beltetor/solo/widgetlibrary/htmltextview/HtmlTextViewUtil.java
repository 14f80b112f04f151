package com.beltetor.solo.widgetlibrary.htmltextview;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

/**
 * 把帖子的富文本（HTML）转成可显示的文字：链接换成可点击的片段。
 * 文字以“@”开头、地址里带用户 id 的链接算作 @用户，点击交给 AtUserSpanClickListener；
 * 其他链接点击交给 UrlSpanClickListener。没有监听时链接只按样式显示，点击不做事。
 * 使用方的 TextView 需要设置 LinkMovementMethod 才能响应点击。
 */
public class HtmlTextViewUtil {

    public interface AtUserSpanClickListener {
        void onAtUserSpanClicked(long userId);
    }

    public interface UrlSpanClickListener {
        void onUrlSpanClicked(String url);
    }

    private static final int LINK_COLOR = 0xff4a90e2;

    private AtUserSpanClickListener atUserSpanClickListener;
    private UrlSpanClickListener urlSpanClickListener;

    public HtmlTextViewUtil() {
    }

    public HtmlTextViewUtil(AtUserSpanClickListener atUserSpanClickListener, UrlSpanClickListener urlSpanClickListener) {
        this.atUserSpanClickListener = atUserSpanClickListener;
        this.urlSpanClickListener = urlSpanClickListener;
    }

    public CharSequence fromHtml(Context context, String html) {
        if (html == null) {
            return "";
        }
        Spanned spanned = Html.fromHtml(html);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        URLSpan[] urlSpans = builder.getSpans(0, builder.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);
            int flags = builder.getSpanFlags(urlSpan);
            builder.removeSpan(urlSpan);
            String url = urlSpan.getURL();
            String text = builder.subSequence(start, end).toString();
            long userId = text.startsWith("@") ? parseUserId(url) : -1;
            if (userId > 0) {
                builder.setSpan(new AtUserSpan(userId), start, end, flags);
            } else {
                builder.setSpan(new LinkSpan(url), start, end, flags);
            }
        }
        // Html.fromHtml 会在末尾段落后补换行，去掉
        int length = builder.length();
        while (length > 0 && builder.charAt(length - 1) == '\n') {
            builder.delete(length - 1, length);
            length--;
        }
        return builder;
    }

    /**
     * 取链接里的用户 id：查询参数 userId / uid / id，否则最后一段路径；都不是数字时返回 -1
     */
    private static long parseUserId(String url) {
        if (url == null) {
            return -1;
        }
        Uri uri = Uri.parse(url);
        String[] keys = {"userId", "uid", "id"};
        if (uri.isHierarchical()) {
            for (String key : keys) {
                long id = toLong(uri.getQueryParameter(key));
                if (id > 0) {
                    return id;
                }
            }
        }
        String last = uri.getLastPathSegment();
        return toLong(last != null ? last : url);
    }

    private static long toLong(String value) {
        if (value == null || value.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) {
                return -1;
            }
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private abstract static class NoUnderlineSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(LINK_COLOR);
            ds.setUnderlineText(false);
        }
    }

    private class AtUserSpan extends NoUnderlineSpan {
        private final long userId;

        AtUserSpan(long userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View widget) {
            if (atUserSpanClickListener != null) {
                atUserSpanClickListener.onAtUserSpanClicked(userId);
            }
        }
    }

    private class LinkSpan extends NoUnderlineSpan {
        private final String url;

        LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            if (urlSpanClickListener != null) {
                urlSpanClickListener.onUrlSpanClicked(url);
            }
        }
    }
}
