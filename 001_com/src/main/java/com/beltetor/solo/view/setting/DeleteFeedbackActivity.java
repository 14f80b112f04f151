package com.beltetor.solo.view.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * 申诉：被举报或删除的帖子（3）、评论（6）、用户（7）、曲谱（11）等。
 * 填写理由后作为 feedbackType 类型的反馈提交，内容中带上被申诉对象的 id（评论另带 commentType）。
 */
public class DeleteFeedbackActivity extends CommonActionBar {
    private int feedbackType;
    private long id;
    private Integer commentType;

    private EditText etReason;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_feedback);
        setCenterText("申诉");
        feedbackType = getIntent().getIntExtra("feedbackType", 0);
        id = getIntent().getLongExtra("id", 0L);
        if (getIntent().hasExtra("commentType") && getIntent().getSerializableExtra("commentType") != null) {
            commentType = getIntent().getIntExtra("commentType", 0);
        }
        String feedbackTitle = getIntent().getStringExtra("feedbackTitle");
        TextView tvTitle = (TextView) findViewById(R.id.tv_delete_feedback_title);
        if (TextUtils.isEmpty(feedbackTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(feedbackTitle);
        }
        etReason = (EditText) findViewById(R.id.et_delete_feedback_reason);
        btnSubmit = (Button) findViewById(R.id.btn_delete_feedback_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String reason = etReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.showNormalToast(this, "请填写申诉理由");
            return;
        }
        JSONObject content = new JSONObject();
        content.put("feedback", reason);
        content.put("id", id);
        if (commentType != null) {
            content.put("commentType", commentType);
        }
        OkHttpRequestCallBack<Void> callBack = new OkHttpRequestCallBack<Void>(this) {
            @Override
            public void onBizSuccess(Void data) {
                ToastUtil.showNormalToast(DeleteFeedbackActivity.this, "申诉已提交");
                finish();
            }
        };
        callBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                hideProgress();
                btnSubmit.setEnabled(true);
            }
        });
        btnSubmit.setEnabled(false);
        showProgress();
        NewCommonServerManager.getInstance().sendFeedback(this, content.toJSONString(), feedbackType, callBack);
    }
}
