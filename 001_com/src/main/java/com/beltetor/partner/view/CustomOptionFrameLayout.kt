/*
 * Lets the user move, pinch-scale and twist-rotate the first child of a FrameLayout, and turns the
 * result into a ViewAdjustParam that can be read back or reapplied. dispatchTouchEvent sees every
 * event first and calls callOnClick for a short, still tap anywhere in the layout. When
 * setOptionSwitch(true) is on, onTouchEvent drives child 0: one finger drags it, and a second
 * finger switches to zoom mode, where scale, rotation and a rotation-induced shift are applied
 * together. The running state is shared by touch handling, replaceView, setChildAdjustParam, the
 * reset methods and getChildAdjustParam: mScale, mRotation in radians, mOffset in pixels (kept
 * equal to the child's x and y) and mOffsetPercentage.
 */
package com.beltetor.partner.view

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import com.beltetor.partner.live.bean.ViewAdjustParam

class CustomOptionFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {


    //是否可以操作直接返回child
    private var mIsOpenOption: Boolean = false

    /**
     * Holds one of the ViewMode constants; it is set on down, pointer down, up and pointer up.
     */
    private var mViewMode: Int = 0  //当前模式--不操作；拖拽；缩放或旋转

    /**
     * Updated on each zoom move, so every scale and rotation step is relative to the previous
     * move, not to the gesture start.
     */
    private var mOldDistance: Float = 0f   //初始触点之间的距离
    private var mOldRotation = 0.0  //初始触点的旋转角度

    private val mMidPoint: PointF = PointF()         //初始触点的中心点
    private var mScale: Float = 1f        //缩放值
    private var mRotation = 0.0       //旋转值
    private val mOffset = PointF(0f, 0f)    //中心点移动值
    /**
     * Offset as a fraction of this layout's size, plus 0.5; the pair 0.5, 0.5 means no offset.
     */
    private val mOffsetPercentage = floatArrayOf(0.5f, 0.5f)   //移动值百分比--用于改变屏幕大小时处于同样位置

    private var mLastX: Float = 0f
    private var mLastY: Float = 0f
    /**
     * Down time and point of the current gesture, used by dispatchTouchEvent to decide whether the
     * up ends a tap.
     */
    private var mStartTouchTime: Long = 0
    private var mStartTouchX: Float = 0f
    private var mStartTouchY: Float = 0f
    /**
     * Set on each ACTION_UP in dispatchTouchEvent and read by onTouchEvent for that same up event,
     * which dispatch passes on afterwards.
     */
    private var mIsTap = false

    /**
     * Reused by getChildAdjustParam rather than created on each call.
     */
    private val mViewAdjustParam: ViewAdjustParam = ViewAdjustParam()


    fun setOptionSwitch(isOpen: Boolean) {
        mIsOpenOption = isOpen
    }

    /**
     * Restores child 0 to unscaled, unrotated and untranslated, together with the stored state.
     * With no child, getChildAt returns null, so the view calls are skipped but the state is still
     * reset.
     */
    fun resetChildAdjust() {
        val child = getChildAt(0)
        child?.scaleX = 1f
        child?.scaleY = 1f
        child?.rotation = 0f
        child?.x = 0f
        child?.y = 0f
        mOffsetPercentage[0] = 0.5f
        mOffsetPercentage[1] = 0.5f
        mRotation = 0.0
        mScale = 1f
        mOffset.set(0f, 0f)
    }

    /**
     * Clears only the stored scale, rotation and offset; the child keeps its current transform on
     * screen.
     */
    fun resetChildAdjustParam() {
        mRotation = 0.0
        mScale = 1f
        mOffset.set(0f, 0f)
    }

