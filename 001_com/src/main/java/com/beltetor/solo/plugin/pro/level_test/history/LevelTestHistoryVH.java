/*
 * Shows one test history row from an IDataProvider. It fills in the category, level, date and
 * evaluation text. Tapping the row opens the result page, and the buy button opens the package
 * page. The test-again button shows only when tests remain, and it reopens the greeting for that
 * category.
 */
package com.beltetor.solo.plugin.pro.level_test.history;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.VipH5Address;
import com.beltetor.solo.plugin.pro.level_test.greet.VipLevelTestGreetActivity;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vip_vh_level_test_history)
public class LevelTestHistoryVH extends WaterfallRecyclerViewHolder {
    @BindView(R.id.tv_buy_vip)
    TextView tvBuyVip;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;
    @BindView(2131494987)
    TextView tvLevel;
    @BindView(2131494988)
    TextView tvLevelDesc;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(2131495263)
    TextView tvTestAgain;

    public LevelTestHistoryVH(View itemView) {
        super(itemView);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void bindData(int position, Object datas, Context context) {
        // Any other data type is ignored, so the views keep whatever they showed before.
        if (datas != null && datas instanceof IDataProvider) {
            final IDataProvider provider = (IDataProvider) datas;
            tvCategoryName.setText(provider.getCategoryName());
            tvLevel.setText(provider.getLevelName());
            tvLevelDesc.setText(provider.getLevelDes());
            tvDate.setText(provider.getDate());
            tvDes.setText(provider.getDes());
            // This label is fixed; the provider does not supply it.
            tvBuyVip.setText("量身定制");
            // Listeners are set again on every bind, so a recycled view always acts on the
            // provider for its current position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VipH5Address.startResultPage(provider.getGradeNo());
                }
            });
            tvBuyVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The second argument is always 1 here.
                    VipH5Address.startPackagePage(provider.getCategoryId(),Long.valueOf(1));
                }
            });
            // 「可测试次数」大于0时，显示
            tvTestAgain.setVisibility(provider.getCanTestTime() > 0 ?
                    View.VISIBLE : View.GONE);
            // The listener is set even when the button is hidden; a GONE view receives no clicks.
            tvTestAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VipLevelTestGreetActivity.start(provider.getCategoryId());
                }
            });
        }
    }

    /**
     * Lets the row read its values without depending on the response type; showTips is not called
     * from this row.
     */
    public interface IDataProvider {
        long getCategoryId();

        String getCategoryName();

        String getLevelName();

        String getLevelDes();

        String getDate();

        String getDes();

        int getCanTestTime();

        void showTips(Activity activity);

        String getGradeNo();
    }
}
