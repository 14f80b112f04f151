package com.beltetor.solo.selfwidget.risenumview;

/**
 * withNumber and setDuration return the view, so calls can be chained before start().
 */
public interface RiseNumberBase {
	/**
	 * 设置要显示的 -- 目标数,动画会自动增长到该数
	 * @param number
	 * @return
	 */
	public RiseNumberTextView withNumber(float number);
	/**
	 * Long overload of the target number.
	 */
	public RiseNumberTextView withNumber(Long number);

	/**
	 * 设置动画时间
	 *
	 * @param duration
	 * @return
	 */
	public RiseNumberTextView setDuration(long duration);

	/**
	 * 设置动画监听
	 *
	 * @param onEnd
	 */
	public void setOnListener(RiseNumberTextView.RiseListener onEnd);

	/**
	 * 开始动画
	 */
	public void start();
}
