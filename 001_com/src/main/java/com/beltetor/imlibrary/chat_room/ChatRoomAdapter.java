/*
 * Renders chat messages in a RecyclerView. It picks one of five layouts, or a fallback, from each
 * message's first element and from whether the current user sent it. Binding shows a time header
 * when a message's timestamp is more than 300 past the previous one, and fills in text, emoji,
 * image or blacklist-tip content. It also shows a failure or sending indicator and sets the
 * avatars. Clicks go out through OnChatRoomListener, while retry, copy and delete go through
 * ChatRoomActionCreator. A long press opens a popup above the pressed view.
 */
package com.beltetor.imlibrary.chat_room;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMSNSSystemElem;
import com.tencent.imsdk.TIMSNSSystemType;
import com.tencent.imsdk.TIMTextElem;
import com.beltetor.imlibrary.R;
import com.beltetor.imlibrary.chat_room.action.ChatRoomActionCreator;
import com.beltetor.imlibrary.chat_room.view.ChatRoomDeleteWindow;
import com.beltetor.imlibrary.msg.IMMessage;
import com.beltetor.imlibrary.util.EmojiUtil;
import com.beltetor.imlibrary.util.FrescoUtil;
import com.beltetor.imlibrary.util.TimeUtil;

import java.util.List;

public class ChatRoomAdapter extends RecyclerView.Adapter<ChatViewHolder> {
    /**
     * TYPE_ILLEGAL covers empty messages and first-element kinds the adapter does not render.
     */
    private static final int TYPE_ILLEGAL = -1;
    private static final int TYPE_TEXT_SELF = 1;
    private static final int TYPE_TEXT_OTHER = 2;
    private static final int TYPE_IMAGE_SELF = 3;
    private static final int TYPE_IMAGE_OTHER = 4;
    private static final int TYPE_TIP = 5;

    /**
     * This is the caller's list itself, not a copy, so addData and changes made through getData
     * are visible to whoever passed it in.
     */
    private List<IMMessage> mData;
    private Context mContext;
    private ChatRoomActionCreator mActionCreator;
    private String otherAvatar;
    private String selfAvatar;
    private OnChatRoomListener mOnChatRoomListener;
    private boolean isBlockImageHeight;

    public ChatRoomAdapter(Context context, List<IMMessage> data, String otherAvatar, String selfAvatar,
                           ChatRoomActionCreator actionCreator, OnChatRoomListener onImagePreviewListener) {
        mData = data;
        mContext = context;
        mActionCreator = actionCreator;
        // Null avatars become empty strings, so binding never receives a null URL from the
        // constructor.
        this.otherAvatar = otherAvatar == null ? "" : otherAvatar;
        this.selfAvatar = selfAvatar == null ? "" : selfAvatar;
        this.mOnChatRoomListener = onImagePreviewListener;
    }

    public void notifyAvatar(String otherAvatar, String selfAvatar){
        this.otherAvatar = otherAvatar;
        this.selfAvatar = selfAvatar;
        // With no messages, rebinding is skipped, but the new URLs are still stored for later
        // binds.
        if (mData != null && mData.size() > 0){
            this.notifyDataSetChanged();
        }
    }

    public void addData(List<IMMessage> list){
        // Older pages are inserted at the front in their given order. Every row is then rebound,
        // because the positions of all existing items shift.
        mData.addAll(0,list);
        this.notifyDataSetChanged();
    }

