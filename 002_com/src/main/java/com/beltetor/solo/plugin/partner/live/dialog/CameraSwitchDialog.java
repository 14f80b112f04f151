/*
 * Bottom-anchored dialog that lets the user pick one of three camera modes and marks the active
 * one. The int field mode holds 0 for voice, 1 for observe-student, 2 for face-to-face or 3 for
 * locked. switchMode sets mode from outside and redraws the views. Each row tap sets mode,
 * redraws, and posts a ModeSetting event carrying the same number through EventBusUtils. While
 * mode is 3, taps are ignored, so the locked look stays until switchMode sets another value.
 */
package com.beltetor.solo.plugin.partner.live.dialog;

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

import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.live.settings.ModeSetting;

public class CameraSwitchDialog extends Dialog {

    @BindView(R.id.iv_mode_voice)
    protected ImageView iv_mode_voice;
    @BindView(R.id.tv_mode_voice)
    protected TextView tv_mode_voice;
    @BindView(R.id.iv_mode_observe_student)
    protected ImageView iv_mode_observe_student;
    @BindView(R.id.tv_mode_observe_student)
    protected TextView tv_mode_observe_student;
    @BindView(R.id.iv_mode_face_to_face)
    protected ImageView iv_mode_face_to_face;
    @BindView(R.id.tv_mode_face_to_face)
    protected TextView tv_mode_face_to_face;
    @BindView(R.id.iv_mode_voice_selected)
    protected ImageView iv_mode_voice_selected;
    @BindView(R.id.iv_mode_observe_student_selected)
    protected ImageView iv_mode_observe_student_selected;
    @BindView(R.id.iv_mode_face_to_face_selected)
    protected ImageView iv_mode_face_to_face_selected;

    /**
     * Defaults to 0 (voice). No view is redrawn until switchMode runs or a row is tapped, so the
     * layout's own icons show until then.
     */
    private int mode;

    /**
     * setContentView must come before ButterKnife.bind, because binding looks up every annotated
     * view in the dialog's window and would not find them otherwise.
     */
    public CameraSwitchDialog(@NonNull Context context) {
        super(context, R.style.cameraModeDialog);
        setContentView(R.layout.dialog_camera_switch);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);  // 此处可以设置dialog显示的位置
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 设置宽、高
        setCanceledOnTouchOutside(true); // 外部点击取消
    }

    /**
     * Stores the value and redraws to match it. A value outside 0 to 3 is still stored but leaves
     * the views unchanged. For example, switchMode(5) keeps the old icons, yet because 5 is not 3,
     * row taps work again.
     */
    public void switchMode(int mode) {
        this.mode = mode;
        switch (this.mode) {
            case 0:
                applyVoiceMode();
                break;
            case 1:
                applyStudentMode();
                break;
            case 2:
                applyFaceMode();
                break;
            case 3:
                applyLockedMode();
                break;
        }
    }

    /**
     * A tap does nothing while locked (mode 3). Otherwise the stored mode, the redraw and the
     * posted event all use 0. The dialog stays open after the tap.
     */
    @OnClick(R.id.rl_mode_voice) protected void onVoiceModeClick() {
        if (mode == 3) return;
        mode = 0;
        applyVoiceMode();
        EventBusUtils.post(new ModeSetting(0, true));
    }

    /**
     * Same flow as the voice row, using 1.
     */
    @OnClick(R.id.rl_mode_observe_student) protected void onStudentModeClick() {
        if (mode == 3) return;
        mode = 1;
        applyStudentMode();
        EventBusUtils.post(new ModeSetting(1, true));
    }

    /**
     * Same flow as the voice row, using 2.
     */
    @OnClick(R.id.rl_mode_face_to_face) protected void onFaceModeClick() {
        if (mode == 3) return;
        mode = 2;
        applyFaceMode();
        EventBusUtils.post(new ModeSetting(2, true));
    }

    /**
     * Locked look: all three icons switch to their normal drawables. The voice row's marker stays
     * visible but shows icon_mode_normal instead of the selected marker, and the labels turn
     * color_3.
     */
    private void applyLockedMode() {
        iv_mode_voice.setImageResource(R.drawable.icon_mode_voice_normal);
        iv_mode_observe_student.setImageResource(R.drawable.icon_mode_observe_student_normal);
        iv_mode_face_to_face.setImageResource(R.drawable.icon_mode_face_to_face_normal);
        iv_mode_voice_selected.setVisibility(View.VISIBLE);
        iv_mode_voice_selected.setImageResource(R.drawable.icon_mode_normal);
        iv_mode_observe_student_selected.setVisibility(View.GONE);
        iv_mode_face_to_face_selected.setVisibility(View.GONE);
        int color = getContext().getResources().getColor(R.color.color_3);
        tintLabels(color);
    }

    /**
     * The three active-mode methods set the same selected icons and color_1 labels and differ only
     * in which marker is visible. In every look, including locked, exactly one of the three
     * markers shows.
     */
    private void applyVoiceMode() {
        iv_mode_voice.setImageResource(R.drawable.icon_mode_voice_selected);
        iv_mode_observe_student.setImageResource(R.drawable.icon_mode_observe_student_selected);
        iv_mode_face_to_face.setImageResource(R.drawable.icon_mode_face_to_face_selected);
        iv_mode_voice_selected.setVisibility(View.VISIBLE);
        iv_mode_voice_selected.setImageResource(R.drawable.icon_mode_selected);
        iv_mode_observe_student_selected.setVisibility(View.GONE);
        iv_mode_face_to_face_selected.setVisibility(View.GONE);
        int color = getContext().getResources().getColor(R.color.color_1);
        tintLabels(color);
    }

    private void applyStudentMode() {
        iv_mode_voice.setImageResource(R.drawable.icon_mode_voice_selected);
        iv_mode_observe_student.setImageResource(R.drawable.icon_mode_observe_student_selected);
        iv_mode_face_to_face.setImageResource(R.drawable.icon_mode_face_to_face_selected);
        iv_mode_voice_selected.setVisibility(View.GONE);
        iv_mode_observe_student_selected.setVisibility(View.VISIBLE);
        iv_mode_observe_student_selected.setImageResource(R.drawable.icon_mode_selected);
        iv_mode_face_to_face_selected.setVisibility(View.GONE);
        int color = getContext().getResources().getColor(R.color.color_1);
        tintLabels(color);
    }

    private void applyFaceMode() {
        iv_mode_voice.setImageResource(R.drawable.icon_mode_voice_selected);
        iv_mode_observe_student.setImageResource(R.drawable.icon_mode_observe_student_selected);
        iv_mode_face_to_face.setImageResource(R.drawable.icon_mode_face_to_face_selected);
        iv_mode_voice_selected.setVisibility(View.GONE);
        iv_mode_observe_student_selected.setVisibility(View.GONE);
        iv_mode_face_to_face_selected.setVisibility(View.VISIBLE);
        iv_mode_face_to_face_selected.setImageResource(R.drawable.icon_mode_selected);
        int color = getContext().getResources().getColor(R.color.color_1);
        tintLabels(color);
    }

    /**
     * Applies one color to all three labels. The apply methods pass color_1 for an active mode and
     * color_3 for locked.
     */
    private void tintLabels(int color) {
        tv_mode_voice.setTextColor(color);
        tv_mode_observe_student.setTextColor(color);
        tv_mode_face_to_face.setTextColor(color);
    }
}
