/*
 * Shows one comment on a post detail page with the author's info, the comment content, a praise
 * counter and a short-lived highlight. The constructor wires the praise click and routes clicks on
 * the row and the user info widget to onClick. bindData stores the comment that every handler
 * reads, so each handler assumes a bind has already happened. onClick opens the author's profile,
 * or for logged-in users opens the parent list's context menu for the comment.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.common.needlogin.NeedLoginAction;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.dto.SendCommentPraiseEvent;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.PostCommentObject;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.PostCommentTextStyleView;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.AtUser;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.counter.VerticalPraiseCounter;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoDetailWidget;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoWidgetVO;

@TuoViewHolder(layoutId = R.layout.layout_item_video)
public class PostDetailCommentViewHolder extends WaterfallRecyclerViewHolder implements View.OnClickListener {
    protected PostCommentTextStyleView view_comment;
    protected UserInfoDetailWidget widget_user_info;
    protected RelativeLayout rl_container;
    protected VerticalPraiseCounter vertical_praise;
    private PostCommentResponse postCommentResponse;

    public PostDetailCommentViewHolder(View itemView) {
        super(itemView);
        view_comment = (PostCommentTextStyleView) itemView.findViewById(R.id.view_comment);
        widget_user_info = (UserInfoDetailWidget) itemView.findViewById(R.id.widget_user_info);
        rl_container = (RelativeLayout) itemView.findViewById(R.id.rl_container);
        vertical_praise = (VerticalPraiseCounter) itemView.findViewById(R.id.vertical_praise);
        // The counter is made visible here, and that visibility is what lets bindData refresh its
        // praise state.
        vertical_praise.setVisibility(View.VISIBLE);
        // The handler first runs the counter's own click, then posts an event asking for praise
        // set to the opposite of the comment's current flag. The stored comment itself is not
        // changed here.
        vertical_praise.setOnClickListener(new NeedLoginAction.NeedLoginActionListener() {
            @Override
            public void loginedAction(View v) {
                vertical_praise.superClick();
                EventBusUtil.post(new SendCommentPraiseEvent(postCommentResponse.getId(), postCommentResponse.getPostsId(), !postCommentResponse.getIsPraise()));
            }
        });
        this.itemView.setOnClickListener(this);
        widget_user_info.setOnClickListener(this);
        widget_user_info.setTimeTextSize();
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        postCommentResponse = (PostCommentResponse) data;
        if (postCommentResponse != null) {
            // Without a user, the row keeps whatever was bound before, including the comment text
            // and praise state.
            if (postCommentResponse.getUser() != null) {
                UserOutlineResponse outlineResponse = postCommentResponse.getUser();
                if (outlineResponse != null) {
                    UserInfoWidgetVO vo = outlineResponse.parseToUserInfoWidgetTagVO();
                    widget_user_info.receiveData(vo);
                    widget_user_info.setTeacherTagVisible(outlineResponse.isTeacher());
                }
                // Passes null where the follow-up comment holder passes the author, and also
                // passes related gifts.
                view_comment.receiveData(null, postCommentResponse.getComment(), postCommentResponse.getRelationPics(), postCommentResponse.getRelationPosts(), postCommentResponse.getRelationMusic(), postCommentResponse.getRelationGift());
                // A comment flagged for colour gets a fixed highlight background that is cleared
                // after 3000 ms. The flag is reset at once, so rebinding the same item, for
                // example after scrolling, shows no highlight.
                if (postCommentResponse.isNeedColor()) {
                    rl_container.setBackgroundColor(Color.parseColor("#FFFDDA"));
                    rl_container.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rl_container.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }, 3000);
                    postCommentResponse.setNeedColor(false);
                } else {
                    rl_container.setBackgroundColor(Color.TRANSPARENT);
                }
                if (vertical_praise.getVisibility() == View.VISIBLE) {
                    freshPraiseView();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Fast repeated clicks are dropped before any branch runs. The user info widget opens the
        // profile even when logged out. Other targets need a login and show the login dialog
        // otherwise.
        if (!ClickUtils.isFastClick()) {
            if (view == widget_user_info) {
                AnalyzeUtil.addAnalyzePath("帖子详情_评论");
                context.startActivity(IntentUtils.redirectToUserDetail(postCommentResponse.getUserId(), context));
            } else if (!AccountManager.getInstance().isUserAuthLogined()) {
                DialogUtil.logInDialog(context).show();
            } else if (view == itemView) {
                PostCommentObject commentObject = new PostCommentObject(postCommentResponse.getId(), new AtUser(postCommentResponse.getUserId(), postCommentResponse.getUserNick()));
                commentObject.setPostCommentResponse(postCommentResponse);
                ((RecyclerViewWithContextMenu) itemView.getParent()).setTag(R.id.tag_comment_recycle_view, commentObject);
                ((RecyclerViewWithContextMenu) itemView.getParent()).showContextMenuForChild(itemView, commentObject);
            } else if (view == widget_user_info.getUserIcon()) {
                context.startActivity(IntentUtils.redirectToUserDetail(postCommentResponse.getUserId(), context));
            }
        }
    }

    /**
     * Copies the comment's praise flag and count onto the counter. A null count is passed through
     * as null rather than zero.
     */
    private void freshPraiseView() {
        vertical_praise.setSelected(postCommentResponse.getIsPraise());
        if (postCommentResponse.getPraiseCount() != null) {
            vertical_praise.setCount((long) postCommentResponse.getPraiseCount());
        } else {
            vertical_praise.setCount(null);
        }
    }
}
