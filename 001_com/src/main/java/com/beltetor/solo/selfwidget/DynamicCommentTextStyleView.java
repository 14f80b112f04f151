/*
 * A vertical block that renders one comment: its text, up to three attachment tags, and optionally
 * an embedded forwarded post. receiveData drives all of it and can be called again on the same
 * view, because each part is reset or rebuilt every time. The embedded post comes from
 * giveMeAPostsView, which inflates a post layout and binds it through PostDetailPostViewHolder.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.PostMiniInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.AtUser;
import com.beltetor.solo.utils.SpanUtil;
import com.beltetor.solo.viewholder.PostDetailPostViewHolder;

public class DynamicCommentTextStyleView extends LinearLayout {

    private Context mContext;

    private LinearLayout ll_add_posts;
    private LinearLayout ll_Multimedia;
    private TextView tv_pic;
    private TextView tv_post;
    private TextView tv_music;
    private EmojiconTextView etv_content;

    public DynamicCommentTextStyleView(Context context) {
        this(context, null);
    }

    public DynamicCommentTextStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.widght_dynaic_comment_style, this);
        setOrientation(VERTICAL);

        ll_Multimedia = (LinearLayout) findViewById(R.id.ll_multimedia);
        tv_pic = (TextView) findViewById(R.id.tv_replay);
        tv_post = (TextView) findViewById(R.id.tv_post);
        tv_music = (TextView) findViewById(R.id.tv_music);
        ll_add_posts = (LinearLayout) findViewById(R.id.ll_add_posts);

        etv_content = (EmojiconTextView) findViewById(R.id.etv_content);

    }

    //接收数据控制显示
    public void receiveData(AtUser publishUser, String content, boolean hasPic, boolean hasPost, boolean hasMusic,
                            PostMiniInfoResponse postMiniInfo) {


        //文本
        etv_content.setText("");
        // With no text, a non-null publishUser is rendered through SpanUtil.parseUserInfo instead;
        // with neither, the text view is hidden.
        if (StringUtils.isEmpty(content)) {
            if (publishUser != null) {
                etv_content.setVisibility(VISIBLE);
                SpanUtil.parseUserInfo(mContext, etv_content, publishUser);
            } else {
                etv_content.setVisibility(GONE);
            }
        } else {
            etv_content.setVisibility(VISIBLE);
            // The plain text is set before parseComment, which receives the already filled view
            // together with publishUser, and publishUser may be null on this path.
            etv_content.setText(content);
            SpanUtil.parseComment(mContext, etv_content, publishUser);
        }

        //图片
        if (hasPic) {
            tv_pic.setVisibility(VISIBLE);
            tv_pic.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            tv_pic.setVisibility(GONE);
        }

        //动态
        if (hasPost) {
            tv_post.setVisibility(VISIBLE);
            tv_post.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            tv_post.setVisibility(GONE);
        }
        //音乐
        if (hasMusic) {
            tv_music.setVisibility(VISIBLE);
            tv_music.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            tv_music.setVisibility(GONE);
        }
        //附件为空,隐藏附件
        if (tv_music.getVisibility() != VISIBLE && tv_post.getVisibility() != VISIBLE && tv_pic.getVisibility() != VISIBLE) {

            // The attachment row depends on the three tags' visibility after they are set: for
            // example, hasPic false, hasPost true and hasMusic false leave the row visible with
            // only the post tag.
            ll_Multimedia.setVisibility(GONE);
        } else {
            ll_Multimedia.setVisibility(VISIBLE);
        }

        //插入动态
        if (postMiniInfo == null) {
            ll_add_posts.setVisibility(GONE);
        } else {
            ll_add_posts.setVisibility(VISIBLE);
            // Cleared first so that repeated calls replace the embedded post rather than stack a
            // second one.
            ll_add_posts.removeAllViews();
            ll_add_posts.addView(giveMeAPostsView(postMiniInfo));
        }


    }

    //转换发表动态信息//转发的动态展示
    private View giveMeAPostsView(PostMiniInfoResponse postMiniInfo) {
        // Passing this with attachToRoot false gives the view layout params generated by this
        // layout without adding it yet; receiveData then adds it to ll_add_posts.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.vh_post_detail_post, this, false);
        view.setPadding(0, 0, 0, DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_5));
        PostDetailPostViewHolder postViewHolder = new PostDetailPostViewHolder(view, getContext());

        // Binds at position 0 with the response converted by translateToPostsContent.
        postViewHolder.bindData(0, postMiniInfo.translateToPostsContent(), getContext());
        return view;
    }

    /**
     * 修改文字样式
     *
     * @param textSizePx
     * @param resTextColor
     */
    public void setContentViewStyle(int textSizePx, int resTextColor) {
        // Size and color apply to the main text only, not to the tags or the embedded post.
        if (etv_content != null) {
            etv_content.setTextSize(textSizePx);
            etv_content.setTextColor(DisplayUtil.getHostColor(resTextColor));
        }
    }

}
