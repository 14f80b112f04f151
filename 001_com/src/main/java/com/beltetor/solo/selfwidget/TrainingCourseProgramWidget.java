/*
 * Custom row view for one training chapter that merges a layout into itself and shows the chapter
 * name, a right-hand completion icon and a download progress widget. setData stores the chapter
 * and a params map, then passes the chapter's download details to the progress widget as JSON
 * text. A click on the row opens the play route for the stored chapter, but only after setData has
 * supplied both a chapter and a non-null params map.
 */
package com.beltetor.solo.selfwidget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beltetor.library.AppHolder;
import com.beltetor.solo.dto.TrainingChapterInfoResponse;
import com.beltetor.solo.dto.TrainingDownloadDO;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.NumberParseUtil;

import java.util.HashMap;

public class TrainingCourseProgramWidget extends RelativeLayout {
    private Context context;
    private ImageView iv_iconRight;
    private TextView tv_centerText;
    private PreDownloadWidget progressWidget;
    private TrainingChapterInfoResponse chapterInfoResponse;
    private HashMap params;
    private View v_splitLine;

    public TrainingCourseProgramWidget(Context context) {
        this(context, null);
    }

    public TrainingCourseProgramWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainingCourseProgramWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TrainingCourseProgramWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView() {
        // Attaching to this makes the merged children direct children of the widget, so the
        // findViewById calls below search this view itself.
        LayoutInflater.from(context).inflate(R.layout.rl_iti_merge, this, true);
        iv_iconRight = (ImageView) findViewById(R.id.iv_iconRight);
        tv_centerText = (TextView) findViewById(R.id.tv_centerText);
        progressWidget = (PreDownloadWidget) findViewById(R.id.widget_download_progress);
        v_splitLine = findViewById(R.id.view_splitLine);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // params is not read here and only gates the click; a row without setData, or one
                // given a null chapter or a null map, ignores clicks.
                if (params == null || chapterInfoResponse == null) {
                    return;
                }
                FRouter.build("/training/pgc_play").withLong("trainChapterId", chapterInfoResponse.getChapterId())
                        .withString("openSource", AppHolder.getApplication().getString(R.string.trainingAnalyzeProgramList)).navigation();
            }
        });
    }

    public void setText(String text) {
        tv_centerText.setText(text);
    }

    public void setRightIcon(@DrawableRes int resId) {
        iv_iconRight.setImageResource(resId);
    }

    public void setRightIconVisibility(int visibility) {
        iv_iconRight.setVisibility(visibility);
    }

    public void setData(TrainingChapterInfoResponse chapterInfoResponse, boolean beforeToday, HashMap params, Context context) {
        this.chapterInfoResponse = chapterInfoResponse;
        this.params = params;
        // With a null chapter the view keeps its old content, yet both fields above are still
        // overwritten, so clicks stop navigating.
        if (chapterInfoResponse != null) {
            setText(chapterInfoResponse.getChapterName());
            tv_centerText.setSelected(beforeToday);
            // Any nonzero completed value, not just 1, shows the right icon.
            if (chapterInfoResponse.getCompleted() == 0) {
                setRightIconVisibility(View.GONE);
            } else {
                setRightIconVisibility(View.VISIBLE);
            }

            TrainingDownloadDO downloadDO = null;
            // Without params no download record is built, and the progress widget receives the
            // JSON text of a null object.
            if (params != null) {
                downloadDO = new TrainingDownloadDO(chapterInfoResponse.getChapterId());
                downloadDO.setChapterName(chapterInfoResponse.getChapterName());
                downloadDO.setCoverPath(chapterInfoResponse.getCoursePic());
                // String.valueOf turns a missing key into the text null, which then becomes the
                // category name or the input to parseLong.
                downloadDO.setCategoryName(String.valueOf(params.get("categoryName")));
                downloadDO.setCategoryId(NumberParseUtil.parseLong(String.valueOf(params.get("categroyId"))));
            }
            progressWidget.setData(chapterInfoResponse.getChapterId(), chapterInfoResponse.getChapterName(), JSON.toJSONString(downloadDO), context);
        }
    }
}
