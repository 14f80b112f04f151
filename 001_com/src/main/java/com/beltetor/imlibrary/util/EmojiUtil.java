/*
 * Maps a fixed, ordered list of bracketed text labels to numbered drawable resources and builds
 * image spans that show those labels as pictures in chat text. A label's position in the list is
 * its index, and that index picks the drawable name. The panel constants split the list into pages
 * whose last cell is a delete button. Drawables are resolved by name at run time through the given
 * Context.
 */
package com.beltetor.imlibrary.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * emoji工具类
 */
public class EmojiUtil {    
    public final static int ROW_SIZE = 3; // 面板gridView的行
    public final static int SPAN_SIZE = 8; // 每个item所占一行的span数
    /**
     * 3 rows of 8 spans give 24 cells per page, so 23 emoji fit before the delete cell at index
     * 23.
     */
    public final static int MAX_SIZE = ROW_SIZE * SPAN_SIZE; // 最大显示数量
    public final static int MAX_SIZE_EXCLUDE_DELETE = MAX_SIZE - 1; // 留最后一个item用作删除
    public final static int DELETE_INDEX = MAX_SIZE_EXCLUDE_DELETE; // 每页的最后一个是删除按钮
    public final static String DELETE_RES_NAME = "tuoim_ic_emoji_delete";

    /**
     * Order matters: each label's index here selects its drawable, so inserting or reordering
     * entries changes which image every later label shows.
     */
    private static List<String> emojiData = new ArrayList<>();
    /**
     * Bounds in pixels given to each emoji drawable before it goes into an ImageSpan.
     */
    private static final int EMOJI_WIDTH = 60;
    private static final int EMOJI_HEIGHT = 60;


    static {
        emojiData.add("[微笑]");
        emojiData.add("[痛苦]");
        emojiData.add("[喜欢]");
        emojiData.add("[呆滞]");

        emojiData.add("[酷]");
        emojiData.add("[哭]");
        emojiData.add("[舒服]");
        emojiData.add("[无语]");

        emojiData.add("[困]");
        emojiData.add("[快哭了]");
        emojiData.add("[笑哭]");
        emojiData.add("[怒]");

        emojiData.add("[调皮]");
        emojiData.add("[龇牙]");
        emojiData.add("[白眼]");
        emojiData.add("[悲伤]");

        emojiData.add("[大笑]");
        emojiData.add("[苦恼]");
        emojiData.add("[吓]");
        emojiData.add("[幸福]");

        emojiData.add("[鬼脸]");
        emojiData.add("[亲亲]");
        emojiData.add("[挑逗]");
        emojiData.add("[失落]");

        emojiData.add("[尴尬]");
        emojiData.add("[流汗]");
        emojiData.add("[开心]");
        emojiData.add("[邪笑]");

        emojiData.add("[恐惧]");
        emojiData.add("[大骂]");
        emojiData.add("[难过]");
        emojiData.add("[尬笑]");

        emojiData.add("[气呼呼]");
        emojiData.add("[天使]");
        emojiData.add("[飞吻]");
        emojiData.add("[狂喜]");

        emojiData.add("[笑]");
        emojiData.add("[吐舌]");
        emojiData.add("[捂眼]");
        emojiData.add("[鼓掌]");

        emojiData.add("[赞]");
        emojiData.add("[胜利]");
        emojiData.add("[OK]");
        emojiData.add("[红心]");

        emojiData.add("[偷瞄]");
    }

    public static List<String> getEmojiData() {
        return emojiData;
    }

    /**
     * 通过id，获取emoji表情的资源
     *
     * @param i 表情的index
     * @return drawable资源id，找不到时为0
     */
    @SuppressLint("DefaultLocale")
    public static int getEmojiResName(Context context, int i) {
        // Zero-pads the index to at least three digits, e.g. index 7 looks up tuoim_ic_emoji_007
        // among this package's drawables, while index 1000 gives four digits.
        String idName = "tuoim_ic_emoji_" + String.format("%03d", i);
        return context.getResources().getIdentifier(idName, "drawable", context.getPackageName());
    }

    /**
     * 通过emoji表情的文字标签，获取到emoji表情资源
     *
     * @param emoji 表情的文字标签，如“[微笑]”
     * @return drawable资源id，不是表情时为0
     */
    public static int getEmojiResName(Context context, String emoji) {
        // A label not in the list, including null, returns 0 before any resource lookup.
        if (!emojiData.contains(emoji)) {
            return 0;
        } else {
            int index = emojiData.indexOf(emoji);
            return getEmojiResName(context, index);
        }
    }


    /**
     * 通过表情的index，获取到emoji表情字符串
     *
     * @param i 表情的index
     * @return 表情字符串，超出范围时为空字符串
     */
    public static String getEmojiName(int i) {
        // With the 45 labels here, index 44 gives "[偷瞄]" and any index of 45 or more gives an
        // empty string.
        return i >= emojiData.size() ? "" : emojiData.get(i);
    }

    public static int getEmojiIndex(String emoji) {
        // Returns -1 for a label not in the list.
        return emojiData.indexOf(emoji);
    }

    /**
     * 将emoji表情显示在spannableString当中
     * @param i 表情的index
     */
    public static SpannableString getEmojiSpanableString(Context context, int i) {
        String sEmoji = getEmojiName(i);
        SpannableString ss = new SpannableString(sEmoji);
        // The drawable is found by the same index as the label, so the text and the image stay
        // paired.
        Drawable d = context.getResources().getDrawable(EmojiUtil.getEmojiResName(context, i));
        d.setBounds(0, 0, EMOJI_WIDTH, EMOJI_HEIGHT);

        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        // The span covers the whole label, so it is drawn as one baseline-aligned image while the
        // underlying string still holds the label text.
        ss.setSpan(span, 0, sEmoji.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
