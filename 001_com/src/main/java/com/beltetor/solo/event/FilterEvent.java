/*
 * Carries a filter, search or sort instruction. The event field holds either a negative ACTION_
 * code, naming a user action such as confirming or resetting the drawer, or a non-negative SOR_
 * code, naming a sort order. The other fields are optional details: keyword, counter, category,
 * target page and layout flags. Each stays at its default until set.
 */
package com.beltetor.solo.event;

public class FilterEvent {
    public static final int ACTION_DRAWER_CONFIRM = -1;   //drawer内容确定按钮
    public static final int ACTION_DRAWER_OPEN = -2;   //抽屉打开
    public static final int ACTION_SEARCH_KEY_WORD = -3;  //点击搜索按钮
    public static final int ACTION_DRAWER_RESET = -4; //抽屉重置
    public static final int ACTION_JUMP_PAGE = -5; //跳转页面
    public static final int ACTION_CHANGE_LIST_STYLE = -6; //改变课程列表展示类型
    public static final int SOR_COMPOSITE = 0; // 软排_综合
    public static final int SOR_EVALUATION = 1; // 软排_评价
    public static final int SOR_LATEST = 2; // 软排_最新
    public static final int SOR_SOLD_OUT = 3; // 硬排_返回正在停售的商品
    public static final int SOR_PRICE_HIGH_2_LOW = 4; // 硬排_价格从高到低排
    public static final int SOR_PRICE_LOW_2_HIGH = 5; // 硬排_价格从低到高
    public static final int SOR_RECENT_COURSE = 6; // 硬排_最近有课的机构

    private boolean isEmpty = false; //布局是否为空
    private boolean isGridStyle; //课程列表布局样式

    /**
     * With the no-argument constructor this stays 0, which equals SOR_COMPOSITE, so an unset
     * instruction reads as the composite sort.
     */
    private int event; //event的执行事件
    private String keyWord; //关键字
    private boolean hasFilter; //是否含有过滤字
    private boolean showCounter;
    private int totalCount;

    private String categoryName;
    /**
     * Boxed, so it is null until set; unboxing it into a long would throw a NullPointerException.
     */
    private Long categoryId;

    private int jumpPage;
    private boolean hideFilterView;
    public FilterEvent(){

    }

    /**
     * Sets only the action or sort code; all other fields keep their defaults.
     */
    public FilterEvent(int event) {
        this.event = event;
    }

    public boolean isHideFilterView() {
        return hideFilterView;
    }

    public void setHideFilterView(boolean hideFilterView) {
        this.hideFilterView = hideFilterView;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public boolean isHasFilter() {
        return hasFilter;
    }

    public void setHasFilter(boolean hasFilter) {
        this.hasFilter = hasFilter;
    }

    public boolean isShowCounter() {
        return showCounter;
    }

    public void setShowCounter(boolean showCounter) {
        this.showCounter = showCounter;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public int getJumpPage() {
        return jumpPage;
    }

    public void setJumpPage(int jumpPage) {
        this.jumpPage = jumpPage;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    /**
     * Maps a sort label to a SOR_ code: "综合" sets 0 (SOR_COMPOSITE), "口碑" sets 1 (SOR_EVALUATION)
     * and "最新" sets 2 (SOR_LATEST). Any other label leaves event unchanged, and a null label
     * throws a NullPointerException from the string switch.
     */
    public void setEventByComposite(String composite){
        switch (composite){
            case "综合":
                this.event=0;
                break;
            case "口碑":
                this.event=1;
                break;
            case "最新":
                this.event=2;
                break;
        }
    }

    public boolean isGridStyle() {
        return isGridStyle;
    }

    public void setGridStyle(boolean gridStyle) {
        isGridStyle = gridStyle;
    }
}
