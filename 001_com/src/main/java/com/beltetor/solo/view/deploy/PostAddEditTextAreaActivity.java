/*
 * Screen for writing or editing one text block of a post; it reports the result over EventBus and
 * then closes. onCreate reads an optional CommonPostEditArea extra. If that area has text, the
 * text is loaded with the cursor at its end, and the done button sends a CommonPostEditAreaEvent:
 * type 1 when the text is now blank, 0 otherwise. Without existing text, blank input just closes,
 * and other input sends an OpusInfoEvent with opus type 3.
 */
package com.beltetor.solo.view.deploy;

import android.os.Bundle;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.beltetor.library.common.Description;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.CommonPostEditArea;
import com.beltetor.solo.dto.CommonPostEditAreaEvent;
import com.beltetor.solo.dto.OpusInfo;
import com.beltetor.solo.dto.OpusInfoEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

import de.greenrobot.event.EventBus;

@Description(name = "【交流】帖子编辑-文字编辑")
public class PostAddEditTextAreaActivity extends CommonActionBar {
    private EmojiconEditText areaDescEditText;
    private boolean hasExistPostText;//贴文区域编辑前是否有text
    private CommonPostEditArea commonPostEditArea;//如果有text,则把区域给传递过来

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener reads fields that are assigned further down in onCreate; it only runs on a
        // tap, which comes after they are set.
        setLeftImage(R.drawable.publish_return, null).setRightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasExistPostText) {//编辑区域是旧的
                    CommonPostEditAreaEvent commonPostEditAreaEvent = new CommonPostEditAreaEvent();
                    // The passed-in area object is changed in place before it is sent, so it
                    // carries the new text even when that text is blank.
                    commonPostEditArea.setDesc(areaDescEditText.getText().toString());
                    commonPostEditAreaEvent.setCommonPostEditArea(commonPostEditArea);
                    if (StringUtils.isBlank(areaDescEditText.getText().toString())) {
                        commonPostEditAreaEvent.setEventType(1);//作为删除文字区域
                    } else {
                        commonPostEditAreaEvent.setEventType(0);//作为修改文字区域
                    }
                    EventBus.getDefault().post(commonPostEditAreaEvent);
                } else {//新的贴文编辑
                    // Blank new text sends no event and just closes.
                    if (StringUtils.isBlank(areaDescEditText.getText().toString())) {
                        finish();
                        return;
                    }
                    OpusInfo opusInfo = new OpusInfo();
                    opusInfo.setOpusDesc(areaDescEditText.getText().toString());
                    opusInfo.setOpusType(3);//文字类型
                    OpusInfoEvent opusInfoEvent = new OpusInfoEvent(opusInfo);
                    EventBus.getDefault().post(opusInfoEvent);
                }
                // Reached on the existing-area path and on the non-blank new path; the early
                // return above keeps finish from running twice.
                finish();
            }
        });
        setContentView(R.layout.post_add_edit_text_area);
        areaDescEditText = (EmojiconEditText) findViewById(R.id.area_desc_edit_text);
        areaDescEditText.setFocusable(true);
        areaDescEditText.requestFocus();
        commonPostEditArea = (CommonPostEditArea) getIntent().getSerializableExtra("postEditArea");
        // An area whose text is null counts as new, so hasExistPostText stays false and the done
        // button never touches commonPostEditArea.
        if (commonPostEditArea != null && commonPostEditArea.getDesc() != null) {//已存在文字区域
            areaDescEditText.setText(commonPostEditArea.getDesc());
            // Puts the cursor after the last character so typing continues the existing text.
            areaDescEditText.setSelection(commonPostEditArea.getDesc().length());
            hasExistPostText = true;
        } else {
            hasExistPostText = false;
        }
    }
}
