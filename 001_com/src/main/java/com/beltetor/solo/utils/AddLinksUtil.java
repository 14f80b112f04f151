/*
 * Finds "{link:...}" tokens in a text and swaps them for a fixed link label. getAddLinksList
 * extracts each token's inner text, and replaceLinksStr rebuilds the tokens from that list to
 * replace them.
 */
package com.beltetor.solo.utils;

import com.beltetor.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddLinksUtil {
    static final String PREFIX = "{link:";
    static final String ENDFIX = "}";
    /**
     * The lazy .*? stops at the first closing brace, so "{link:a}x{link:b}" yields two matches,
     * not one.
     */
    static final Pattern atPattern = Pattern.compile("\\{link:.*?\\}");

    public static ArrayList<AddLinks> getAddLinksList(String desc){
        Matcher matcher = AddLinksUtil.atPattern.matcher(desc);
        ArrayList<AddLinks> linkList=new ArrayList<AddLinks>();
        while (matcher.find()) {
            String originString = matcher.group();
            linkList.add(AddLinksUtil.getLink(originString));
        }
        return linkList;
    }

    public static String replaceLinksStr(String linkStr, ArrayList<AddLinks> linkStrList){
        for (int i = 0; i < linkStrList.size(); i++) {
            // %s uses the item's toString, so a match needs that string to equal the text between
            // "{link:" and "}"; every occurrence of the token is replaced.
            String temp=String.format("{link:%s}",linkStrList.get(i));
            linkStr=linkStr.replace(temp,"#网页链接");
        }
        return linkStr;
    }

    private static AddLinks getLink(String desc) {
        AddLinks links = null;
        if (!StringUtils.isEmpty(desc) && desc.startsWith(AddLinksUtil.PREFIX) && desc.endsWith(AddLinksUtil.ENDFIX)) {
            links = new AddLinks();
            links.setLink(desc.replace(AddLinksUtil.PREFIX, "")
                    .replace(AddLinksUtil.ENDFIX, ""));
        }
        return links;
    }
}
