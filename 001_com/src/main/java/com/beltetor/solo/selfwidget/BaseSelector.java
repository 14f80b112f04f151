/*
 * Lays out a titled header above a wrapping container of selectable views and keeps the selected,
 * normal and disabled states of those views consistent. Each item must implement ISelector and be
 * added through addSelection. addSelection resets the item to normal and wires its click either to
 * this class or to an outer listener registered earlier. The built-in click handling, updateItem
 * and clearSelect change item states according to the single-select and cancelable flags, and the
 * getters read back which items are selected. The title text, size and colour, and whether the
 * header collapses the container, come from XML attributes and can be changed later.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.widget.AdaptableAutoWrapView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选择的列表
 */
public class BaseSelector extends LinearLayout implements View.OnClickListener {

    private TextView tv_title;

    private ImageView iv_expand;

    private RelativeLayout rel_header_container;

    private AdaptableAutoWrapView selection_container;

    private boolean isSingleSelect;//单选或多选

    private boolean isCancelable;

    private OnClickListener mOuterListener;

    public BaseSelector(Context context) {
        this(context, null);
    }

    public BaseSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When an attribute is absent, the defaults are: not expandable, single select on,
        // cancelable off, title size from sp_13 and colour blackColor.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BaseSelector);
        String title = array.getString(R.styleable.BaseSelector_selectorTitle);
        boolean expand = array.getBoolean(R.styleable.BaseSelector_isExpandable, false);
        float titleSize = array.getDimensionPixelSize(R.styleable.BaseSelector_selectorTitleSize,
                DisplayUtil.getHostDimensionPixelSize(R.dimen.sp_13));//单位px
        int titleColor = array.getColor(R.styleable.BaseSelector_selectorTitleColor,
                DisplayUtil.getHostColor(R.color.blackColor));
        isSingleSelect = array.getBoolean(R.styleable.BaseSelector_isSingleSelect, true);
        isCancelable = array.getBoolean(R.styleable.BaseSelector_isCancelable, false);
        array.recycle();
        setOrientation(LinearLayout.VERTICAL);
        // The layout must be inflated into this view before the findViewById calls below can find
        // anything.
        inflate(context, R.layout.view_base_selector, this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_expand = (ImageView) findViewById(R.id.iv_expand);
        rel_header_container = (RelativeLayout) findViewById(R.id.rel_head_container);
        selection_container = (AdaptableAutoWrapView) findViewById(R.id.selection_container);
        setTitle(title);
        // titleSize is a float, so this call resolves to the pixel overload; passing an int would
        // treat the value as sp.
        setTitleSize(titleSize);
        setTitleColor(titleColor);
        // When the attribute is false, this only hides the arrow: the container stays visible and
        // the title gets no toggle.
        setExpand(expand);
    }


    /**
     * 是否显示标题下面的分割线
     */
    public void showDivider(boolean show) {
        findViewById(R.id.divider).setVisibility(show ? View.VISIBLE : View.GONE);
    }


    /**
     * 注册Selection的点击事件
     */
    public void registerItemClickListener(OnClickListener outerListener) {
        // Only items added after this call get the outer listener. For those items it replaces the
        // built-in onClick, so they change no state on their own.
        mOuterListener = outerListener;
    }

    /**
     * 添加Selection
     *
     * @param item：实现ISelector接口的View
     */
    public void addSelection(View item) {
        // Rejecting views that are not ISelector keeps the casts in the other methods valid for
        // items added here.
        if (!(item instanceof ISelector)) {
            throw new RuntimeException("the selection you add must implements BaseSelector.ISelector.");
        }
        ((ISelector) item).onNormal();
        if (mOuterListener != null) {
            item.setOnClickListener(mOuterListener);
        } else {
            item.setOnClickListener(this);
        }
        selection_container.addView(item);
    }

