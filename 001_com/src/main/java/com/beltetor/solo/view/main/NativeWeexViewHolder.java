/*
 * Shows a two-image row in a waterfall list. bindData reads an optional height in dp, a module
 * name and a list of NativeWeexResponse from the holder's params. assembleData then loads each
 * cover image and sets a click listener that routes to the item's link and sends an analytics
 * event. The moduleName field is shared with those listeners and is read when the click happens,
 * so the event carries the most recently bound name.
 */
package com.beltetor.solo.view.main;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.analyze.Event;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.net.URLDecoder;
import java.util.List;

/**
 * Binds this holder to the vh_native_weex layout, which NativeWeexViewHolder_Info reports by name.
 */
@TuoViewHolder(layoutId = R.layout.vh_native_weex)
public class NativeWeexViewHolder extends WaterfallRecyclerViewHolder {

    /**
     * Keys for getParam in bindData. The height value is cast to String and parsed as a whole
     * number of dp.
     */
    public static final String KEY_LIST = "LIST";

    public static final String KEY_HEIGHT = "HEIGHT";

    public static final String KEY_MODULE_NAME = "MODULE_NAME";

    private SimpleDraweeView sdvLeft;

    private SimpleDraweeView sdvRight;

    private String moduleName;

    public NativeWeexViewHolder(View itemView) {
        super(itemView);
        sdvLeft = (SimpleDraweeView) itemView.findViewById(R.id.sdv_left);
        sdvRight = (SimpleDraweeView) itemView.findViewById(R.id.sdv_right);
    }

    @Override
    public void bindData(int position, Object data, Context context) {

        // A positive height string such as "120" sets the row height to dp2px(120). A missing,
        // zero or negative value leaves the layout's own height in place.
        if (getParam(KEY_HEIGHT) != null &&Integer.valueOf((String) getParam(KEY_HEIGHT))>0) {
            itemView.getLayoutParams().height = DisplayUtil.dp2px(Integer.valueOf((String) getParam(KEY_HEIGHT)));
        }

        // When the param is absent, moduleName keeps whatever an earlier bind set.
        if (getParam(KEY_MODULE_NAME) != null) {
            moduleName = (String) getParam(KEY_MODULE_NAME);
        }

        if (getParam(KEY_LIST) != null) {
            List<NativeWeexResponse> nativeWeexResponseList = (List<NativeWeexResponse>) getParam(KEY_LIST);
            // Only the first two entries are used, left then right. With fewer than two, both
            // views keep any image and listener from a previous bind.
            if (ListUtils.isNotEmpty(nativeWeexResponseList) && nativeWeexResponseList.size() >= 2) {
                final NativeWeexResponse leftData = nativeWeexResponseList.get(0);
                assembleData(sdvLeft, leftData);

                final NativeWeexResponse rightData = nativeWeexResponseList.get(1);
                assembleData(sdvRight, rightData);
            }
        }

    }

    /**
     * 数据赋值
     *
     * @param simpleDraweeView
     * @param data
     */
    private void assembleData(SimpleDraweeView simpleDraweeView, final NativeWeexResponse data) {
        // An empty cover path skips loading, so the view keeps its current image.
        if (!TextUtils.isEmpty(data.getCoverPath())) {
            FrescoUtil.displayImage(simpleDraweeView, data.getCoverPath());
        }
        if (!TextUtils.isEmpty(data.getLink())) {
            simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String link = data.getLink();
                    if (link.contains("finger_android=")) {
                        String[] split = link.split("finger_android=");
                        link = URLDecoder.decode(split[split.length - 1]);
                    }
                    FRouter.build(Uri.parse(link)).navigation();
                    // The event is sent after navigation starts and carries the bound module name
                    // and this item's staff name.
                    Event event = new Event("MODULE_CLICK_TAB_CLASS_SQUARE", "【直播教学】课程TAB页面的点击分布");
                    AnalyzeUtil.sendEvent(context, event, "MODULE_NAME", moduleName, "STAFF_NAME", data.getStaffName());
                }
            });
        }
    }

}
