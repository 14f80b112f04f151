/*
 * Shows one shopping-cart group as a nested vertical list inside a single outer row. The list has
 * a header row built from the group's teacher info, then one row per cart item, with split lines
 * between items. bindData reads the "courseType" param to choose normal (0) or expired (1) item
 * rows, and it builds a fresh adapter each time. The header's edit callback toggles the delete
 * buttons on course rows. Each row's delete callback removes the row and one neighbouring split
 * line, then updates the cart count. Once only the header is left, it asks the outer list, through
 * OnDeleteMySelfListener, to drop the whole group.
 */
package com.beltetor.solo.view.shopping_cart.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.shopping_cart.bean.response.CourseShoppingCartGroupResponse;
import com.beltetor.solo.view.shopping_cart.count.ShoppingCartCountHelper;
import com.beltetor.solo.view.shopping_cart.view.ShoppingCartActivity;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

@TuoViewHolderWithView(view = RecyclerView.class)
public class ShoppingCartVH extends WaterfallRecyclerViewHolder {
    /**
     * The item view itself, cast once in the constructor; the nested rows are its children.
     */
    private RecyclerView recyclerView;
    private ShoppingCartUserInfoVH.OnEditListener mEditListener;
    private ShoppingCartCourseNormalVH.OnDeleteListener mDeleteListener;
    private WaterfallListFragmentAdapter mAdapter;
    private OnDeleteMySelfListener mDeleteMySelfListener;
    /**
     * courseType as read in bindData; only 0 (normal rows) or 1 (expired rows) get past
     * validation.
     */
    private int mParam;

    public ShoppingCartVH(View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Created once per holder and reused across binds, so each newly built adapter hands these
        // same callbacks to its header and item rows.
        mEditListener = new ShoppingCartUserInfoVH.OnEditListener() {
            @Override
            public void edit(boolean bolDeleteShow) {
                if (mAdapter != null && mAdapter.getItemCount() > 0) {
                    // Index 0 is the header row, so the loop starts at 1; it looks rows up by
                    // child view index, which reaches the rows currently attached to the
                    // RecyclerView.
                    for (int i = 1; i < mAdapter.getItemCount(); i++) {
                        View view = recyclerView.getChildAt(i);
                        if (recyclerView.getChildViewHolder(view) instanceof ShoppingCartCourseNormalVH) {
                            ShoppingCartCourseNormalVH holder = (ShoppingCartCourseNormalVH) recyclerView.getChildViewHolder(view);
                            holder.showDelete(bolDeleteShow);
                        }
                    }
                }
            }
        };

        mDeleteListener = new ShoppingCartCourseNormalVH.OnDeleteListener() {
            @Override
            public void delete(int position) {
                if (mAdapter != null && position < mAdapter.getItemCount()) {
                    mAdapter.removeData(position);
                    mAdapter.notifyItemRemoved(position);
                    // If the row just above the removed course is a split line, it is removed too;
                    // otherwise a split line just below it is removed, so no separator is left behind.
                    if (recyclerView.getChildAt(position - 1) != null
                            && recyclerView.getChildViewHolder(recyclerView.getChildAt(position - 1)) != null
                            && recyclerView.getChildViewHolder(recyclerView.getChildAt(position - 1)) instanceof SplitLineViewHolder) {
                        mAdapter.removeData(position - 1);
                        mAdapter.notifyItemRemoved(position - 1);
                    } else if (recyclerView.getChildAt(position + 1) != null
                            && recyclerView.getChildViewHolder(recyclerView.getChildAt(position + 1)) instanceof SplitLineViewHolder) {
                        mAdapter.removeData(position);
                        mAdapter.notifyItemRemoved(position);
                    }
                    //修改counthelper
                    ShoppingCartCountHelper.decrease();
                    if (context instanceof ShoppingCartActivity) {
                        ((ShoppingCartActivity) context).refreshShoppingCartNum();
                    }
                    //如果只剩下shoppingCartUserInfoVH，则删除shoppingCartUserInfoVH整行
                    if (1 == mAdapter.getItemCount() && recyclerView.getChildViewHolder(recyclerView.getChildAt(0)) instanceof ShoppingCartUserInfoVH) {
                        if (null != mDeleteMySelfListener) {
                            // Passes this holder's position in the outer list so the listener can
                            // remove the whole group row.
                            mDeleteMySelfListener.deleteMySelf(getAdapterPosition());
                        }
                    }
                }
            }
        };
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // courseType is required. The catch below also wraps the range check's own exception, so
        // both a non-int value and a value other than 0 or 1 end as the 'illegal' exception.
        if (getParam("courseType") == null) {
            throw new RuntimeException("The mParam which is named 'skuType' can not be null !");
        }
        try {
            this.mParam = (int) getParam("courseType");
            if (this.mParam != 0 && this.mParam != 1) {
                throw new RuntimeException("The mParam which is named 'skuType' is not equals '0' or '1' !");
            }
        } catch (Exception e) {
            throw new RuntimeException("The mParam which is named 'skuType' is illegal !");
        }

        // The self-delete listener is optional; without it, an emptied group stays in the outer
        // list showing only its header.
        if (getParam("deleteMyself") != null && getParam("deleteMyself") instanceof OnDeleteMySelfListener) {
            this.mDeleteMySelfListener = (OnDeleteMySelfListener) getParam("deleteMyself");
        }

        // A new adapter on every bind replaces the old rows rather than merging with them; it is
        // attached to the view only when data is a group response.
        mAdapter = new WaterfallListFragmentAdapter(context);

        if (data instanceof CourseShoppingCartGroupResponse) {
            WaterfallViewDataObject userInfo = new WaterfallViewDataObject(ShoppingCartUserInfoVH.class
                    , ((CourseShoppingCartGroupResponse) data).getTeacherInfoResponse());
            userInfo.addParam("edit", mEditListener);
            // Only the expired variant passes courseType on to the header row.
            if (1 == mParam) {
                userInfo.addParam("courseType", 1);
            }
            mAdapter.addData(userInfo);

            for (int i = 0; i < ((CourseShoppingCartGroupResponse) data).getShoppingCartItemList().size(); i++) {
                if (mParam == 0) {
                    mAdapter.addData(new WaterfallViewDataObject(ShoppingCartCourseNormalVH.class
                            , ((CourseShoppingCartGroupResponse) data).getShoppingCartItemList().get(i)).addParam("delete", mDeleteListener));
                } else if (1 == mParam) {
                    mAdapter.addData(new WaterfallViewDataObject(ShoppingCartCourseExpireVH.class
                            , ((CourseShoppingCartGroupResponse) data).getShoppingCartItemList().get(i)).addParam("delete", mDeleteListener));
                }

                // Split lines go between items, never after the last one, so n items give 2n rows
                // counting the header: for 3 items, header, item, split, item, split, item.
                if (i != ((CourseShoppingCartGroupResponse) data).getShoppingCartItemList().size() - 1) {
                    mAdapter.addData(new WaterfallViewDataObject(SplitLineViewHolder.class,
                            new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15), 0,
                                    DisplayUtil.getHostDimensionPixelSize(R.dimen.level_two_split_line_height), R.color.color_9)));

                }
            }
            recyclerView.setAdapter(mAdapter);


        }


    }

    /**
     * Implemented by the outer list to remove this group's row at the given outer adapter position
     * once all its items are deleted.
     */
    public interface OnDeleteMySelfListener {
        void deleteMySelf(int position);
    }
}
