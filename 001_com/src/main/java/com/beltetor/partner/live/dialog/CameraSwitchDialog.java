/*
 * Bottom-sheet dialog that lets the user pick one of three camera modes (voice only, student only,
 * face to face) and broadcasts the choice. The owner calls initCameraMode with the current mode
 * and whether the other party is online; that stores both values and repaints the icons. Each tap
 * first passes a one-second rate check and is ignored while mode is None or the other party is
 * offline. Otherwise it updates mode, repaints and posts a CameraModeEvent on the event bus.
 */
package com.beltetor.partner.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.partner.R;
import com.beltetor.partner.live.event.CameraModeEvent;
import com.beltetor.solo.utils.ToastUtil;

import static com.beltetor.partner.live.constant.NimLiveConstant.CameraMode.FaceToFace;
import static com.beltetor.partner.live.constant.NimLiveConstant.CameraMode.None;
import static com.beltetor.partner.live.constant.NimLiveConstant.CameraMode.StudentOnly;
import static com.beltetor.partner.live.constant.NimLiveConstant.CameraMode.VoiceOnly;

public class CameraSwitchDialog extends Dialog {

    @BindView(R.id.iv_mode_voice)
    protected ImageView iv_mode_voice;

    @BindView(R.id.iv_mode_observe_student)
    protected ImageView iv_mode_observe_student;

    @BindView(R.id.iv_mode_face_to_face)
    protected ImageView iv_mode_face_to_face;

    @BindView(R.id.iv_mode_voice_selected)
    protected ImageView iv_mode_voice_selected;

    @BindView(R.id.iv_mode_observe_student_selected)
    protected ImageView iv_mode_observe_student_selected;

    @BindView(R.id.iv_mode_face_to_face_selected)
    protected ImageView iv_mode_face_to_face_selected;

    @BindView(R.id.tv_mode_voice)
    protected TextView tv_mode_voice;

    @BindView(R.id.tv_mode_observe_student)
    protected TextView tv_mode_observe_student;

    @BindView(R.id.tv_mode_face_to_face)
    protected TextView tv_mode_face_to_face;

    /**
     * The current CameraMode code. It starts at 0, which is VoiceOnly, until initCameraMode sets
     * it.
     */
    private int mode;
    /**
     * Set only by initCameraMode; while it is false, every mode tap is ignored.
     */
    private boolean isOtherOnline;

