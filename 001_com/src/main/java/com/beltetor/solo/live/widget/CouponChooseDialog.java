/*
 * Shows a dialog docked at the bottom, full display width, that lists a user's coupons as
 * checkable rows, each given the caller's click listener and its position. Rows are built once in
 * the constructor; callers then use setCheck to mark one row and getCheckedIndex to read it back.
 */
package com.beltetor.solo.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CouponInfoResponse;
import com.beltetor.solo.live.models.http.UserCouponInfoResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CouponChooseDialog extends Dialog {
    private LinearLayout rootLinear;
    private Context context;
    private DecimalFormat df;
    /**
     * Coupon type codes compared with getType() to choose each row's label.
     */
    public static final int TYPE_CHASE = 0;
    public static final int TYPE_DISCOUNT = 1;
    public static final int TYPE_COUPON = 2;
    public static final int TYPE_NO_USE = 3;

    public CouponChooseDialog(Context context, ArrayList<UserCouponInfoResponse> couponInfoVOs, View.OnClickListener listener) {
        super(context, R.style.couponChooseDialog);
        setContentView(R.layout.view_coupon_choose);
        this.context = context;
        setCanceledOnTouchOutside(true);
        rootLinear = (LinearLayout) findViewById(R.id.root_container);
        // Drops trailing zeros and keeps at most two decimals: 5.0 shows as 5, 8.5 as 8.5, 1.234
        // as 1.23.
        df = new DecimalFormat("0.##");
        if (couponInfoVOs != null) {
            for (int i = 0; i < couponInfoVOs.size(); i++) {
                // Entries without coupon info get no row.
                if (couponInfoVOs.get(i).getCouponInfo() == null) {
                    continue;
                }
                SelfTextCkb selfTextCkb = new SelfTextCkb(context);
                CouponInfoResponse couponInfoVO = couponInfoVOs.get(i).getCouponInfo();
                // Cash coupons read as amount, 元 and name; discounts as amount, 折 and name; type 2
                // as the name alone; type 3 as a fixed 不使用 row; any other type leaves the row's
                // content unset.
                if(couponInfoVO.getType() == TYPE_CHASE) {
                    selfTextCkb.setContent(df.format(couponInfoVO.getAmount()) + "元" + couponInfoVO.getName());
                } else if(TYPE_DISCOUNT == couponInfoVO.getType()){
                    selfTextCkb.setContent(df.format(couponInfoVO.getAmount()) + "折" +couponInfoVO.getName());
                } else if(TYPE_COUPON == couponInfoVO.getType()){
                    selfTextCkb.setContent(couponInfoVO.getName());
                } else if(TYPE_NO_USE == couponInfoVO.getType()){
                    selfTextCkb.setContent("不使用");
                }

                // The position passed here is the index in couponInfoVOs, which counts entries
                // skipped above.
                selfTextCkb.setListener(i, listener);

                rootLinear.addView(selfTextCkb);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Widens the window to the display's pixel width and docks it at the bottom edge.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * Checks the row at this child position and unchecks every other; an out-of-range position
     * leaves all rows unchecked.
     */
    public void setCheck(int position) {
        for (int i = 0; i < rootLinear.getChildCount(); i++) {
            if (i != position) {
                ((SelfTextCkb) rootLinear.getChildAt(i)).setChecked(false);
            } else {
                ((SelfTextCkb) rootLinear.getChildAt(i)).setChecked(true);
            }
        }
    }

    /**
     * Returns the child position of the first checked row, or -1 when none is checked or there are
     * no rows.
     */
    public int getCheckedIndex() {
        for (int i = 0; i < rootLinear.getChildCount(); i++) {
            if (((SelfTextCkb) rootLinear.getChildAt(i)).getChecked()) {
                return i;
            }
        }
        return -1;
    }
}
