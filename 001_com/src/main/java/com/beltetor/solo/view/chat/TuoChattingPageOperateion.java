/*
 * Customizes the IM chat page: the reply bar entries, how custom "post" and "item" messages are
 * sorted into view types and drawn, and what happens on link, message and long clicks. Message
 * content is parsed as JSON by TuoIMCustomMessage to pick a view type, then parsed again by
 * IMPostMessage or IMItemMessage to fill a row or open a detail screen. Two static fields are
 * shared by every instance: the in-call (earpiece) flag, which the voice long-click menu toggles
 * and useInCallMode reports, and the last conversation whose reply bar was used. Long clicks open
 * a dialog whose entries are matched by their label text.
 */
package com.beltetor.solo.view.chat;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.WxAlertDialog;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.UserRole;
import com.beltetor.solo.manager.PrivateMessageManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.ActivityStack;
import com.beltetor.solo.view.message.OpenImPrivateMessageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面
 */
public class TuoChattingPageOperateion extends IMChattingPageOperateion {
    /**
     * Reply bar item ids set by giveAItem and matched in onReplyBarItemClick.
     */
    private final int ITEM_POSTS = 1;//发帖
    private final int ITEM_ITEM = 2;//发货
    private final int typeCount = 3;
    /**
     * Numbers carried in the customizeMessageType field of a custom message's JSON, so content
     * whose type is "1" is a post and content whose type is "2" is an item.
     */
    public static final int TYPE_POST = 1;
    public static final int TYPE_ITEM = 2;
    public static final String POST_SUMMARY="[帖子]";
    public static final String ITEM_SUMMARY="[in货]";

    /**
     * View type indexes returned by getCustomViewType and switched on in getCustomView; they must
     * stay within 0 to typeCount - 1, which with typeCount 3 covers exactly these three.
     */
    private final int type_post = 0;
    private final int type_item = 1;
    private final int type_error = 2;

    /**
     * Static, so one setting holds for every chat page in the process; it is kept only in memory
     * and starts as false each time the class loads.
     */
    private static boolean mUserInCallMode = false;//是否启用听筒

    /**
     * These labels are compile-time constants, which lets them be case labels in the String
     * switches of onMessageLongClick; the dialog arrays and the cases must use the same fields,
     * because a tapped entry is recognised only by its text.
     */
    final String space = " ";
    final String itemDel = "删除";
    final String itemForward = "转发";
    final String itemCopy = "复制";

    /**
     * Public and static, overwritten on every reply bar click, so it holds the conversation of the
     * most recent click rather than one per page.
     */
    public static YWConversation mConversation;

    public TuoChattingPageOperateion(Pointcut pointcut) {
        super(pointcut);
    }


    @Override
    public boolean onUrlClick(Fragment fragment, YWMessage message, String url, YWConversation conversation) {
        // Opens the URL through the intent from IntentUtils and then returns false.
        fragment.getActivity().startActivity(IntentUtils.getUrlIntent(url, fragment.getActivity(), true));
        return false;
    }

    @Override
    public List<ReplyBarItem> getReplybarItems(Fragment fragment, YWConversation ywConversation) {
        List<ReplyBarItem> replyBarItems = new ArrayList<>();
        ReplyBarItem item = giveAItem(ITEM_POSTS, R.drawable.im_replaybar_post, "帖子");
        replyBarItems.add(item);
        // The item entry is added only when the logged-in user's role is ROLE_OPERATOR; every
        // other user gets the single post entry.
        if (ActivityStack.getInstance().getLoginUser().getUserRoleInfo().getUserRole() == UserRole.ROLE_OPERATOR) {
            item = giveAItem(ITEM_ITEM, R.drawable.im_replybar_item, "in货");
            replyBarItems.add(item);
        }
        return replyBarItems;
    }

    /**
     * Shared builder for the custom reply bar entries; the id it sets is what onReplyBarItemClick
     * later switches on.
     */
    private ReplyBarItem giveAItem(Integer itemId, int imgRes, String label) {
        ReplyBarItem replyBarItem = new ReplyBarItem();
        replyBarItem.setItemId(itemId);
        replyBarItem.setItemImageRes(imgRes);
        replyBarItem.setItemLabel(label);
        return replyBarItem;
    }