    public CameraSwitchDialog(@NonNull Context context) {
        super(context, R.style.cameraModeDialog);

        // The content view must be set before ButterKnife.bind, because binding looks up required
        // views in the window and fails on any that are missing.
        setContentView(R.layout.dialog_camera_switch);

        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Docks the window at the bottom, full width with content height. This runs on first show,
        // after the constructor has bound the views.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Call after construction and before the user taps, so taps see the real mode and online flag.
     * A code outside 0 to 3 matches no case; it is still stored, and the icons stay as they were.
     */
    public void initCameraMode(int mode, boolean isOtherOnline) {
        this.mode = mode;
        this.isOtherOnline = isOtherOnline;
        switch (mode) {
            case (VoiceOnly):

                onVoiceMode();
                break;
            case (StudentOnly):
                onStudentMode();
                break;
            case (FaceToFace):
                onFaceMode();
                break;
            case (None):
                onNoneMode();
                break;
        }
    }

    /**
     * Time of the last tap in milliseconds, shared by all three mode rows; -1 means there has been
     * no tap yet.
     */
    private long mLastClick = -1;


    @OnClick(R.id.rl_mode_voice)
    protected void onVoiceModeClick() {
        // The rate check runs before the mode and online test, so even a tap that is then ignored
        // restarts the one-second window.
        if (isFastClick()) {
            ToastUtil.showErrorToast("操作太频繁，请稍后再试");
        } else {
            // With mode None or the other side offline, the tap does nothing and shows no message.
            // None can only come from initCameraMode, because no tap sets it.
            if (mode != None && isOtherOnline) {
                mode = VoiceOnly;
                onVoiceMode();
                // Posted after the local repaint. The dialog stays open and does nothing further
                // with the camera itself.
                EventBusUtil.post(new CameraModeEvent(VoiceOnly, true));
            }
        }
    }

    @OnClick(R.id.rl_mode_observe_student)
    protected void onStudentModeClick() {
        if (isFastClick()) {
            ToastUtil.showErrorToast("操作太频繁，请稍后再试");
        } else {

            if (mode != None && isOtherOnline) {
                mode = StudentOnly;
                onStudentMode();
                EventBusUtil.post(new CameraModeEvent(StudentOnly, true));
            }
        }
    }

    @OnClick(R.id.rl_mode_face_to_face)
    protected void onFaceModeClick() {
        if (isFastClick()) {
            ToastUtil.showErrorToast("操作太频繁，请稍后再试");
        } else {

            if (mode != None && isOtherOnline) {
                mode = FaceToFace;
                onFaceMode();
                EventBusUtil.post(new CameraModeEvent(FaceToFace, true));
            }
        }
    }

    /**
     * The disabled look: normal icons and color_3 text, with the voice slot showing the
     * icon_mode_normal marker instead of hiding it.
     */
    private void onNoneMode() {
        iv_mode_voice.setImageResource(R.drawable.icon_mode_voice_normal);
        iv_mode_observe_student.setImageResource(R.drawable.icon_mode_observe_student_normal);
        iv_mode_face_to_face.setImageResource(R.drawable.icon_mode_face_to_face_normal);
        iv_mode_voice_selected.setVisibility(View.VISIBLE);
        iv_mode_voice_selected.setImageResource(R.drawable.icon_mode_normal);
        iv_mode_observe_student_selected.setVisibility(View.GONE);
        iv_mode_face_to_face_selected.setVisibility(View.GONE);
        setModeTextColor(getContext().getResources().getColor(R.color.color_3));
    }

    /**
     * The three selected-mode painters set the same active icons and color_1 text. They differ
     * only in which slot shows the icon_mode_selected marker, so exactly one marker is visible.
     */
    private void onVoiceMode() {
        iv_mode_voice.setImageResource(R.drawable.icon_mode_voice_selected);
        iv_mode_observe_student.setImageResource(R.drawable.icon_mode_observe_student_selected);
        iv_mode_face_to_face.setImageResource(R.drawable.icon_mode_face_to_face_selected);
        iv_mode_voice_selected.setVisibility(View.VISIBLE);
        iv_mode_voice_selected.setImageResource(R.drawable.icon_mode_selected);
        iv_mode_observe_student_selected.setVisibility(View.GONE);
        iv_mode_face_to_face_selected.setVisibility(View.GONE);
        setModeTextColor(getContext().getResources().getColor(R.color.color_1));
    }

    private void onStudentMode() {
        iv_mode_voice.setImageResource(R.drawable.icon_mode_voice_selected);
        iv_mode_observe_student.setImageResource(R.drawable.icon_mode_observe_student_selected);
        iv_mode_face_to_face.setImageResource(R.drawable.icon_mode_face_to_face_selected);
        iv_mode_voice_selected.setVisibility(View.GONE);
        iv_mode_observe_student_selected.setVisibility(View.VISIBLE);
        iv_mode_observe_student_selected.setImageResource(R.drawable.icon_mode_selected);
        iv_mode_face_to_face_selected.setVisibility(View.GONE);
        setModeTextColor(getContext().getResources().getColor(R.color.color_1));
    }

    private void onFaceMode() {
        iv_mode_voice.setImageResource(R.drawable.icon_mode_voice_selected);
        iv_mode_observe_student.setImageResource(R.drawable.icon_mode_observe_student_selected);
        iv_mode_face_to_face.setImageResource(R.drawable.icon_mode_face_to_face_selected);
        iv_mode_voice_selected.setVisibility(View.GONE);
        iv_mode_observe_student_selected.setVisibility(View.GONE);
        iv_mode_face_to_face_selected.setVisibility(View.VISIBLE);
        iv_mode_face_to_face_selected.setImageResource(R.drawable.icon_mode_selected);
        setModeTextColor(getContext().getResources().getColor(R.color.color_1));
    }

    private void setModeTextColor(int color) {
        tv_mode_voice.setTextColor(color);
        tv_mode_observe_student.setTextColor(color);
        tv_mode_face_to_face.setTextColor(color);
    }

    /**
     * Returns true when this tap comes less than 1000 ms after the previous tap, and records every
     * tap's time either way. Taps at 0, 600, 1400 and 2500 ms give false, true, true, false: 1400
     * is only 800 ms after 600, even though it is 1400 ms after the first tap.
     */
    private boolean isFastClick() {
        boolean isFast = false;
        if (mLastClick == -1) {
            mLastClick = System.currentTimeMillis();
        } else {
            if (System.currentTimeMillis() - mLastClick < 1000L) {
                isFast = true;
                mLastClick = System.currentTimeMillis();
            } else {
                mLastClick = System.currentTimeMillis();
                isFast = false;
            }
        }

        return isFast;
    }
}
