package com.beltetor.chatview.utils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析与替换消息中的 @{uid:10001,nick:昵称}
 */
public class ChatViewAtUserUtil {
    private static final Pattern AT_USER = Pattern.compile("@\\{uid:(\\d+),nick:([^}]*)\\}");

    /**
     * 按出现顺序返回消息里 @ 到的用户，没有时返回空列表
     */
    public static ArrayList<ChatViewAtUser> getAtUsers(String content) {
        ArrayList<ChatViewAtUser> users = new ArrayList<>();
        if (content == null) {
            return users;
        }
        Matcher matcher = AT_USER.matcher(content);
        while (matcher.find()) {
            try {
                users.add(new ChatViewAtUser(Long.parseLong(matcher.group(1)), matcher.group(2)));
            } catch (NumberFormatException ignored) {
                // uid 超出 long 范围时不当作 @ 用户
            }
        }
        return users;
    }

    /**
     * 把每个 @{uid:..,nick:..} 换成 tagStart + 昵称 + tagEnd
     */
    public static String replaceUserString(String content, ArrayList<ChatViewAtUser> atUsers, String tagStart, String tagEnd) {
        if (content == null) {
            return null;
        }
        String start = tagStart == null ? "" : tagStart;
        String end = tagEnd == null ? "" : tagEnd;
        Matcher matcher = AT_USER.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, Matcher.quoteReplacement(start + matcher.group(2) + end));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
