/*
 * Binds a user's profile into a two-page swipeable list header. The first page holds the avatar,
 * nickname, level, role badge, follower and following counts and the chat or follow buttons; the
 * second holds praise and visit counts, age, location, self-description and preferred instrument,
 * all over a background image. The constructor builds both pages and the pager once. bindData
 * copies the profile into fields through refreshContent only on the first bind, and repaints the
 * first page on every bind. Follow and unfollow taps go through UserInfoManager, whose success
 * callbacks move the stored relationship to its next state, repaint the button and post a
 * UserFocusChangeEvent that this holder's handler turns into a counter change.
 */
package com.beltetor.solo.viewholder;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.liverewardview.TuoAnimateView;
import com.beltetor.solo.common.needlogin.NeedLoginAction;
import com.beltetor.solo.dto.RecommendUserOutlineResponse;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.dto.User;
import com.beltetor.solo.dto.UserCounter;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.dto.UserRelationship;
import com.beltetor.solo.dto.UserRoleInfos;
import com.beltetor.solo.dto.analyze.PrivateChatAnalyze;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.NeedLoginFragmentPopupRequestEvent;
import com.beltetor.solo.event.RecommendAfterFollowEvent;
import com.beltetor.solo.event.UserFocusChangeEvent;
import com.beltetor.solo.event.UserProfileUpdateEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.manager.LiveManager;
import com.beltetor.solo.live.models.http.CommonIconResponse;
import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.DotIndicator;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberParseUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.RelationshipUtils;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.utils.SpanConfig;
import com.beltetor.solo.utils.SpanUtil;
import com.beltetor.solo.utils.provider.CategoryProvider;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallEventBusRecyclerViewHolder;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.view.userdetail.event.UserDetailFocusEvent;
import com.beltetor.solo.view.userdetail.event.UserHomePageHeaderEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Header item holder that also acts as the shared click listener for the chat button, both
 * counters, their labels and the first page itself; it talks to the rest of the screen only
 * through event bus posts and handlers while attached.
 */
@TuoViewHolder(layoutId = R.layout.user_home_header)
public class UserHomeHeaderVH extends WaterfallEventBusRecyclerViewHolder implements View.OnClickListener {

    /**
     * Hosts firstView and secondView through myAdapter; its background color is reassigned on
     * every scroll callback.
     */
    private ViewPager vp_header;
    private SimpleDraweeView header_container_bg;
    private View itemView;
    private SimpleDraweeView uiv_userIcon;
    private EmojiconTextView etv_nick;
    private TextView tv_teacher_shop;
    private ImageView iv_sex;
    private EmojiconTextView tv_header_sec_line;
    private TextView tv_header_first_line;
    private LinearLayout ll_role;
    private View v_teacher_line;
    private Context context;
    private View ll_user_verify;
    private SimpleDraweeView sdv_vertify;
    private TextView tv_vertify;
    private View firstView;
    private View secondView;
    private TextView btn_chat;
    private TextView tv_fans_count, tv_fans,tv_focus_count,tv_focus;
    private TextView tv_user_desc,tv_preference;
    private TextView btn_focus;
    /**
     * Built in initData after the views exist; the follow button listener reads them only at tap
     * time, so the constructor order is enough.
     */
    private OkHttpRequestCallBack<Void> focusCallback, cancelFocusCallback;
    private DotIndicator dot_left;
    private TuoAnimateView tav_living;
    /**
     * Non-null means the user is live: it shows the living animation, prefixes the nickname and
     * makes the animation open the live room. It is reread from the profile on every bind.
     */
    private Integer livingEntertainmentCourseId;

