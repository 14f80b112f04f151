package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beltetor.solo.dto.ForwardTextRequest;
import com.beltetor.solo.dto.ForwardTextResponse;
import com.beltetor.solo.dto.ForwardType;
import com.beltetor.solo.dto.TrainingChapterInfo;
import com.beltetor.solo.dto.TrainingFeedBackRequest;
import com.beltetor.solo.dto.TrainingFeedBackResponse;
import com.beltetor.solo.dto.TrainingForwardImgResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.TrainingManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;

import java.util.ArrayList;

/**
 * 章节练习完成的对话框：用户写下练习感受（作为反馈发给服务器，默认同时发成动态），
 * 并选择分享渠道。按钮沿用 CustomDialog 的确认/取消回调。
 * 设置章节时就去取该章节的分享文案和分享图数据，确认时按所选渠道使用。
 */
public class CustomTrainingCompleteDialog extends CustomDialog {

    /**
     * 训练层级类型：章节
     */
    private static final int LEVEL_TYPE_CHAPTER = 2;

    private final Activity activity;
    private TrainingChapterInfo trainingChapterResponse;
    private ArrayList<ForwardTextResponse> forwardTextResponses;
    private TrainingForwardImgResponse forwardImgResponse;
    private boolean isFeedback2Post = true;
    private boolean isFeedbackSent;

    private TextView tvChapterName;
    private EditText etUserInput;
    private RadioGroup rgForwardType;

    public CustomTrainingCompleteDialog(Activity context) {
        super(context);
        this.activity = context;
        setRes_contentView(R.layout.dialog_training_complete);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.dialog_training_complete);
        tvChapterName = (TextView) findViewById(R.id.tv_trainingCompleteChapterName);
        etUserInput = (EditText) findViewById(R.id.et_trainingCompleteInput);
        rgForwardType = (RadioGroup) findViewById(R.id.rg_trainingCompleteForwardType);
        iv_dialog_confirm = findViewById(R.id.tv_trainingCompleteConfirm);
        iv_dialog_cancel = findViewById(R.id.tv_trainingCompleteCancel);
        for (ForwardType forwardType : ForwardType.values()) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setId(View.generateViewId());
            radioButton.setTag(forwardType);
            radioButton.setText(forwardType == ForwardType.solo ? getContext().getString(R.string.training_complete_only_post) : forwardType.getForwardTypeDesc());
            rgForwardType.addView(radioButton);
            if (forwardType == ForwardType.solo) {
                rgForwardType.check(radioButton.getId());
            }
        }
    }

    @Override
    protected void initData() {
        showChapterName();
    }

    public void setTrainingChapterResponse(TrainingChapterInfo trainingChapterResponse) {
        this.trainingChapterResponse = trainingChapterResponse;
        showChapterName();
        if (trainingChapterResponse == null || trainingChapterResponse.getId() == null) {
            return;
        }
        ForwardTextRequest forwardTextRequest = new ForwardTextRequest();
        forwardTextRequest.setLevelType(LEVEL_TYPE_CHAPTER);
        forwardTextRequest.setLevelTypeId(trainingChapterResponse.getId());
        forwardTextRequest.setUserId(AccountManager.getInstance().getUserId());

        // 取不到时分享用默认文案，不提示错误
        OkHttpRequestCallBack<ArrayList<ForwardTextResponse>> textCallBack = new OkHttpRequestCallBack<ArrayList<ForwardTextResponse>>(activity) {
            @Override
            public void onBizSuccess(ArrayList<ForwardTextResponse> data) {
                forwardTextResponses = data;
            }
        };
        textCallBack.setDisableErrorInfo(true);
        textCallBack.setDisableSystemErrorInfo(true);
        TrainingManager.getInstance().getForwardText(activity, forwardTextRequest, textCallBack);

        OkHttpRequestCallBack<TrainingForwardImgResponse> imgCallBack = new OkHttpRequestCallBack<TrainingForwardImgResponse>(activity) {
            @Override
            public void onBizSuccess(TrainingForwardImgResponse data) {
                forwardImgResponse = data;
            }
        };
        imgCallBack.setDisableErrorInfo(true);
        imgCallBack.setDisableSystemErrorInfo(true);
        TrainingManager.getInstance().getForwardImg(activity, forwardTextRequest, imgCallBack);
    }

    private void showChapterName() {
        if (tvChapterName != null) {
            String name = trainingChapterResponse != null && trainingChapterResponse.getName() != null ? trainingChapterResponse.getName() : "";
            tvChapterName.setText(getContext().getString(R.string.training_complete_title, name));
        }
    }

    /**
     * 用户写的练习感受，未写时为空串
     */
    public String getUserInput() {
        return etUserInput == null ? "" : etUserInput.getText().toString().trim();
    }

    /**
     * 所选的分享渠道；solo 表示只发站内动态，不分享出去
     */
    public ForwardType getCompleteForwardType() {
        if (rgForwardType != null) {
            View checked = rgForwardType.findViewById(rgForwardType.getCheckedRadioButtonId());
            if (checked != null && checked.getTag() instanceof ForwardType) {
                return (ForwardType) checked.getTag();
            }
        }
        return ForwardType.solo;
    }

    /**
     * 服务器给该渠道的分享文案；还没取到或没有该渠道时为 null
     */
    public ForwardTextResponse getForwardTextFromServer(ForwardType forwardType) {
        if (forwardTextResponses != null && forwardType != null) {
            for (ForwardTextResponse response : forwardTextResponses) {
                if (response.getType() != null && response.getType() == forwardType.getValue()) {
                    return response;
                }
            }
        }
        return null;
    }

    /**
     * 分享图的数据；还没取到时为 null
     */
    public TrainingForwardImgResponse getForwardImgResponse() {
        return forwardImgResponse;
    }

    /**
     * 反馈是否同时发成动态，默认是
     */
    public void setIsFeedback2Post(boolean isFeedback2Post) {
        this.isFeedback2Post = isFeedback2Post;
    }

    /**
     * 把练习感受作为本章节的反馈发给服务器；每个对话框只发一次
     */
    public void sendFeedBack(Context context) {
        if (isFeedbackSent || trainingChapterResponse == null || trainingChapterResponse.getId() == null) {
            return;
        }
        isFeedbackSent = true;
        TrainingFeedBackRequest request = new TrainingFeedBackRequest();
        request.setContent(getUserInput());
        request.setTrainingLevelType(LEVEL_TYPE_CHAPTER);
        request.setTrainingLevelTypeId(trainingChapterResponse.getId());
        request.setFeedback2Post(isFeedback2Post);
        TrainingManager.getInstance().sendFeedBack(context, request, new OkHttpRequestCallBack<TrainingFeedBackResponse>(context) {
            @Override
            public void onBizSuccess(TrainingFeedBackResponse data) {
            }
        });
    }

    /**
     * 分享成功后登记本章节的分享
     */
    public void shareTraining(Context context, OkHttpRequestCallBack<Long> callback) {
        if (trainingChapterResponse == null || trainingChapterResponse.getId() == null) {
            return;
        }
        TrainingManager.getInstance().shareTraining(context, LEVEL_TYPE_CHAPTER, trainingChapterResponse.getId(), callback);
    }
}
