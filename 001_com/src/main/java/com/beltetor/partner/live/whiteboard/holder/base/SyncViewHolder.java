/*
 * Wraps a sketch board around one view that subclasses create and fill from a data bean. It adds
 * edit, pure and block flags, a host stroke colour, a tap-in-edit-mode gesture and a debounced
 * click check. A stroke protocol string can be parked with setCache; onStart then replays it into
 * the sketch data on a later main-thread pass and clears it. Subclasses supply initView,
 * loadViewContent and onClickInEditMode, and the lifecycle hooks here do nothing until overridden.
 */
package com.beltetor.partner.live.whiteboard.holder.base;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.partner.R;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.whiteboardlib.SketchBoardWrapper;
import com.beltetor.whiteboardlib.TransUtils;
import com.beltetor.whiteboardlib.bean.SketchData;

/**
 * 一个控制sync类的viewHolder 它包含了一个SketchView 同时包含了这个SketchView所持有的内容 并进行相应状态的保存和缓存
 */
public abstract class SyncViewHolder<T extends View, K> extends SketchBoardWrapper {
    /**
     * 这个View才是主要需要同步的View
     */
    protected T syncView;

    /**
     * 是否处于编辑状态 非编辑状态不能随意进行手势操作
     */
    protected boolean editMode;

    /**
     * pureMode 是否处于纯净模式 在这个模式下，只需要展示数据，不需要进行编辑
     */
    protected boolean pureMode;

    /**
     * 手势处于锁定状态 是否拦截手势
     */
    protected boolean blockMode;

    /**
     * 上次点击时间 用于判断快速点击
     *
     * @see #isFastClick()
     */
    protected long lastClick = 0;

    /**
     * 这个holder是否是主持老师. 对应的就是这个画笔的颜色
     */
    protected boolean isHost;

    /**
     * 宽度
     */
    protected int width;

    /**
     * 缓存的数据，比如onXXX事件的顺序可能无法确定，这对于需要多状态同步的holder来说，可能会有一些影响
     * 在无法确定的情况，可以把协议传递到holder，然后先缓存起来 等到顺序允许的时候，再触发这个缓存的数据进行同步工作
     */
    private String cache;

    /**
     * initView is called from this constructor, so it runs before any subclass field initializers
     * and must not rely on the subclass's own fields. Gestures pass through to the view while not
     * editing, and strokes are tagged with the signed-in user's id.
     */
    public SyncViewHolder(Context context) {
        super(context);
        syncView = initView(context);
        setSyncView(syncView);
        //查看模式下透传手势给view
        passTouchInViewMode(true);
        setUserId(AccountManager.getInstance().getUserId());
    }

    public void setHost(boolean isHost) {
        this.isHost = isHost;
        // Host strokes are drawn red and everyone else's blue.
        if (isHost) {
            setStrokeColor(DisplayUtil.getColor(getContext(), R.color.redColor));
        } else {
            setStrokeColor(DisplayUtil.getColor(getContext(), R.color.blue_26A7FF));
        }
    }


    /**
     * 创建需要同步的View
     */
    public abstract T initView(Context context);

    /**
     * 将一个K类型的bean转为具体的View view的状态会根据提供的bean进行动态更新
     */
    public abstract void loadViewContent(K viewData);


    /**
     * 子类实现 , 父类中判断按下和抬起的位置足够接近时才回调，不会影响正常的拖动操作
     */
    public abstract void onClickInEditMode(MotionEvent ev);


    @Override
    public void enableEdit(boolean editable) {
        // The flag is stored before the super call, so dispatchTouchEvent sees the new mode
        // straight away.
        this.editMode = editable;
        super.enableEdit(editable);

    }

    public T getSyncView() {
        return syncView;
    }

    /**
     * 编辑模式下，按下和抬起位置接近时视为点击，交给onClickInEditMode处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (editMode && !blockMode) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                lastX = ev.getX();
                lastY = ev.getY();
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                // An up within 5 px on both axes of the last down counts as a tap. Down at
                // (100,100) and up at (103,98) calls onClickInEditMode and consumes the up, so
                // super never sees it. An up at (110,100) falls through as a drag.
                if (Math.abs(ev.getX() - lastX) < 5 && Math.abs(ev.getY() - lastY) < 5) {
                    onClickInEditMode(ev);
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Position of the last down seen while editing with gestures unblocked; it is not updated
     * otherwise.
     */
    float lastX;
    float lastY;

    public void redoSync() {

    }

    /**
     * 外部传入当前的宽度 宽度发生改变时需要重新传入新宽度
     *
     * @see #width
     */
    public void onWidthChange(int width) {
        this.width = width;
    }

    /**
     * 控制当前SketchBoard的手势是否被屏蔽
     */
    public void handleBlockMode(boolean isBlock) {
        // While true, dispatchTouchEvent skips tap detection and hands every event to super.
        blockMode = isBlock;
    }

    /**
     * 外部设置的标记
     */
    private Object tag;


    /**
     * Replaces View's plain tag with this field; the keyed getTag(int) and setTag(int, Object)
     * pair is untouched.
     */
    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void onStart() {
        // Posted so the sketch view's width and height are read on a later main-thread pass, and
        // the cached strokes are scaled to that size. Clearing the cache afterwards makes a
        // repeated onStart do nothing.
        post(new Runnable() {
            @Override
            public void run() {
                if (getCache() == null) {
                    return;
                }
                SketchData tempSkectchData = new SketchData();
                tempSkectchData.strokeRecordList = TransUtils.resumeStrokeRecordList(getContext(), getCache(), getSketchView().getSketchWidth(), getSketchView().getSketchHeight());
                setSketchData(tempSkectchData);
                setCache(null);
            }
        });
    }

    public void setCache(String cache) {
        this.cache = cache;
    }

    public String getCache() {
        return cache;
    }

    /**
     * 是否开启了纯净模式，纯净模式不能编辑，只做预览
     */
    public void enablePureMode(boolean on) {
        pureMode = on;
    }

    public void onActivityStart() {

    }

    public void onDestroy() {


    }

    public void onActivityStop() {

    }

    public void onStop() {

    }

    protected boolean isFastClick() {
        // Returns true for a click within 1500 ms of the last accepted one, and only accepted
        // clicks move lastClick. With lastClick at 0 the first call returns false; a call 1000 ms
        // later returns true, and one 2000 ms after the first returns false.
        if ((System.currentTimeMillis() - lastClick) > 1500) {
            lastClick = System.currentTimeMillis();
            return false;
        } else {
            return true;
        }
    }
}
