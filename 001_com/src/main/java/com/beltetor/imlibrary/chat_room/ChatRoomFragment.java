/*
 * A one-to-one chat screen that loads message history, sends text and image messages, shows
 * incoming messages and the other user's typing status. It uses a Flux-style flow: user actions go
 * to ChatRoomActionCreator, the result is posted on a Dispatcher bound to IMBus, three stores hold
 * it, and the @Subscribe methods here read the stores to update mMsgList and the adapter.
 * Registration must happen in onViewCreated before the first history request, and is undone in
 * onDestroyView. Live messages arrive through an OnNewMsgListener that is installed only after the
 * first history page has created the adapter. Gallery picks and camera shots share mPicturePath
 * across activity results, and the camera path is gated by runtime permission.
 */
package com.beltetor.imlibrary.chat_room;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.alibaba.fastjson.JSON;
import com.squareup.otto.Subscribe;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.beltetor.finger.util.android7.FileProvider7;
import com.beltetor.imlibrary.R;
import com.beltetor.imlibrary.base.dispatcher.Dispatcher;
import com.beltetor.imlibrary.base.view.FragmentKeyEventListener;
import com.beltetor.imlibrary.chat_room.action.ChatRoomActionCreator;
import com.beltetor.imlibrary.chat_room.event.EmojiDeleteEvent;
import com.beltetor.imlibrary.chat_room.event.EmojiEvent;
import com.beltetor.imlibrary.chat_room.panel.EmojiPanelFragment;
import com.beltetor.imlibrary.chat_room.store.HandleMsgStore;
import com.beltetor.imlibrary.chat_room.store.HistoryMsgStore;
import com.beltetor.imlibrary.chat_room.store.SendMsgStore;
import com.beltetor.imlibrary.chat_room.view.ChatEditText;
import com.beltetor.imlibrary.event.IMBus;
import com.beltetor.imlibrary.msg.IMConversation;
import com.beltetor.imlibrary.msg.IMCustomData;
import com.beltetor.imlibrary.msg.IMMessage;
import com.beltetor.imlibrary.msg.MsgManager;
import com.beltetor.imlibrary.msg.OnNewMsgListener;
import com.beltetor.imlibrary.preview.ImImagePreviewActivity;
import com.beltetor.imlibrary.user.UserManager;
import com.beltetor.imlibrary.user.friend.OnGetBlackListListener;
import com.beltetor.imlibrary.user.profile.ImUserProfile;
import com.beltetor.imlibrary.user.profile.OnGetProfileListener;
import com.beltetor.imlibrary.util.EmojiUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The camera launch is gated by PermissionsDispatcher, which supplies
 * ChatRoomFragmentPermissionsDispatcher; that helper routes to onCameraGranted or onCameraDenied.
 */
@RuntimePermissions
public class ChatRoomFragment extends Fragment implements View.OnClickListener, View.OnTouchListener, SwipeRefreshLayout.OnRefreshListener, FragmentKeyEventListener {
    /**
     * Argument keys are public so that newInstance and getArgs agree on them.
     */
    public static final String KEY_OTHER_USER_ID = "OTHER_USER_ID";
    public static final String KEY_SELF_USER_ID = "SELF_USER_ID";
    /**
     * Set in onAttach by casting the host Context, so the fragment must be attached to an
     * Activity.
     */
    private Activity mContext;
    private Dispatcher mDispatcher;

    private ChatRoomActionCreator mActionCreator;
    private MsgManager mMsgManager;
    private ChatRoomAdapter mAdapter;
    private HistoryMsgStore mHistoryMsgStore;
    private SendMsgStore mSendMsgStore;
    private HandleMsgStore mHandleMsgStore;


    private String mSelfUserId;
    private String mOtherUserId;
    private String mSelfAvatar;
    private String mOtherAvatar;
    private String mOtherUserName;

    private KPSwitchPanelLinearLayout mPanelRoot;
    private SwipeRefreshLayout srlMore;
    private RecyclerView rvChat;
    private ChatEditText etMsg;
    private TextView tvSend;
    private TextView tvEmoji;
    private TextView tvExtra;
    private TextView tvContent;
    private View mEmojiPanel;
    private View mExtraPanel;
    private LinearLayout llExtraPhoto;
    private LinearLayout llExtraShot;
    private ImageView ivBack;
    private ImageView ivMenu;

    /**
     * Shared between the gallery result, the camera launch and the final image send. Whichever
     * path most recently set it is what gets previewed and sent.
     */
    private String mPicturePath;