    /**
     * 给当前的FrameLayout添加一个子布局--实时调整
     * 1-尺寸
     * 2-旋转角度
     * 3-坐标
     */
    fun replaceView(replaceChild: View, adjustParam: ViewAdjustParam, lp: LayoutParams?) {
        Log.e("view_adjust_param", adjustParam.toString())
        replaceChild.scaleX = adjustParam.scaleSize
        replaceChild.scaleY = adjustParam.scaleSize
        // adjustParam.rotation is in radians, while View.rotation takes degrees.
        replaceChild.rotation = Math.toDegrees(adjustParam.rotation).toFloat()
        // Uses the larger of this layout's and the child's measured size; when both are 0, x
        // becomes 0 and y becomes just fixHeight.
        val parentWidth = if (measuredWidth > replaceChild.measuredWidth) measuredWidth else replaceChild.measuredWidth
        val parentHeight = if (measuredHeight > replaceChild.measuredHeight) measuredHeight else replaceChild.measuredHeight
        // Turns the percentage back into pixels, the inverse of the touch code: 0.7 with width
        // 1000 gives x = 200. fixHeight is added to y only and does not enter mOffsetPercentage.
        replaceChild.x = parentWidth * (adjustParam.centerPointOffsetXPercentage - 0.5f)
        replaceChild.y = parentHeight * (adjustParam.centerPointOffsetYPercentage - 0.5f) + adjustParam.fixHeight
        // Inserted at index 0, so it becomes the child that getChildAt(0) and all the touch
        // handling act on.
        addView(replaceChild, 0, lp)
        mRotation = adjustParam.rotation
        mScale = adjustParam.scaleSize
        // mOffset takes the child's final position, so later drags continue from there.
        mOffset.set(replaceChild.x, replaceChild.y)
        mOffsetPercentage[0] = adjustParam.centerPointOffsetXPercentage
        mOffsetPercentage[1] = adjustParam.centerPointOffsetYPercentage
    }

    /**
     * The same mapping as replaceView, applied to the existing child 0; nothing happens when the
     * layout has no child.
     */
    fun setChildAdjustParam(adjustParam: ViewAdjustParam) {
        val child = getChildAt(0)
        if (child != null) {
            Log.e("view_fix_height", adjustParam.fixHeight.toString())
            child.scaleX = adjustParam.scaleSize
            child.scaleY = adjustParam.scaleSize
            child.rotation = Math.toDegrees(adjustParam.rotation).toFloat()
            val parentWidth = if (measuredWidth > child.measuredWidth) measuredWidth else child.measuredWidth
            val parentHeight = if (measuredHeight > child.measuredHeight) measuredHeight else child.measuredHeight
            child.x = parentWidth * (adjustParam.centerPointOffsetXPercentage - 0.5f)
            child.y = parentHeight * (adjustParam.centerPointOffsetYPercentage - 0.5f) + adjustParam.fixHeight
            mRotation = adjustParam.rotation
            mScale = adjustParam.scaleSize
            mOffset.set(child.x, child.y)
            mOffsetPercentage[0] = adjustParam.centerPointOffsetXPercentage
            mOffsetPercentage[1] = adjustParam.centerPointOffsetYPercentage
        }
    }

    /**
     * This always returns the same shared instance. The percentages change during touch moves,
     * replaceView, resetChildAdjust and setChildAdjustParam; resetChildAdjustParam leaves them as
     * they were (0.5 at start).
     */
    fun getChildAdjustParam(): ViewAdjustParam {
        mViewAdjustParam.rotation = mRotation
        mViewAdjustParam.scaleSize = mScale
        mViewAdjustParam.centerPointOffsetXPercentage = mOffsetPercentage[0]
        mViewAdjustParam.centerPointOffsetYPercentage = mOffsetPercentage[1]
        return mViewAdjustParam
    }

