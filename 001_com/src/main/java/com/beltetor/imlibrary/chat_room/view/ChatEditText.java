/*
 * Chat input field that starts with black text and offers two edits driven from outside the
 * keyboard: inserting an emoji span at the cursor, and deleting as the soft keyboard's delete key
 * would.
 */
package com.beltetor.imlibrary.chat_room.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.beltetor.imlibrary.R;
import com.beltetor.imlibrary.util.EmojiUtil;

public class ChatEditText extends AppCompatEditText {

    private Context mContext;

    public ChatEditText(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext=context;
        setTextColor(ContextCompat.getColor(mContext, R.color.black));
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }



    /**
     * The span is inserted at getSelectionStart, so when a range is selected the emoji goes before
     * the selection rather than replacing it.
     */
    public void insertDrawable(int emojiIndex){
        int index = getSelectionStart();
        Editable editable = getText();
        editable.insert(index, EmojiUtil.getEmojiSpanableString(mContext,emojiIndex));

    }

    public void delete(){
        // Only a down action (0) with KEYCODE_DEL is dispatched, flagged as coming from the soft
        // keyboard. The field then applies its usual delete handling instead of this code editing
        // the text directly.
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        dispatchKeyEvent(event);
    }


}
