/*
 * Builds and shows a small popup with copy and delete options for a chat message. It forwards taps
 * to the caller's listener and closes the popup after either tap. init must be called first: it
 * inflates the layout, wires both buttons and creates the PopupWindow, and showAtLocation and show
 * both rely on what it sets up. show only toggles whether the copy option is visible; it does not
 * display the window.
 */
package com.beltetor.imlibrary.chat_room.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltetor.imlibrary.R;

public class ChatRoomDeleteWindow {
    private TextView tvCopy;
    private TextView tvDelete;

    private PopupWindow window;

    private Context mContext;

    /**
     * The listener may be null; a tap then just dismisses the window.
     */
    private OnClickListener mOnClickListener;

    public ChatRoomDeleteWindow(Context context, OnClickListener onClickListener) {
        mContext = context;
        mOnClickListener = onClickListener;
    }

    public PopupWindow init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tuoim_window_chat_delete, null);
        tvCopy = (TextView) view.findViewById(R.id.tv_copy);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onCopyClick(v);
                }
                // The window is dismissed after the callback returns, so the listener needs no
                // reference to it.
                window.dismiss();
            }
        });
        tvDelete = (TextView) view.findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onDeleteClick(v);
                }
                window.dismiss();
            }
        });

        // Each call to init creates a new window and view, replacing the references held from any
        // earlier call.
        window = new PopupWindow(mContext,null,R.style.tuoIm_transparent_Dialog);
        window.setContentView(view);
        window.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Outside touch together with a non-null background makes a tap outside dismiss the
        // window.
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return window;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Passing false sets the copy option to GONE, so only delete remains in the popup.
     */
    public void show(boolean isCopy) {
        if (isCopy) {
            tvCopy.setVisibility(View.VISIBLE);
        } else {
            tvCopy.setVisibility(View.GONE);
        }
    }

    public interface OnClickListener {
        void onCopyClick(View view);

        void onDeleteClick(View view);
    }
}
