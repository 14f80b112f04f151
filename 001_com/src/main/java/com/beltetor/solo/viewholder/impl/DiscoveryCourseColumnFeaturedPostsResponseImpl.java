/*
 * Adapts a ColumnFeaturedPostsResponse to the DiscoveryCourseColumn provider interface. It turns
 * the response's fields into display values and a click handler for a course-column card. The
 * getters substitute empty text or a null Uri for missing data. The click handler sends up to two
 * analytics events and then opens the post detail screen for the post's id.
 */
package com.beltetor.solo.viewholder.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.solo.analyze.course.CourseAnalyzeHelper;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.discover.dto.ColumnFeaturedPostsResponse;
import com.beltetor.solo.viewholder.DiscoveryCourseColumn;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

public class DiscoveryCourseColumnFeaturedPostsResponseImpl implements DiscoveryCourseColumn.IProvider {
    private ColumnFeaturedPostsResponse mData;
    private Context mContext;
    private String sensorTag;
    private String moduleName;

    public DiscoveryCourseColumnFeaturedPostsResponseImpl(ColumnFeaturedPostsResponse columnFeaturedPostsResponse, Context context, String sensorTag) {
        this(columnFeaturedPostsResponse, context, sensorTag, null);
    }

    /**
     * The response is required and checked here, so every getter can read mData without its own
     * null check. Context, sensorTag and moduleName are stored as given, and each only gates or
     * feeds its own step in the click handler.
     */
    public DiscoveryCourseColumnFeaturedPostsResponseImpl(ColumnFeaturedPostsResponse columnFeaturedPostsResponse, Context context, String sensorTag, String moduleName) {
        if (columnFeaturedPostsResponse == null) {
            throw new RuntimeException("DiscoveryCourseColumnFeaturedPostsResponseImpl : ColumnFeaturedPostsResponse can not be null!!!!");
        }
        mData = columnFeaturedPostsResponse;
        this.mContext = context;
        this.sensorTag = sensorTag;
        this.moduleName = moduleName;
    }

    @Override
    public String getTitle() {
        return !TextUtils.isEmpty(mData.getTitle()) ? mData.getTitle() : "";
    }

    @Override
    public Uri getCoverImageUri() {
        return !TextUtils.isEmpty(mData.getColumnCover()) ? Uri.parse(mData.getColumnCover()) : null;
    }

    @Override
    public String getDescribe() {
        return !TextUtils.isEmpty(mData.getColumnContent()) ? mData.getColumnContent() : "";
    }

    @Override
    public String getPageView() {
        // A null play count falls back to 0, so 1234 gives "1234人看过" and null gives "0人看过".
        return mData.getPlayNum() != null ? (mData.getPlayNum() + "人看过") : "0人看过";
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each analytics event is sent only when its own tag is non-empty, and the title
                // must also be non-null for the second one. The post detail screen opens after
                // both checks, whichever events were sent.
                if (!StringUtils.isEmpty(sensorTag)) {
                    AnalyzeUtil.sendEvent(AppHolder.getApplication(), EventDesc.e_click_course_mainpage_module, "MODULE_NAME", sensorTag);
                }
                if (!TextUtils.isEmpty(moduleName) && mData.getTitle() != null) {
                    CourseAnalyzeHelper.squareClick(mContext, moduleName, mData.getTitle());
                }
                mContext.startActivity(IntentUtils.redirectToPostDetail(mContext, mData.getPostsId()));
            }
        };
    }
}
