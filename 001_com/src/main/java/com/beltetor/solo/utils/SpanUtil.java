/*
 * Turns raw text into styled, clickable text for TextViews. AtUserUtil and AddLinksUtil first
 * extract the markup entries and rewrite the text; the methods then search the rewritten text for
 * each "@nick" or link marker and attach UserNickSpan, LinkClickSpan and ImageSpan ranges. setSpan
 * and getSpannableString instead apply caller-given SpanConfig ranges as ColorSpans.
 */
package com.beltetor.solo.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.ColorSpan;
import com.beltetor.solo.selfwidget.LinkClickSpan;
import com.beltetor.solo.selfwidget.UserNickSpan;

import java.util.ArrayList;

public class SpanUtil {

    //解析@用户
    public static void parseAtUser(Context ctx, TextView textView) {
        String content = textView.getText().toString();
        ArrayList<AtUser> atUserList = AtUserUtil.getAtUsers(content);
        if (ListUtils.isNotEmpty(atUserList)) {
            // Offsets are looked up in the rewritten text, not the original, because the
            // replacement moves positions.
            content = AtUserUtil.replaceAtUserString(content, atUserList);
            SpannableString ss = new SpannableString(content);
            // Walks the list from the end. Each user is spanned only at the first occurrence, so a
            // nick mentioned twice is linked once.
            for (int i = atUserList.size(); i > 0; i--) {
                AtUser atUser = atUserList.get(i - 1);
                String at = TextUtils.concat("@", atUser.userNick).toString();
                int offset = content.indexOf(at);
                // A nick that is not found falls back to offset 0, putting its span at the start
                // of the text instead of throwing.
                if (offset < 0) {
                    offset = 0;
                }
                ss.setSpan(new UserNickSpan(ctx, atUser), offset, at.length() + offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(ss);
        }
    }

    public static void parseComment(Context ctx, TextView textView, AtUser publishUser) {
        String content = textView.getText().toString();
        ArrayList<AtUser> atUserList = AtUserUtil.getAtUsers(content);
        ArrayList<AddLinks> addLinkList = AddLinksUtil.getAddLinksList(content);

        content = AtUserUtil.replaceAtUserString(content, atUserList);
        content = AtUserUtil.replaceLinksStr(content, addLinkList);

        if (publishUser != null && publishUser.getUserNick() != null) {
            // Prefixes "nick: " so the publisher's name starts at 0, and all later searches run on
            // this prefixed text.
            content = new StringBuilder(publishUser.getUserNick()).append(": ").append(content).toString();
        }

        SpannableString ss = new SpannableString(content);

        if (publishUser != null && StringUtils.isNotEmpty(publishUser.getUserNick())) {
            // EXCLUSIVE_INCLUSIVE lets the span grow if text is inserted right after the nick.
            ss.setSpan(new UserNickSpan(ctx, publishUser), 0, publishUser.getUserNick().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        //parse at users
        if (ListUtils.isNotEmpty(atUserList)) {
            for (int i = atUserList.size(); i > 0; i--) {
                AtUser atUser = atUserList.get(i - 1);
                String at = TextUtils.concat("@", atUser.userNick).toString();
                // Every occurrence is spanned, unlike in parseAtUser. Example: content "@a x @a"
                // and at "@a": the first match is at 0, temp becomes " x @a", last is 2, and the
                // next match at 3 gives absolute position 5.
                int mIndex = content.indexOf(at);
                String temp = content;
                int last = 0;
                while (mIndex >= 0) {
                    ss.setSpan(new UserNickSpan(ctx, atUser), last + mIndex, last + mIndex + at.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    temp = temp.substring(mIndex + at.length());
                    last = last + mIndex + at.length();
                    mIndex = temp.indexOf(at);
                }
            }
        }

        //parse links
        if (ListUtils.isNotEmpty(addLinkList)) {
            // Marker occurrences are paired in order with the AddLinks entries. The loop stops
            // when either the markers or the entries run out, so extra markers stay plain.
            String addLinkFlag = "#网页链接";
            int linkIndex = content.indexOf(addLinkFlag);
            String temp = content;
            int last = 0;
            int linkIndexFlag = 0;
            while (linkIndex >= 0 && linkIndexFlag < addLinkList.size()) {
                ss.setSpan(new LinkClickSpan(ctx, addLinkList.get(linkIndexFlag)), last + linkIndex, last + linkIndex + addLinkFlag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The icon covers only the first character of the marker, while the click span
                // covers the whole marker.
                ss.setSpan(new ImageSpan(ctx, R.drawable.comment_link), last + linkIndex,
                        last + linkIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                temp = temp.substring(linkIndex + addLinkFlag.length());
                last = last + linkIndex + addLinkFlag.length();
                linkIndex = temp.indexOf(addLinkFlag);
                linkIndexFlag++;
            }
        }

        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(ss);
    }

    public static void parseUserInfo(Context context, TextView textView, AtUser atUser) {
        String content = "";
        if (atUser != null && atUser.getUserNick() != null) {
            content = new StringBuilder(atUser.getUserNick()).append(":")
                    .toString();
        }

        // Empty only when atUser or its nick is null, because otherwise ":" is always added.
        if (StringUtils.isEmpty(content)) {
            return;
        }

        SpannableString ss = new SpannableString(content);

        // The span stops before the colon. It is skipped when the nick is empty, leaving just ":".
        if (StringUtils.isNotEmpty(atUser.getUserNick())) {
            ss.setSpan(new UserNickSpan(context, atUser), 0, atUser.getUserNick().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // Unlike the other parsers, this sets no movement method.
        textView.setText(ss);
    }

    public static void parseDesc(Context ctx, TextView textView, String content) {
        ArrayList<AtUser> atUserList = AtUserUtil.getAtUsers(content);
        if (ListUtils.isNotEmpty(atUserList)) {
            // The search string ends with a space, so it matches only a nick followed by a space
            // in the rewritten text.
            content = AtUserUtil.replaceAtUserInDesc(content, atUserList);
            SpannableString ss = new SpannableString(content);
            for (int i = atUserList.size(); i > 0; i--) {
                AtUser atUser = atUserList.get(i - 1);
                String at = TextUtils.concat("@", atUser.userNick, " ").toString();
                int offset = content.indexOf(at);
                ss.setSpan(new UserNickSpan(ctx, atUser), offset, at.length() + offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(ss);
        } else {
            // With no @users, the content is set unchanged and the movement method is left as it
            // was.
            textView.setText(content);
        }
    }

    public static String parseDesc(Context ctx, String text) {
        ArrayList<AtUser> atUserList = AtUserUtil.getAtUsers(text);
        if (ListUtils.isNotEmpty(atUserList)) {
            text = AtUserUtil.replaceAtUserInDesc(text, atUserList);
            SpannableString ss = new SpannableString(text);

            for (int i = atUserList.size(); i > 0; i--) {
                AtUser atUser = atUserList.get(i - 1);
                String at = TextUtils.concat("@", atUser.userNick, " ").toString();
                int offset = text.indexOf(at);
                ss.setSpan(new UserNickSpan(ctx, atUser), offset, at.length() + offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Returns the rewritten text as a plain String.
            return ss.toString();
        }

        return text;
    }


    public static void setSpan(TextView textView, String content, SpanConfig spanConfig) {
        // Wraps one config in a list and delegates.
        setSpan(textView, content, ListUtils.asList(spanConfig));
    }

    public static void setSpan(TextView textView, String content, ArrayList<SpanConfig> spanConfigs) {
        SpannableString ss = new SpannableString(content);

        for (int i = 0; i < spanConfigs.size(); i++) {
            SpanConfig spanConfig = spanConfigs.get(i);
            // Configs are applied in list order, and overlapping ranges each keep their own
            // ColorSpan.
            ss.setSpan(new ColorSpan(spanConfig), spanConfig.start, spanConfig.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(ss);
    }

    public static SpannableString getSpannableString(String content, ArrayList<SpanConfig> spanConfigs) {
        SpannableString ss = new SpannableString(content);

        for (int i = 0; i < spanConfigs.size(); i++) {
            SpanConfig spanConfig = spanConfigs.get(i);
            ss.setSpan(new ColorSpan(spanConfig), spanConfig.start, spanConfig.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Same as setSpan, but returns the SpannableString so the caller can combine or set it.
        return ss;
    }


}