    /**
     * Runs before children and onTouchEvent, so tap detection works even when a child consumes the
     * events.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev!!.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mStartTouchTime = System.currentTimeMillis()
                mStartTouchX = ev.x
                mStartTouchY = ev.y
            }

            MotionEvent.ACTION_UP -> {
                val touchTime = System.currentTimeMillis() - mStartTouchTime
                val touchX = Math.abs(ev.x - mStartTouchX)
                val touchY = Math.abs(ev.y - mStartTouchY)

                //不叫onClick，即使不在child范围内也会将整个页面全部响应点击
                mIsTap = touchTime < ViewConfiguration.getTapTimeout() && touchX < ViewConfiguration.getTouchSlop()
                        && touchY < ViewConfiguration.getTouchSlop()
                // Example: 80 ms and 3 px of travel make a tap if they are below the platform tap
                // timeout and touch slop. callOnClick runs the click listener now, and the event
                // still goes on to super.
                if (mIsTap) {
                    callOnClick()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * With the switch off, this behaves like a plain FrameLayout; with it on and a child present,
     * it consumes every event.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (!mIsOpenOption) {  //不开启缩放,反而直接交给child处理
            if (ev != null && mIsTap && ev.actionMasked == MotionEvent.ACTION_UP) {
                // 点击已在dispatchTouchEvent中触发，这里只结束按下状态
                ev.action = MotionEvent.ACTION_CANCEL
                // Passing a cancel lets the base handling drop its pressed state without firing a
                // second click; the real action is put back on the event after the call.
                val handled = super.onTouchEvent(ev)
                ev.action = MotionEvent.ACTION_UP
                return handled
            }
            return super.onTouchEvent(ev)
        } else {
            val child = getChildAt(0)
            if (child != null) {
                when (ev!!.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // A new gesture always begins in drag mode, from the down point.
                        mViewMode = ViewMode.MODE_DRAG
                        mLastX = ev.x
                        mLastY = ev.y
                    }

                    MotionEvent.ACTION_UP -> {
                        // Lifting any finger ends zoom or drag for the rest of the gesture; a new
                        // down is needed to drag again.
                        mViewMode = ViewMode.MODE_NONE
                    }

                    MotionEvent.ACTION_POINTER_UP -> {
                        mViewMode = ViewMode.MODE_NONE
                    }

                    MotionEvent.ACTION_MOVE -> {
                        if (mViewMode == ViewMode.MODE_ZOOM) {
                            // The change, in radians since the last move, of the angle of the line
                            // between the two pointers.
                            val newRotation = rotation(ev)
                            val deltaRotation = newRotation - mOldRotation

                            val newDistance = spacing(ev)
                            // The ratio against the last move's spacing: fingers going from 200 px
                            // to 220 px apart give 1.1.
                            val scale = newDistance / mOldDistance

                            //将移动中心点也加入旋转逻辑中
                            val centerX = child.x + child.measuredWidth / 2          //原布局的中心点
                            val centerY = child.y + child.measuredHeight / 2

                            // The child's center is rotated about the pinch midpoint by
                            // deltaRotation. The chord it moves along is 2·r·sin(Δ/2), in
                            // direction originalAngle + (Δ−π)/2. Example: r = 100 and Δ = π/2 give
                            // a chord of about 141.4 px. mMidPoint is fixed at the second finger's
                            // down and is not updated while moving.
                            val originalAngle = Math.atan2((mMidPoint.y - centerY) * 1.0, (mMidPoint.x - centerX) * 1.0)

                            val deltaOffset = Math.sqrt((mMidPoint.x - centerX) * (mMidPoint.x - centerX) + (mMidPoint.y - centerY) * (mMidPoint.y - centerY) + 0.0) *
                                    Math.sin(deltaRotation / 2) * 2

                            val dX = (deltaOffset * Math.cos(originalAngle + (deltaRotation - Math.PI) / 2)).toFloat()
                            val dY = (deltaOffset * Math.sin(originalAngle + (deltaRotation - Math.PI) / 2)).toFloat()

                            /*           移动     */
                            mOffset.x += dX
                            mOffset.y += dY
                            // Example: offset x 200 and layout width 1000 give 200 / 1000 + 0.5 =
                            // 0.7.
                            mOffsetPercentage[0] = mOffset.x / measuredWidth + 0.5f            //X中心点的宽度比例
                            mOffsetPercentage[1] = mOffset.y / measuredHeight + 0.5f      //Y中心点的高度比例

