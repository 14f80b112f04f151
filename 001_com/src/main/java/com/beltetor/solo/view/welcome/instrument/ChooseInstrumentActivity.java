/*
 * Hosts the instrument-picking screen as a routed activity. It supplies ChooseInstrumentFragment
 * as its content, hides the action bar, shows no center text and ignores the back key. The public
 * string constants are keys for the favorite instrument's course category id, id, name, VIP flag
 * and login-success flag; none of them is read here.
 */
package com.beltetor.solo.view.welcome.instrument;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

@Route(path = "/app/choose_instrument")
@Description(name = "【全局】选择乐器")
public class ChooseInstrumentActivity extends SimpleActivity {
    public static final String FAVORITE_INSTRUMENT_COURSE_CATEGORY_ID = "favorite_instrument_course_category_id";
    public static final String FAVORITE_INSTRUMENT_ID                 = "favoriteInstrumentId";
    public static final String FAVORITE_INSTRUMENT_NAME               = "favoriteInstrumentIdName";
    public static final String FAVORITE_INSTRUMENT_IS_VIP             = "favorite_instrument_is_vip";
    public static final String FAVORITE_INSTRUMENT_IS_LOGIN_SUCCESS   = "favorite_instrument_is_login_success";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that the support action bar exists before it is hidden.
        getSupportActionBar().hide();
    }

    @Override
    protected String getCenterText() {
        return null;
    }

    @Override
    protected Fragment getFragment() {
        return new ChooseInstrumentFragment();
    }

    /**
     * Left empty so the back key does nothing; without this override the default behaviour would
     * finish the activity.
     */
    @Override
    public void onBackPressed() {

    }
}
