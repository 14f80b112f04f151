/*
 * Shows a dialog about an influence level, filling its image, description, level line and button
 * text from a LevelConfBaseResponse. onCreate looks up the views, so setData can be called only
 * after the dialog has been created; before that, the view fields are still null. The button maps
 * the response's link type to a main-page tab, posts a tab-switch event, dismisses the dialog and
 * then starts the main page.
 */
package com.beltetor.solo.view.userdetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.LevelConfBaseResponse;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;

public class LevelInfDialog extends Dialog {
    Context context;

    public LevelInfDialog(Context context) {
        // The dialog uses the customDialogTheme style instead of the default dialog look.
        super(context, R.style.customDialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_level_inf);
        tv_inf_level = (TextView) findViewById(R.id.tv_inf_level);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        iv_close_btn = findViewById(R.id.iv_close_btn);
        sdv_inf_cover = (SimpleDraweeView) findViewById(R.id.sdv_inf_cover);
        btn_go = (Button) findViewById(R.id.btn_go);

        iv_close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    TextView tv_inf_level;
    TextView tv_desc;
    View iv_close_btn;
    SimpleDraweeView sdv_inf_cover;
    Button btn_go;

    /**
     * Tab indexes passed both to the main-page intent and to the tab-switch event. Only TRAINING
     * and SOCIAL are used here.
     */
    public interface TAB_POSITION {
        int LEARN_MUSIC = 0;//学乐理
        int TRAINING = 1;//练技能
        int SOCIAL = 2;//动拍拍
        int USER_CENTER = 3;//我
    }

    void setData(final LevelConfBaseResponse baseResponse) {
        // The image loads only when a mask image URL is present, with a fixed parameter suffix
        // appended to it. Otherwise the view keeps whatever it showed before.
        if (StringUtils.isNotEmpty(baseResponse.getMaskImage())) {
            FrescoUtil.displayImage(sdv_inf_cover, baseResponse.getMaskImage(), "?imageView2/1/w/640/q/100");
        }
        // Missing description and button text become empty strings, so old text never lingers.
        tv_desc.setText(StringUtils.nullToEmpty(baseResponse.getMaskText()));
        btn_go.setText(StringUtils.nullToEmpty(baseResponse.getMaskBtn()));

        tv_inf_level.setText(String.format("可获得影响力 %s", baseResponse.getStepName()));
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                if (StringUtils.isNotEmpty(baseResponse.getLinkType())) {
                    // The link type arrives as a string and must parse as an integer; a
                    // non-numeric value throws NumberFormatException from inside the click
                    // handler.
                    int type = Integer.parseInt(baseResponse.getLinkType());
                    // Only types 15 and 29 lead anywhere. For example, "29" selects the SOCIAL
                    // tab, posts the switch event and sets the intent. Any other type leaves the
                    // intent null, so the button just closes the dialog.
                    switch (type) {
                        case 15://练技能
                            intent = IntentUtils.redirectToMainPage(context, TAB_POSITION.TRAINING);
                            EventBusUtil.post(new DefaultEvent(DefaultEvent.EventType.indexSwitch, TAB_POSITION.TRAINING));
                            break;
                        case 29://动拍拍
                            intent = IntentUtils.redirectToMainPage(context, TAB_POSITION.SOCIAL);
                            EventBusUtil.post(new DefaultEvent(DefaultEvent.EventType.indexSwitch, TAB_POSITION.SOCIAL));
                            break;
                        default:
                            break;
                    }
                }
                // The dialog is dismissed on every click, before any activity starts.
                dismiss();
                if (intent != null) {
                    context.startActivity(intent);
                }

            }
        });
    }
}
