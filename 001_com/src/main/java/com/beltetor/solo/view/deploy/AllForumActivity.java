/*
 * Concrete forum picker that loads the full forum list through the shared server manager. A tapped
 * forum opens its detail page by id and name, and the bar title is set before the views are built.
 */
package com.beltetor.solo.view.deploy;

import android.content.Context;

import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.dto.ContentTypeForumResponse;
import com.beltetor.solo.dto.ContentTypeForumSetResponse;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import java.util.ArrayList;

public class AllForumActivity extends ForumSelectBaseActivity {
    @Override
    public void getData(Context context, OkHttpRequestCallBack<ArrayList<ContentTypeForumSetResponse>> simpleCallBack) {
        // Passes getSimpleCallBack() rather than the parameter; the base class also calls getData
        // with getSimpleCallBack(), so results reach the same list.
        NewCommonServerManager.getInstance().getForumList(context, getSimpleCallBack(), false);
    }

    @Override
    public void onForumClicked(ContentTypeForumResponse forumResponse) {
        startActivity(IntentUtils.redirectToForumDetail(this, forumResponse.getForum().getId(), forumResponse.getForum().getName()));
    }

    @Override
    public BaseQuery getBaseQuery() {
        return new BaseQuery();
    }

    @Override
    public void beforeInitView() {
        setCenterText("所有标签");
    }
}