    private String strBtnV, strNick,  lvPath, lv_desc;
    private String photoPath;
    private String mBackgroundPic;
    /**
     * Copied in refreshContent and shown by setCounter on every bind.
     */
    private long fansCount, focusCount;
    private boolean isMale;
    private String address, praiseCount, visitTime, age, instrument,vertifyPath;
    /**
     * True when the viewer follows this user, one way or mutually; initFocusBtn sets it, and the
     * next initFirstPageContent applies it to btn_focus before initFocusBtn runs again.
     */
    private boolean isFocusBoth;
    private TextView tv_lv_desc;
    private SimpleDraweeView sdv_lv;
    private long userId;
    private User user;
    private UserCounter userCounter;
    /**
     * True when the profile's relation is ONESELF; it turns the chat button into an edit-profile
     * button and hides the follow button.
     */
    private boolean isMyself;
    /**
     * Viewer-to-user relation; it picks the request a follow tap sends and the button text, and it
     * changes locally after a successful follow or unfollow through RelationshipUtils.
     */
    private UserRelationship relationship;
    /**
     * Rebuilt in refreshContent; it supplies the target user id for follow and unfollow requests.
     */
    private UserOutlineResponse outlineResponse;
    private UserProfile receiveProfile;
    private UserInfoManager userInfoManager;
    /**
     * Parameter keys read once, on the first bind; a missing page id becomes "" and a missing flag
     * becomes false.
     */
    public static final String KEY_PAGE_ID = "PAGE_ID";
    public static final String KEY_SHOW_RECOMMEND = "SHOW_RECOMMEND";
    /**
     * Overlay passed with the background picture to FrescoUtil.displayForeGround in initContent.
     */
    final String foreGround = ResStringUtil.userDetailForeground();
    /**
     * Role type treated as a teacher: such a role is skipped unless it asks for its icon, and its
     * badge opens the configured popup link.
     */
    private final int TYPE_TEACHER= 4;
    /**
     * Paired by index with {age, address} in initSecondPageContent, so age gets a trailing comma
     * and address two leading spaces.
     */
    private final String[] descArray = {" %s,", "  %s"};
    private String pageId;
    private boolean showRecommendUser;

