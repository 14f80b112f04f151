/*
 * On each resume, asks LiveManager whether the teacher's data is complete and then puts a new
 * UserCenterTeacherFragment carrying that flag into the container. A progress indicator is shown
 * before the request and hidden once the reply is handled. Because this runs in onResume, the
 * fragment is replaced every time the screen comes back to the front.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.manager.LiveManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;

@Description(name = "【我的】讲师中心")
public class UserCenterTeacherActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        supportReturn();
        setCenterText("讲师");
    }

    @Override
    protected void onResume() {
        super.onResume();
        showProgress();
        // The callback is created without a context argument, unlike the other callbacks in these
        // screens.
        LiveManager.getInstance().isTeacherDataComplete(new OkHttpRequestCallBack<Boolean>() {

            @Override
            public void onBizSuccess(Boolean data) {
                initFrag(data);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                // On a business failure the flag defaults to true, so the teacher page still
                // opens.
                initFrag(true);
            }

        }.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                hideProgress();
            }
        }));
    }

    private void initFrag(Boolean isTeacherDataComplete) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        UserCenterTeacherFragment userCenterTeacherFragment = new UserCenterTeacherFragment();
        Bundle arg = new Bundle();
        arg.putBoolean("IS_TEACHER_DATA_COMPLETE", isTeacherDataComplete);
        userCenterTeacherFragment.setArguments(arg);
        transaction.replace(R.id.fragment_container_id, userCenterTeacherFragment);
        // commitAllowingStateLoss lets the replace go through even if the reply arrives after the
        // activity has saved its state, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }
}
