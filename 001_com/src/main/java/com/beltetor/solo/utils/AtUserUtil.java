package com.beltetor.solo.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正文里的 @用户 标记 "{at:用户id,昵称}" 的解析与替换
 */
public class AtUserUtil {
    static final String PREFIX = "{at:";
    static final String ENDFIX = "}";
    static final Pattern atPattern = Pattern.compile("\\{at:(\\d+),(.*?)\\}");

    private static final Map<Long, String> removedCache = new HashMap<>();

    /** 按出现顺序列出被 @ 的用户 */
    public static ArrayList<AtUser> getAtUsers(String content) {
        ArrayList<AtUser> users = new ArrayList<>();
        if (content == null) {
            return users;
        }
        Matcher matcher = atPattern.matcher(content);
        while (matcher.find()) {
            users.add(new AtUser(Long.parseLong(matcher.group(1)), matcher.group(2)));
        }
        return users;
    }

    /** 每个标记换成 left + 昵称 + right */
    public static String replaceUserString(String content, ArrayList<AtUser> users, String left, String right) {
        if (content == null || users == null) {
            return content;
        }
        for (AtUser user : users) {
            content = content.replace(PREFIX + user + ENDFIX, left + user.userNick + right);
        }
        return content;
    }

    /** 每个标记换成 "@昵称" */
    public static String replaceAtUserString(String content, ArrayList<AtUser> users) {
        return replaceUserString(content, users, "@", "");
    }

    /** 描述里的标记换成 "@昵称" */
    public static String replaceAtUserInDesc(String content, ArrayList<AtUser> users) {
        return replaceAtUserString(content, users);
    }

    /** 去掉标记只留 "@昵称" 的纯文本 */
    public static String removeAtUserString(String content) {
        return replaceAtUserString(content, getAtUsers(content));
    }

    /** 同 {@link #removeAtUserString(String)}, 结果按 id 缓存, 描述变化时重新计算 */
    public static String removeAtUserString(long id, String content) {
        String key = content == null ? "" : content;
        String cached = removedCache.get(id);
        if (cached != null && cached.startsWith(key.hashCode() + "|")) {
            return cached.substring(cached.indexOf('|') + 1);
        }
        String result = removeAtUserString(content);
        removedCache.put(id, key.hashCode() + "|" + result);
        return result;
    }

    public static String replaceLinksStr(String content, ArrayList<AddLinks> links) {
        return AddLinksUtil.replaceLinksStr(content, links);
    }
}
