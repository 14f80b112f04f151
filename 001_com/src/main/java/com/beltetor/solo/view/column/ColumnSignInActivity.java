/*
 * Shows the column application screen on top of CommonActionBar by inflating
 * activity_column_sign_in and then filling in the action bar. The bar gets a centered "申请专栏" title
 * and a left "取消" action that closes the activity. It also gets a right "完成" action drawn in
 * redBtnColor.
 */
package com.beltetor.solo.view.column;

import android.os.Bundle;
import android.view.View;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

public class ColumnSignInActivity extends CommonActionBar {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_sign_in);
        // initView runs after setContentView so that the layout is already in place when the
        // action bar texts and listeners are applied.
        initView();
    }

    private void initView() {
        setCenterText("申请专栏");
        setLeftText("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() closes the screen without setting any result for the caller.
                ColumnSignInActivity.this.finish();
            }
        });

        setRightTextColor(R.color.redBtnColor);
        setRightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

}
