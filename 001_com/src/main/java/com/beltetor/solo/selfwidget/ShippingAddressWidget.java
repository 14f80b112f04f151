/*
 * Renders one shipping address row: recipient name, phone, region plus street address, a default
 * tag, a selection check box and a right arrow. init inflates the row and saves the check box's
 * width and padding and the phone's right-alignment rule and padding, so the render helpers can
 * hide those parts and later restore them exactly. setData stores the response and calls refresh,
 * which applies the three show flags and fills the texts. The flag setters only take effect on the
 * next refresh.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.host.R;

public class ShippingAddressWidget extends RelativeLayout {

    public ShippingAddressWidget(Context context) {
        super(context);
        init(context, null);
    }

    public ShippingAddressWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ShippingAddressWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private boolean showIsDefault = true;
    private boolean showArrow = true;
    private boolean showCheckBox = true;
    private TextView userName;
    private TextView mobile;
    private TextView address;
    private TextView isDefault;
    private CheckBox checkbox;
    private ImageView arrow;
    /**
     * refresh dereferences this, so it must be set through setData before refresh runs.
     */
    private UserShippingAddressInfoResponse data;
    /**
     * The check box's original width and padding, saved in init so renderCheckBox can undo the
     * narrow hidden layout.
     */
    private int checkboxWidth;
    private int[] checkboxPadding;
    /**
     * The raw ALIGN_PARENT_RIGHT rule value from the layout, put back by renderArrow when the
     * arrow is shown again.
     */
    private int mobileAlignRight;
    private int[] mobilePadding;

    /**
     * Only stores the flag; the row changes at the next refresh.
     */
    public void setShowIsDefault(boolean showIsDefault) {
        this.showIsDefault = showIsDefault;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public UserShippingAddressInfoResponse getData() {
        return data;
    }

    public void setData(UserShippingAddressInfoResponse data) {
        this.data = data;
        refresh();
    }

    public void refresh() {
        //设置默认
        isDefault.setVisibility(showIsDefault && data.getIsDefault() != null && data.getIsDefault() == 1 ? VISIBLE : GONE);
        //设置checkBox
        renderCheckBox(data.isSelect());
        //设置右箭头
        renderArrow();
        //姓名
        userName.setText(String.format("收件人:%s", data.getName()));
        //地址
        StringBuilder addressStr = new StringBuilder();
        // Province, city and district are joined with no separator and blank parts are skipped.
        // One space goes before the street address only if some region part was added. For example
        // "P", "C", blank and "12 Road" give "PC 12 Road"; all-blank region parts give just "12
        // Road".
        if (StringUtils.isNotBlank(data.getProvinceName()))
            addressStr.append(data.getProvinceName());
        if (StringUtils.isNotBlank(data.getCityName()))
            addressStr.append(data.getCityName());
        if (StringUtils.isNotBlank(data.getDistrictName()))
            addressStr.append(data.getDistrictName());
        //详细地址
        if (addressStr.length() > 0) addressStr.append(" ");
        addressStr.append(data.getAddress());
        address.setText(addressStr);
        //电话号码
        mobile.setText(data.getContactInfo());
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.self_shipping_address_widget, this);
        checkbox = (CheckBox) itemView.findViewById(R.id.cb_address_info);
        userName = (TextView) itemView.findViewById(R.id.tv_address_info_username);
        isDefault = (TextView) itemView.findViewById(R.id.tv_address_info_isDefault);
        mobile = (TextView) itemView.findViewById(R.id.tv_address_info_mobile);
        address = (TextView) itemView.findViewById(R.id.tv_address_info_address);
        arrow = (ImageView) itemView.findViewById(R.id.iv_address_info_arrow);
        // These values must be saved here, before renderCheckBox or renderArrow change the layout
        // params and padding.
        checkboxWidth = checkbox.getLayoutParams().width;
        checkboxPadding = paddingOf(checkbox);
        mobileAlignRight = ((LayoutParams) mobile.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_RIGHT];
        mobilePadding = paddingOf(mobile);
        // A widget built in code has no attributes, so nothing is rendered here and the children
        // keep the layout's state until the first refresh.
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.shipping_address_widget);
            showIsDefault = typedArray.getBoolean(R.styleable.shipping_address_widget_showIsDefault, true);
            showArrow = typedArray.getBoolean(R.styleable.shipping_address_widget_showArrow, true);
            showCheckBox = typedArray.getBoolean(R.styleable.shipping_address_widget_showCheckBox, true);
            typedArray.recycle();
            renderCheckBox(false);//设置checkBox
            renderArrow();  //设置右箭头
            // There is no data yet, so the default tag follows only the flag. refresh later also
            // requires the address's isDefault to be 1.
            isDefault.setVisibility(showIsDefault ? VISIBLE : GONE);
        }
    }

    /**
     * 根据isSelect判断是否选中CheckBox
     * false：不选中；
     * true：选中；
     */
    private void renderCheckBox(boolean isSelected) {
        // When hidden, the check box is GONE, but its params are set to dp_16 wide with that much
        // left padding. The showing branch restores the saved width and padding.
        if (!showCheckBox) {
            checkbox.setVisibility(GONE);
            RelativeLayout.LayoutParams lp = (LayoutParams) checkbox.getLayoutParams();
            lp.width = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_16);
            checkbox.setPadding(lp.width, 0, 0, 0);
        } else {
            RelativeLayout.LayoutParams lp = (LayoutParams) checkbox.getLayoutParams();
            lp.width = checkboxWidth;
            checkbox.setPadding(checkboxPadding[0], checkboxPadding[1], checkboxPadding[2], checkboxPadding[3]);
            checkbox.setChecked(isSelected);
            checkbox.setVisibility(VISIBLE);
        }
    }

    /**
     * The order is left, top, right, bottom, matching the setPadding arguments used when
     * restoring.
     */
    private static int[] paddingOf(View v) {
        return new int[]{v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom()};
    }

    /**
     * 根据showArrow显示或隐藏右箭头
     */
    private void renderArrow() {
        // Hiding the arrow pins the phone to the parent's right edge with dp_16 right padding.
        // Showing it puts back the saved rule value and padding.
        if (!showArrow) {
            arrow.setVisibility(GONE);
            //mobile 就要居右显示
            ((LayoutParams) mobile.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mobile.setPadding(0, 0, DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_16), 0);
        } else {
            ((LayoutParams) mobile.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT, mobileAlignRight);
            mobile.setPadding(mobilePadding[0], mobilePadding[1], mobilePadding[2], mobilePadding[3]);
            arrow.setVisibility(VISIBLE);
        }
    }
}
