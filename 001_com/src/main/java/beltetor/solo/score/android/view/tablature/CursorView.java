/*
 * Draws a translucent cursor rectangle over the beat being played or the caret's selected beat, as
 * a transparent layer above the score. In loop mode it also shades the loop region and adds edge
 * bars. redrawCursorView picks the measure and beat, and moveCursorTo turns them into the stored
 * rectangle and scrolls to keep the measure visible. onDraw paints from that stored state.
 * setSongViewController must be called before any draw, and the paint exists only after the view
 * is attached.
 */
package beltetor.solo.score.android.view.tablature;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Iterator;

import beltetor.solo.score.FingerScoreEngine;
import beltetor.solo.score.android.TuxGuitar;
import beltetor.solo.score.android.transport.TGTransportCache;
import beltetor.solo.score.graphics.control.TGBeatImpl;
import beltetor.solo.score.graphics.control.TGLayout;
import beltetor.solo.score.graphics.control.TGMeasureImpl;
import beltetor.solo.score.graphics.control.TGSpacing;
import beltetor.solo.score.graphics.control.TGTrackImpl;
import beltetor.solo.score.player.base.MidiPlayer;
import beltetor.solo.score.util.FSUtils;
import beltetor.solo.score.util.MLog;

//音符游标view
public class CursorView extends View {
	public static final String TAG = CursorView.class.getSimpleName();
	
	/**
	 * Cursor rectangle in song coordinates. moveCursorTo writes it and onDraw uses it as the clip
	 * bounds.
	 */
	private int left;
	private int top;
	private int right;
	private int bottom;

	/**
	 * One-shot flag: the next onDraw paints nothing and resets the flag, so the draw after that
	 * shows the cursor again.
	 */
	private boolean clearCursor=false;

