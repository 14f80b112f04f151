/*
 * Image pager for choosing a cover. The right-hand confirm button refuses paths ending in gif with
 * a toast. Otherwise it returns the current picture path as the result extra "picturePath" with
 * RESULT_OK and closes.
 */
package com.beltetor.solo.view.deploy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.beltetor.solo.selfwidget.ImageViewPagerActivity;
import com.beltetor.solo.utils.ToastUtil;

public class ImageViewPagerForPublishActivity extends ImageViewPagerActivity {

    public String tagName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tagName = getIntent().getStringExtra("tagName");
        setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String coverPath = getCurrentPicPath();
                // Lower-casing first makes the test case-insensitive, so both a.GIF and a.gif are
                // refused; only the path's ending is checked, not the file's content.
                if (coverPath.toLowerCase().endsWith("gif")) {
                    ToastUtil.showNormalToast(ImageViewPagerForPublishActivity.this, "请选择JPEG或PNG文件");
                } else {
                    Intent intent = new Intent();
                    // The caller reads the chosen path back from this extra key.
                    intent.putExtra("picturePath", coverPath);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

}