    /**
     * 变为非编辑态，未选中的置灰
     */
    public void onNotEdition() {
        // Removes the click listener from every item and greys out the unselected ones. Selected
        // items keep their state, and only re-adding items restores clicking.
        for (int i = 0; i < selection_container.getChildCount(); i++) {
            View view = selection_container.getChildAt(i);
            if (view instanceof ISelector) {
                view.setOnClickListener(null);
                if (!((ISelector) view).isSelect()) {
                    ((ISelector) view).onDisable();
                }
            }
        }
    }

    /**
     * 清空所有Selection，用于设置属性后重新添加Selection
     */
    public void clearSelection() {
        // Selections go with the items, so getSelectedItem returns null until new items are added
        // and selected.
        selection_container.removeAllViews();
    }

    /**
     * 设置是否为单选
     */
    public void isSingleSelect(boolean isSingleSelect) {
        // This only affects later clicks and updateItem calls. Items already selected stay
        // selected; for example, two selected items both remain selected after switching to single
        // until the next click.
        this.isSingleSelect = isSingleSelect;
    }

    /**
     * 设置点击已选中的Selection时是否可取消选中
     */
    public void isCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * 设置标题的字体大小(sp)
     *
     * @param titleSize(单位：sp)
     */
    public void setTitleSize(int titleSize) {
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
    }

    /**
     * 设置标题的字体大小(px)
     *
     * @param titleSize（单位：px）
     */
    public void setTitleSize(float titleSize) {
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
    }


    /**
     * 设置标题字体颜色
     */
    public void setTitleColor(@ColorInt int color) {
        tv_title.setTextColor(color);
    }

    /**
     * 设置自定义标题，替换标题栏内原有的布局
     */
    public void setCustomTitle(View customView) {
        // Removes everything the header held and puts the custom view in its place.
        rel_header_container.removeAllViews();
        rel_header_container.addView(customView);
    }

    /**
     * 初始化Selection容器内的属性
     *
     * @param paddingLeft  Selection容器的padding值
     */
    public void initSelectionContainer(int horizontalSpace, int verticalSpace, int
            paddingLeft, int paddingTop,
                                       int paddingRight, int paddingBtm) {
        selection_container.setHorizontalSpace(horizontalSpace);
        selection_container.setVerticalSpace(verticalSpace);
        selection_container.setPadding(paddingLeft, paddingTop, paddingRight, paddingBtm);
    }

    /**
     * 设置分割线的左右margin
     *
     * @param marginLeft  单位px
     * @param marginRight 单位px
     */
    public void setDividerMargin(int marginLeft, int marginRight) {
        // The cast assumes the divider's layout params are LinearLayout.LayoutParams.
        View divider = findViewById(R.id.divider);
        LayoutParams layoutParams = (LayoutParams) divider.getLayoutParams();
        layoutParams.setMargins(marginLeft, 0, marginRight, 0);
    }

    /**
     * 获取selection容器
     */
    public AdaptableAutoWrapView getContainer() {
        return selection_container;
    }

    /**
     * 获取标题栏
     */
    public View getHeader() {
        return rel_header_container;
    }

    /**
     * 获取标题TextView
     */
    public TextView getTitle() {
        return tv_title;
    }