	/**
	 * Set when the caret is on a different track than the loop region's. It lets scrollTo go ahead
	 * in loop mode while playback is stopped.
	 */
	private boolean needScroll=false;//是否需要强制滚动到音符游标
	private TGSongViewController controller;
	private TGCirculationHelper circulationHelper;
	private Paint paint=null;//画笔
	public CursorView(Context context) {
		super(context);
	}
	public CursorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public CursorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}



	/**
	 * 设置外面传过来的controller,初始化circulationHelper
	 * @param songViewController
     */
	public void setSongViewController(TGSongViewController songViewController) {
		controller = songViewController;
		circulationHelper = controller.getCirculationHelper();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The paint is created here, so drawMeasureMask can only run after the view is attached.
		paint=new Paint();//初始化画笔
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(clearCursor){
			canvas.drawColor(Color.TRANSPARENT);//清除画布，透明色填充
			clearCursor=false;
		}else{
			// save and restore confine the cursor clip to this block. The loop region is drawn
			// before clipping, so it is not cut down to the cursor.
			canvas.save();
			if(controller.getCirculationHelper().isLoopMode()){//循环模式，就把循环区域画出来
				drawCirculationRegion(canvas);
			}
			canvas.clipRect(left,top, right,bottom);//游标的裁剪范围
			// Alpha 76 out of 255 keeps the score visible under the cursor.
			int cursorColor= Color.argb(76, 229, 78, 92);//游标的颜色
			canvas.drawColor(cursorColor);//游标的颜色
			canvas.restore();
		}
	}

	/**
	 * 画循环区域的mask和红边
	 * @param canvas
     */
	private void drawCirculationRegion(Canvas canvas) {
		if(controller.getCirculationHelper().isCirculationRegionSelected()){
			TGTrackImpl selectedTrack = circulationHelper.getSelectedTrack();
			TGMeasureImpl measureS = circulationHelper.getCirculationRegionStartMeasure();
			TGMeasureImpl measureE = circulationHelper.getCirculationRegionEndMeasure();
			// Walks every measure of the selected track and shades those whose number lies between
			// the start and end numbers, both inclusive. For example, start 3 and end 5 shades
			// measures 3, 4 and 5.
			Iterator<?> measures = selectedTrack.getMeasures();
			while (measures.hasNext()) {
				TGMeasureImpl measure = (TGMeasureImpl) measures.next();
				if(measure.getNumber()>=measureS.getNumber()&&measure.getNumber()<=measureE.getNumber()){//小节在选择区域的首尾小节中间
					drawMeasureMask(measure, canvas);
				}
			}
		}
	}

	/**
	 * 画小节的mask和首尾小节的红边
	 * @param measure
	 * @param canvas
     */
	private void drawMeasureMask(TGMeasureImpl measure ,Canvas canvas) {
		if(FSUtils.isObjOrObjNull(measure,canvas)){
			return;
		}

		// top and bottom start at the measure's Y and get style-based offsets below. If neither
		// style bit 4 nor bit 8 is set, they stay equal and the band has no height.
		int top = (int) measure.getPosY();
		int bottom = (int) measure.getPosY();

		TGLayout layout = controller.getLayout();
		TGSpacing ts = measure.getTs();
		TGTrackImpl trackImpl = measure.getTrackImpl();

		if(FSUtils.isObjOrObjNull(layout,ts,trackImpl)){
			return;
		}

		//根据五线谱/六线谱的显示样式计算上下边界
		int style = layout.getStyle();
		// With both bits 4 and 8 set, the band runs from above ts.getPosition(8) to below the tab
		// height after ts.getPosition(13). With bit 4 alone, it ends five score line spacings
		// below position 8. With bit 8 alone, it starts one string spacing above position 13.
		if ((style & 0xc) == 12) {
			top += ts.getPosition(8) - layout.getScoreLineSpacing();
			bottom += ts.getPosition(13) + trackImpl.getTabHeight() + layout.getStringSpacing();
		}else if ((style & 4) != 0) {
			top += ts.getPosition(8) - layout.getScoreLineSpacing();
			bottom += ts.getPosition(8) + (layout.getScoreLineSpacing() * 5);
		}else if ((style & 8) != 0) {
			top += ts.getPosition(13) - layout.getStringSpacing();
			bottom += ts.getPosition(13) + trackImpl.getTabHeight() + layout.getStringSpacing();
		}

		int left = (int) measure.getPosX();
		// The right edge includes the measure's spacing, so the trailing space is shaded too.
		int right = (int) (left + (int)measure.getWidth(layout) + measure.getSpacing());//加上spacing留白

		paint.setColor(Color.argb(38, 35, 36, 44));//设置掩层颜色
		canvas.drawRect(left, top, right, bottom, paint);//绘制掩层

		// The edge bars scale with the layout. At scale 2 they are 6 px wide outside the edge and
		// reach 2 px into the measure.
		int borderWidth=(int) (3*layout.getScale());//选择区域首尾的边框的宽
		if(controller.getCirculationHelper().isRegionStartMeasure(measure)){//小节是首小节
			paint.setColor(Color.argb(255, 229, 78, 92));//设置首小节左边边框颜色
			canvas.drawRect(left - borderWidth, top, left + layout.getScale(), bottom, paint);//绘制首小节的左边边框
		}

		if(controller.getCirculationHelper().isRegionEndMeasure(measure)){//小节是末小节
			paint.setColor(Color.argb(255, 229, 78, 92));//设置末小节的右边边框颜色
			canvas.drawRect(right - layout.getScale(), top, right + borderWidth, bottom, paint);//绘制末小节的右边边框
		}
	}

	/**
	 * This only sets the flag. The wipe happens in the next onDraw, which postInvalidate schedules
	 * and which may be called from any thread.
	 */
	public void clearCursor(){
		this.clearCursor=true;
		postInvalidate();//重画
	}
	/**
	 * 重画音符游标,根据当前是否是播放状态选择不同的策略
	 */
	public void redrawCursorView() {
		MLog.d("TAG_DRAW",TAG+"->redrawCursorView redrawCursorView");
		// Runs first so that needScroll is already set when moveCursorTo calls scrollTo.
		checkTrackHasChanged();//先检测
		if (MidiPlayer.getInstance(controller.getContext()).isRunning()) {//如果是播放状态
			TGTransportCache cache=TuxGuitar.getInstance(FingerScoreEngine.getInstance().getTgContext()).getTransport().getCache();//获取播放的Cache
			final TGMeasureImpl playMeasure = cache.getPlayMeasure();//获取待播放的的TGMeasureImpl
			final TGBeatImpl playBeat = cache.getPlayBeat();//获取待播放的的TGBeatImpl

			if (playBeat != null&& playMeasure != null){
				moveCursorTo(playMeasure,playBeat);
			}else {//还没准备好
				// The transport cache is not filled yet. This only repaints with the old
				// rectangle, and the cursor moves on a later redrawCursorView call.
				postInvalidateDelayed(100);
			}
		} else {//不是播放状态，那就是选择音符啦
			TGMeasureImpl measure=controller.getCaret().getMeasure();
			TGBeatImpl beat=controller.getCaret().getSelectedBeat();
			moveCursorTo(measure, beat);
		}
	}

	/**
	 * 设置当前选择的track
	 */
	private void checkTrackHasChanged() {
		TGTrackImpl currTrack= controller.getCaret().getTrack();
		if(circulationHelper.isCirculationRegionSelected()&&currTrack!=null&&circulationHelper.getSelectedTrack()!=null){//有选择循环区域
			// Compares tracks by number, then adopts the caret's track so the loop region is drawn
			// on the track now shown.
			needScroll=currTrack.getNumber()!=circulationHelper.getSelectedTrack().getNumber();
			circulationHelper.setSelectTrack(currTrack);//重新设置选中的track
		}
	}

	/**
	 * 把音符游标移动到指定小节的beat上

	 * @param currMeasure
	 * @param currBeat
     */
	private void moveCursorTo(TGMeasureImpl currMeasure,TGBeatImpl currBeat) {
		if(FSUtils.isObjOrObjNull(currBeat,currMeasure)){//2个null中一个，就不画
			return;
		}

		int top = (int) currMeasure.getPosY();
		int bottom = (int) currMeasure.getPosY();

		TGLayout layout = controller.getLayout();
		TGSpacing ts = currMeasure.getTs();
		TGTrackImpl trackImpl = currMeasure.getTrackImpl();
		//根据五线谱/六线谱的显示样式计算上下边界
		int style = layout.getStyle();
		// Same vertical band as in drawMeasureMask. The margin below widens it further.
		if ((style & 0xc) == 12) {
			top += ts.getPosition(8) - layout.getScoreLineSpacing();
			bottom += ts.getPosition(13) + trackImpl.getTabHeight() + layout.getStringSpacing();
		}else if ((style & 4) != 0) {
			top += ts.getPosition(8) - layout.getScoreLineSpacing();
			bottom += ts.getPosition(8) + (layout.getScoreLineSpacing() * 5);
		}else if ((style & 8) != 0) {
			top += ts.getPosition(13) - layout.getStringSpacing();
			bottom += ts.getPosition(13) + trackImpl.getTabHeight() + layout.getStringSpacing();
		}

		float stringSpacing = controller.getLayout().getStringSpacing();
		float headerSpacing = currBeat.getMeasureImpl().getHeaderImpl().getLeftSpacing(layout);
		// Example: string spacing 30 and scale 2 give cursorWidth (30-6)*2 = 48 and matchWidth
		// 24-4 = 20. The cursor then spans from 20 px left of the beat's x to 28 px right of it,
		// and margin 15-2 = 13 extends it up and down.
		float cursorWidth = (stringSpacing - (3f * layout.getScale())) * 2;//游标点的宽
		float matchWidth = (cursorWidth  / 2) - (2f * layout.getScale());
		// Beat x is relative to its measure, so the measure's x, the beat spacing and the header's
		// left spacing are added.
		float left=currMeasure.getPosX() + currBeat.getPosX() + currBeat.getSpacing(layout) + headerSpacing - matchWidth;
		this.left=(int) left;
		this.right=(int)(this.left+cursorWidth);
		int margin = (int) ((stringSpacing / 2) - layout.getScale());
		this.top=top-margin;
		this.bottom=bottom+margin;
		MLog.d("CursorView", "redrawNewBeat left = " + this.left + ",top =" + this.top + ",right = " + this.right + ",bottom  " + this.bottom);
		scrollTo(currMeasure);
		// The repaint is posted 100 ms later through postInvalidateDelayed, which also works off
		// the UI thread.
		postInvalidateDelayed(100);//重画游标
	}

	/**
	 *	保证mesaure看得到
	 * @param curMeasure
	 */
	private boolean scrollTo(TGMeasureImpl curMeasure) {
		boolean hasMoved=false;//是否滚动过了
		// Returns false without scrolling when auto-scroll is turned off.
		if (!FingerScoreEngine.getInstance().isAutoScroll()) {//关闭了自动滚动
			return hasMoved;
		}

		// In loop mode with playback stopped, the view stays where it is unless a track change set
		// needScroll.
		if (circulationHelper.isLoopMode()&&!MidiPlayer.getInstance(controller.getContext()).isRunning()&&!needScroll) {//循环模式，没有在播放
			if(needScroll){//强制播放
				needScroll = false;
			}else{
				return hasMoved;
			}
		}

		if(curMeasure==null){
			return hasMoved;
		}
		TGSpacing curAllTS = curMeasure.getTs();
		if(curAllTS==null){
			return hasMoved;
		}

		//否则需要保证curMeasure的X在范围之内，不能在范围之外，范围是在mScrollX,mScrollX+scrollView.getWidth()之间
		int mScrollX = getPaintableScrollX();//视图的左上角的x
		int mScrollY = getPaintableScrollY();//视图的左上角的y

		float curMeasureX= curMeasure.getPosX();//measure的x
		float curMeasureY= curMeasure.getPosY();//measure的y
		MLog.d("TAG_DRAW",TAG+"->scrollTo curr scrollX = "+mScrollX+",measure mX = "+curMeasureX+"scrollY = "+mScrollY+",measure mY = "+curMeasureY);
		float measureWidth=curMeasure.getWidth(controller.getLayout());
		float measureHeight=curMeasure.getTs().getSize();

		float spaceX=controller.getLayout().getFirstMeasureSpacing();
		float spaceY=controller.getLayout().getFirstTrackSpacing();
		// Vertical mode checks Y against the height of the third ancestor and needs room for twice
		// the measure height. For example, scrollY 0, height 1000, measure Y 700 and height 200
		// give 1100 > 1000, so it scrolls.
		if(controller.isVertical()){//竖屏
			FrameLayout songlayout=(FrameLayout) this.getParent().getParent().getParent();
			int outHeight=songlayout.getHeight();
			if(curMeasureY<mScrollY||curMeasureY+2*measureHeight>mScrollY+outHeight){//超出垂直的上下边了
				MLog.d("TAG_DRAW",TAG+"->scrollTo success because Y");
				// Updates the controller's scroll value, which getPaintableScrollY reads next
				// time, and also scrolls the container itself.
				controller.getScroll().getY().setValue(curMeasureY-spaceY);//垂直移动
				songlayout.scrollTo((int)curMeasureX, (int)curMeasureY);//垂直移动
				hasMoved=true;
			}
		}else{
			// Horizontal mode uses the grandparent's width and requires the whole measure width to
			// fit inside the visible span.
			FrameLayout songlayout=(FrameLayout) this.getParent().getParent();
			int outWidth=songlayout.getWidth();
			if(curMeasureX<mScrollX||curMeasureX+measureWidth>mScrollX+outWidth){//超出水平的左右边了
				MLog.d("TAG_DRAW",TAG+"->scrollTo success because X");
				controller.getScroll().getX().setValue(curMeasureX-spaceX);//水平移动
				songlayout.scrollTo((int)curMeasureX, (int)curMeasureY);//水平移动
				hasMoved=true;
			}
		}
		return hasMoved;
	}

	/**
	 * A disabled scroll axis counts as offset 0. Enabled values are rounded to whole pixels.
	 */
	private int getPaintableScrollX() {
		return controller.getScroll().getX().isEnabled() ? Math.round(controller.getScroll().getX().getValue()) : 0;
	}

	private int getPaintableScrollY() {
		return controller.getScroll().getY().isEnabled() ? Math.round(controller.getScroll().getY().getValue()) : 0;
	}

}
