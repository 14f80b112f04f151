package com.beltetor.solo.plugin.pro.homework.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.homework.event.VipHomeworkUploadOpenMenuEvent;

/**
 * 作业已提交、尚未点评；点击“更新作业”重新打开上传菜单
 */
public class VipHomeworkNotCommentedView extends LinearLayout {

    public VipHomeworkNotCommentedView(Context context) {
        this(context, null);
    }

    public VipHomeworkNotCommentedView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipHomeworkNotCommentedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.vip_v_homework_not_commented, this);
        ButterKnife.bind(view);
    }

    /**
     * Same event as the upload row, so VipHomeWorkFragment opens its upload menu again.
     */
    @OnClick(R.id.tv_update)
    public void onUpdateHomework() {
        EventBusUtil.post(new VipHomeworkUploadOpenMenuEvent());
    }
}
