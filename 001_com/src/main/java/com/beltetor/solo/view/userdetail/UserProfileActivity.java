/*
 * Shows a read-only profile for the user id passed in the "userId" intent extra. An id of 0 or the
 * signed-in id counts as the user's own profile, and only the title depends on that. initView
 * binds the views and initCallBack builds the callback and requests the profile.
 * UserProfileUpdateEvent payloads from the event bus go through the same callback, so pushed
 * updates render just like a network response. Registration happens in onCreate and is undone in
 * onDestroy.
 */
package com.beltetor.solo.view.userdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.dto.UserRoleInfos;
import com.beltetor.solo.event.UserProfileUpdateEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

import java.util.List;

/**
 * 用户个人资料界面
 */
public class UserProfileActivity extends CommonActionBar {

    private View header_layout;
    private UserIconWidget sdv_profile;
    private ExpandSettingItemView ex_address;
    private ExpandSettingItemView ex_birth;
    private ExpandSettingItemView ex_sex;
    private ExpandSettingItemView ex_instrument;
    private LinearLayout layout_vertify;
    /**
     * When true, the next rendered profile is re-posted as a UserProfileUpdateEvent once. The flag
     * is cleared before posting, so the event coming back through onEvent does not post again.
     */
    private boolean isNeedSendUserRefreshEvent;

    private EmojiconTextView etv_nick;
    private EmojiconEditText eet_introduction;
    private ScrollView scroll_view;
    private boolean isMyself;

    private UserInfoManager manager;

