/*
 * Binds one message row: bindData fills in the time, a title line and an optional cover from a
 * UserMessage, and onClick turns the same message's params into an Intent. Both methods share the
 * userMessage field, so onClick relies on bindData having run for the row first. When params carry
 * a linkType, the title gets a styled trailing link hint. The right-hand slot shows an image when
 * coverPath is set, otherwise a text title for some opus types, otherwise nothing. Clicks go
 * through IntentUtils with a merged map of the params, and a null Intent produces an error toast.
 */
package com.beltetor.solo.viewholder.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.Callback;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.SpanConfig;
import com.beltetor.solo.utils.SpanUtil;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.HashMap;

@TuoViewHolder(layoutId = R.layout.listitem_you1v1_message)
public class SystemMessageViewHolder extends WaterfallRecyclerViewHolder implements View.OnClickListener {

    private SimpleDraweeView iv_cover;
    private EmojiconTextView tv_title;
    private TextView tv_time;
    private EmojiconTextView tv_text_cover;

    private Context context;
    private UserMessage userMessage;

    private int linkType;

    private String comment;

    /**
     * Looks up the four child views once and registers this holder as the click listener for the
     * whole row, so every later bind reuses them.
     */
    public SystemMessageViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        this.iv_cover = (SimpleDraweeView) itemView.findViewById(R.id.iv_cover);
        this.tv_title = (EmojiconTextView) itemView.findViewById(R.id.tv_title);
        this.tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        this.tv_text_cover = (EmojiconTextView) itemView.findViewById(R.id.tv_text_cover);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        userMessage = (UserMessage) data;
        tv_time.setText(DateParseUtil.parse2mean(userMessage.getGmtCreate()));
        // Without params the row is plain text: the raw content becomes the title and neither
        // cover view is shown.
        if (userMessage.getParams() == null) {
            tv_title.setText(userMessage.getContent());
            iv_cover.setVisibility(View.INVISIBLE);
            tv_text_cover.setVisibility(View.GONE);
        } else {
            String linkTypeStr = userMessage.getParams().get("linkType");
            String coverPath = userMessage.getParams().get("coverPath");
            String content = userMessage.getContent();
            String opusTypeStr = userMessage.getParams().get("opusType");
            if (StringUtils.isNotBlank(linkTypeStr)) {
                // Blank values were filtered out just above, but Integer.parseInt still throws
                // NumberFormatException if linkType is not a plain integer.
                linkType = Integer.parseInt(linkTypeStr);
                String suffix;
                switch (linkType) {
                    // link types that open a feedback page
                    case 19:
                    case 20:
                    case 21:
                        suffix = "  点此反馈》";
                        break;
                    default:
                        suffix = "  点此查看详情》";
                }

                // The span covers only the suffix. For a 10-character content and the 7-character
                // feedback suffix, the styled range is 10 to 17, drawn in the secondary text
                // colour at the sp_12 dimension.
                SpanUtil.setSpan(tv_title, content + suffix, new SpanConfig(context, content.length(), content.length() + suffix.length(),
                        R.color.secondaryTextColor,
                        DisplayUtil.getHostDimensionPixelSize(R.dimen.sp_12)));

            } else {
                // -1 marks a message that has params but no link.
                linkType = -1;
                tv_title.setText(content);
            }
            // Both cover views are reset first because one holder is reused across items and could
            // otherwise still show the previous row's cover.
            iv_cover.setVisibility(View.INVISIBLE);
            tv_text_cover.setVisibility(View.GONE);
            // This uses isNotEmpty rather than isNotBlank, so a whitespace-only coverPath still
            // goes to the image loader.
            if (StringUtils.isNotEmpty(coverPath)) {
                iv_cover.setVisibility(View.VISIBLE);
                tv_text_cover.setVisibility(View.GONE);
                FrescoUtil.displayImageForItem(iv_cover, coverPath, 160);
            } else {
                if (StringUtils.isNotBlank(opusTypeStr)) {
                    int opusType = Integer.parseInt(opusTypeStr);
                    // opus types shown with their post title instead of a cover image
                    if (opusType == 3 || opusType == 5) {
                        tv_text_cover.setText(userMessage.getParams().get("postsTitle"));
                        tv_text_cover.setVisibility(View.VISIBLE);
                    }
                }
                // The image slot stays INVISIBLE rather than GONE, so it keeps its layout space
                // even when no cover is shown.
                iv_cover.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A click does nothing unless the message params contain a non-blank linkType.
        if (userMessage.getParams() != null && StringUtils.isNotBlank(userMessage.getParams().get("linkType"))) {
            // The value is parsed again from params here instead of using the linkType field that
            // bindData set.
            int linkType = Integer.parseInt(userMessage.getParams().get("linkType"));
            HashMap<String, Object> objectHashMap = new HashMap<>();
            // feedbackTitle is put before the params are copied in, so a feedbackTitle key inside
            // params replaces the comment text.
            if (linkType == 20 && userMessage.getCommentResponse() != null) {
                objectHashMap.put("feedbackTitle", userMessage.getCommentResponse().getComment());
            }
            for (String key : userMessage.getParams().keySet()) {
                objectHashMap.put(key, userMessage.getParams().get(key));
            }
            IntentUtils.getIntentByLinkType(context, linkType, new JSONObject(objectHashMap), false, new Callback<Intent>() {
                @Override
                public void onCallback(Intent intent) {
                    // A null Intent shows the error toast instead of starting an activity; the
                    // activity is started from the context given to the constructor.
                    if (intent != null) {
                        context.startActivity(intent);
                    } else {
                        ToastUtil.showErrorToast("这条消息出错啦~");
                    }
                }

                @Override
                public void onFailure() {
                }
            });

        }
    }
}
