/*
 * Shows eight notification switches and saves each change to the server. onCreate inflates the
 * layout and then fetches the current user's profile behind a progress indicator. On success, the
 * profile's on/off value seeds a UserOnOff, each switch is set from it, and only then are the
 * listeners attached. Each toggle flips the matching option in that shared UserOnOff, uploads its
 * whole value and logs an analytics event.
 */
package com.beltetor.solo.view.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.kyleduo.switchbutton.SwitchButton;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.UserOnOff;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;

@Description(
        name = "【我的】新消息提醒设置"
)
public class MessageSettings extends CommonActionBar {

    private SwitchButton sb_reward;
    private SwitchButton sb_comment;
    private SwitchButton sb_notifyat;
    private SwitchButton sb_following;
    private SwitchButton sb_private;
    private SwitchButton sb_post_posts;//发布帖子推送开关
    private SwitchButton sb_post_new_class;//发布新课推送开关
    private SwitchButton sb_post_entertainment_live;
    private OkHttpRequestCallBack<UserProfile> userMsgCtrlCallback;
    private OkHttpRequestCallBack<UserOnOff> userOnOffCallback;
    /**
     * Built from the fetched profile and changed in place by every toggle. It stays null until the
     * fetch succeeds, which is why the listeners are attached only after that.
     */
    private UserOnOff userOnOff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_settings);

        initView();
        initCallBack();
    }

    private void initView() {
        setLeftImage(R.drawable.publish_return);
        setCenterText("新消息提醒");

        sb_reward = (SwitchButton) findViewById(R.id.sb_reward);
        sb_comment = (SwitchButton) findViewById(R.id.sb_comment);
        sb_notifyat = (SwitchButton) findViewById(R.id.sb_notifyat);
        sb_following = (SwitchButton) findViewById(R.id.sb_following);
        sb_private = (SwitchButton) findViewById(R.id.sb_private);
        sb_post_posts = (SwitchButton) findViewById(R.id.sb_post_posts);
        sb_post_new_class = (SwitchButton) findViewById(R.id.sb_post_new_class);
        sb_post_entertainment_live = (SwitchButton) findViewById(R.id.sb_post_entertainment_live);
    }

    private void initCallBack() {
        showProgress();
        userMsgCtrlCallback = new OkHttpRequestCallBack<UserProfile>(this) {
            @Override
            public void onBizSuccess(UserProfile data) {
                // Every switch is seeded from this one object, so the server value and the UI
                // start out in agreement.
                userOnOff = new UserOnOff(data.getUser().getOnOff());
                sb_reward.setChecked(userOnOff.isOptionsReward());
                sb_comment.setChecked(userOnOff.isOptionsNotifycomment());
                sb_notifyat.setChecked(userOnOff.isOptionsNotifyat());
                sb_following.setChecked(userOnOff.isOptionsFollowing());
                sb_private.setChecked(userOnOff.isOptionsPrivate());
                sb_post_posts.setChecked(userOnOff.isOptionsFocus());
                sb_post_new_class.setChecked(userOnOff.isOptionsCreateCourseItem());
                sb_post_entertainment_live.setChecked(userOnOff.isOptionsCreateEntertainment());
                // Attaching listeners after the setChecked calls means seeding the switches
                // triggers no save requests. The back-button handler is also only set here, so it
                // depends on the profile fetch succeeding.
                initListener();
            }

        };
        // Hides the progress shown at the start of initCallBack once the profile request's
        // callback has run.
        userMsgCtrlCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                hideProgress();
            }
        });

        // The update response body is ignored; its after-callback listener only hides the "保存..."
        // progress.
        userOnOffCallback = new OkHttpRequestCallBack<UserOnOff>(this) {
            @Override
            public void onBizSuccess(UserOnOff data) {
            }
        };
        userOnOffCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                hideProgress();
            }
        });

        //获取当前用户信息
        UserInfoManager.getInstance().getCurrentUserInfo(this,userMsgCtrlCallback,this);
    }


    private void initListener() {
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showProgress("", "保存...", false);
               // The reward branch sets no label, so its analytics event carries an empty
               // HANDLE_OBJECT.
               String object="";
                if (buttonView == sb_reward) {
                    userOnOff.switchOptionsReward();
                } else if (buttonView == sb_comment) {
                    object="评论";
                    userOnOff.switchOptionsNotifycomment();
                }else if (buttonView == sb_notifyat) {
                    object="@我的";
                    userOnOff.switchOptionsNotifyat();
                }else if (buttonView == sb_following) {
                    object="新的粉丝";
                    userOnOff.switchOptionsFollowing();
                }else if (buttonView == sb_private) {
                    object="私聊";
                    userOnOff.switchOptionsPrivate();
                }else if (buttonView == sb_post_posts) {
                    object="发布帖子";
                    userOnOff.switchOptionsFocus();
                }else if(buttonView == sb_post_new_class){
                    object="发布新课";
                    userOnOff.switchOptionsCreateCourseItem();
                }else if(buttonView == sb_post_entertainment_live){
                    object="发布娱乐直播";
                    userOnOff.switchOptionsCreateEntertainment();
                }
                // Sends the complete combined value rather than just the changed option, so each
                // request carries all eight settings as they are held locally.
                NewCommonServerManager.getInstance().updateOnOff(MessageSettings.this,userOnOff.getValue(), userOnOffCallback, MessageSettings.this);
                // HANDLE_TYPE follows the new state: a switch turned on logs "开启提醒", and one
                // turned off logs "关闭提醒".
                AnalyzeUtil.sendEvent(MessageSettings.this, EventDesc.e_message_setting,"HANDLE_OBJECT",object,"HANDLE_TYPE",isChecked?"开启提醒":"关闭提醒");
            }
        };
        // One shared listener serves all eight switches and tells them apart by object identity in
        // the if-chain.
        sb_reward.setOnCheckedChangeListener(checkedChangeListener);
        sb_comment.setOnCheckedChangeListener(checkedChangeListener);
        sb_notifyat.setOnCheckedChangeListener(checkedChangeListener);
        sb_following.setOnCheckedChangeListener(checkedChangeListener);
        sb_private.setOnCheckedChangeListener(checkedChangeListener);
        sb_post_posts.setOnCheckedChangeListener(checkedChangeListener);
        sb_post_new_class.setOnCheckedChangeListener(checkedChangeListener);
        sb_post_entertainment_live.setOnCheckedChangeListener(checkedChangeListener);

    }
}