    private OkHttpRequestCallBack<UserProfile> callBack;
    private long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profile_aty);
        setLeftImage(R.drawable.publish_return, null);
        // A missing extra yields 0, which is treated as the user's own profile.
        userId = getIntent().getLongExtra("userId", 0);
        if (userId == 0 || userId == getUserId_2()) {
            isMyself = true;
        }

        setCenterText(isMyself ? "个人资料" : "Ta的资料");

        initView();
        initCallBack();
        EventBusUtil.register(this);
    }

    /**
     * Receives pushed profile updates from the event bus and renders them through the same
     * onBizSuccess path as the network result.
     */
    public void onEvent(UserProfileUpdateEvent event) {
        callBack.onBizSuccess(event.getUserProfile());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }

    private void initCallBack() {
        manager = UserInfoManager.getInstance();
        callBack = new OkHttpRequestCallBack<UserProfile>(UserProfileActivity.this) {

            @Override
            public void onBizSuccess(UserProfile data) {
                if (data != null) {
                    // The avatar and its tag are updated only for a non-empty icon path. The tag
                    // is the path the avatar click listener opens, so an empty path leaves the
                    // previous tag in place.
                    if (StringUtils.isNotEmpty(data.getUser().getIconPath())) {
                        sdv_profile.showIcon(data.parseToUserIconWidgetVO());
                        sdv_profile.setTag(data.getUser().getIconPath());
                    }
                    etv_nick.setText(data.getUser().getUserNick());
                    // Only a sex value equal to 1 shows "男"; any other value, null included, shows
                    // "女".
                    ex_sex.setText(new Integer(1).equals(data.getUser().getSex()) ? "男" : "女");
                    // An empty birthday shows "保密" instead of an age.
                    ex_birth.setText(StringUtils.isNotEmpty(data.getUser().getBirthday()) ? DateParseUtil.getAgeByBirthday(data.getUser().getBirthday(), true) : "保密");
                    String address;
                    // City is used whenever it is non-null, even when empty, and province only
                    // when city is null. An empty city therefore falls through to the "火星" default
                    // on the next line.
                    address = (data.getUser().getCity() == null) ? data.getUser().getProvince() : data.getUser().getCity();
                    ex_address.setText(StringUtils.isNotEmpty(address) ? address : "火星");
                    // Only the first user tag is shown, and the field is cleared when the first
                    // tag is missing or null.
                    if (ListUtils.isNotEmpty(data.getUserTags()) && data.getUserTags().get(0) != null) {
                        ex_instrument.setText(data.getUserTags().get(0).getName());
                    } else {
                        ex_instrument.setText("");
                    }
                    eet_introduction.setText(data.getUser().getUserDesc());
                    if (isNeedSendUserRefreshEvent) {
                        isNeedSendUserRefreshEvent = false;
                        EventBusUtil.post(new UserProfileUpdateEvent(data));
                    }
                    addRoleBar(data.getUserRoleInfos());
                    // After a re-render, the view scrolls back to the top.
                    scroll_view.fullScroll(ScrollView.FOCUS_UP);
                }
            }

            // Rebuilds the role section on each render and hides it when there are no roles.
            private void addRoleBar(List<UserRoleInfos> userRoleInfosList) {
                if (ListUtils.isNotEmpty(userRoleInfosList)) {
                    layout_vertify.setVisibility(View.VISIBLE);
                    // keep the first child, drop previously added role bars
                    if (layout_vertify.getChildCount() > 1) {
                        layout_vertify.removeViews(1, layout_vertify.getChildCount() - 1);
                    }
                    // Each role gets a 30 dp row with a colored label and right-side text.
                    for (UserRoleInfos userRoleInfos : userRoleInfosList) {
                        RoleBarLayout layout = new RoleBarLayout(UserProfileActivity.this);
                        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(30)));
                        layout.setArcBtnStatus(userRoleInfos.getColorCode(), userRoleInfos.getName());
                        layout.setRightText(userRoleInfos.getText());
                        if (userRoleInfos.getType() != null) {
                            final int type = userRoleInfos.getType().intValue();
                            // Only types 2 and 3 get an arrow and a click action; any other type,
                            // or a null type, gives a static row.
                            switch (type) {
                                case 2:
                                case 3:
                                    layout.showRightArrow(true);
                                    layout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = null;
                                            // The captured type picks the destination: 2 opens the
                                            // active-star page and 3 opens the training-talent
                                            // page.
                                            switch (type) {
                                                case 2:
                                                    intent = IntentUtils.redirectToActiveStar(UserProfileActivity.this);
                                                    break;
                                                case 3:
                                                    intent = IntentUtils.redirectToTrainingTalentActivity(UserProfileActivity.this);
                                                    break;
                                                default:
                                                    break;
                                            }
                                            // The analytics entry is recorded before the chosen
                                            // screen starts.
                                            AnalyzeUtil.setAnalyseEntryData("个人资料页");
                                            startActivity(intent);
                                        }
                                    });
                                    break;
                            }
                        }
                        layout_vertify.addView(layout);
                    }
                } else {
                    layout_vertify.setVisibility(View.GONE);
                }
            }
        };


        // The request is issued only after the callback exists, because the response and pushed
        // events both go through it.
        manager.getUserProfile(UserProfileActivity.this, userId, callBack, this);
    }

    private void initView() {
        scroll_view = (ScrollView) findViewById(R.id.scroll_view);
        header_layout = findViewById(R.id.header_layout);
        header_layout.setVisibility(View.VISIBLE);
        etv_nick = (EmojiconTextView) findViewById(R.id.etv_nick);
        sdv_profile = (UserIconWidget) findViewById(R.id.sdv_profile);
        ex_address = (ExpandSettingItemView) findViewById(R.id.ex_address);
        ex_birth = (ExpandSettingItemView) findViewById(R.id.ex_birth);
        ex_sex = (ExpandSettingItemView) findViewById(R.id.ex_sex);
        ex_instrument = (ExpandSettingItemView) findViewById(R.id.ex_instrument);
        layout_vertify = (LinearLayout) findViewById(R.id.layout_vertify);
        eet_introduction = (EmojiconEditText) findViewById(R.id.eet_introduction);
        // The introduction field is disabled so it only displays text.
        eet_introduction.setEnabled(false);
        sdv_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the avatar in a large view, using the tag path as it is plus a second copy
                // with a fixed resize suffix appended.
                startActivity(IntentUtils.redirectToBigPicActivity((String) sdv_profile.getTag(), sdv_profile.getTag() + "?imageView2/1/w/640/q/100", false, UserProfileActivity.this));
            }
        });
    }

}