    /**
     * 标题能否展开
     */
    public void setExpand(boolean isExpandable, boolean currentExpand) {
        // The arrow is shown only when the title is expandable. Tapping the title then switches
        // the container between visible and gone, starting from currentExpand.
        iv_expand.setVisibility(isExpandable ? VISIBLE : GONE);
        if (isExpandable) {
            tv_title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selection_container.getVisibility() == VISIBLE) {
                        selection_container.setVisibility(GONE);
                    } else {
                        selection_container.setVisibility(VISIBLE);
                    }
                }
            });
            selection_container.setVisibility(currentExpand ? VISIBLE : GONE);
        }
    }

    /**
     * 标题能否展开
     */
    public void setExpand(boolean isExpandable) {
        // Expandable selectors set up through this overload start with the container visible.
        setExpand(isExpandable, true);
    }

    /**
     * Selection全部取消选中
     */
    public void clearSelect() {
        for (int i = 0; i < selection_container.getChildCount(); i++) {
            // The cast assumes every child of the container implements ISelector, which holds for
            // items added through addSelection.
            ISelector temp = (ISelector) selection_container.getChildAt(i);
            // Disabled items keep their state, so a disabled item that was selected stays
            // selected.
            if (temp.isEnable()) {
                temp.onNormal();
            }
        }
    }

    /**
     * 获取当前Selection的数量
     */
    public int getItemCount() {
        return selection_container.getChildCount();
    }


    /**
     * 更新Selection的状态
     *
     * @param data     唯一标识
     * @param isEnable 是否可用
     * @param isSelect 是否被选中
     */
    public void updateItem(Object data, boolean isEnable, boolean isSelect) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < selection_container.getChildCount(); i++) {
            ISelector temp = (ISelector) selection_container.getChildAt(i);
            // Matching uses equals on each item's data, so every item must return non-null data;
            // every item whose data equals the key is updated.
            if (temp.getData().equals(data)) {//遍历到需要修改的Selection
                // A disabled item always ends up normal, whatever isSelect says; for example,
                // (key, false, true) disables and deselects the matching item.
                if (isEnable) {
                    temp.onEnable();
                } else {
                    temp.onDisable();
                }
                if (isEnable && isSelect) {
                    temp.onSelect();
                } else {
                    temp.onNormal();
                }
            } else {//不需要修改的Selection
                // In single-select mode every other item is set normal, including disabled ones,
                // so (key, true, true) leaves only the matching items selected.
                if (isSingleSelect) {
                    temp.onNormal();
                }
            }
        }
    }

    /**
     * 获取选中的Selection
     *
     * @return 当前选中的Selector为null时表示未选中
     */
    public ISelector getSelectedItem() {
        // Returns the first selected item in child order, or null when none is selected; in
        // multi-select mode any later selected items are ignored.
        ISelector result;
        for (int i = 0; i < selection_container.getChildCount(); i++) {
            ISelector temp = (ISelector) selection_container.getChildAt(i);
            if (temp.isSelect()) {
                result = temp;
                return result;
            }
        }
        result = null;
        return result;
    }

    /**
     * 获取当前选中Selection对应的数据
     */
    public Object getSelectedData() {
        Object result;
        ISelector selector = getSelectedItem();
        result = (selector == null) ? null : selector.getData();
        return result;
    }

    /**
     * 多选的情况下，获取所有选中的Selection对应的数据
     */
    public List<Object> getSelectedDataList() {
        List<Object> result = new ArrayList<>();
        for (int i = 0; i < selection_container.getChildCount(); i++) {
            ISelector temp = (ISelector) selection_container.getChildAt(i);
            if (temp.isSelect()) {
                // Items with null data are skipped, and the list is empty rather than null when
                // nothing is selected.
                if (temp.getData() != null) {
                    result.add(temp.getData());
                }
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // Disabled items are skipped entirely: they are neither toggled nor cleared.
        for (int i = 0; i < selection_container.getChildCount(); i++) {
            ISelector temp = (ISelector) selection_container.getChildAt(i);
            if (temp.isEnable()) {
                // equals is identity unless the item overrides it, and this is how the tapped view
                // is found.
                if (temp.equals(v)) {// 遍历到点击的View
                    // Tapping a selected item deselects it only when cancelable; otherwise it is
                    // selected again. For example, with single select and cancelable on and A
                    // selected, tapping A sets A normal and the loop sets the others normal, so
                    // nothing is left selected.
                    if (temp.isSelect() && isCancelable) {
                        temp.onNormal();
                    } else {
                        temp.onSelect();
                    }
                } else {// 未遍历到点击的View
                    // In multi-select mode the other items keep their state.
                    if (isSingleSelect) {
                        temp.onNormal();
                    }
                }
            }
        }
    }

}
