/*
 * A reusable row view that inflates its own icon, title, arrow, switch and right-hand text, then
 * sets its starting look from XML attributes. After construction, the public setters change each
 * part, and the switch button is exposed so callers can attach listeners.
 */
package com.beltetor.solo.plugin.partner.user.mine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.plugin.partner.R;

public class MineItemView extends FrameLayout {
    private ImageView icon;
    private TextView itemNameView;
    private ImageView arrowView;
    private SwitchButton switchButton;
    private TextView rightTextView;

    /**
     * Hold only the initial XML values; the public setters do not update them.
     */
    private int iconRes;
    private String itemName;
    private boolean arrowVisible;
    private boolean switchButtonVisible;

    public MineItemView(Context context) {
        this(context, null);
    }

    public MineItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so initView always runs. With null attrs, every
     * attribute takes its default.
     */
    public MineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Inflating with this view as root attaches the children directly, which must happen
        // before the lookups below.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_mine_item_view, this);
        icon = (ImageView) findViewById(R.id.sdv_icon);
        itemNameView = (TextView) findViewById(R.id.tv_item_name);
        arrowView = (ImageView) findViewById(R.id.iv_arrow);
        switchButton = (SwitchButton) findViewById(R.id.switch_button);
        rightTextView = (TextView) findViewById(R.id.tv_right_text);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MineItemView);

        // -1 means no icon was given; setIcon skips it, leaving the layout's own image. The arrow
        // shows and the switch hides unless the XML says otherwise.
        iconRes = typedArray.getResourceId(R.styleable.MineItemView_iconId, -1);
        itemName = typedArray.getString(R.styleable.MineItemView_itemName);
        arrowVisible = typedArray.getBoolean(R.styleable.MineItemView_arrowVisibility, true);
        switchButtonVisible = typedArray.getBoolean(R.styleable.MineItemView_switchButtonVisibility, false);
        typedArray.recycle();

        setIcon(iconRes);
        setItemName(itemName);
        setArrowVisibility(arrowVisible);
        setSwitchButtonVisibility(switchButtonVisible);
    }

    /**
     * Passing -1 later does not clear an icon that was already set.
     */
    public void setIcon(int iconRes) {
        if (iconRes != -1) {
            icon.setImageResource(iconRes);
        }
    }

    public void setItemName(String itemName) {
        // Null or empty names become an empty string rather than keeping the old text.
        itemNameView.setText(StringUtils.isNotEmpty(itemName) ? itemName : "");
    }

    public void setArrowVisibility(boolean showAble) {
        arrowView.setVisibility(showAble ? View.VISIBLE : View.GONE);
    }

    public void setSwitchButtonVisibility(boolean showAble) {
        switchButton.setVisibility(showAble ? View.VISIBLE : View.GONE);
    }

    public SwitchButton getSwitchButton() {
        return switchButton;
    }

    /**
     * Empty input is ignored and the old text stays: after "V3", setRightText("") still shows V3.
     */
    public void setRightText(String rightText) {
        if (StringUtils.isNotEmpty(rightText)) {
            rightTextView.setText(rightText);
        }
    }

    public void setRightTextVisibility(boolean showAble) {
        rightTextView.setVisibility(showAble ? View.VISIBLE : View.GONE);
    }
}