    @Override
    public ReplyBarItem getCustomAlbumReplyBarItem() {
        // Unlike the entries from giveAItem, this album entry and the photo entry below get no
        // item id, only an image and a label.
        ReplyBarItem replyBarItem = new ReplyBarItem();
        replyBarItem.setItemImageRes(R.drawable.im_replybar_select_pic);
        replyBarItem.setItemLabel("相册");
        return replyBarItem;
    }

    @Override
    public ReplyBarItem getCustomPhotoReplyBarItem() {
        ReplyBarItem replyBarItem = new ReplyBarItem();
        replyBarItem.setItemImageRes(R.drawable.im_replybar_take_photo);
        replyBarItem.setItemLabel("照相");
        return replyBarItem;
    }

    @Override
    public void onReplyBarItemClick(Fragment fragment, ReplyBarItem item, YWConversation ywConversation) {
        // The conversation is saved to the static field before the other activity is launched.
        mConversation = ywConversation;
        Activity aty = fragment.getActivity();
        // The id is matched against the ITEM_* constants; any other id
        // does nothing.
        switch (item.getItemId()) {
            case ITEM_POSTS:
                // The request codes 122 and 125 come back to the hosting activity's
                // onActivityResult; nothing in this class reads them.
                aty.startActivityForResult(IntentUtils.getAlbumIntent(aty), 122);
                break;
            case ITEM_ITEM:
                aty.startActivityForResult(IntentUtils.getCameraIntent(aty), 125);
                break;
        }
    }

    @Override
    public int getCustomViewTypeCount() {
        // Three types: post, item and the error fallback.
        return typeCount;
    }

    @Override
    public int getCustomViewType(YWMessage message) {
        // The default type_error is kept when the content does not parse or carries a
        // type number other than TYPE_POST or TYPE_ITEM.
        int strSize = type_error;//处理失败
        String content = message.getMessageBody().getContent();
        TuoIMCustomMessage tuoIMCustomMessage = TuoIMCustomMessage.parseJson2CustomMessage(content);
        // A non-null result from parseJson2CustomMessage already holds a numeric type, so
        // getMessageType does not throw here. For example, content {"customizeMessageType":"2"}
        // gives 2, which is TYPE_ITEM, so view type 1 is returned.
        if (tuoIMCustomMessage != null && tuoIMCustomMessage.getCustomizeMessageType() != null) {
            switch (tuoIMCustomMessage.getMessageType()) {
                case TYPE_POST:
                    strSize = type_post;
                    break;
                case TYPE_ITEM:
                    strSize = type_item;
                    break;
            }
        }
        return strSize;
    }