    /**
     * Kept oldest-first: history pages are prepended at index 0 and live or sent messages are
     * appended. Index 0 is therefore the anchor for paging older messages.
     */
    private List<IMMessage> mMsgList;
    /**
     * Request code for the gallery pick started from llExtraPhoto.
     */
    private final int TAKE_PICTURE = 200;

    /**
     * Request code for the camera capture. mPicturePath is already set before that capture starts.
     */
    private final int TAKE_PIC_CODE = 201;

    private OnNewMsgListener mOnNewMsgListener;

    private Handler handler = new Handler();
    /**
     * Delay in milliseconds before the title reverts from the typing notice to the other user's
     * name.
     */
    private final int RESET_TITLE_TIME = 3000;

    private OnChatRoomListener mOnChatRoomListener;

    @SuppressLint("ValidFragment")
    public static ChatRoomFragment newInstance(String otherUserId, String selfUserId) {
        ChatRoomFragment fragment = new ChatRoomFragment();
        Bundle args = new Bundle();
        args.putString(KEY_OTHER_USER_ID, otherUserId);
        args.putString(KEY_SELF_USER_ID, selfUserId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnChatRoomListener(OnChatRoomListener listener) {
        this.mOnChatRoomListener = listener;
    }

    /**
     * Restores the title after a typing notice. It is reposted on each onInput event, so the name
     * comes back 3000 ms after the last one.
     */
    private Runnable resetTitle = new Runnable() {

        @Override
        public void run() {
            tvContent.setText(mOtherUserName);
        }

    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tuoim_fragment_chat_room, container, false);
        initView(view);
        UserManager userManager = new UserManager();
        userManager.getBlackList(new OnGetBlackListListener() {
            @Override
            public void onSuccess(List<String> list) {
                ivMenu.setSelected(list.contains(mOtherUserId));
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserManager userManager = new UserManager();
        if (!userManager.isLogin()) {
            if (mOnChatRoomListener != null) {
                mOnChatRoomListener.notLogin();
            }
        } else {
            getArgs();
            bindPanel();
            mMsgManager = new MsgManager();
            mMsgList = new ArrayList<>();
            registerFlux();
            getRoamMsg(null);
        }
    }

    /**
     * Missing ids fall back to empty strings. Both profiles are fetched in one request, and each
     * result is matched by id to fill the avatars and the title. If the adapter does not exist
     * yet, it picks up the avatars when showHistoryMsg creates it; otherwise notifyAvatar updates
     * it. Errors are ignored.
     */
    private void getArgs() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSelfUserId = bundle.getString(KEY_SELF_USER_ID, "");
            mOtherUserId = bundle.getString(KEY_OTHER_USER_ID, "");
            List<String> ids = new ArrayList<>();
            ids.add(mSelfUserId);
            ids.add(mOtherUserId);
            UserManager.getUsersProfile(ids, new OnGetProfileListener() {
                @Override
                public void onSuccess(List<ImUserProfile> list) {
                    for (ImUserProfile imUserProfile : list) {
                        if (imUserProfile.getId().equals(mSelfUserId)) {
                            mSelfAvatar = imUserProfile.getAvatarUrl();
                        } else if (imUserProfile.getId().equals(mOtherUserId)) {
                            mOtherAvatar = imUserProfile.getAvatarUrl();
                            mOtherUserName = imUserProfile.getNickName();
                            tvContent.setText(mOtherUserName);
                        }
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyAvatar(mOtherAvatar, mSelfAvatar);
                    }
                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public void onDestroyView() {
        // The guard inside unregisterFlux covers the not-logged-in path, where nothing was
        // registered.
        unregisterFlux();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Clears the conversation's unread count each time the screen leaves the foreground, with
        // no callback for the result.
        IMConversation conversation = new IMConversation(mOtherUserId);
        MsgManager msgManager = new MsgManager();
        msgManager.clearUnreadNum(conversation, null);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        MsgManager msgManager = new MsgManager();
        // The listener is only created after the first history page arrives, so it can still be
        // null here.
        if (mOnNewMsgListener != null) {
            msgManager.removeMessageListener(mOnNewMsgListener);
        }
        super.onDestroy();
    }

    @Override
    public boolean onFragmentKeyEvent(KeyEvent event) {
        boolean handler = false;
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mPanelRoot.getVisibility() == View.VISIBLE) {
                handler = true;
                KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
            }
        }
        return handler;
    }

    @Override
    public void onClick(View view) {
        if (tvSend == view) {
            Editable editable = etMsg.getText();
            final String text = editable.toString();
            // Replace bracketed emoji codes typed as text with their image spans
            if (text.contains("[") && text.contains("]")) {
                List<String> list = new ArrayList<>();

                String reg = "\\[.*?\\]";
                Pattern pattern = Pattern.compile(reg);
                Matcher matcher = pattern.matcher(text);

                while (matcher.find()) {
                    list.add(matcher.group());
                }
                String copyText = text;
                int lastEnd = 0;
                for (String s : list) {
                    int start = copyText.indexOf(s) + lastEnd;
                    int end = copyText.indexOf(s) + s.length();
                    lastEnd += end;
                    // Tokens that EmojiUtil does not know return a negative index and stay as
                    // plain text.
                    int emojiIndex = EmojiUtil.getEmojiIndex(s);
                    if (emojiIndex >= 0) {
                        SpannableString emojiSpanableString = EmojiUtil.getEmojiSpanableString(getActivity(), emojiIndex);
                        editable.delete(start, lastEnd);
                        editable.insert(start, emojiSpanableString);
                    }
                    copyText = copyText.substring(end);
                }
            }
            // The editable, possibly carrying image spans, is handed to the action creator;
            // clearing the field then fires the TextWatcher, which reports that input stopped.
            mActionCreator.sendTextMsg(editable, mOtherUserId);
            etMsg.setText("");
        } else if (llExtraPhoto == view) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, TAKE_PICTURE);
        } else if (llExtraShot == view) {
            // Goes through the permission helper, which calls onCameraGranted only once the CAMERA
            // permission is held.
            ChatRoomFragmentPermissionsDispatcher.onCameraGrantedWithPermissionCheck(this);
        } else if (ivBack == view) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (ivMenu == view) {
            if (mOnChatRoomListener != null) {
                mOnChatRoomListener.clickMenu(ivMenu);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
        }
        return false;
    }

    @Override
    public void onRefresh() {
        srlMore.setRefreshing(false);
        if (mMsgList != null && mMsgList.size() > 0) {
            getRoamMsg(mMsgList.get(0));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == TAKE_PICTURE) {
                if (data != null) {
                    // The gallery URI is resolved to a file path through the DATA column; a URI
                    // that the resolver cannot query falls back to its own path.
                    Uri photoUri = data.getData();
                    if (photoUri != null) {
                        ContentResolver cr = mContext.getContentResolver();
                        Cursor cursor = cr.query(photoUri, null, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                                // A provider without a DATA column yields null, which skips the
                                // preview below.
                                mPicturePath = dataIndex >= 0 ? cursor.getString(dataIndex) : null;
                            }
                            cursor.close();
                        } else {
                            mPicturePath = photoUri.getPath();
                        }
                    }
                    if (mPicturePath != null) {
                        ImImagePreviewActivity.startForResult(mContext, this, mPicturePath, mOtherUserId, true);
                    }
                }
            } else if (requestCode == TAKE_PIC_CODE) {
                // The camera writes to the file created in onCameraGranted, so the path stored
                // before launch is used here.
                if (!TextUtils.isEmpty(mPicturePath)) {
                    ImImagePreviewActivity.startForResult(mContext, this, mPicturePath, mOtherUserId, true);
                }
            } else if (requestCode == 100) {
                // For request code 100, the image at mPicturePath is sent. The original-quality
                // flag comes from the KEY_IS_ORIGIN extra and is false when no data is returned.
                boolean isOrigin = data != null && data.getBooleanExtra("KEY_IS_ORIGIN", false);
                mActionCreator.sendImageMsg(mPicturePath, mOtherUserId, isOrigin);
            }
        }
    }

    /**
     * Returns an imageClip folder under external storage, creating it on first use.
     */
    private String getCameraFilePath() {
        File rootPath = Environment.getExternalStorageDirectory();
        File filePath = new File(rootPath, "/imageClip");
        if (!filePath.exists()) {
            filePath.mkdir();
        }
        return filePath.getAbsolutePath();
    }


    /**
     * A null anchor asks for the newest page; otherwise messages older than the given one are
     * requested.
     */
    private void getRoamMsg(IMMessage imMessage) {
        if (imMessage == null) {
            mActionCreator.getRoamMsg(mOtherUserId);
        } else {
            mActionCreator.getRoamMsg(mOtherUserId, imMessage);
        }
    }

    private void registerFlux() {
        mDispatcher = Dispatcher.get(IMBus.getInstance());
        mHistoryMsgStore = new HistoryMsgStore(mDispatcher);
        mSendMsgStore = new SendMsgStore(mDispatcher);
        mHandleMsgStore = new HandleMsgStore(getActivity(), mDispatcher);
        mActionCreator = ChatRoomActionCreator.get(mDispatcher);
        mDispatcher.register(this);
        mDispatcher.register(mHistoryMsgStore);
        mDispatcher.register(mSendMsgStore);
        mDispatcher.register(mHandleMsgStore);
    }

    /**
     * Mirrors registerFlux so that the fragment and stores stop receiving events once the view is
     * gone.
     */
    private void unregisterFlux() {
        if (mDispatcher != null) {
            mDispatcher.unregister(this);
            mDispatcher.unregister(mHistoryMsgStore);
            mDispatcher.unregister(mSendMsgStore);
            mDispatcher.unregister(mHandleMsgStore);
        }
    }

    /**
     * Scrolls to the last index of mMsgList, which is the newest message.
     */
    private void scrollToBottom() {
        rvChat.scrollToPosition(mMsgList.size() - 1);
    }

    /**
     * Scrolls to the newest message when the keyboard opens or a sub-panel is chosen, and
     * refocuses the input when switching back to the keyboard. tvEmoji and tvExtra each toggle
     * their own sub-panel inside mPanelRoot.
     */
    private void bindPanel() {
        KeyboardUtil.attach(mContext, mPanelRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                if (isShowing) {
                    scrollToBottom();
                }
            }
        });
        KPSwitchConflictUtil.attach(mPanelRoot, etMsg, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(View v, boolean switchToPanel) {
                if (switchToPanel) {
                    scrollToBottom();
                } else {
                    etMsg.requestFocus();
                }
            }
        }, new KPSwitchConflictUtil.SubPanelAndTrigger(mEmojiPanel, tvEmoji), new KPSwitchConflictUtil.SubPanelAndTrigger(mExtraPanel, tvExtra));
    }

    private void initView(View view) {
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        ivMenu = (ImageView) view.findViewById(R.id.iv_more);
        ivMenu.setOnClickListener(this);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        llExtraPhoto = (LinearLayout) view.findViewById(R.id.ll_extra_photo);
        llExtraPhoto.setOnClickListener(this);
        llExtraShot = (LinearLayout) view.findViewById(R.id.ll_extra_shot);
        llExtraShot.setOnClickListener(this);
        srlMore = (SwipeRefreshLayout) view.findViewById(R.id.srl_more);
        srlMore.setOnRefreshListener(this);
        rvChat = (RecyclerView) view.findViewById(R.id.rv_chat_list);
        // Layout errors of type IndexOutOfBoundsException are printed instead of being thrown out
        // of the layout pass.
        rvChat.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
        rvChat.setOnTouchListener(this);
        tvSend = (TextView) view.findViewById(R.id.tv_send);
        tvSend.setOnClickListener(this);
        tvEmoji = (TextView) view.findViewById(R.id.tv_show_emoji);
        tvExtra = (TextView) view.findViewById(R.id.tv_show_extra);
        etMsg = (ChatEditText) view.findViewById(R.id.et_msg);

        mPanelRoot = (KPSwitchPanelLinearLayout) view.findViewById(R.id.panel_root);
        mExtraPanel = view.findViewById(R.id.v_extra_panel);
        mEmojiPanel = view.findViewById(R.id.fl_emoji_panel);

        // The emoji picker is placed into the emoji sub-panel container each time the view is
        // built.
        getFragmentManager().beginTransaction().replace(R.id.fl_emoji_panel, new EmojiPanelFragment()).commit();

        etMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    mActionCreator.input(mOtherUserId, true);
                    tvSend.setVisibility(View.VISIBLE);
                    tvExtra.setVisibility(View.GONE);
                } else {
                    mActionCreator.input(mOtherUserId, false);
                    tvSend.setVisibility(View.GONE);
                    tvExtra.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Subscribe
    public void clickEmoji(EmojiEvent event) {
        int emojiIndex = event.getEmojiIndex();
        etMsg.insertDrawable(emojiIndex);
    }

    @Subscribe
    public void clickEmojiDelete(EmojiDeleteEvent event) {
        etMsg.delete();
    }

    @Subscribe
    public void sendMsg(SendMsgStore.SendMsgStoreChangeEvent event) {
        IMMessage message = event.getMessage();
        IMMessage.SATUS type = message.getType();
        if (type != null) {
            final String msgId = message.getMessage().getMsgId();
            switch (type) {
                case SENDING:
                    mMsgList.add(message);
                    if (mAdapter != null) {
                        mAdapter.notifyItemInserted(mMsgList.size() - 1);
                    }
                    scrollToBottom();
                    break;
                case SUCCESS:
                case FAILURE:
                case RETRY:
                    for (int i = mMsgList.size() - 1; i >= 0; i--) {
                        if (mMsgList.get(i).getMessage().getMsgId().equals(msgId)) {
                            mMsgList.set(i, message);
                            if (mAdapter != null) {
                                mAdapter.notifyItemChanged(i);
                            }
                            break;
                        }
                    }
                    break;
            }
        }
    }

    @Subscribe
    public void showHistoryMsg(HistoryMsgStore.HistoryStoreChangeEvent event) {
        List<IMMessage> msgList = mHistoryMsgStore.getMsgList();
        srlMore.setEnabled(!mHistoryMsgStore.isEnd());
        mMsgList.addAll(0, msgList);
        // The first page creates the adapter with whatever avatars are known so far, scrolls to
        // the newest message, and only then starts listening for live messages, so they append
        // after history.
        if (mAdapter == null) {
            mAdapter = new ChatRoomAdapter(mContext, mMsgList, mOtherAvatar, mSelfAvatar, mActionCreator, mOnChatRoomListener);
            rvChat.setAdapter(mAdapter);
            scrollToBottom();
            if (mOnNewMsgListener == null) {
                mOnNewMsgListener = new OnNewMsgListener() {
                    @Override
                    public boolean onNewMsg(List<IMMessage> msgList) {
                        // Keeps only messages from the other user. Typing notices and ProfileTips
                        // elements are removed, and a message with an empty element list is kept.
                        // What remains is appended after the current end of mMsgList.
                        Iterator<IMMessage> iterator = msgList.iterator();
                        while (iterator.hasNext()) {
                            IMMessage next = iterator.next();
                            if (next.getMessage().getSender().equals(mOtherUserId)) {
                                if (next.getElemList().size() > 0) {
                                    TIMElem timElem = next.getElemList().get(0);
                                    TIMElemType type = timElem.getType();
                                    if (type.equals(TIMElemType.Custom)) {
                                        TIMCustomElem customElem = (TIMCustomElem) timElem;

                                        IMCustomData data = JSON.parseObject(new String(customElem.getData()), IMCustomData.class);
                                        // Typing-status notifications only update the title and are not shown
                                        if (data.getUserAction() == 2001) {
                                            iterator.remove();
                                            String inputStatus = data.getCustomInfo().getInputStatus();
                                            // onInput shows the typing text and restarts the reset
                                            // timer; stopInput restores the name at once. Other
                                            // statuses leave the title unchanged.
                                            if (inputStatus.equals("onInput")) {
                                                tvContent.setText(R.string.chat_typing);
                                                handler.removeCallbacks(resetTitle);
                                                handler.postDelayed(resetTitle, RESET_TITLE_TIME);
                                            } else if (inputStatus.equals("stopInput")) {
                                                tvContent.setText(mOtherUserName);
                                            }
                                        }
                                    } else if (type.equals(TIMElemType.ProfileTips)) {
                                        iterator.remove();
                                    }
                                }
                            } else {
                                iterator.remove();
                            }
                        }
                        int position = mMsgList.size();
                        mMsgList.addAll(msgList);
                        mAdapter.notifyItemRangeInserted(position, msgList.size());
                        scrollToBottom();
                        return false;
                    }
                };
            }
            mMsgManager.setMessageListener(mOnNewMsgListener);
        } else {
            mAdapter.notifyDataSetChanged();
            rvChat.scrollToPosition(Math.min(msgList.size() + 1, mMsgList.size() - 1));
        }
    }

    @Subscribe
    public void copyMsg(HandleMsgStore.HandleStoreChangeEvent event) {
        if (HandleMsgStore.Type.TYPE_COPY == mHandleMsgStore.getType()) {
            Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_SHORT).show();
        } else if (HandleMsgStore.Type.TYPE_DELETE == mHandleMsgStore.getType()) {
            List<IMMessage> data = mAdapter.getData();
            int index = data.indexOf(mHandleMsgStore.getDeleteMessage());
            // A message no longer in the data gives index -1 and is skipped.
            if (index >= 0 && index < data.size()) {
                data.remove(index);
                mAdapter.notifyItemRemoved(index);
            }
        }
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void onCameraGranted() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // The current time in milliseconds names the file, giving each shot its own name.
            File picFile = new File(getCameraFilePath(), System.currentTimeMillis() + ".jpg");
            picFile.createNewFile();
            mPicturePath = picFile.getPath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(getActivity(), picFile));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        startActivityForResult(intent, TAKE_PIC_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ChatRoomFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraDenied() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "获取相机权限失败，请授予应用权限后重试", Toast.LENGTH_SHORT).show();
        }
    }

}
