/*
 * Binds the six views of VHDialogStudentLiveReady from a source view by id and clears them again
 * on unbind. Utils.findRequiredViewAsType throws if a view is missing or has the wrong type, so a
 * layout that lacks any of these ids fails at construction rather than at first use.
 */
package com.beltetor.partner.live.student.ready;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.partner.R;
import com.beltetor.partner.view.DashVerticalLine;

public class VHDialogStudentLiveReady_ViewBinding implements Unbinder {
	private VHDialogStudentLiveReady target;

	@UiThread
	public VHDialogStudentLiveReady_ViewBinding(VHDialogStudentLiveReady target, View source) {
		this.target = target;

		target.dvlTop = Utils.findRequiredViewAsType(source, R.id.dvl_top, "field 'dvlTop'", DashVerticalLine.class);
		target.dvlBottom = Utils.findRequiredViewAsType(source, R.id.dvl_bottom, "field 'dvlBottom'", DashVerticalLine.class);
		target.tvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'tvPos'", TextView.class);
		// tvTitle and tvDesc take their ids from plugin R classes, matching the @BindView
		// annotations on the target fields.
		target.tvTitle = Utils.findRequiredViewAsType(source, com.beltetor.solo.plugin.customer.R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvDesc = Utils.findRequiredViewAsType(source, com.beltetor.solo.plugin.score.R.id.tv_desc, "field 'tvDesc'", TextView.class);
		target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		VHDialogStudentLiveReady target = this.target;
		// Unbind can succeed only once, because the target is nulled next and a second call
		// reaches this throw.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.dvlTop = null;
		target.dvlBottom = null;
		target.tvPos = null;
		target.tvTitle = null;
		target.tvDesc = null;
		target.tvScore = null;
	}
}
