/*
 * Turns a chat message body containing @-mention markup into styled text where each mentioned nick
 * is a clickable ChatUserNickSpan, and sets it on the given TextView. AtUserUtil extracts the
 * mentioned users and rewrites the markup using the left and right flag strings. Every occurrence
 * of each nick in the rewritten text is then given a span. The two parse methods differ in their
 * click callback and in truncating long nicks. parseUserNickBody produces the markup in the first
 * place.
 */
package com.beltetor.solo.view.chatroom.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.beltetor.solo.utils.AtUser;
import com.beltetor.solo.utils.AtUserUtil;
import com.beltetor.solo.view.chatroom.view.customview.ChatUserNickSpan;

import java.util.ArrayList;

public class UserNickParseUtil {
    public static final String TAG = UserNickParseUtil.class.getSimpleName();
    /**
     * %d takes the user id and %s the nick; parseUserNickBody(42, "Ann") yields
     * "@{uid:42,nick:Ann}".
     */
    public static final String formatUser = "@{uid:%d,nick:%s}";

    public static SpannableStringBuilder parseUserNick(TextView targetTextView, String messageBody, int spanColor, String usrLeftFlag, String userRightFlag) {
        SpannableStringBuilder result = null;
        ArrayList<AtUser> userList = AtUserUtil.getAtUsers(messageBody);
        if (userList != null && userList.size() > 0) {
            String replace = AtUserUtil.replaceUserString(messageBody, userList, usrLeftFlag, userRightFlag);
            result = new SpannableStringBuilder(replace);
            // Users are visited from the last extracted to the first.
            for (int index = userList.size(); index > 0; index--) {
                AtUser spanSun = userList.get(index - 1);
                final ChatUserNickSpan.UserNickClick userNickClick = new ChatUserNickSpan.UserNickClick() {
                    @Override
                    public boolean onClick(String userNick, long userId) {
                        // Returning false tells ChatUserNickSpan the click was not consumed, so it
                        // goes on to open the user detail page.
                        return false;
                    }
                };

                String spanStr = spanSun.userNick.toString();
                // Nicks over 15 characters become 15 characters plus "...". For example, a
                // 20-character nick becomes 18 characters. Each occurrence of the nick in result is
                // replaced by the shortened nick, and replace is updated so the search below finds it.
                if (spanStr.length() > 15) {//处理过长,截取15个字符
                    String tip = spanStr.substring(0, 15) + "...";
                    int nickPos = result.toString().indexOf(spanStr);
                    while (nickPos >= 0) {
                        result.replace(nickPos, nickPos + spanStr.length(), tip);
                        nickPos = result.toString().indexOf(spanStr, nickPos + tip.length());
                    }
                    replace = replace.replace(spanSun.userNick.toString(), tip);
                    spanStr = tip;
                }
                // remaining is the text after the last match and appendLength is where remaining
                // starts inside replace, so each match is mapped back to a position in result.
                // With replace "xBoyBo" and spanStr "Bo", the first span covers 1 to 3, remaining
                // becomes "yBo" with appendLength 3, and the second span covers 4 to 6.
                int mIndex = replace.indexOf(spanStr);
                int appendLength = 0;
                String remaining = replace;
                while (mIndex >= 0) {
                    ChatUserNickSpan span = new ChatUserNickSpan(targetTextView.getContext(), spanSun, spanColor);
                    span.setUserNickClick(userNickClick);
                    result.setSpan(span, mIndex + appendLength, mIndex + appendLength + spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    remaining = remaining.substring(mIndex + spanStr.length());
                    appendLength += mIndex + spanStr.length();
                    mIndex = remaining.indexOf(spanStr);
                }
            }
            // LinkMovementMethod is needed for the ClickableSpans to receive taps, and the
            // transparent highlight hides the selection color drawn on tap.
            targetTextView.setMovementMethod(LinkMovementMethod.getInstance());
            targetTextView.setHighlightColor(Color.TRANSPARENT);
            targetTextView.setText(result);
        } else {
            // With no mentions the raw body is shown unchanged and the method returns null.
            targetTextView.setText(messageBody);
        }
        return result;
    }

    /**
     * The flow matches parseUserNick, but nicks are not truncated. Every span gets a callback that
     * returns true, so tapping a nick is consumed and no user page opens. It also returns null
     * when the body has no mentions.
     */
    public static SpannableString parseUserNickWithouClickAction(TextView targetTextView, String messageBody, int spanColor, String usrLeftFlag, String userRightFlag) {
        SpannableString result = null;
        ArrayList<AtUser> userList = AtUserUtil.getAtUsers(messageBody);
        if (userList != null && userList.size() > 0) {
            String replace = AtUserUtil.replaceUserString(messageBody, userList, usrLeftFlag, userRightFlag);
            result = new SpannableString(replace);
            for (int index = userList.size(); index > 0; index--) {
                AtUser spanSun = userList.get(index - 1);
                final ChatUserNickSpan.UserNickClick userNickClick = new ChatUserNickSpan.UserNickClick() {
                    @Override
                    public boolean onClick(String userNick, long userId) {
                        return true;
                    }
                };

                String spanStr = spanSun.userNick.toString();
                int mIndex = replace.indexOf(spanStr);
                int appendLength = 0;
                String remaining = replace;
                while (mIndex >= 0) {
                    ChatUserNickSpan span = new ChatUserNickSpan(targetTextView.getContext(), spanSun, spanColor);
                    span.setUserNickClick(userNickClick);
                    result.setSpan(span, mIndex + appendLength, mIndex + appendLength + spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    remaining = remaining.substring(mIndex + spanStr.length());
                    appendLength += mIndex + spanStr.length();
                    mIndex = remaining.indexOf(spanStr);
                }
            }
            targetTextView.setMovementMethod(LinkMovementMethod.getInstance());
            targetTextView.setHighlightColor(Color.TRANSPARENT);
            targetTextView.setText(result);
        } else {
            targetTextView.setText(messageBody);
        }
        return result;
    }

    /**
     * Builds the mention markup for one user from formatUser.
     */
    public static final String parseUserNickBody(long userId, String userNick) {
        return String.format(formatUser, userId, userNick);
    }
}
