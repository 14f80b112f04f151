/*
 * Renders a comment or post body: its text, up to four image thumbnails, and stacked cards for
 * linked posts and music. Callers pass all the content to receiveData, which clears the previous
 * content and rebuilds every part, so the view can be bound again with new data. Text is styled
 * through SpanUtil together with the publishing user. Images come from gift covers when there are
 * any and otherwise from the given paths, and only path images open a full-screen viewer on tap.
 * Post and music cards are inflated one per item and bound through the post-detail view holders.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.GiftInfoResponse;
import com.beltetor.solo.dto.MusicMiniInfoResponse;
import com.beltetor.solo.dto.PostMiniInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.AtUser;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.SpanUtil;
import com.beltetor.solo.viewholder.PostDetailMusicViewHolder;
import com.beltetor.solo.viewholder.PostDetailPostViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PostCommentTextStyleView extends LinearLayout {

    public  int widthm;
    private Context mContext;
    private LinearLayout ll_pic;
    private LinearLayout ll_add_posts;
    private LinearLayout ll_add_musics;
    private EmojiconTextView etv_content;
    /**
     * These are the four image slots in layout order. The constructor tags each one with its
     * index, 0 to 3.
     */
    private ArrayList<SimpleDraweeView> sdvList = new ArrayList<>();
    private SimpleDraweeView sdv_one;
    private SimpleDraweeView sdv_two;
    private SimpleDraweeView sdv_three;
    private SimpleDraweeView sdv_four;
    private final int dp10 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10);
    /**
     * 图片地址集合
     */
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * Holds the raw URL of every image, including any past the fourth slot. This list is the one
     * passed to the image viewer.
     */
    private ArrayList<String> originPicList = new ArrayList<>();
    /**
     * Number of image slots. It must match the size of sdvList, or the loops in the constructor
     * and addPics go out of range.
     */
    final int IMAGE_MAX_SIZE = 4;

    public PostCommentTextStyleView(Context context) {
        this(context, null);
    }

    public PostCommentTextStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.widght_comment_style, this);
        setOrientation(LinearLayout.VERTICAL);
        ll_pic = (LinearLayout) findViewById(R.id.ll_pic);
        ll_add_posts = (LinearLayout) findViewById(R.id.ll_add_posts);
        ll_add_musics = (LinearLayout) findViewById(R.id.ll_add_musics);
        etv_content = (EmojiconTextView) findViewById(R.id.etv_content);
        sdv_one = (SimpleDraweeView) findViewById(R.id.sdv_one);
        sdv_two = (SimpleDraweeView) findViewById(R.id.sdv_two);
        sdv_three = (SimpleDraweeView) findViewById(R.id.sdv_three);
        sdv_four = (SimpleDraweeView) findViewById(R.id.sdv_four);
        sdvList.add(sdv_one);
        sdvList.add(sdv_two);
        sdvList.add(sdv_three);
        sdvList.add(sdv_four);
        for (int i = 0; i < IMAGE_MAX_SIZE; i++) {
            sdvList.get(i).setTag(i);
        }

    }

    public void receiveData(AtUser publishUser, String content, ArrayList<String> pathList, ArrayList<PostMiniInfoResponse> postInfo, ArrayList<MusicMiniInfoResponse> musicInfoList) {
        receiveData(publishUser, content, pathList, postInfo, musicInfoList, null);
    }

    public void receiveData(AtUser publishUser, String content, ArrayList<String> pathList, ArrayList<PostMiniInfoResponse> postInfo, ArrayList<MusicMiniInfoResponse> musicInfoList, List<GiftInfoResponse> giftInfoList) {
        handleView(publishUser, content, pathList, postInfo, musicInfoList, giftInfoList);
    }

    /**
     * Everything from an earlier call is removed first, so each call fully replaces what is
     * displayed.
     */
    private void handleView(AtUser publishUser, String content, ArrayList<String> pathList, ArrayList<PostMiniInfoResponse> postInfoList, ArrayList<MusicMiniInfoResponse> musicInfoList, List<GiftInfoResponse> giftInfoList) {
        ll_add_posts.removeAllViews();
        ll_add_musics.removeAllViews();
        etv_content.setText("");
        picList.clear();
        originPicList.clear();

        // With no text, only the user info is shown when a user is given, and the text view is
        // hidden otherwise. With text, the text is set before parseComment runs on the view.
        if (StringUtils.isEmpty(content)) {
            if (publishUser != null) {
                etv_content.setVisibility(VISIBLE);
                SpanUtil.parseUserInfo(mContext, etv_content, publishUser);
            } else {
                etv_content.setVisibility(GONE);
            }

        } else {
            etv_content.setVisibility(VISIBLE);
            etv_content.setText(content);
            SpanUtil.parseComment(mContext, etv_content, publishUser);
        }

        // Gift covers take priority over pathList. Null cover paths are skipped, and gift images
        // are not clickable. For example, two gifts of which one has no cover show a single
        // non-clickable thumbnail, even if pathList has images.
        if (ListUtils.isNotEmpty(giftInfoList)) {
            List<String> giftCoverList = new ArrayList<>();
            for (GiftInfoResponse gift : giftInfoList) {
                if (gift.getCoverPath() != null) {
                    giftCoverList.add(gift.getCoverPath());
                }
            }
            addPics(giftCoverList, false);
        } else {
            addPics(pathList, true);
        }
        if (ListUtils.isEmpty(postInfoList)) {
            ll_add_posts.setVisibility(GONE);
        } else {
            ll_add_posts.setVisibility(VISIBLE);
            for (int i = 0; i < postInfoList.size(); i++) {
                ll_add_posts.addView(giveMeAPostsView(postInfoList.get(i)));
            }
        }

        if (ListUtils.isEmpty(musicInfoList)) {
            ll_add_musics.setVisibility(GONE);
        } else {
            ll_add_musics.setVisibility(VISIBLE);
            for (int i = 0; i < musicInfoList.size(); i++) {
                ll_add_musics.addView(giveMeAMusicsView(musicInfoList.get(i)));
            }
        }
    }

    /**
     * Fills the four slots from pathList. Slots past the list size are made INVISIBLE, not GONE,
     * so they still take up space; three paths show slots 0 to 2 and leave slot 3 empty. Paths
     * beyond the fourth are kept only in originPicList, so the viewer can still page to them.
     */
    private void addPics(List<String> pathList, boolean clickEnable) {
        if (ListUtils.isEmpty(pathList)) {
            ll_pic.setVisibility(GONE);
        } else {
            for (int i = 0; i < pathList.size(); i++) {
                picList.add(pathList.get(i) + "?imageMogr2/thumbnail/!640x640r/gravity/Center/crop/640x640");
                originPicList.add(pathList.get(i));
            }
            ll_pic.setVisibility(VISIBLE);
            final int size = pathList.size();
            for (int i = 0; i < IMAGE_MAX_SIZE; i++) {
                if (i < size) {
                    sdvList.get(i).setVisibility(VISIBLE);

                    // An empty path shows the failure drawable instead of loading a URL.
                    if (StringUtils.isEmpty(pathList.get(i).toString())) {
                        FrescoUtil.displayImage(sdvList.get(i), R.drawable.pic_load_failture);
                    } else {
                        FrescoUtil.displayImage(sdvList.get(i), pathList.get(i), "?imageView2/2/w/" + 120);
                    }
                    // Copied into a final local so each listener opens the viewer at its own slot.
                    // originPicList itself is read when the click happens.
                    final int index = i;
                    if (clickEnable) {
                        sdvList.get(i).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(IntentUtils.redirectToImageViewPagerActity(mContext, originPicList, index, true));
                            }
                        });
                    } else {
                        sdvList.get(i).setOnClickListener(null);
                    }
                } else {
                    sdvList.get(i).setVisibility(INVISIBLE);
                }
            }
        }
    }

    /**
     * The card is inflated with this as parent but not attached, so its root attributes become
     * LinearLayout params. The dp_5 bottom padding spaces out stacked cards.
     */
    private View giveMeAPostsView(PostMiniInfoResponse postMiniInfo) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.vh_post_detail_post, this, false);
        view.setPadding(0, 0, 0, DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_5));
        PostDetailPostViewHolder postViewHolder = new PostDetailPostViewHolder(view, getContext());
        postViewHolder.bindData(0, postMiniInfo.translateToPostsContent(), getContext());
        return view;
    }

    /**
     * Works like giveMeAPostsView for a music item, which is bound as it is, without translation.
     */
    private View giveMeAMusicsView(MusicMiniInfoResponse musicInfoList) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.vh_post_detail_music, this, false);
        view.setPadding(0, 0, 0, DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_5));
        PostDetailMusicViewHolder musicViewHolder = new PostDetailMusicViewHolder(view, getContext());
        musicViewHolder.bindData(0, musicInfoList, getContext());
        return view;
    }

    /**
     * 设置文本显示样式
     */
    public void setContentViewStyle(int textSizePx, int resTextColor) {
        // Does nothing if the text view is missing. resTextColor is a color resource id resolved
        // through DisplayUtil.getHostColor, not a color value.
        if (this.etv_content != null) {
            this.etv_content.setTextSize(textSizePx);
            this.etv_content.setTextColor(DisplayUtil.getHostColor(resTextColor));
        }
    }
}
