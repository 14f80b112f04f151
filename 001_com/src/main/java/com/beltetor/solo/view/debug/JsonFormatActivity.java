package com.beltetor.solo.view.debug;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * 调试用：格式化显示一段接口返回的 JSON。
 * JSON_KEY 的值可以是 ResponseJsonMap 中记录的接口名，也可以直接是 JSON 文本。
 */
public class JsonFormatActivity extends CommonActionBar {
    public static final String JSON_KEY = "json_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_json_format);
        String value = getIntent().getStringExtra(JSON_KEY);
        setCenterText(value != null && ResponseJsonMap.getInstance().getJsonMap().containsKey(value) ? value : "JSON");
        TextView tvJson = (TextView) findViewById(R.id.tv_json);
        tvJson.setText(format(value));
    }

    private String format(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        String json = ResponseJsonMap.getInstance().getJsonMap().get(value);
        if (json == null) {
            json = value;
        }
        try {
            return JSON.toJSONString(JSON.parse(json), true);
        } catch (Exception e) {
            // 不是合法 JSON 时原样显示
            return json;
        }
    }
}
