/*
 * Grid entry for a category shortcut, bound from a MenuNewResponse. It shows the icon and title
 * when they are present. When the root view is tapped, it sends optional analytics and routes to
 * the entry's link. MoreCategoryViewHolder_ViewBinding assigns the icon and title views by id.
 */
package com.beltetor.solo.view.category.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.analyze.course.CourseAnalyzeHelper;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.category.bean.MenuNewResponse;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

/**
 * 点击查看更多 的ViewHolder
 */
@TuoViewHolder(layoutId = R.layout.classify_category_item)
public class MoreCategoryViewHolder extends WaterfallRecyclerViewHolder {

    @BindView(R.id.rl_entrance_icon)
    public SimpleDraweeView icon;

    @BindView(R.id.rl_entrance_title)
    public TextView title;

    /**
     * Kept as the item view so the click listener covers the whole entry.
     */
    private View root;


    public MoreCategoryViewHolder(View itemView, Context context) {
        super(itemView, context);
        root = itemView;
    }


    @Override
    public void bindData(int position, final Object data, final Context context) {
        if (data != null && data instanceof MenuNewResponse) {

            if(StringUtils.isNotEmpty(((MenuNewResponse) data).getIconPath())){
                FrescoUtil.displayImage(icon, ((MenuNewResponse) data).getIconPath(),"?imageView2/1/w/320/q/100");
            }

            if(StringUtils.isNotEmpty(((MenuNewResponse) data).getTitle())){
                title.setText(((MenuNewResponse) data).getTitle());
            }

            // The listener is attached even when there is no link, but it only acts when the link
            // is non-empty.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isNotEmpty(((MenuNewResponse) data).getLink())) {
                        // There are two independent analytics paths: sensorTag drives a generic
                        // module-click event, and MODULE_NAME drives
                        // CourseAnalyzeHelper.squareClick with the entry title. Either one can be
                        // absent without blocking navigation.
                        String sensorTag= (String) getParam("sensorTag");
                        String moduleName= (String) getParam("MODULE_NAME");
                        if (!StringUtils.isEmpty(sensorTag)) {
                            AnalyzeUtil.sendEvent(AppHolder.getApplication(), EventDesc.e_click_course_mainpage_module,"MODULE_NAME",sensorTag);
                        }

                        if(!TextUtils.isEmpty(moduleName)){
                            CourseAnalyzeHelper.squareClick(context, moduleName, ((MenuNewResponse) data).getTitle());
                        }
                        // Routing runs after both analytics calls, so the events are sent before
                        // navigation starts.
                        FRouter.startRouter(((MenuNewResponse) data).getLink(),context);
                    }
                }
            });
        }
    }
}
