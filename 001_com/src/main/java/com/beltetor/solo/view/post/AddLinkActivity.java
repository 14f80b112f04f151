/*
 * Lets the user type a link into an emoji-capable text box and returns it to the calling screen.
 * Tapping the right action-bar label checks the text with StringUtils.isLinkRight. Valid text goes
 * back under the "selectLink" extra with RESULT_OK and the screen closes. Otherwise an error toast
 * shows and the screen stays open.
 */
package com.beltetor.solo.view.post;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.beltetor.library.common.Description;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.CommonActionBar;

@Description(name = "【交流】帖子评论-添加链接")
public class AddLinkActivity extends CommonActionBar {

    private EmojiconEditText area_desc_edit_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_add_edit_text_area);
        // The left label is given no listener here, so only the right label has an action in this
        // class.
        setLeftText("取消", null).setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasAddLink();
            }
        }).setCenterText("添加链接");
        area_desc_edit_text = (EmojiconEditText) findViewById(R.id.area_desc_edit_text);
    }


    /**
     * The caller only receives a result once the check passes; invalid input sets no result and
     * does not close the screen.
     */
    private void hasAddLink() {
        String strLinks = area_desc_edit_text.getText().toString();
        if (StringUtils.isLinkRight(strLinks)) {
            Intent intent = new Intent();
            intent.putExtra("selectLink",strLinks);
            setResult(RESULT_OK, intent);
            finish();
        }else {
            ToastUtil.showErrorToast("当前文本不是有效的网页链接");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The soft keyboard is hidden each time the screen pauses, which also covers leaving
        // through finish().
        hideSoftKeyboard(this);
    }
}
