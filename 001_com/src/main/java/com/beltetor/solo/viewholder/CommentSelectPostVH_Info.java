package com.beltetor.solo.viewholder;

/**
 * Layout name for CommentSelectPostVH.
 */
public final class CommentSelectPostVH_Info implements BaseViewHolderLayoutInfo {
    public String getLayoutName() {
        return "vh_comment_select_post";
    }
}
