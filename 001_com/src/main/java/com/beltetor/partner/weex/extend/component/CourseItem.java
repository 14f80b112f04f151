/*
 * Provides a native Weex component that shows one course card. Its host view is an empty
 * FrameLayout created when Weex builds the component; when the page sets the courseJsonStr
 * attribute, the JSON is parsed into a CourseItemInfoResponse and bound through the list view
 * holder, whose view becomes the container's only child.
 */
package com.beltetor.partner.weex.extend.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.beltetor.partner.R;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.viewholder.generalSearch.CourseItemListStyleVH;

public class CourseItem extends WXComponent {
    /**
     * Saved in initComponentHostView; the prop setter inflates with it, so it depends on the host
     * view being created first.
     */
    private Context mContext;
    private FrameLayout layoutContain;

    public CourseItem(WXSDKInstance instance, WXDomObject node, WXVContainer parent, boolean isLazy) {
        super(instance, node, parent, isLazy);
    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        layoutContain = new FrameLayout(context);
        mContext = context;
        return layoutContain;
    }

    /**
     * Each call inflates a new card and replaces the one in the container.
     */
    @WXComponentProp(name = "courseJsonStr")
    public void setCourseJsonStrLink(String courseJsonStr) {
        // A parse failure throws here, before the old card is removed, so the previous card stays
        // shown.
        CourseItemInfoResponse courseItemInfoResponse = JSONObject.parseObject(courseJsonStr, CourseItemInfoResponse.class);
        // The container is passed only for layout params; with attach false the new view is added
        // below, after removeAllViews clears the old card.
        View view = LayoutInflater.from(mContext).inflate(R.layout.course_item_list_style_vh, layoutContain, false);
        CourseItemListStyleVH courseItemListStyleVH = new CourseItemListStyleVH(view);
        courseItemListStyleVH.bindData(0, courseItemInfoResponse, mContext);
        layoutContain.removeAllViews();
        layoutContain.addView(view);
    }
}
