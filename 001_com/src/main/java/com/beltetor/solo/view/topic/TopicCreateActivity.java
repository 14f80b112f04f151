package com.beltetor.solo.view.topic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.TopicManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * 创建话题：名称、介绍和一张默认封面（从 SelectTopicCover 选取），创建成功后关闭
 */
public class TopicCreateActivity extends CommonActionBar {
    private static final int DEFAULT_PIC_CODE = 4;

    private EditText etName;
    private EditText etDesc;
    private SimpleDraweeView sdvCover;
    private Button btnCreate;
    private int coverResId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_create);
        setCenterText("创建话题");
        etName = (EditText) findViewById(R.id.et_topic_create_name);
        etDesc = (EditText) findViewById(R.id.et_topic_create_desc);
        sdvCover = (SimpleDraweeView) findViewById(R.id.sdv_topic_create_cover);
        btnCreate = (Button) findViewById(R.id.btn_topic_create);
        sdvCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(TopicCreateActivity.this, SelectTopicCover.class), DEFAULT_PIC_CODE);
            }
        });
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                create();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DEFAULT_PIC_CODE && resultCode == RESULT_OK && data != null) {
            coverResId = data.getIntExtra("resId", 0);
            if (coverResId != 0) {
                FrescoUtil.displayImage(sdvCover, coverResId);
            }
        }
    }

    private void create() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showNormalToast(this, "请输入话题名称");
            return;
        }
        if (coverResId == 0) {
            ToastUtil.showNormalToast(this, "请选择话题封面");
            return;
        }
        TagInfo tagInfo = new TagInfo();
        tagInfo.setTagName(name);
        tagInfo.setTagDesc(etDesc.getText().toString().trim());
        tagInfo.setUserId(AccountManager.getInstance().getUserId());
        // 默认封面以资源名加 .jpg 表示，例如 default_cover_1.jpg，与话题信息页一致
        String resPath = getResources().getResourceName(coverResId);
        tagInfo.setCoverPath(resPath.substring(resPath.lastIndexOf("/") + 1) + ".jpg");

        OkHttpRequestCallBack<Void> callBack = new OkHttpRequestCallBack<Void>(this) {
            @Override
            public void onBizSuccess(Void data) {
                ToastUtil.showNormalToast(TopicCreateActivity.this, "话题创建成功");
                setResult(RESULT_OK);
                finish();
            }
        };
        callBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                hideProgress();
                btnCreate.setEnabled(true);
            }
        });
        btnCreate.setEnabled(false);
        showProgress();
        TopicManager.getInstance().createNewTopic(this, tagInfo, callBack, this);
    }
}