                            child.x = mOffset.x
                            child.y = mOffset.y

                            //止步于最大和最小
                            if (child.scaleX < MAX_SCALE && scale > 1 ||
                                    child.scaleX > MIN_SCALE && scale < 1) {
                                // Scale changes only while it can still move in the pinch
                                // direction, and the new value is clamped to MIN_SCALE..MAX_SCALE.
                                // Example: scaleX 2.9 and scale 1.1 give 3.19, so mScale becomes
                                // 3.0, and further spreading at 3.0 is ignored.
                                if (child.scaleX * scale < MIN_SCALE) {   //根据之前的scaleX来限制,然后得到现在的scale值
                                    mScale = MIN_SCALE
                                } else if (child.scaleX * scale > MAX_SCALE) {
                                    mScale = MAX_SCALE
                                } else {
                                    mScale *= scale
                                }

                                child.scaleX = mScale
                                child.scaleY = mScale
                            }

                            /*         旋转        */
                            mRotation += deltaRotation

                            // Both branches reduce the value modulo 2π and keep its sign, so
                            // mRotation stays between −2π and 2π.
                            if (mRotation >= 2 * Math.PI) {
                                mRotation %= 2 * Math.PI
                            } else if (mRotation <= 2 * Math.PI) {
                                mRotation %= 2 * Math.PI
                            }
                            // Stored in radians; View.rotation takes degrees.
                            child.rotation = Math.toDegrees(mRotation).toFloat()

