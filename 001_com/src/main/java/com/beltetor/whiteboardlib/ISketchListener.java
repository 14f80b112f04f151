package com.beltetor.whiteboardlib;

/**
 * Each event carries an untyped user object along with the action.
 */
public interface ISketchListener {

    void onPaintRecord(WhiteBoardCmd command , Object user) ;

	/**
	 * 擦除笔迹
	 * @param user
	 */
    void onErase(Object user);

	/**
	 * 滚动事件
	 * @param scale
	 * @param rotate
	 * @param user
     */
    void onScroll(float scale, float rotate, Object user);
}