    //处理自定义类型消息
    @Override
    public View getCustomView(Fragment fragment, YWMessage message, View convertView, int viewType, YWContactHeadLoadHelper ywContactHeadLoadHelper) {
        Context ctx = fragment.getActivity();
        String content = message.getMessageBody().getContent();
        // The viewType comes from getCustomViewType for the same message, so the content has
        // already parsed once as a custom message.
        switch (viewType) {
            case type_post://帖子
                IMPostMessage postMessage = IMPostMessage.parseJson2PostMessage(content);
                if (postMessage != null) {
                    PostViewHolder postViewHolder;
                    // View holder reuse: a new row is inflated and its looked-up views are kept in
                    // the tag; a recycled row takes its holder back from the tag.
                    if (convertView == null) {
                        convertView = LayoutInflater.from(ctx).inflate(R.layout.im_chat_custom_post, null);
                        postViewHolder = new PostViewHolder();

                        postViewHolder.title = (EmojiconTextView) convertView.findViewById(R.id.etv_post_title);
                        postViewHolder.desc = (EmojiconTextView) convertView.findViewById(R.id.etv_post_cnt);
                        postViewHolder.cover = (SimpleDraweeView) convertView.findViewById(R.id.sdv_post_cover);
                        // The underline flag is set only when the row is created, and it stays on
                        // when the row is reused.
                        postViewHolder.title.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                        convertView.setTag(postViewHolder);
                    } else {
                        postViewHolder = (PostViewHolder) convertView.getTag();
                    }
                    // Post fields pass through StringUtils.toSafeString before display.
                    postViewHolder.desc.setText(StringUtils.toSafeString(postMessage.getPostDesc()));
                    postViewHolder.title.setText(StringUtils.toSafeString(postMessage.getPostTitle()));
                    // The cover URL and the query suffix go to FrescoUtil as separate arguments.
                    FrescoUtil.displayImage(postViewHolder.cover, StringUtils.toSafeString(postMessage.getPostCover()), "?imageView2/2/w/120");
                    return convertView;
                }
                // 解析失败时继续尝试按货品处理
            case type_item://货品
                // Reached either for view type 1 or by falling through from the post case when
                // IMPostMessage could not parse the content; so a message typed as a post whose
                // content parses only as an item is drawn with the item layout.
                IMItemMessage itemMessage = IMItemMessage.parseJson2ItemMsg(content);
                if (itemMessage != null) {
                    ItemViewHolder itemViewHolder;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(ctx).inflate(R.layout.im_chat_custom_item, null);
                        itemViewHolder = new ItemViewHolder();

                        itemViewHolder.desc = (EmojiconTextView) convertView.findViewById(R.id.etv_desc);
                        itemViewHolder.cover = (SimpleDraweeView) convertView.findViewById(R.id.sdv_cover);
                        itemViewHolder.price = (TextView) convertView.findViewById(R.id.tv_right);
                        // The price view is forced visible when the row is created.
                        itemViewHolder.price.setVisibility(View.VISIBLE);
                        convertView.setTag(itemViewHolder);
                    } else {
                        itemViewHolder = (ItemViewHolder) convertView.getTag();
                    }
                    // Unlike the cover, the title and price text are set without toSafeString.
                    itemViewHolder.desc.setText(itemMessage.getItemTitle());
                    itemViewHolder.price.setText(itemMessage.getPriceDesc());
                    FrescoUtil.displayImage(itemViewHolder.cover, StringUtils.toSafeString(itemMessage.getItemCover()), "?imageView2/1/w/100/q/100");
                    return convertView;
                }
                break;
        }
        // Reached for type_error, for any other viewType, and when parsing fails in the cases
        // above; a new error TextView is built on each call.
        return ErrorTextView(ctx);//处理失败的情况下
    }

    /**
     * Builds the fallback row: wrap-content size, primary text colour, text size 12 in sp, which
     * is the unit setTextSize uses by default.
     */
    private View ErrorTextView(Context aty) {
        TextView tv = new TextView(aty);
        tv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        tv.setText("当前消息不支持此版本查看");
        tv.setTextColor(DimenUtils.getColor(R.color.primaryTextColor));
        tv.setTextSize(12);
        return tv;
    }

    /**
     * Held in a post row's tag so findViewById runs only once per inflated row; ItemViewHolder
     * below does the same for item rows.
     */
    private class PostViewHolder {
        EmojiconTextView title;
        EmojiconTextView desc;
        SimpleDraweeView cover;
    }

    private class ItemViewHolder {
        TextView price;
        EmojiconTextView desc;
        SimpleDraweeView cover;
    }

    @Override
    public boolean onMessageClick(Fragment fragment, YWMessage ywMessage) {
        // Subtype 66 is the one the long-click handler labels as a custom message; every other
        // subtype goes straight to the default handling.
        if (ywMessage.getSubType() != 66) {
            return super.onMessageClick(fragment, ywMessage);
        }
        String content = ywMessage.getMessageBody().getContent();

        TuoIMCustomMessage tuoIMCustomMessage = TuoIMCustomMessage.parseJson2CustomMessage(content);
        // Content that does not parse ends the click with false and skips the default handling.
        if (tuoIMCustomMessage == null || tuoIMCustomMessage.getCustomizeMessageType() == null) {
            return false;
        }
        Context context = fragment.getActivity();
        switch (tuoIMCustomMessage.getMessageType()) {
            case TYPE_POST:
                IMPostMessage postMessage = IMPostMessage.parseJson2PostMessage(content);

                if(postMessage != null){
                    // A post opens the post detail screen for its post id.
                    context.startActivity(IntentUtils.getPostDetailIntent(fragment.getActivity(), postMessage.getPostId()));
                }
                break;
            case TYPE_ITEM:
                IMItemMessage itemMessage = IMItemMessage.parseJson2ItemMsg(content);
                if (itemMessage != null) {
                    // An item opens the item detail screen; the "评论" argument is passed to
                    // IntentUtils unchanged.
                    context.startActivity(IntentUtils.getItemDetailIntent(itemMessage.getItemId(), context, "评论"));
                }
                break;
        }

        // After a detail screen is opened, the result of the default handling is still returned.
        return super.onMessageClick(fragment, ywMessage);
    }

    @Override
    public boolean useInCallMode(Fragment fragment, YWMessage ywMessage) {
        // Reads the static flag, so the mode chosen from one voice message applies to all voice
        // playback until it is toggled again.
        return mUserInCallMode;
    }

    @Override
    public boolean onMessageLongClick(Fragment fragment, final YWMessage ywMessage) {
        final Activity activity = fragment.getActivity();

        // Subtypes follow the labels below: 2 voice, 1 image, 0 text, 66 custom. Any other subtype
        // shows no dialog but still returns true.
        switch (ywMessage.getSubType()) {
            case 2: {//语音
                // The first label names the mode to switch to; tapping it reaches the default
                // branch, and its text changes the next time the menu opens.
                final String[] dialogItems = new String[]{mUserInCallMode ? "使用扬声器模式" : "使用听筒模式", itemDel};
                WxAlertDialog.Builder buildera = new WxAlertDialog.Builder(activity);

                buildera.setItems(dialogItems, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (dialogItems[which]) {
                                    case itemDel://删除
                                        // The message's conversation is looked up again by its id
                                        // through PrivateMessageManager, and the delete goes
                                        // through that conversation's message loader.
                                        YWConversation conversationByConversationId = PrivateMessageManager.getInstance().getConversationService().getConversationByConversationId(ywMessage.getConversationId());
                                        conversationByConversationId.getMessageLoader().deleteMessage(ywMessage);
                                        break;
                                    default://切换听筒/扬声器模式
                                        // The toggle takes effect on later useInCallMode calls and
                                        // on the label shown the next time.
                                        mUserInCallMode = !mUserInCallMode;
                                        break;
                                }
                            }
                        }
                );
                buildera.create().show();
                break;
            }
            case 1: {//图片
                final String[] dialogItems = new String[]{itemDel};
                WxAlertDialog.Builder builder1 = new WxAlertDialog.Builder(activity);

                builder1.setItems(dialogItems, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The image menu has only the delete entry, so any tap deletes and
                                // no switch is needed.
                                PrivateMessageManager.getInstance().getConversationService().getConversationByConversationId(ywMessage.getConversationId()).getMessageLoader().deleteMessage(ywMessage);
                            }
                        }
                );
                builder1.create().show();
                break;
            }
            case 0: {//文字
                final String[] dialogItems = new String[]{itemDel, itemCopy};
                WxAlertDialog.Builder builder2 = new WxAlertDialog.Builder(activity);

                builder2.setItems(dialogItems, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (dialogItems[which]) {
                            case itemDel://删除
                                PrivateMessageManager.getInstance().getConversationService().getConversationByConversationId(ywMessage.getConversationId()).getMessageLoader().deleteMessage(ywMessage);
                                break;
                            case itemCopy://复制
                                // Copying puts the message content on the system clipboard through
                                // ClipboardManager.setText.
                                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(ywMessage.getContent());

                        }

                    }
                });
                builder2.create().show();
                break;
            }
            case 66: {//自定义消息
                final TuoIMCustomMessage customMessage = TuoIMCustomMessage.parseJson2CustomMessage(ywMessage.getMessageBody().getContent());
                final String[] dialogItems;
                // Item messages and content that does not parse get only delete; forward is
                // offered only for a parsed message of any other type, such as a post.
                if(customMessage == null || customMessage.getMessageType()==TYPE_ITEM){
                    dialogItems = new String[]{itemDel};
                }else {
                    dialogItems = new String[]{itemForward, itemDel};
                }
                WxAlertDialog.Builder builder = new WxAlertDialog.Builder(activity);

                builder.setItems(dialogItems, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (dialogItems[which]) {
                            case itemDel://删除
                                PrivateMessageManager.getInstance().getConversationService().getConversationByConversationId(ywMessage.getConversationId()).getMessageLoader().deleteMessage(ywMessage);
                                break;
                            // The forward entry exists only when customMessage parsed, so it is
                            // non-null here. The activity is cast to OpenImPrivateMessageActivity,
                            // and the message and its type are stored on it before the forward
                            // screen starts with request code 101.
                            case itemForward://转发
                                ((OpenImPrivateMessageActivity) activity).setForwardMsg(ywMessage);
                                ((OpenImPrivateMessageActivity) activity).setForwardType(customMessage.getMessageType());
                                activity.startActivityForResult(IntentUtils.getForwardIntent(activity), 101);
                                break;
                        }
                    }
                });
                builder.create().show();
                break;
            }

        }
        // True for every subtype, including those that show no dialog.
        return true;
    }
}