                            // Saved so the next move measures its change from this one.
                            mOldDistance = newDistance
                            mOldRotation = newRotation
                        } else if (mViewMode == ViewMode.MODE_DRAG) {
                            // Drag is incremental: each move adds its delta to mOffset, then makes
                            // the current point the new reference.
                            val dx = ev.x - mLastX
                            val dy = ev.y - mLastY

                            /*           移动     */
                            mOffset.x += dx
                            mOffset.y += dy
                            mOffsetPercentage[0] = mOffset.x / measuredWidth + 0.5f            //X中心点的宽度比例
                            mOffsetPercentage[1] = mOffset.y / measuredHeight + 0.5f      //Y中心点的高度比例

                            child.x = mOffset.x
                            child.y = mOffset.y

                            // TODO: 边缘检测

                            mLastX = ev.x
                            mLastY = ev.y
                        }
                    }

                    MotionEvent.ACTION_POINTER_DOWN -> {
                        // Only the second finger starts zoom; a third finger does not reset the
                        // reference values, and zoom keeps using pointers 0 and 1.
                        if (ev.pointerCount == 2) {
                            mViewMode = ViewMode.MODE_ZOOM
                            mOldDistance = spacing(ev)
                            mOldRotation = rotation(ev)
                            midPoint(mMidPoint, ev)
                        }
                    }
                }
            } else {
                // With no child, the event goes to FrameLayout's own handling.
                return super.onTouchEvent(ev)
            }
            return true
        }
    }

    /*
        1.检测区域(上下边缘)2.适应区域
     */
    private fun fixEdge(view: View) {

        var minX = measuredWidth * 1.0
        var minY = measuredHeight * 1.0

        var maxX = 0.0
        var maxY = 0.0

        var fixX = 0f
        var fixY = 0f

        val drawWidth = view.measuredWidth * mScale
        val drawHeight = view.measuredHeight * mScale

        val midPointX = view.x + view.measuredWidth / 2
        val midPointY = view.y + view.measuredHeight / 2

        val xList = doubleArrayOf(
                midPointX + Math.cos(mRotation) * drawWidth / 2 + Math.sin(mRotation) * drawHeight / 2,
                midPointX + Math.cos(mRotation) * drawWidth / 2 - Math.sin(mRotation) * drawHeight / 2,
                midPointX - Math.cos(mRotation) * drawWidth / 2 - Math.sin(mRotation) * drawHeight / 2,
                midPointX - Math.cos(mRotation) * drawWidth / 2 + Math.sin(mRotation) * drawHeight / 2
        )

        val yList = doubleArrayOf(
                midPointY + Math.sin(mRotation) * drawWidth / 2 - Math.cos(mRotation) * drawHeight / 2,
                midPointY + Math.sin(mRotation) * drawWidth / 2 + Math.cos(mRotation) * drawHeight / 2,
                midPointY - Math.sin(mRotation) * drawWidth / 2 - Math.cos(mRotation) * drawHeight / 2,
                midPointY - Math.sin(mRotation) * drawWidth / 2 + Math.cos(mRotation) * drawHeight / 2
        )

        for (i in xList.indices) {
            if (xList[i] < minX) minX = xList[i]
            if (xList[i] > maxX) maxX = xList[i]
            if (yList[i] < minY) minY = yList[i]
            if (yList[i] > maxY) maxY = yList[i]
        }

        if ((0 - minX) * (measuredWidth - maxX) > 0) {
            if (maxX - minX > measuredWidth) {
                fixX = if (minX < 0) {
                    (measuredWidth - maxX).toFloat()
                } else {
                    (0 - minX).toFloat()
                }
            } else {
                fixX = if (minX < 0) {
                    (0 - minX).toFloat()
                } else {
                    (measuredWidth - maxX).toFloat()
                }
            }
        }

        if ((0 - minY) * (measuredHeight - maxY) > 0) {

            if (maxY - minY > measuredHeight) {
                fixY = if (minY < 0) {
                    (measuredHeight - maxY).toFloat()
                } else {
                    (0 - minY).toFloat()
                }
            } else {
                fixY = if (minY < 0) {
                    (0 - minY).toFloat()
                } else {
                    (measuredHeight - maxY).toFloat()
                }
            }
        }

        view.x = view.x + fixX
        view.y = view.y + fixY
    }

    /**
     * 计算两点的距离
     * @param event event
     * @return distance
     */
    private fun spacing(event: MotionEvent): Float {
        // Reads pointer indices 0 and 1, so at least two pointers must be down.
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return Math.sqrt((x * x + y * y).toDouble()).toFloat()
    }

    /**
     * 计算中心点
     * @param point PointF
     * @param event event
     */
    private fun midPoint(point: PointF, event: MotionEvent) {
        // The average of pointers 0 and 1 in this layout's coordinates, written into point so no
        // new object is made.
        val x = event.getX(0) + event.getX(1)
        val y = event.getY(0) + event.getY(1)
        point.set(x / 2, y / 2)
    }

    /**
     * 计算两点之间的旋转角度
     * @param event event
     * @return 旋转角度
     */
    private fun rotation(event: MotionEvent): Double {
        // The angle in radians, between −π and π, of the vector from pointer 1 to pointer 0.
        val deltaX = (event.getX(0) - event.getX(1)).toDouble()
        val deltaY = (event.getY(0) - event.getY(1)).toDouble()
        return Math.atan2(deltaY, deltaX)
    }

    /**
     * A named companion holding the mode and scale constants, which the touch code refers to as
     * ViewMode.X.
     */
    companion object ViewMode {

        private const val MODE_NONE = 0
        private const val MODE_DRAG = 1
        private const val MODE_ZOOM = 2

        /**
         * Limits on the child's scale during a pinch; replaceView and setChildAdjustParam apply
         * any scaleSize without them.
         */
        private const val MAX_SCALE = 3.0f
        private const val MIN_SCALE = 0.5f
    }
}