    public List<IMMessage> getData(){
        return mData;
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type not matched below, TYPE_ILLEGAL included, gets the fallback layout.
        int layout = R.layout.tuoim_vh_chat_illegal;
        if (viewType == TYPE_TEXT_SELF) {
            layout = R.layout.tuoim_vh_chat_text_msg_self;
        } else if (viewType == TYPE_TEXT_OTHER) {
            layout = R.layout.tuoim_vh_chat_text_msg_other;
        } else if (viewType == TYPE_IMAGE_SELF) {
            layout = R.layout.tuoim_vh_chat_image_msg_self;
        } else if (viewType == TYPE_IMAGE_OTHER) {
            layout = R.layout.tuoim_vh_chat_image_msg_other;
        } else if (viewType == TYPE_TIP) {
            layout = R.layout.tuoim_vh_chat_image_msg_tip;
        }
        return new ChatViewHolder(LayoutInflater.from(mContext)
                .inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ChatViewHolder holder, int position) {
        final IMMessage imMessage = mData.get(position);

        // tvTime is hidden first so a recycled holder does not keep a header from an earlier item.
        // Position 0 never shows a header because it has no predecessor.
        if (holder.tvTime != null) {
            holder.tvTime.setVisibility(View.GONE);
            if (position - 1 >= 0) {
                IMMessage lastMsg = mData.get(position - 1);
                long lastTime = lastMsg.getMessage().timestamp();
                long nowTime = imMessage.getMessage().timestamp();

                // Example: previous 1000 and current 1301 give a gap of 301, so the header shows.
                // A gap of exactly 300 keeps it hidden.
                if (nowTime - lastTime > 60 * 5) {
                    String timeStr = TimeUtil.getChatTimeStr(mContext, imMessage.getMessage().timestamp());
                    holder.tvTime.setText(timeStr);
                    holder.tvTime.setVisibility(View.VISIBLE);
                }
            }
        }

        // The branch is chosen by the first element, but text binding walks the whole element
        // list, so mixed text and emoji all appear.
        List<TIMElem> data = imMessage.getElemList();
        if (imMessage.getMessage().getElementCount() > 0) {
            TIMElem elem = imMessage.getMessage().getElement(0);
            TIMElemType type = elem.getType();
            if (TIMElemType.Text == type || TIMElemType.Face == type) {
                handleTextMsg(imMessage, data, holder.tvMsg);
            } else if (TIMElemType.Image == type) {
                handleImageMsg(imMessage, holder.sdvImage);
            }

            // Status indicators are set for every non-empty message, whatever its element type.
            handleType(holder, mData.get(position));

            if (holder.sdvAvatar != null) {
                boolean isSelfMsg = false;
                // The side comes from the view type, so only text and image messages from the
                // current user get selfAvatar; tips get otherAvatar.
                if (ChatRoomAdapter.this.getItemViewType(position) == TYPE_TEXT_SELF ||
                        ChatRoomAdapter.this.getItemViewType(position) == TYPE_IMAGE_SELF) {
                    isSelfMsg = true;
                }

                if (isSelfMsg) {
                    holder.sdvAvatar.setImageURI(selfAvatar);
                } else {
                    holder.sdvAvatar.setImageURI(otherAvatar);
                }
                // The listener is replaced on every bind, so a recycled avatar reports the side of
                // the item now shown.
                final boolean finalIsMine = isSelfMsg;
                holder.sdvAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnChatRoomListener != null){
                            if (finalIsMine){
                                mOnChatRoomListener.clickSelfAvatar();
                            }else {
                                mOnChatRoomListener.clickOtherAvatar();
                            }
                        }
                    }
                });
            }

            if (holder.tvTip != null) {
                if (getItemViewType(position) == TYPE_TIP) {
                    // Only the blacklist add and remove sub-types set text. Other SNS tips leave
                    // whatever text the view already had.
                    if (type == TIMElemType.SNSTips){
                        TIMSNSSystemElem snsElem = (TIMSNSSystemElem) imMessage.getElemList().get(0);
                        if (snsElem.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_BLACKLIST){
                            holder.tvTip.setText("您已将对方加入黑名单");
                        }else if (snsElem.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_BLACKLIST){
                            holder.tvTip.setText("您已将对方移除黑名单");
                        }
                    }
                }
            }
        }
    }

    /**
     * holder.gone() runs first on every bind. A failure, whether marked locally or reported by the
     * SDK as SendFail, takes priority, and its icon retries through sendMsgAgain. Otherwise
     * SENDING or RETRY shows the progress bar, and any other status shows neither.
     */
    private void handleType(final ChatViewHolder holder, final IMMessage message) {
        holder.gone();
        if ((message.getType() != null && message.getType() == IMMessage.SATUS.FAILURE) || message.getMessage().status() == TIMMessageStatus.SendFail) {
            if (holder.ivFailure != null) {
                holder.ivFailure.setVisibility(View.VISIBLE);
                holder.ivFailure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActionCreator.sendMsgAgain(message);
                    }
                });
            }
        } else if (message.getType() != null && (message.getType() == IMMessage.SATUS.SENDING || message.getType() == IMMessage.SATUS.RETRY)) {
            if (holder.progressBar != null) {
                holder.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void handleImageMsg(IMMessage message, SimpleDraweeView sdvImage) {
        if (sdvImage != null) {
            // The long-press listener is attached before any early return, so the popup still
            // opens for an image that has no usable URL.
            final LongClickListener longClickListener = new LongClickListener(message, sdvImage);
            sdvImage.setOnLongClickListener(longClickListener);
            TIMMessage timMsg = message.getMessage();
            IMMessage.SATUS status = message.getType();
            if (timMsg.getElementCount() >= 1 && timMsg.getElement(0).getType() == TIMElemType.Image) {
                TIMImageElem img = (TIMImageElem) timMsg.getElement(0);
                String thumbUrl = null;
                String oriUrl = null;
                String largeUrl = null;
                String path = null;
                String realUrl = null;

                Uri uri = null;
                // While the message is SENDING and has a local path, the local file is shown.
                // Otherwise the image list is required; a missing or empty list returns before any
                // image or click listener is set.
                if (status != null && IMMessage.SATUS.SENDING == status && img.getPath() != null) {
                    path = img.getPath();
                    uri = Uri.parse("file://" + path);
                } else if (img.getType() != TIMElemType.Image || img.getImageList() == null || img.getImageList().size() == 0) {
                    return;
                } else {
                    // If a kind appears more than once, the last URL of that kind wins.
                    for (TIMImage image : img.getImageList()) {
                        if (image.getType() == TIMImageType.Thumb) {
                            thumbUrl = image.getUrl();
                        } else if (image.getType() == TIMImageType.Original) {
                            oriUrl = image.getUrl();
                        } else if (image.getType() == TIMImageType.Large) {
                            largeUrl = image.getUrl();
                        }
                    }

                    // Display prefers Thumb, then Original, then Large. If none is present, uri
                    // stays null.
                    if (thumbUrl != null) {
                        uri = Uri.parse(thumbUrl);
                    } else if (oriUrl != null) {
                        uri = Uri.parse(oriUrl);
                    } else if (largeUrl != null) {
                        uri = Uri.parse(largeUrl);
                    }
                }

                int width = mContext.getResources().getDimensionPixelSize(R.dimen.tuoim_chat_image_width);
                FrescoUtil.displayImageWidthWarpContent(mContext, sdvImage, uri, width);

                // Preview uses Large, or else the local path. Example: Thumb plus Large displays
                // the thumb and previews the large image. With Thumb only, the thumb is displayed
                // and preview gets null, since path is set only on the sending branch.
                realUrl = largeUrl != null ? largeUrl : path;
                final String finalRealUrl = realUrl;
                sdvImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnChatRoomListener != null){
                            mOnChatRoomListener.preview(finalRealUrl);
                        }
                    }
                });
            }
        }
    }

    private void handleTextMsg(IMMessage imMessage, List<TIMElem> data, TextView tvMsg) {
        if (tvMsg != null) {
            final LongClickListener longClickListener = new LongClickListener(imMessage, tvMsg);
            tvMsg.setOnLongClickListener(longClickListener);
            // The view is cleared first because holders are recycled and the loop only appends.
            // Elements other than Text and Face add nothing.
            tvMsg.setText("");
            for (TIMElem e : data) {
                TIMElemType type = e.getType();
                if (type == TIMElemType.Text) {
                    TIMTextElem textElem = (TIMTextElem) e;
                    tvMsg.append(textElem.getText());
                } else if (type == TIMElemType.Face) {
                    TIMFaceElem elem = (TIMFaceElem) e;
                    int index = elem.getIndex();
                    // A Face element contributes the span that EmojiUtil builds from its index.
                    tvMsg.append(EmojiUtil.getEmojiSpanableString(mContext, index));
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a message from the other user whose first element is Image gives
        // TYPE_IMAGE_OTHER. An empty message, or any other first-element kind, stays TYPE_ILLEGAL.
        // Tips have no self/other split.
        int type = TYPE_ILLEGAL;
        IMMessage imMessage = mData.get(position);
        boolean isMine = imMessage.isSelf();
        if (imMessage.getMessage().getElementCount() > 0) {
            TIMElem elem = imMessage.getMessage().getElement(0);
            TIMElemType elemType = elem.getType();
            if (TIMElemType.Text == elemType || TIMElemType.Face == elemType) {
                type = isMine ? TYPE_TEXT_SELF : TYPE_TEXT_OTHER;
            } else if (TIMElemType.Image == elemType) {
                type = isMine ? TYPE_IMAGE_SELF : TYPE_IMAGE_OTHER;
            }else if (TIMElemType.SNSTips == elemType){
                type = TYPE_TIP;
            }
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * A new instance is created on every bind. Its popup is created on the first long press and
     * reused for later presses of that binding.
     */
    private class LongClickListener implements View.OnLongClickListener {
        private IMMessage imMessage;
        private View bindView;
        private TIMElemType elemType;
        private ChatRoomDeleteWindow window;

        public LongClickListener(IMMessage imMessage, View bindView) {
            this.imMessage = imMessage;
            this.bindView = bindView;
            // elemType stays null for an empty message, which makes both the copy check and the
            // flag passed to show false.
            if (imMessage.getMessage().getElementCount() > 0) {
                TIMElem elem = imMessage.getMessage().getElement(0);
                elemType = elem.getType();
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (window == null) {
                initWindow();
            }
            // The flag is true only for text and emoji messages.
            window.show(TIMElemType.Text == elemType || TIMElemType.Face == elemType);

            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int windowWidth = mContext.getResources().getDimensionPixelSize(R.dimen.tuoim_chat_delete_width);
            int windowHeight = mContext.getResources().getDimensionPixelSize(R.dimen.tuoim_chat_delete_height) +
                    mContext.getResources().getDimensionPixelSize(R.dimen.tuoim_chat_delete_arrow_height);
            // Centres the popup horizontally on the view and places its bottom at the view's top,
            // counting the arrow height. Example: a view at x 100 with width 300 and a popup width
            // of 200 gives x 150.
            window.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + (v.getWidth() - windowWidth) / 2, location[1] - windowHeight);
            // Returning true consumes the long press, so the view's click listener does not also
            // fire.
            return true;
        }

        private void initWindow() {
            window = new ChatRoomDeleteWindow(mContext, new ChatRoomDeleteWindow.OnClickListener() {
                @Override
                public void onCopyClick(View v) {
                    // Copy acts only for text or emoji bound to a TextView, and it copies the
                    // displayed text, emoji spans included.
                    if ((TIMElemType.Text == elemType || TIMElemType.Face == elemType) && bindView instanceof TextView) {
                        mActionCreator.copyMsgText(((TextView) bindView).getText());
                    }
                }

                @Override
                public void onDeleteClick(View v) {
                    mActionCreator.deleteMsg(imMessage);
                }
            });
            // init() runs right after construction, before onLongClick first shows the window.
            window.init();
        }
    }
}
