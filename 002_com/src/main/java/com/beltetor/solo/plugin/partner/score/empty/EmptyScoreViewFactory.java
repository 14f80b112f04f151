/*
 * Builds the view shown when a lesson plan has no scores, inflating its layout and wiring the add
 * button to the upload route for that plan.
 */
package com.beltetor.solo.plugin.partner.score.empty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.router.Router;

public class EmptyScoreViewFactory {
    public View createEmptyView(Context context, final long lessonPlanId) {
        // Inflated with no parent, so the caller places it; here it becomes the list adapter's
        // empty footer.
        View frontHandpickEmptyView = LayoutInflater.from(context).inflate(R.layout.empty_score_view,null);
        bindAddClick(frontHandpickEmptyView, lessonPlanId);

        return frontHandpickEmptyView;
    }

    private void bindAddClick(View emptyView, final long lessonPlanId) {
        TextView tvAdd = (TextView) emptyView.findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("/musicsheet/upload").withLong("lessonPlanId", lessonPlanId).navigation();
            }
        });
    }
}
