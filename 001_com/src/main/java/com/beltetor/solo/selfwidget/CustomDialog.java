/*
 * Modal dialog that shows a chapter name, a tip text, forward and back buttons, and an optional
 * countdown clock. Values given before onCreate are stored in fields and applied by initView and
 * initData. Setters called afterwards also update the views directly; their null checks cover both
 * cases. The clock starts when the dialog is shown and stops when it is dismissed, while initTime
 * and syncChapterOver switch clock mode on and off. Outside touches and the back key do not close
 * the dialog; the two buttons dismiss it through a shared click listener.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.host.R;

public class CustomDialog extends Dialog {
    private Activity context;
    /**
     * Countdown value used when initTime receives null.
     */
    private static final Long DEFAULTWAITTIME=4000l;
    /**
     * Layout inflated in initView, so setRes_contentView must be called before onCreate to take
     * effect.
     */
    private int res_contentView = R.layout.training_chapter_tips_dialog_port;
    private AnticlockwiseOnlySecond clock;
    private Long clockTime=DEFAULTWAITTIME;
    /**
     * True while the countdown clock is in use. It also decides whether the forward button starts
     * selected.
     */
    private boolean isShowClock=false;
    /**
     * When true, onWindowFocusChanged reapplies the landscape size each time the window gains
     * focus.
     */
    private boolean isLandPorotion=false;
    private Anticlockwise.OnTimeCompleteListener onTimeCompleteListener;
    private String chapterName;
    private String tipContent;

    public CustomDialog(Activity context) {
        this(context, R.style.customDialogTheme);
    }

    /**
     * Portrait size: the height is the screen height minus the visible frame top and 70 dp, and
     * the width is the screen width minus 30 dp. For example, at 1080 x 1920 px with a frame top
     * of 72 px and 3 px per dp, the window is 990 x 1638 px.
     */
    public void setPortPropotion(){
        isLandPorotion=false;
        WindowManager m = getWindow().getWindowManager();
        WindowManager.LayoutParams lay = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View view = getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lay.height = dm.heightPixels - rect.top-DisplayUtil.dp2px(70);
        lay.width = dm.widthPixels-DisplayUtil.dp2px(30);
        getWindow().setAttributes(lay);
    }

    /**
     * Landscape size: the screen minus 100 dp in height and 20 dp in width, without the frame
     * offset used for portrait.
     */
    public void setLandPropotion(){
        isLandPorotion=true;
        WindowManager m = getWindow().getWindowManager();
        WindowManager.LayoutParams lay = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        lay.height = dm.heightPixels-DisplayUtil.dp2px(100);
        lay.width = dm.widthPixels-DisplayUtil.dp2px(20);
        getWindow().setAttributes(lay);
    }

    public CustomDialog(Activity context, int theme) {
        super(context, theme);
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    /**
     * 清空回退事件
     * */
    @Override
    public void onBackPressed() {
    }

    View iv_dialog_confirm;//前进
    View iv_dialog_cancel;//后退
    private TextView tv_dialog_message;
    private TextView tv_trianingChapterName;
    private OnBtnClickListener onBtnClickListener;
    private RelativeLayout rl_trainingProgerssClockContainer;

    /**
     * Callbacks for the two buttons. The cancel callback returns whether the dialog should stay
     * open.
     */
    public interface OnBtnClickListener {
        boolean onCancelClicked(CustomDialog dlg, View view);

        void onConfirmClicked(CustomDialog dlg, View view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    protected void initView() {
        setContentView(res_contentView);

        iv_dialog_confirm = findViewById(R.id.iv_trainingProgressNextLesson);//前进
        iv_dialog_cancel = findViewById(R.id.iv_trainingProgressRepeatLesson);//后退
        tv_dialog_message = (TextView) findViewById(R.id.tv_trainingProgressTips);
        tv_trianingChapterName = (TextView)findViewById(R.id.tv_trainingProgressChaptername);
        //默认情况下是重复练习，需要设置成下一章节
        iv_dialog_confirm.setSelected(!isShowClock);
        clock =(AnticlockwiseOnlySecond)findViewById(R.id.tv_trainingProgressClock);
        rl_trainingProgerssClockContainer=(RelativeLayout)findViewById(R.id.rl_trainingProgressClockContainer);
        // A clock requested before onCreate is set up here, because initTime could not reach the
        // views at that time.
        if(isShowClock){
            initClock();
            rl_trainingProgerssClockContainer.setVisibility(View.VISIBLE);
        }
    }

    protected void initListener() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == iv_dialog_cancel) {
                    // If the listener returns true, the dialog stays open. If it returns false, or
                    // there is no listener, control falls through to dismiss.
                    if (onBtnClickListener != null && onBtnClickListener.onCancelClicked(CustomDialog.this, v)) {
                        return;
                    }
                } else if (v == iv_dialog_confirm) {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onConfirmClicked(CustomDialog.this, v);
                    }
                }

                // Reached after confirm and after a cancel the listener did not handle.
                if (isShowing()) {
                    dismiss();
                }
            }
        };
        iv_dialog_confirm.setOnClickListener(clickListener);
        iv_dialog_cancel.setOnClickListener(clickListener);

        // The clock runs only while the dialog is visible: it starts on show and stops on dismiss.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if(null!=clock&&isShowing()){
                   clock.start();
                }
            }
        });

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(null!=clock&&!isShowing()){
                    clock.stop();

                }
            }
        });
    }

    private void initClock(){
        clock.setOnTimeCompleteListener(onTimeCompleteListener);
        clock.initTime(clockTime);
    }

    protected void initData() {
        // Applies the stored values as they are. Unlike setTipContent, an empty tip is not
        // replaced by the default text here.
        tv_trianingChapterName.setText(chapterName);
        tv_dialog_message.setText(tipContent);
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * Turns clock mode on, with null falling back to DEFAULTWAITTIME. Before onCreate the views
     * are null, so only the flag and time are kept, and initView applies them later. After
     * onCreate, a hidden container is shown with the complete listener attached.
     */
    public void initTime(Long time){
        isShowClock=true;
        clockTime=null==time?DEFAULTWAITTIME:time;
        if(null!=iv_dialog_confirm&&iv_dialog_confirm.isSelected()){
            iv_dialog_confirm.setSelected(false);
        }
        if(null!=rl_trainingProgerssClockContainer&&
                rl_trainingProgerssClockContainer.getVisibility()==View.GONE){
            rl_trainingProgerssClockContainer.setVisibility(View.VISIBLE);
            if(null!=clock){
                clock.setOnTimeCompleteListener(onTimeCompleteListener);
            }
        }
        if(null!=clock){
            clock.initTime(clockTime);
        }
    }

    /**
     * Switches clock mode off: forward becomes selected again, and the container is hidden with
     * its complete listener detached from the clock.
     */
    public void syncChapterOver(){
        isShowClock=false;
        if(null!=iv_dialog_confirm){
            iv_dialog_confirm.setSelected(!isShowClock);
        }
        if(null!=rl_trainingProgerssClockContainer){
            clock.setOnTimeCompleteListener(null);
            rl_trainingProgerssClockContainer.setVisibility(View.GONE);
        }
    }


    public void setRes_contentView(int res_contentView) {
        this.res_contentView = res_contentView;
    }

    public void setClockCompleteListener(Anticlockwise.OnTimeCompleteListener clockCompleteListener){
        onTimeCompleteListener = clockCompleteListener;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
        if(tv_trianingChapterName!=null){
            tv_trianingChapterName.setText(StringUtils.nullToEmpty(chapterName));
        }
    }

    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
        if(tv_dialog_message!=null){
            if (!TextUtils.isEmpty(tipContent)) {
                tv_dialog_message.setText(tipContent);
            } else {
                tv_dialog_message.setText(R.string.trainingTipsDefaultDes);
            }
        }
    }

    public boolean isLandPorotion() {
        return isLandPorotion;
    }

    /**
     * Only stores the flag. The window size changes on the next focus gain.
     */
    public void setIsLandPorotion(boolean isLandPorotion) {
        this.isLandPorotion = isLandPorotion;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Portrait sizing is never applied here; it happens only through an explicit
        // setPortPropotion call.
        if (hasFocus) {
            if(isLandPorotion){
            //如果是横竖屏，由于oncreat的时候获取不到activity的宽高，所以需要在onWindowFocus里面控制
                setLandPropotion();
            }
        }
    }
}