    /**
     * Field initializers such as viewArrayList and myAdapter run before this body, so initView can
     * fill the list and attach the adapter; initData then creates the follow callbacks.
     */
    public UserHomeHeaderVH(View itemView, Context context) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;
        userInfoManager = UserInfoManager.getInstance();
        initView();
        initData();
    }

    @Override
    public void bindData(int position, Object userProfile, Context context) {
        // Items bound to this holder must be UserProfile instances, or the cast throws.
        receiveProfile = (UserProfile) userProfile;
        if (isFirstEnter) {
            isFirstEnter = !isFirstEnter;
            // Params are read only once, so later binds keep the first page id and flag.
            pageId = getParam(KEY_PAGE_ID) != null ? (String) getParam(KEY_PAGE_ID) : "";
            showRecommendUser = getParam(KEY_SHOW_RECOMMEND) != null ? (boolean) getParam(KEY_SHOW_RECOMMEND) : false;
            refreshContent();
        }
        // Runs on every bind, even when refreshContent was skipped, so it repaints from the values
        // last copied into fields.
        initFirstPageContent();
        // With the flag set, the recommendation request is sent again on each bind.
        if (showRecommendUser){
            fetchRecommendUsersAfaterFocus();
        }
    }

    /**
     * Copies everything the two pages show from receiveProfile into fields, then paints the
     * background and second page and refreshes the pager.
     */
    private void refreshContent() {
        user = receiveProfile.getUser();
        // With no user nothing is copied and no view is repainted, so fields keep their earlier or
        // default values.
        if (user!=null){
            userCounter = user.getUserCounter();
            //判读是否本人
            isMyself = receiveProfile.getUserRelation() == UserRelationship.ONESELF;
            userId = user.getUserId();
            photoPath = user.getIconPath();
            mBackgroundPic = receiveProfile.getBackgroundPic();
            strNick = user.getUserNick();
            // Only a sex value equal to 1 counts as male; null or any other value shows the female
            // icon.
            isMale = new Integer(1).equals(user.getSex());
            // Level icon and name are overwritten only when a level response exists; otherwise the
            // previous values stay.
            if (receiveProfile.getLevelResponse()!=null){
                lvPath = StringUtils.nullToEmpty(receiveProfile.getLevelResponse().getIconPath());
                lv_desc = StringUtils.nullToEmpty(receiveProfile.getLevelResponse().getName());
            }
            relationship = receiveProfile.getUserRelation();
            // Assumes the user's counter is non-null; the same counter object is later mutated by
            // the focus and fans handlers.
            focusCount = receiveProfile.getUser().getUserCounter().getFollowingCount();
            fansCount = receiveProfile.getUser().getUserCounter().getFollowerCount();
            age = DateParseUtil.getAgeByBirthday(receiveProfile.getUser().getBirthday()
                , false);
            String province = StringUtils.nullToEmpty(receiveProfile.getUser().getProvince());
            String city = StringUtils.nullToEmpty(receiveProfile.getUser().getCity());
            // Only the province is kept when the province text contains the city text; otherwise
            // province and city are joined. An empty city gives the province alone, because
            // indexOf("") is 0.
            if (province.indexOf(city) != -1) {
                address = province;
            } else {
                // For a province "Guangdong" and city "Shenzhen", neither containing the other,
                // address becomes "GuangdongShenzhen".
                address = province + city;
            }
            // Zero or negative counts skip the formatter and show the literal "0"; the visit count
            // below follows the same rule.
            if (receiveProfile.getUser().getUserCounter().getPraiseCount() > 0) {
                praiseCount = NumberParseUtil.parse2mean(receiveProfile.getUser().getUserCounter().getPraiseCount());
            } else {
                praiseCount = "0";
            }
            if (receiveProfile.getUser().getUserCounter().getVisitorCount() > 0) {
                visitTime = NumberParseUtil.parse2mean(receiveProfile.getUser().getUserCounter().getVisitorCount());
            } else {
                visitTime = "0";
            }
            instrument = CategoryProvider.getFavoriteInstrumentCategoryName();
            outlineResponse = new UserOutlineResponse(receiveProfile.getUser(), receiveProfile.getUserRelation());
            // The adapter is notified last, after both pages' views were filled, so the pager
            // redraws with the new content.
            initContent();
            initSecondPageContent();
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pager pages in order; the index equals the pager position and the adapter count of 2.
     */
    ArrayList<View> viewArrayList = new ArrayList<>();
    /**
     * Guards the one-time parameter read and refreshContent in bindData.
     */
    private boolean isFirstEnter = true;

    private void initView() {
        initOriginalView();
        // Cleared first so firstView is at index 0 and secondView at index 1.
        viewArrayList.clear();
        createFirstView();
        createSecondView();
        viewArrayList.add(firstView);
        viewArrayList.add(secondView);
        // Set only after the list is filled, because instantiateItem reads viewArrayList by
        // position.
        vp_header.setAdapter(myAdapter);
        final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        vp_header.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Blends the colors of the current and next page by the scroll fraction; at
                // position 0 and offset 0.5 it yields the midpoint between page 0's and page 1's
                // colors.
                int nextPosition = position + 1;
                vp_header.setBackgroundColor((Integer) argbEvaluator.evaluate(positionOffset,
                    getPageColor(position), getPageColor(nextPosition)));
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dot indicator in step with the selected page.
                dot_left.setCurrentIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Both branches return the same half-black color, so the scroll blend keeps the pager
     * background at that color.
     */
    private int getPageColor(int position) {
        if (position == 1) {
            return DisplayUtil.getHostColor(R.color.percent50black);
        } else {
            return DisplayUtil.getHostColor(R.color.percent50black);
        }
    }

    private void initOriginalView() {
        // Two dots, matching the adapter count, with the first selected at start.
        dot_left = (DotIndicator) itemView.findViewById(R.id.dot_left);
        dot_left.setUnSelectColor(R.color.percent30black);
        dot_left.setSelectColor(R.color.white);
        dot_left.setTotalCount(2);
        dot_left.setDotSize(12);
        dot_left.setCurrentIndex(0);
        vp_header = (ViewPager) itemView.findViewById(R.id.vp_header);
        header_container_bg = (SimpleDraweeView) itemView.findViewById(R.id.header_container_bg);
    }

    /**
     * Serves the two prebuilt pages instead of inflating per position.
     */
    PagerAdapter myAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself is returned as the key, which is why isViewFromObject compares
            // identity.
            container.addView(viewArrayList.get(position));
            return viewArrayList.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    /**
     * The background is requested at half the screen width and half of 300dp in height, with the
     * foreGround overlay.
     */
    private void initContent() {
        FrescoUtil.displayForeGround(header_container_bg, mBackgroundPic, foreGround, DisplayUtil.getScreenWidth() / 2,
            DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_300) / 2);
    }

    private void createSecondView() {
        // Inflated without a parent because the adapter adds it to the pager later.
        secondView = LayoutInflater.from(context).inflate(R.layout.user_header_second_page, null);
        tv_header_sec_line = (EmojiconTextView) secondView.findViewById(R.id.tv_header_sec_line);
        tv_header_first_line = (TextView) secondView.findViewById(R.id.tv_header_first_line);
        tv_user_desc = (TextView) secondView.findViewById(R.id.tv_user_desc);
        tv_preference = (TextView) secondView.findViewById(R.id.tv_preference_instrument);
    }

    /**
     * Filled with the praise and visit strings, for example "被赞12次 ,  来访3次".
     */
    private final String strFirstLine = "被赞%s次 ,  来访%s次";

    /**
     * Fills the second page from fields set in refreshContent, which is its only caller, so user
     * is non-null here.
     */
    private void initSecondPageContent() {
        tv_header_first_line.setText(String.format(strFirstLine, praiseCount, visitTime));
        // With age "25" and address "Hangzhou" desc becomes " 25,  Hangzhou"; an empty age gives "
        // Hangzhou".
        String[] descDataArray = {age, address};
            String desc = "";
            for (int i = 0; i < descDataArray.length; i++) {
                if (StringUtils.isNotEmpty(descDataArray[i])) {
                    desc += String.format(descArray[i], descDataArray[i]);
                }
            }
        // When both parts are empty the text is not set, so the view keeps whatever it showed
        // before.
        if (StringUtils.isNotBlank(desc)){
            tv_user_desc.setText(desc);
        }
       tv_header_sec_line.setText(StringUtils.nullToEmpty(user.getUserDesc()));
       tv_preference.setText("偏好乐器: " + instrument);
    }

    private void createFirstView() {
        // Inflated without a parent, like the second page, for the adapter to add.
        firstView = LayoutInflater.from(context).inflate(R.layout.user_header_first_page, null);
        sdv_lv = (SimpleDraweeView) firstView.findViewById(R.id.sdv_lv);
        sdv_vertify = (SimpleDraweeView) firstView.findViewById(R.id.sdv_vertify);
        btn_chat = (TextView) firstView.findViewById(R.id.btn_chat);
        btn_focus = (TextView) firstView.findViewById(R.id.btn_focus);
        tv_fans_count = (TextView) firstView.findViewById(R.id.tv_fans_count);
        tv_fans = (TextView) firstView.findViewById(R.id.tv_fans);
        tv_focus_count = (TextView) firstView.findViewById(R.id.tv_focus_count);
        tv_focus = (TextView) firstView.findViewById(R.id.tv_focus);
        tv_vertify = (TextView) firstView.findViewById(R.id.tv_vertify);
        ll_user_verify = firstView.findViewById(R.id.ll_user_verify);
        tv_lv_desc = (TextView) firstView.findViewById(R.id.tv_lv_desc);
        uiv_userIcon = (SimpleDraweeView) firstView.findViewById(R.id.user_icon);
        tav_living = (TuoAnimateView) firstView.findViewById(R.id.tav_living);
        etv_nick = (EmojiconTextView) firstView.findViewById(R.id.etv_nick);
        iv_sex = (ImageView) firstView.findViewById(R.id.iv_sex);
        // These views route to onClick below; the follow button and avatar get their own
        // listeners.
        setClickListener(btn_chat, tv_fans_count, tv_fans, tv_focus_count, tv_focus, firstView);
        // The label is passed to NeedLoginActionListener; loginedAction below still checks the
        // auth login itself.
        btn_focus.setOnClickListener(new NeedLoginAction.NeedLoginActionListener("关注") {
            @Override
            public void loginedAction(View v) {
                // Without an authorized login the tap opens the welcome page instead of sending a
                // request.
                if (!AccountManager.getInstance().isUserAuthLogined()) {
                    context.startActivity(IntentUtils.redirectFromNeedLoginToWelcomePage(context));
                } else {
                    // An existing follow, one way or mutual, means the tap unfollows.
                    if (relationship == UserRelationship.BOTH || relationship == UserRelationship.FOLLOWING) {
                        //取消关注
                        userInfoManager.cancelFocusUser(context, AccountManager.getInstance().getUserId(),
                            outlineResponse.getUserId(), cancelFocusCallback, this, "用户个人主页");
                    } else {
                        // Only NONE or FOLLOWER sends a follow; any other relation, such as
                        // ONESELF, makes the tap do nothing.
                        if (relationship == UserRelationship.NONE || relationship == UserRelationship.FOLLOWER) {
                            //关注
                            userInfoManager.focusUser(context, AccountManager.getInstance().getUserId(),
                                outlineResponse.getUserId(), "个人主页", focusCallback, this);
                        }
                    }
                }
            }
        });
        // The avatar opens the profile of the user this header shows.
        uiv_userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    context.startActivity(IntentUtils.redirectToUserProfile(context, userId));
                }
            }
        });
        ll_role = (LinearLayout) firstView.findViewById(R.id.ll_role);
        tv_teacher_shop = (TextView) firstView.findViewById(R.id.tv_teacher_shop);
        v_teacher_line = firstView.findViewById(R.id.teacher_line);
    }

    /**
     * Paints the first page on every bind: counters, follow button, level, avatar, live state,
     * nickname and the role badge.
     */
    private void initFirstPageContent() {
        setCounter(tv_fans_count, fansCount);
        setCounter(tv_focus_count, focusCount);
        // For other users initFocusBtn right after resets the selection from the relationship.
        btn_focus.setSelected(isFocusBoth);
        initFocusBtn();
        FrescoUtil.displayImage(sdv_lv, lvPath, "?imageView2/1/w/100/q/100");
        tv_lv_desc.setText(lv_desc);
        com.beltetor.solo.widgetlibrary.util.FrescoUtil.displayImage(uiv_userIcon,
            photoPath, "?imageView2/1/w/100");
        livingEntertainmentCourseId = receiveProfile.getLivingEntertainmentCourseId();
        tav_living.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtils reports as fast for 2000 are dropped, and the field is read
                // at tap time, so the latest bind's course id is used.
                if (!ClickUtils.isFastClick(2000) && livingEntertainmentCourseId != null) {
                    LiveManager.getInstance().getEnterLiveInfo(context, livingEntertainmentCourseId,
                        new OkHttpRequestCallBack<LiveBaseResponse>() {

                            @Override
                            public void onBizSuccess(LiveBaseResponse data) {
                                // The enter-live response is handed to the live route as a
                                // serializable extra.
                                FRouter.build("/live/entertainment")
                                    .withSerializable("liveBaseResponse", data).navigation();
                            }

                            @Override
                            public void onBizFailure(TuoResult tuoResult) {
                                super.onBizFailure(tuoResult);
                                // A failed enter request, after the base handling, is broadcast as
                                // enterLivingMiss.
                                EventBusUtil.post(new DefaultEvent(DefaultEvent.EventType.enterLivingMiss));
                            }
                        }, context);
                }
            }
        });
        // The animation is set up and played whether or not the view is visible.
        tav_living.setVisibility(livingEntertainmentCourseId != null ? View.VISIBLE : View.GONE);
        tav_living.setAnimation("animate_living.json");
        tav_living.setImageAssetsFolder("images/");
        tav_living.loop(true);
        tav_living.playAnimation();
        iv_sex.setBackgroundResource(isMale ? R.drawable.sex_man : R.drawable.sex_women);

        if (livingEntertainmentCourseId != null) {
            // The span covers index 0 to 1, the "●" character, so only the dot is red in "● name
            // 正在直播".
            SpanConfig colorConfig = new SpanConfig(context, 0, 1, R.color.redColor);
            etv_nick.setText(SpanUtil.getSpannableString("● " + strNick +" 正在直播",
                ListUtils.asList(colorConfig)));
            header_container_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context != null) {
                        context.startActivity(IntentUtils.redirectToUserProfile(context, userId));
                    }
                }
            });
        } else{
            etv_nick.setText(strNick);
            // Cleared so a recycled holder does not keep the live user's background listener.
            header_container_bg.setOnClickListener(null);
        }

        // At most one role badge is shown: the first role that passes the teacher check.
        List<UserRoleInfos> userRoleInfosList = receiveProfile.getUserRoleInfos();
        if (ListUtils.isNotEmpty(userRoleInfosList)) {
            //此处为用户身份逻辑暂时只显示一个
            for (final UserRoleInfos infos : userRoleInfosList) {
                // A teacher role is skipped when its icon is hidden; if all roles are skipped the
                // badge keeps its earlier content.
                if ((infos.getType() == TYPE_TEACHER)){
                    if (!infos.getShowIcon()){
                        continue;
                    }
                }
                // The listener captures this role, so the badge's target follows the role
                // displayed.
                vertifyPath = infos.getRoleIcon();
                strBtnV = infos.getName();
                FrescoUtil.displayImage(sdv_vertify, vertifyPath);
                tv_vertify.setText(strBtnV);
                ll_user_verify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (infos.getType() == TYPE_TEACHER) {
                            // Teacher badges open the configured popup link only when one exists;
                            // other roles open the apply page URL.
                            CommonIconResponse home_page_popup = ServiceConfig.getInstance().getHome_page_popup();
                            if (home_page_popup != null && !TextUtils.isEmpty(home_page_popup.getLinkPath())) {
                                Html5Activity.startH5(home_page_popup.getLinkPath());
                            }
                        } else {
                            //默认都为认证艺人
                            Html5Activity.startH5(ResStringUtil.iconVApplyUrl());
                        }
                    }
                });
                break;
            }
        } else {
            // Only affects the selection applied at the next bind, since initFocusBtn has already
            // run.
            isFocusBoth = false;
        }
    }

    /**
     * Shows the count through NumberParseUtil.parse2mean, the same formatter used for praise and
     * visits.
     */
    private void setCounter(TextView textView, long count) {
        textView.setText(NumberParseUtil.parse2mean(count));
    }


    /**
     * Sets the follow and chat buttons from isMyself and the current relationship; it runs on
     * every bind and after each follow change.
     */
    private void initFocusBtn() {
        if (isMyself) {
            btn_focus.setVisibility(View.GONE);
            btn_chat.setText("编辑资料");
            btn_chat.setCompoundDrawablesWithIntrinsicBounds(
                DisplayUtil.getDrawable(R.drawable.edit_data)
                , null, null, null);
            // The edit button gets 20dp side padding to fit its icon and text.
            int dp_20 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_20);
            btn_chat.setPadding(dp_20, 0, dp_20, 0);
        } else {
            String strFocusStatus;
            boolean isFocusSelect;
            // BOTH shows "互相关注" and FOLLOWING "已关注", both selected; every other relation shows "+
            // 关注" unselected.
            if (relationship == UserRelationship.BOTH) {
                isFocusBoth = true;
                strFocusStatus = "互相关注";
                isFocusSelect = true;
            } else if (relationship == UserRelationship.FOLLOWING) {
                isFocusBoth = true;
                strFocusStatus = "已关注";
                isFocusSelect = true;
            } else {
                isFocusBoth = false;
                strFocusStatus = "+ 关注";
                isFocusSelect = false;
            }
            btn_focus.setText(strFocusStatus);
            btn_focus.setSelected(isFocusSelect);
        }
    }

    private void setClickListener(View... views) {
        for (View v : views) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(final View v) {
        // Every branch is skipped for taps ClickUtils reports as fast.
        if (ClickUtils.isNotFastClick()) {
            if (v == btn_chat) {
                // For one's own page the chat button edits the profile; if the ids differ it opens
                // the profile instead.
                if (isMyself) {
                    //编辑资料
                    if (userId == AccountManager.getInstance().getUserId()) {
                        context.startActivity(
                            IntentUtils.redirectToUserProfileEdit(context));
                    } else {
                        context.startActivity(IntentUtils.redirectToUserProfile(context, userId));
                    }
                } else {
                    //私信
                    Integer type = -1;
                    // The chat analytics type is the first role's type after sorting, or -1 when
                    // there are no roles.
                    if (receiveProfile!=null&&ListUtils.isNotEmpty(receiveProfile.getUserRoleInfos())){
                        // Sorting is in place on the profile's list, so later binds walk the roles
                        // in this order when choosing the badge.
                        Collections.sort(receiveProfile.getUserRoleInfos());
                        type = receiveProfile.getUserRoleInfos().get(0).getType();
                    }
                    IntentUtils.redirectToImPrivateMessage(context, userId,new PrivateChatAnalyze(type,user.getUserNick()));

                }
            } else if (v == tv_focus_count || v == tv_focus) {
                context.startActivity(IntentUtils.redirectToFollowing(context, userId));
            } else if (v == tv_fans_count || v == tv_fans) {
                // The unseen follower count is passed to the list and then zeroed on the shared
                // counter; without a counter 0 is passed.
                long l = userCounter != null ? userCounter.getNewFollowerCount().longValue() : 0;
                if (userCounter != null) {
                    userCounter.setNewFollowerCount(0L);
                }
                context.startActivity(IntentUtils.redirectToFollowersList(context, userId, l));
            } else if (v == firstView) {
                // Tapping the first page's background edits one's own profile or opens the shown
                // user's profile.
                if (userId == AccountManager.getInstance().getUserId()) {
                    context.startActivity(
                        IntentUtils.redirectToUserProfileEdit(context));
                } else {
                    context.startActivity(IntentUtils.redirectToUserProfile(context,userId));
                }
            }
        }
    }

    /**
     * Shared by the follow callback and UserDetailFocusEvent: it applies operation 0 locally, then
     * asks for recommended users.
     */
    public void updateFocus() {
        // 0 = followed
        updateUserFocus(0);
        //关注之后接口
        fetchRecommendUsersAfaterFocus();
    }

    /**
     * Both callbacks only act on business success; their error displays are disabled, so failures
     * show nothing from here.
     */
    private void initData() {
        focusCallback = new OkHttpRequestCallBack<Void>(context) {

            @Override
            public void onBizSuccess(Void data) {
                updateFocus();
            }
        };
        focusCallback.setDisableSystemErrorInfo(true);
        focusCallback.setDisableErrorInfo(true);
        cancelFocusCallback = new OkHttpRequestCallBack<Void>(context) {

            @Override
            public void onBizSuccess(Void data) {
                // 1 = unfollowed
                updateUserFocus(1);
            }
        };
        cancelFocusCallback.setDisableSystemErrorInfo(true);
        cancelFocusCallback.setDisableErrorInfo(true);
    }
    /**
     * 获取关注之后的推荐用户
     */
    private void fetchRecommendUsersAfaterFocus() {
        // Asks for recommendations based on the logged-in user and the shown user, and broadcasts
        // the list in a RecommendAfterFollowEvent.
        userInfoManager.getRecommendUserAfterFollow(context, AccountManager.getInstance().getUserId(), userId, new OkHttpRequestCallBack<ArrayList<RecommendUserOutlineResponse>>() {
            @Override
            public void onBizSuccess(ArrayList<RecommendUserOutlineResponse> data) {
                EventBusUtil.post(new RecommendAfterFollowEvent(data));
            }
        }, this);
    }
    /**
     * Applies a follow (0) or unfollow (1) locally: hides progress, advances the relationship,
     * posts the change and repaints the button.
     */
    private void updateUserFocus(final int focus) {
        hideProgress();
        relationship = RelationshipUtils.getNextStatus(relationship,focus);
        // The handler below reacts to this event by adjusting a counter by one.
        EventBusUtil.post(new UserFocusChangeEvent(userId, focus));
        initFocusBtn();
    }

    /**
     * Only one's own page reacts to a profile update; it recopies every field and repaints the
     * first page too.
     */
    public void onEvent(UserProfileUpdateEvent event) {
        if (userId == AccountManager.getInstance().getUserId() && event.getUserProfile() != null) {
            receiveProfile = event.userProfile;
            refreshContent();
            initFirstPageContent();
        }
    }

    /**
     * Adjusts counts for any focus change event, whatever user id it carries. On one's own page
     * the following count moves; on another user's page the follower count moves.
     */
    public void onEvent(UserFocusChangeEvent event) {
        if (userId == AccountManager.getInstance().getUserId()) {
            long followingCount = user.getUserCounter().getFollowingCount();
            // Operation 0 adds one and any other value subtracts one; following 10 with operation
            // 0 becomes 11, stored back on the counter and shown.
            if (event.operate == 0) {
                //关注
                followingCount += 1;
                user.getUserCounter().setFollowingCount(followingCount);
            } else {
                //取消关注
                followingCount -= 1;
                user.getUserCounter().setFollowingCount(followingCount);
            }
            setCounter(tv_focus_count, followingCount);
        } else {
            long followerCount = user.getUserCounter().getFollowerCount();
            if (event.operate == 0) {
                //关注
                followerCount += 1;
                user.getUserCounter().setFollowerCount(followerCount);
            } else {
                //取消关注
                followerCount -= 1;
                user.getUserCounter().setFollowerCount(followerCount);
            }
            setCounter(tv_fans_count, followerCount);
        }
    }

    public void onEvent(NeedLoginFragmentPopupRequestEvent needLoginFragmentPopupRequestEvent) {
        if (needLoginFragmentPopupRequestEvent.getPopupSource() == 3) {
            // Requires the holder's context to be a TuoActivity, or the cast throws.
            CommonNeedLoginDialogFrament.showNeedLoginDialogFragment(((TuoActivity) context).getSupportFragmentManager());
        }
    }

    public void onEvent(UserDetailFocusEvent event) {
        updateFocus();
    }

    /**
     * Registers for events and announces that the header is attached, with the page id, the follow
     * state and the user id.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtil.register(this);
        // relationship stays null until refreshContent runs, so nothing is announced before data
        // is bound; the detach below uses the same guard.
        if (relationship!=null&&receiveProfile.getUser()!=null&&receiveProfile.getUser().getUserId()!=null){
            EventBusUtil.post(new UserHomePageHeaderEvent(pageId,true,relationship == UserRelationship.FOLLOWING || relationship == UserRelationship.BOTH,receiveProfile.getUser().getUserId()));
        }
    }

    /**
     * Unregisters and announces detachment, so handlers only fire while the header is on screen.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtil.unRegister(this);
        if (relationship!=null&&receiveProfile.getUser()!=null&&receiveProfile.getUser().getUserId()!=null){
            EventBusUtil.post(new UserHomePageHeaderEvent(pageId,false,relationship == UserRelationship.FOLLOWING || relationship == UserRelationship.BOTH,receiveProfile.getUser().getUserId()));
        }
    }
}
