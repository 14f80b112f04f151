/*
 * Wraps a LearnMusicCourseEmptyView as a waterfall list row. The view is named in the class
 * annotation instead of a layout id. bindData ignores its arguments, so the row shows only what
 * that view draws itself.
 */
package com.beltetor.solo.view.learn_music.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.learn_music.widget.LearnMusicCourseEmptyView;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = LearnMusicCourseEmptyView.class)
public class CourseEmptyViewHolder extends WaterfallRecyclerViewHolder {
    public CourseEmptyViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void bindData(int position, Object data, Context context) {

    }
}
