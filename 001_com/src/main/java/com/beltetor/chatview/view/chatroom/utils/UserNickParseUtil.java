/*
 * Renders chat text into a TextView, covering the displayed nickname of each at-user that
 * ChatViewAtUserUtil finds with a highlighted ChatUserNickSpan. The two parse methods place spans
 * the same way and differ only in the click callback. One posts an AtUserEvent when a particular
 * nickname is clicked; the other consumes every click and does nothing. Text with no at-users is
 * shown as is, and the method returns null. parseUserNickBody builds the encoded token described
 * in the class comment.
 */
package com.beltetor.chatview.view.chatroom.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.beltetor.chatview.utils.CVEventBusUtil;
import com.beltetor.chatview.utils.ChatViewAtUser;
import com.beltetor.chatview.utils.ChatViewAtUserUtil;
import com.beltetor.chatview.view.chatroom.events.AtUserEvent;
import com.beltetor.chatview.view.chatroom.view.customview.ChatUserNickSpan;

import java.util.ArrayList;

/**
 * 用户名称字符串解析
 * <p>
 * 普通字符串转换成@用户字符串
 * @{uid:10001,nick:SampleUser} => @SampleUser
 * <p>
 * 用户名称转成可点击格式
 */
public class UserNickParseUtil {

    public static final String TAG = UserNickParseUtil.class.getSimpleName();

    public static final String formatUser = "@{uid:%d,nick:%s}";


    /**
     * @param targetTextView 目标TextView
     * @param parseContent   带转换的字符串
     * @param highLightColor 高亮颜色
     */
    public static SpannableString parseUserNick(final TextView targetTextView, String parseContent,
                                                final int highLightColor, String parseTagStart, String parseTagEnd) {
        // At-users are parsed from the raw text. The span offsets below refer to the string after
        // replaceUserString has rewritten the tags, not to parseContent.
        final ArrayList<ChatViewAtUser> atUsers = ChatViewAtUserUtil.getAtUsers(parseContent);
        SpannableString sp = null;

        if (atUsers != null && atUsers.size() > 0) {
            String content = ChatViewAtUserUtil.replaceUserString(parseContent, atUsers, parseTagStart, parseTagEnd);
            sp = new SpannableString(content);
            int mIndex;

            // Users are handled from last to first. Each pass spans every occurrence of that
            // nickname text in the content, including matches in plain text. Nicknames that repeat
            // or contain one another therefore get several, possibly overlapping, spans.
            for (int i = atUsers.size(); i > 0; i--) {
                final ChatViewAtUser atUser = atUsers.get(i - 1);

                final ChatUserNickSpan.UserNickClick userNickClick = new ChatUserNickSpan.UserNickClick() {
                    @Override
                    public boolean onClick(String userNick, long userId) {
                        // 找到对应用户的id
                        if (userNick.trim().equals("呼唤TA")) {
                            AtUserEvent event = new AtUserEvent();
                            event.userId = userId;
                            for (ChatViewAtUser user : atUsers) {
                                if (user.getUserId() == userId && !user.getUserNick().equals(userNick)) {
                                    // 昵称不同时使用该用户的昵称
                                    event.userNick = user.getUserNick();
                                }
                            }

                            CVEventBusUtil.post(event);
                            return true;
                        }
                        return false;
                    }
                };
                String at = atUser.userNick.toString();
                mIndex = content.indexOf(at);
                int last = 0;
                String temp = content;
                // temp is what remains after the previous match, and last is where temp starts in
                // content, so last + mIndex is the absolute start. For example, nickname "ab" in
                // "ab x ab" matches at 0; temp becomes " x ab" with last 2, and the next match at
                // 3 gives absolute position 5.
                while (mIndex >= 0) {
                    ChatUserNickSpan chatUserNickSpan = new ChatUserNickSpan(targetTextView.getContext(), atUser, highLightColor);
                    chatUserNickSpan.setUserNickClick(userNickClick);
                    sp.setSpan(chatUserNickSpan, last + mIndex, last + mIndex + at.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    temp = temp.substring(at.length() + mIndex);
                    last = last + at.length() + mIndex;
                    mIndex = temp.indexOf(at);
                }
            }
            // LinkMovementMethod routes touches to the clickable spans. The transparent highlight
            // hides the default colour drawn while a span is pressed.
            targetTextView.setMovementMethod(LinkMovementMethod.getInstance());
            targetTextView.setHighlightColor(Color.TRANSPARENT);
            targetTextView.setText(sp);
        } else {
            // Without at-users, the raw text is shown unchanged, tags included.
            String s = parseContent;
            targetTextView.setText(s);
        }
        return sp;
    }


    /**
     * 不带点击效果的解析用户名称
     *
     * @param targetTextView 目标TextView
     * @param parseContent   带转换的字符串
     * @param highLightColor 高亮颜色
     */
    public static SpannableString parseUserNickWithouClickAction(final TextView targetTextView, String parseContent, final int highLightColor, String parseTagStart, String parseTagEnd) {
        // Parsing and span placement match parseUserNick. Only the click handler differs, and it
        // consumes clicks without acting.
        final ArrayList<ChatViewAtUser> atUsers = ChatViewAtUserUtil.getAtUsers(parseContent);
        SpannableString sp = null;
        if (atUsers != null && atUsers.size() > 0) {
            String content = ChatViewAtUserUtil.replaceUserString(parseContent, atUsers, parseTagStart, parseTagEnd);
            sp = new SpannableString(content);
            int mIndex;

            for (int i = atUsers.size(); i > 0; i--) {
                final ChatViewAtUser atUser = atUsers.get(i - 1);

                final ChatUserNickSpan.UserNickClick userNickClick = new ChatUserNickSpan.UserNickClick() {
                    @Override
                    public boolean onClick(String userNick, long userId) {
                        // 点击用户不做任何响应
                        return true;
                    }
                };
                // Each occurrence gets its own span instance, although all of them share the
                // single no-op handler.
                String at = atUser.userNick.toString();
                mIndex = content.indexOf(at);
                int last = 0;
                String temp = content;
                while (mIndex >= 0) {
                    ChatUserNickSpan chatUserNickSpan = new ChatUserNickSpan(targetTextView.getContext(), atUser, highLightColor);
                    chatUserNickSpan.setUserNickClick(userNickClick);
                    sp.setSpan(chatUserNickSpan, last + mIndex, last + mIndex + at.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    temp = temp.substring(at.length() + mIndex);
                    last = last + at.length() + mIndex;
                    mIndex = temp.indexOf(at);
                }
            }
            targetTextView.setMovementMethod(LinkMovementMethod.getInstance());
            targetTextView.setHighlightColor(Color.TRANSPARENT);
            // Spans stay set even though clicks do nothing, so the highlight colour still applies.
            targetTextView.setText(sp);
        } else {
            String s = parseContent;
            targetTextView.setText(s);
        }
        return sp;
    }


    /**
     * The result follows formatUser; for example, id 7 and nickname "a" give @{uid:7,nick:a}.
     */
    public static final String parseUserNickBody(long userid, String nickname) {
        return String.format(formatUser, userid, nickname);
    }
}
