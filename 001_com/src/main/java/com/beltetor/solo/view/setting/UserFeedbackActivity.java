/*
 * Collects a feedback message in one of three categories and submits it to the server. The
 * category comes either from the launching intent or from a tap on one of three title views, whose
 * integer tags (8, 0, 9) are the category codes. refreshCurrent maps the code to a current trio of
 * input field, counter and title, and only that trio is shown and selected. On send, the current
 * text is escaped and formatted into a JSON body, with the chapter id added for code 8. The body
 * goes to NewCommonServerManager with one shared callback, which toasts and closes the screen on
 * success and hides the progress dialog once a response is handled.
 */
package com.beltetor.solo.view.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beltetor.library.AppHolder;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.SpanConfig;
import com.beltetor.solo.utils.SpanUtil;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.CommonActionBar;

import java.util.ArrayList;

public class UserFeedbackActivity extends CommonActionBar implements View.OnClickListener {


    private EditText et_feedBackSuggestContent;
    private EditText et_feedBackLessonContent;
    private EditText et_feedBackOtherContent;
    private TextView tv_feedBackSuggestCounter;
    private TextView tv_feedBackLessonCounter;
    private TextView tv_feedBackOtherCounter;
    private TextView tv_feedBackLessonTitle;
    private TextView tv_feedBackSuggestTitle;
    private TextView tv_feedBackOtherTitle;
    private Button bt_feedBackSend;
    private TextView tv_feedBackInfo;
    private EditText et_currentContent;
    private TextView tv_currentCounter;
    private TextView tv_currentTitle;
    /**
     * Built once in onCreate and reused for every send, so its after-callback listener is
     * registered only once.
     */
    private OkHttpRequestCallBack<Void> callBack;
    /**
     * -1 means no category: refreshCurrent's default branch then nulls the current trio, and
     * onClick refuses to send.
     */
    private int currentType = -1;
    private Long chapterId;
    /**
     * Both templates insert the text raw between quotes, so onClick must pass it through
     * escapeJson first; %d takes the Long chapterId.
     */
    private final String lessonFeedBack = "{\"feedback\":\"%s\",\"chapterId\":%d}";
    private final String commonFeedBack = "{\"feedback\":\"%s\"}";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("用户反馈").setLeftImage(R.drawable.publish_return, null);
        setContentView(R.layout.user_feedback_aty);
        setLeftImage(R.drawable.publish_return, null);
        // A missing type extra gives -1, so nothing is preselected; a missing chapter extra gives
        // 0.
        currentType = getIntent().getIntExtra("feedbackType", -1);
        chapterId = getIntent().getLongExtra("trainChapterId", 0);
        initLayoutView();
        initListener();
        // Must run after initLayoutView, because it reads the view fields that method assigns.
        refreshCurrent();
        callBack = new OkHttpRequestCallBack<Void>(this) {
            @Override
            public void onBizSuccess(Void data) {
                ToastUtil.showNormalToast(AppHolder.getApplication(), "提交成功");
                finish();
            }
        };
        // Pairs with showProgress in onClick so the dialog is dismissed whatever the outcome of
        // the request.
        callBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                hideProgress();
            }
        });
    }

    private void initLayoutView() {
        et_feedBackSuggestContent = (EditText) findViewById(R.id.et_feedBackSuggestContent);
        et_feedBackLessonContent = (EditText) findViewById(R.id.et_feedBackLessonContent);
        et_feedBackOtherContent = (EditText) findViewById(R.id.et_feedBackOtherContent);
        tv_feedBackSuggestCounter = (TextView) findViewById(R.id.tv_feedBackSuggestCounter);
        tv_feedBackLessonCounter = (TextView) findViewById(R.id.tv_feedBackLessonCounter);
        tv_feedBackOtherCounter = (TextView) findViewById(R.id.tv_feedBackOtherCounter);
        tv_feedBackLessonTitle = (TextView) findViewById(R.id.tv_feedBackLessonTitle);
        tv_feedBackSuggestTitle = (TextView) findViewById(R.id.tv_feedBackSuggestTitle);
        tv_feedBackOtherTitle = (TextView) findViewById(R.id.tv_feedBackOtherTitle);
        // The title listener reads these tags back as int, so they must match the case values in
        // refreshCurrent.
        tv_feedBackLessonTitle.setTag(8);
        tv_feedBackSuggestTitle.setTag(0);
        tv_feedBackOtherTitle.setTag(9);
        tv_feedBackInfo = (TextView) findViewById(R.id.tv_feedBackInfo);
        ArrayList<SpanConfig> spanConfigs = new ArrayList<>();
        // The three spans cover character ranges 0–14, 14–30 and 30–41 of the text set below, and
        // only the middle one uses the primary color.
        SpanConfig descHeader = new SpanConfig(this, 0, 14, R.color.secondaryTextColor);
        SpanConfig descQQNumber = new SpanConfig(this, 14, 30, R.color.primaryColor);
        SpanConfig descEnded = new SpanConfig(this, 30, 41, R.color.secondaryTextColor);
        spanConfigs.add(descHeader);
        spanConfigs.add(descQQNumber);
        spanConfigs.add(descEnded);
        SpanUtil.setSpan(tv_feedBackInfo, "Finger用户qq吐槽群:123456789(点击复制)\n您的反馈我们将第一时间跟进和解决！", spanConfigs);
        bt_feedBackSend = (Button) findViewById(R.id.bt_feedBackSend);
        bt_feedBackSend.setSelected(true);

    }


    private void initListener() {
        tv_feedBackInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the same digits that appear in the info text.
                StringUtils.copyToClip(UserFeedbackActivity.this, "123456789");
                ToastUtil.showNormalToast(UserFeedbackActivity.this, "已复制");
            }
        });
        bt_feedBackSend.setOnClickListener(this);

        View.OnClickListener titleListenr = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the already selected title do nothing. Example: current 0, tap the
                // lesson title (tag 8): the suggestion field and its counter are hidden, its title
                // is deselected, the code becomes 8 and refreshCurrent shows the lesson trio.
                if (currentType != (int) view.getTag()) {
                    // Null when no category is selected yet, so there is nothing to hide.
                    if (et_currentContent != null) {
                        et_currentContent.setVisibility(View.GONE);
                        tv_currentCounter.setVisibility(View.GONE);
                        tv_currentTitle.setSelected(false);
                    }
                    currentType = (int) view.getTag();
                    refreshCurrent();
                }
            }
        };

        findViewById(R.id.tv_feedBackSuggestTitle).setOnClickListener(titleListenr);
        findViewById(R.id.tv_feedBackLessonTitle).setOnClickListener(titleListenr);
        findViewById(R.id.tv_feedBackOtherTitle).setOnClickListener(titleListenr);

        // One watcher is shared by all three fields; it writes to whichever counter is current,
        // not to the one that belongs to the edited field.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, 23 characters show as "23/140".
                tv_currentCounter.setText(String.format("%d/140", editable.length()));
            }
        };

        et_feedBackLessonContent.addTextChangedListener(textWatcher);
        et_feedBackOtherContent.addTextChangedListener(textWatcher);
        et_feedBackSuggestContent.addTextChangedListener(textWatcher);
    }


    @Override
    public void onClick(View view) {
        String content;
        // The null check also covers an unknown code from the intent: type 5 reaches the default
        // branch, nulls the field and gets the "choose a category" toast.
        if (et_currentContent != null && currentType != -1) {
            content = et_currentContent.getText().toString();
            // Blank text only toasts; no progress dialog is shown and no request is sent.
            if (StringUtils.isBlank(content)) {
                ToastUtil.showNormalToast(this, "您还没有填写建议哦");
            } else {
                showProgress("", "正在提交", false);
                // Example: text say "hi" with chapter 42 becomes {"feedback":"say
                // \"hi\"","chapterId":42}.
                if (this.currentType == 8) {
                    content = String.format(lessonFeedBack, escapeJson(content), chapterId);
                } else {
                    content = String.format(commonFeedBack, escapeJson(content));
                }
                // The category code is also passed separately, beside the JSON body.
                NewCommonServerManager.getInstance().sendFeedback(this, content, currentType, callBack);
            }
        } else {
            ToastUtil.showNormalToast(this, "请选择建议类别");
        }
    }

    // Escapes user text so it stays a valid JSON string value
    private static String escapeJson(String text) {
        // Backslashes are replaced first; otherwise the backslashes added before quotes and
        // newlines would be doubled again. Example: a"b becomes a\"b.
        return text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Only shows and selects the new trio; hiding the old one is left to the title listener.
     */
    private void refreshCurrent() {
        switch (currentType) {
            case 8:
                et_currentContent = et_feedBackLessonContent;
                tv_currentCounter = tv_feedBackLessonCounter;
                tv_currentTitle = tv_feedBackLessonTitle;
                break;
            case 0:
                et_currentContent = et_feedBackSuggestContent;
                tv_currentCounter = tv_feedBackSuggestCounter;
                tv_currentTitle = tv_feedBackSuggestTitle;
                break;
            case 9:
                et_currentContent = et_feedBackOtherContent;
                tv_currentCounter = tv_feedBackOtherCounter;
                tv_currentTitle = tv_feedBackOtherTitle;
                break;
            // Any other code clears the trio, which makes onClick refuse to send.
            default:
                et_currentContent = null;
                tv_currentCounter = null;
                tv_currentTitle = null;
                break;
        }

        if (et_currentContent != null) {
            et_currentContent.setVisibility(View.VISIBLE);
            tv_currentCounter.setVisibility(View.VISIBLE);
            tv_currentTitle.setSelected(true);
        }
    }


}
