package com.beltetor.library.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具。
 */
public class StringUtils {

    private static final Pattern INTEGER = Pattern.compile("^-?\\d+$");
    private static final Pattern WEB_URL = Pattern.compile("^(https?://)[^\\s]+$", Pattern.CASE_INSENSITIVE);
    private static final Pattern XML_TAG = Pattern.compile("<[^>]*>");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * 为空或只有空白字符
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence str) {
        return !isBlank(str);
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * null 为 ""，其他对象（如 Long 型 id）为 String.valueOf
     */
    public static String nullToEmpty(Object obj) {
        return obj == null ? "" : String.valueOf(obj);
    }

    /**
     * null 为 ""，其他为 String.valueOf
     */
    public static String toSafeString(Object obj) {
        return obj == null ? "" : String.valueOf(obj);
    }

    /**
     * 去掉首尾空白，null 为 ""
     */
    public static String trim(String str) {
        return str == null ? "" : str.trim();
    }

    /**
     * 把 https:// 开头的地址换成 http://
     */
    public static String https2http(String url) {
        if (url != null && url.regionMatches(true, 0, "https://", 0, 8)) {
            return "http://" + url.substring(8);
        }
        return url;
    }

    /**
     * 删除最后一个字符（如拼接后多余的分隔符）
     */
    public static StringBuilder deleteLast(StringBuilder builder) {
        if (builder != null && builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder;
    }

    /**
     * "true"（不分大小写）为 true，其他（含 null）为 false
     */
    public static boolean parseBoolean(String str) {
        return str != null && Boolean.parseBoolean(str.trim());
    }

    /**
     * 空为 true，否则按 "true" 判断
     */
    public static Boolean parseBooleanNullToTrue(String str) {
        if (isBlank(str)) {
            return Boolean.TRUE;
        }
        return Boolean.parseBoolean(str.trim());
    }

    /**
     * Boolean 取其值，其他按 String.valueOf 后同 parseBoolean(String)
     */
    public static boolean parseBoolean(Object obj) {
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        return obj != null && parseBoolean(String.valueOf(obj));
    }

    /**
     * Boolean 取其值，其他按 String.valueOf 后同 parseBooleanNullToTrue(String)
     */
    public static Boolean parseBooleanNullToTrue(Object obj) {
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        return parseBooleanNullToTrue(obj == null ? null : String.valueOf(obj));
    }

    public static boolean isInteger(String str) {
        return str != null && INTEGER.matcher(str.trim()).matches();
    }

    /**
     * 去掉 XML/HTML 标签
     */
    public static String removeXMLTag(String str) {
        return str == null ? "" : XML_TAG.matcher(str).replaceAll("");
    }

    public static String concat(String a, String b, String c) {
        return nullToEmpty(a) + nullToEmpty(b) + nullToEmpty(c);
    }

    /**
     * 按 UTF-8 读完整个流并关闭
     */
    public static String convertStreamToString(InputStream is) {
        if (is == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        return sb.toString();
    }

    public static void copyToClip(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static String encodeUrl(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 地址最后一段（去掉 ? 和 # 之后的部分），如 http://a.com/x/y.zip?v=1 为 y.zip
     */
    public static String getUrlResourceName(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 11 位手机号中间四位换成 *，如 138****5678；其他原样返回
     */
    public static String hideMobileNum(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 输入的链接是否为 http/https 地址
     */
    public static boolean isLinkRight(String link) {
        return isWebUrl(link == null ? null : link.trim());
    }

    public static boolean isWebUrl(String url) {
        return url != null && WEB_URL.matcher(url).matches();
    }

    public static String join(Collection<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            Iterator<?> iterator = items.iterator();
            while (iterator.hasNext()) {
                sb.append(iterator.next());
                if (iterator.hasNext()) {
                    sb.append(separator);
                }
            }
        }
        return sb.toString();
    }

    /**
     * 颜色值，可带或不带 #，如 "ff3300"、"#80ff3300"
     */
    public static int parseColor(String color) {
        String value = color == null ? "" : color.trim();
        if (!value.startsWith("#")) {
            value = "#" + value;
        }
        return Color.parseColor(value);
    }

    /**
     * "时:分:秒" / "分:秒" / "秒" 转为秒数，如 "00:01:05.5" 为 65.5
     */
    public static double parseTimeToLong(String time) {
        String[] parts = time.trim().split(":");
        double seconds = 0;
        for (String part : parts) {
            seconds = seconds * 60 + Double.parseDouble(part.trim());
        }
        return seconds;
    }

    /**
     * 地址的查询参数，同名参数取第一个
     */
    public static HashMap<String, String> splitQueryParameters(Uri uri) {
        HashMap<String, String> params = new HashMap<>();
        if (uri == null) {
            return params;
        }
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    /**
     * 按分隔符拆分（分隔符按字面处理），空串为长度 0 的数组
     */
    public static String[] splitStrToArr(String str, String separator) {
        if (isEmpty(str)) {
            return new String[0];
        }
        return str.split(Pattern.quote(separator));
    }
}
