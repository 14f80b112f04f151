/*
 * Butter Knife view binding for LevelTestUserCenterItemVH. It looks up the four views, assigns
 * them to the holder's fields and attaches the level-test click handler. unbind clears all of it.
 */
package com.beltetor.solo.plugin.pro.level_test.user_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.selfwidget.SettingItemView;

public class LevelTestUserCenterItemVH_ViewBinding implements Unbinder
{
	private LevelTestUserCenterItemVH target;

	private View viewRlLevelTest;

	@UiThread
	public LevelTestUserCenterItemVH_ViewBinding(final LevelTestUserCenterItemVH target, View source) {
		this.target = target;

		target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
		View view;
		// One lookup serves both the field and the click handler.
		view = Utils.findRequiredView(source, R.id.rl_level_test, "field 'rlLevelTest' and method 'levelTestClick'");
		target.rlLevelTest = Utils.castView(view, R.id.rl_level_test, "field 'rlLevelTest'", RelativeLayout.class);
		// Kept so that unbind can remove the listener.
		viewRlLevelTest = view;
		// Butter Knife's debouncing listener ignores rapid repeat taps before it forwards a tap to
		// levelTestClick.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0) {
				target.levelTestClick();
			}
		});
		target.vBuyVip = Utils.findRequiredViewAsType(source, R.id.v_buy_vip, "field 'vBuyVip'", SettingItemView.class);
		target.rvLevelTestHistory = Utils.findRequiredViewAsType(source, R.id.rv_level_test_history, "field 'rvLevelTestHistory'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LevelTestUserCenterItemVH target = this.target;
		// A second unbind throws, because the first one nulls target.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.ivArrow = null;
		target.rlLevelTest = null;
		target.vBuyVip = null;
		target.rvLevelTestHistory = null;

		// Removing the listener drops the anonymous class's reference to the holder.
		viewRlLevelTest.setOnClickListener(null);
		viewRlLevelTest = null;
	}
}
