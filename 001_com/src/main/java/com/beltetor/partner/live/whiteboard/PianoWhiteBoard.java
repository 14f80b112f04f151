/*
 * A courseware whiteboard view for live lessons. It holds a list of materials, each with its own
 * pages. The current material's pages go into a non-swipeable pager, with a drawing layer on each
 * page. Local drawing, page turns, PPT steps and video commands go out through a
 * WhiteBoardMessageManager. Remote messages come back through its listener and are applied only to
 * the page at `position`. `index` picks the material and `position` picks the page. Both are
 * changed by setData, processFetching and the page buttons, and every getter and sync call reads
 * them.
 */
package com.beltetor.partner.live.whiteboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.finger.util.ImageUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.MLog;
import com.beltetor.partner.event.NotifyCourseChangeEvent;
import com.beltetor.partner.event.NotifyResourceRefreshEvent;
import com.beltetor.partner.guide.NoScrollViewPager;
import com.beltetor.partner.live.whiteboard.holder.PPTSyncHolder;
import com.beltetor.partner.live.whiteboard.holder.VideoSyncHolder;
import com.beltetor.partner.live.whiteboard.holder.base.SyncViewHolder;
import com.beltetor.partner.live.whiteboard.util.WeakHandler;
import com.beltetor.partner.liveBase.dto.LiveResourceInfo;
import com.beltetor.partner.liveBase.dto.LiveResourceResponse;
import com.beltetor.solo.plugin.pro.util.VipScreenshotUtil;
import com.beltetor.solo.plugin.R;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.whiteboardlib.ISketchListener;
import com.beltetor.whiteboardlib.WhiteBoardCmd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PianoWhiteBoard extends FrameLayout implements View.OnClickListener {

	public static final String TAG = "PianoWhiteBoard";

	/**
	 * what codes for sizeHandler messages: SMALL when the view shrank in both width and height,
	 * BIG for any other size change after the first layout.
	 */
	private static final int HANDLE_SMALL = 0;
	private static final int HANDLE_BIG = 1;

	private NoScrollViewPager vpContainer;
	private LinearLayout llBoardController;
	private LinearLayout llCapture;
	private LinearLayout llRedo;
	private LinearLayout llUndo;
	private LinearLayout llErase;
	private LinearLayout llEmpty;
	private ImageView preBtn;
	private ImageView nextBtn;

	private WhiteBoardPagerAdapter adapter;

	/**
	 * Index of the current material in indexResourceList; `position` below is the page inside that
	 * material's resource list held by the adapter.
	 */
	private int index = 0;
	private int position = 0;
	private int width = 0;
	private int maxHeight = DEFAULT_MAX_HEIGHT;
	/**
	 * Material and page ids a remote change asked for that were not in the local list. setData
	 * retries them once after a refresh.
	 */
	private String fetchingDocId = null;
	private String fetchingBizId = null;

	private boolean isHost = false;
	private List<LiveResourceResponse> indexResourceList = new ArrayList<>();

	/**
	 * Screen height minus 36dp. It caps the board's height when no explicit maxHeight is passed to
	 * the constructor.
	 */
	private static final int DEFAULT_MAX_HEIGHT = DisplayUtil.getRealScreenHeight() - DisplayUtil.dp2px(36);
	private WhiteBoardMessageManager messageManager;
	/**
	 * Receives events from each page's sketch layer. The Object tag is the page holder's tag and
	 * is cast to String before it is sent.
	 */
	private ISketchListener sketchListener = new ISketchListener() {
		@Override
		public void onScroll(float offsetXPercent, float offsetYPercent, Object tag) {
			// Only the host sends scroll offsets, and only non-negative vertical ones; every
			// participant's strokes are sent by onPaintRecord.
			if (isHost && offsetYPercent >= 0) {
				messageManager.sendOffsetY(getCurrentDocId(), (String) tag, offsetYPercent);
			}
		}

		@Override
		public void onPaintRecord(WhiteBoardCmd cmd, Object tag) {
			messageManager.sendDrawMessage(cmd, getCurrentDocId(), (String) tag);
		}

		@Override
		public void onErase(Object tag) {
		}
	};
	private WeakHandler sizeHandler = null;

	public PianoWhiteBoard(@NonNull Context context) {
		super(context);
		init();
	}

	public PianoWhiteBoard(@NonNull Context context, int maxHeight) {
		super(context);
		this.maxHeight = maxHeight;
		init();
	}

	public PianoWhiteBoard(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PianoWhiteBoard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public void setCallback(PWBCallback callback) {
		this.callback = callback;
	}

	/**
	 * Removes one user's strokes from the current page. The host then also tells others to clear
	 * that user, passing the holder tag through splitDocId and splitBizId with "#" as separator.
	 */
	public void eraseUser(Long userId){
		if (null != userId && adapter.getViewHolder(position) != null ) {
			adapter.getViewHolder(position).eraseUser(userId);
			if (isHost) {
				String tag = (String) adapter.getViewHolder(position).getTag();
				messageManager.sendDrawClearOther(
						WhiteBoardMessageManager.splitDocId(tag, "#"),
						WhiteBoardMessageManager.splitBizId(tag, "#"),
						userId);
			}
		}
	}

	/**
	 * Asks the message manager to resync the index and has the current page holder replay its sync
	 * state.
	 */
	public void reSync(){
		messageManager.syncIndex();
		if (adapter.getViewHolder(position) != null) {
			adapter.getViewHolder(position).redoSync();
		}
	}

	/**
	 * A null argument keeps the previous role for isHost, but is still passed to the adapter.
	 * Non-hosts lose the page buttons and get a waiting hint in the empty view.
	 */
	public void setHost(Boolean host){
		if (host != null) {
			isHost = host;
		}
		adapter.setHost(host);
		if (!isHost) {
			preBtn.setVisibility(GONE);
			nextBtn.setVisibility(GONE);
			((TextView) this.findViewById(R.id.tv_empty_hint)).setText("还未添加课件，请等待老师添加课件");
		}
	}

	/**
	 * The host resends the current material and page to newcomers, only when both indices are in
	 * range. Every role then replays the current holder's sync.
	 */
	public void onNewMemberJoin(){
		if (isHost
				&& indexResourceList.size() > index
				&& adapter.getDataList().size() > position
				&& indexResourceList.get(index) != null
				&& adapter.getDataList().get(position) != null) {
			messageManager.sendPageChange(getCurrentDocId(),getCurrentBizId());
		}
		if (adapter.getViewHolder(position) != null) {
			adapter.getViewHolder(position).redoSync();
		}
	}

	public void setData(List<LiveResourceResponse> resourceList){
		setData(true, resourceList);
	}

	/**
	 * Replaces the material list and picks what to show in priority order. A pending remote
	 * request comes first, then the material and page shown before the call, then the first page
	 * of the first material. isManual controls whether a refresh is broadcast afterwards.
	 */
	public void setData(boolean isManual, List<LiveResourceResponse> resourceList){
		// Read before the list is replaced, so they describe what was on screen; empty strings
		// mean nothing was shown.
		String lastDocId = getCurrentDocId();
		String lastBizId = getCurrentBizId();
		indexResourceList.clear();
		indexResourceList.addAll(resourceList);
		if (!TextUtils.isEmpty(fetchingDocId) && !TextUtils.isEmpty(fetchingBizId)) {
			/*判断是否正在加载数据*/
			processFetching(fetchingDocId, fetchingBizId);
			// Cleared after the retry. If processFetching failed again it would have set them anew
			// through updateMaterial, so a missing pair is retried only once.
			fetchingDocId = null;
			fetchingBizId = null;
			adapter.notifyDataSetChanged();
		}else if(!TextUtils.isEmpty(lastDocId)
				&& !TextUtils.isEmpty(lastBizId)
				&& findMaterial(lastDocId)
				&& findPage(lastBizId)){
			/*判断是否新设置的数据属于原来的docId和bizId*/
			processFetching(lastDocId,lastBizId);
		}else {
			/*默认拾取第一个资料*/
			if(indexResourceList.size()>0){
				// Fallback. For example, with materials A and B and no pending or previous match,
				// index and position become 0 and A's first page is requested.
				index = 0;
				position = 0;
				adapter.setDocId(indexResourceList.get(index).getId());
				adapter.setNewData(indexResourceList.get(index).getResourceList());
				if (ListUtils.isNotEmpty(indexResourceList.get(index).getResourceList())) {
					processFetching(indexResourceList.get(index).getId(),
							indexResourceList.get(index).getResourceList().get(0).getId());
				}
			}else {
				adapter.setNewData(null);
			}
			// Only the host announces the fallback page, and only when both lists actually hold an
			// entry at the new index and position.
			if (isHost
					&& indexResourceList.size() > index
					&& indexResourceList.get(index) != null
					&& adapter.getDataList() != null
					&& adapter.getDataList().size() > position
					&& adapter.getDataList().get(position) != null) {
				messageManager.sendPageChange(getCurrentDocId(),getCurrentBizId());
			}
		}
		handEmpty();
		showPageButton();
		if (isManual) {
			messageManager.sendRefresh();
		}
		if (adapter.getViewHolder(position) != null) {
			adapter.getViewHolder(position).onStart();
		}
	}

	/**
	 * Lets the host screen hide the add button and set its own empty-view hint.
	 */
	public void setEmpty(boolean hideLoginButton,String hintText){
		if (hideLoginButton) {
			this.findViewById(com.beltetor.partner.R.id.iv_add_btn).setVisibility(GONE);
		}
		((TextView) this.findViewById(R.id.tv_empty_hint)).setText(hintText);
	}

	public void setSender(WhiteBoardMessageManager.MessageSender sender){
		messageManager.setSender(sender);
	}

	public void onReceiveMessage(String text, Integer sameCount){
		messageManager.onReceiveMessage(text,sameCount);
	}

	/**
	 * Prepends an opening brace to the text before handing it to the message manager.
	 */
	public void onReceiveMediaInfo(String jsonString){
		messageManager.onReceiveMediaInfo("{"+jsonString);
	}

	/**
	 * The edit toolbar follows the same flag as the adapter's edit mode; the HANDLE_BIG branch
	 * restores it only when editing is enabled.
	 */
	public void setEnableEdit(boolean isEnable){
		adapter.setEnableEdit(isEnable);
		llBoardController.setVisibility(isEnable?VISIBLE:GONE);
	}

	public void setPureMode(boolean enablePureMode){
		adapter.setEnablePureMode(enablePureMode);
	}

	/**
	 * Inflates the layout and wires views, adapter and message manager. The adapter starts with no
	 * data and is also the pager's page-change listener, so it sees each selected page.
	 */
	private void init() {
		inflate(getContext(), com.beltetor.partner.R.layout.piano_view_whhite_board, this);
		vpContainer = (NoScrollViewPager) findViewById(com.beltetor.partner.R.id.vp_container);
		preBtn = (ImageView) this.findViewById(com.beltetor.partner.R.id.iv_pre);
		nextBtn = (ImageView) this.findViewById(com.beltetor.partner.R.id.iv_next);
		llBoardController = (LinearLayout) this.findViewById(com.beltetor.partner.R.id.ll_board_controller);
		llCapture = (LinearLayout) this.findViewById(com.beltetor.partner.R.id.ll_capture);
		llRedo = (LinearLayout) this.findViewById(com.beltetor.partner.R.id.ll_redo);
		llUndo = (LinearLayout) this.findViewById(com.beltetor.partner.R.id.ll_undo);
		llErase = (LinearLayout) this.findViewById(com.beltetor.partner.R.id.ll_erase);
		llEmpty = (LinearLayout) this.findViewById(com.beltetor.partner.R.id.ll_empty);

		preBtn.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		llCapture.setOnClickListener(this);
		llRedo.setOnClickListener(this);
		llUndo.setOnClickListener(this);
		llErase.setOnClickListener(this);
		// Every touch event, not just a tap, reaches the callback. Returning false keeps the event
		// flowing to other handlers.
		llEmpty.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (callback != null) {
					callback.onEmptyClick();
				}
				return false;
			}
		});

		// The pager cannot be swiped; pages change only through setCurrentItem calls in this
		// class.
		vpContainer.setScrollble(false);
		adapter = new WhiteBoardPagerAdapter(getContext(),null, sketchListener);
		vpContainer.setAdapter(adapter);
		vpContainer.addOnPageChangeListener(adapter);
		handEmpty();
		messageManager = new WhiteBoardMessageManager();
		// Remote messages are applied to the holder at the current position. Id checks below drop
		// scroll, PPT and video-state requests that target another page.
		messageManager.setListener(new WhiteBoardMessageManager.MessageListener() {
			@Override
			public void onDraw(String wbCmds) {
				if (adapter.getWrapper(position) != null) {
					adapter.getWrapper(position).drawRecord(wbCmds);
				}
			}

			@Override
			public void onUndo(Long userId) {
				if(adapter.getWrapper(position)!= null && userId != null) {
					adapter.getWrapper(position).undo(userId, false);
				}
			}

			@Override
			public void onClear(Long userId) {
				if(adapter.getWrapper(position)!= null && userId != null) {
					adapter.getWrapper(position).eraseUser(userId);
				}
			}

			@Override
			public void onMaterialChange(String docId, String bizId) {
				processFetching(docId, bizId);
			}

			@Override
			public void onScrollY(String docId, String bizId, double offsetYPercent) {
				if (getCurrentBizId() != null
						&& getCurrentDocId() != null
						&& getCurrentBizId().equals(bizId)
						&& getCurrentDocId().equals(docId)
						&& adapter.getWrapper(position) != null
						) {
					adapter.getWrapper(position).scrollTo(0f, (float) offsetYPercent);
				}
			}

			@Override
			public void onPPTChange(String docId, String bizId, long eachStep, long totalStep, long currentStep) {
				if (getCurrentBizId() != null
						&& getCurrentDocId() != null
						&& getCurrentBizId().equals(bizId)
						&& getCurrentDocId().equals(docId)
						) {
					SyncViewHolder viewHolder = adapter.getViewHolder(position);
					if (viewHolder instanceof PPTSyncHolder) {
						((PPTSyncHolder) viewHolder).seekTo(totalStep, currentStep);
					}
				}
			}

			@Override
			public void onVideoChange(String docId, String bizId, boolean playOrPause, long seekTime) {
				// A false playOrPause is applied to the current video holder whatever ids it
				// carries. A true one is applied only when both ids match the current page.
				if (!playOrPause
						|| (getCurrentBizId() != null
						&& getCurrentDocId() != null
						&& getCurrentBizId().equals(bizId)
						&& getCurrentDocId().equals(docId)
				)
						) {
					SyncViewHolder viewHolder = adapter.getViewHolder(position);
					if (viewHolder instanceof VideoSyncHolder) {
						((VideoSyncHolder) viewHolder).play(playOrPause, seekTime);
					}
				}
			}

			@Override
			public void onRequireVideoState(String docId, String bizId) {
				if (getCurrentBizId() != null
						&& getCurrentDocId() != null
						&& getCurrentBizId().equals(bizId)
						&& getCurrentDocId().equals(docId)
						) {
					SyncViewHolder viewHolder = adapter.getViewHolder(position);
					if (viewHolder instanceof VideoSyncHolder) {
						((VideoSyncHolder) viewHolder).sendPlayState();

					}
				}
			}

			// Remote play and download states are applied to the current video holder without
			// checking the ids.
			@Override
			public void onUpdateRemoteVideoPlayState(String docId, String bizId, long totalTime, long currentTime,
													 boolean isPlaying) {
				SyncViewHolder viewHolder = adapter.getViewHolder(position);
				if (viewHolder instanceof VideoSyncHolder) {
					((VideoSyncHolder) viewHolder).receiveRemoteState(totalTime, currentTime, isPlaying);
				}
			}

			@Override
			public void onUpdateRemoteVideoDownloadState(String docId, String bizId, int downloadState) {
				SyncViewHolder viewHolder = adapter.getViewHolder(position);
				if (viewHolder instanceof VideoSyncHolder) {
					((VideoSyncHolder) viewHolder).setRemoteDownloadState(downloadState);
				}
			}
		});
		// PPT step changes are broadcast only by the host.
		adapter.setPPTCallback(new PPTSyncHolder.PPTCallback() {
			@Override
			public void doSync(int eachStep, int totalStep, int currentStep, Object tag, boolean fromClick) {
				if (isHost) {
					messageManager.sendPPTStepChange((String) tag, eachStep, totalStep, currentStep, fromClick);
				}
			}
		});
		// The host sends play commands and state requests. Non-hosts send back only their download
		// and play state.
		adapter.setVideoSyncListener(new VideoSyncHolder.VideoSyncListener() {
			@Override
			public void playCmd(boolean playOrPause, long seekTime, Object tag) {
				if (isHost) {
					messageManager.sendVideoChange((String) tag, playOrPause, seekTime,false);
				}
			}

			@Override
			public void playCmdInStream(boolean playOrPause, long seekTime, Object tag) {
				if (isHost) {
					messageManager.sendVideoChange((String) tag, playOrPause, seekTime,true);
				}
			}

			@Override
			public void requireRemoteState() {
				if (isHost) {
					messageManager.sendRequireVideoState(getCurrentDocId(),getCurrentBizId());
				}
			}

			@Override
			public void sendDownloadState(int downloadState, Object tag) {
				if (!isHost) {
					messageManager.sendVideoDownloadState((String) tag, downloadState);
				}
			}

			@Override
			public void sendPlayState(long totalTime, long currentTime, boolean isPlaying, Object tag) {
				if (!isHost) {
					messageManager.sendVideoPlayState((String) tag,totalTime,currentTime,isPlaying);
				}
			}
		});
		// Setting a click listener also makes the board clickable, so touches that reach it are
		// consumed here; the handler only logs.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MLog.d("TAG_LIVE_WB","onClick Called");
			}
		});
	}

	/**
	 * Page buttons start visible for the host and hidden for others. With no materials they are
	 * hidden and the empty view is shown, with the add button for the host only.
	 */
	private void handEmpty() {
		if (isHost) {
			preBtn.setVisibility(VISIBLE);
			nextBtn.setVisibility(VISIBLE);
		}else {
			preBtn.setVisibility(GONE);
			nextBtn.setVisibility(GONE);
		}
		if (indexResourceList.isEmpty()) {
			preBtn.setVisibility(GONE);
			nextBtn.setVisibility(GONE);
			llEmpty.setVisibility(VISIBLE);
			if (!isHost) {
				this.findViewById(com.beltetor.partner.R.id.iv_add_btn).setVisibility(GONE);
			}else {
				this.findViewById(com.beltetor.partner.R.id.iv_add_btn).setVisibility(VISIBLE);
			}
		}else{
			llEmpty.setVisibility(GONE);
		}
	}

	public WhiteBoardMessageManager getMessageManager(){
		return this.messageManager;
	}

	/**
	 * Tries to show material docId at page bizId from the local list. With an empty list or an
	 * unknown id it falls back to updateMaterial, which records the pair and asks for a resource
	 * refresh. Null ids are ignored.
	 */
	public void processFetching(String docId, String bizId) {
		if (docId == null || bizId == null) {
			return;
		}
		boolean isSuccess = true;
		if (indexResourceList.isEmpty()) {
			isSuccess = false;
		}else if (docId.equals(getCurrentDocId())) {
			if (!findPage(bizId)) {
				isSuccess = false;
			}
		}else{
			if (docId == null || !findMaterial(docId) || !findPage(bizId)) {
				isSuccess = false;
			}
		}
		if (!isSuccess) {
			updateMaterial(docId, bizId);
		}
	}

	/**
	 * Stops the current holder before searching, even when no match is found. On a match it loads
	 * that material's pages into the adapter and updates index. Position is left to findPage.
	 */
	private boolean findMaterial(String docId){
		if (docId != null) {
			if (adapter.getViewHolder(position) != null) {
				adapter.getViewHolder(position).onStop();
			}
			for (int i = 0; i < indexResourceList.size(); i++) {
				if (docId.equals(indexResourceList.get(i).getId())) {
					adapter.setDocId(docId);
					adapter.setNewData(indexResourceList.get(i).getResourceList());
					index = i;
					return true;
				}
			}
			return false;
		}else {
			return false;
		}

	}

	/**
	 * Searches the adapter's current pages, so findMaterial must run first when the material
	 * changes.
	 */
	private boolean findPage(String bizId){
		if (bizId == null) {
			return false;
		}
		List<LiveResourceInfo> responseList = adapter.getDataList();
		if (!responseList.isEmpty()) {
			for (int i = 0; i < responseList.size(); i++) {
				if (bizId.equals(responseList.get(i).getId())) {
					vpContainer.setCurrentItem(i, true);
					// The pager may already sit on item 0 after new data, and then it reports no
					// page change. So page 0 is selected on the adapter directly.
					if (i == 0) {
						adapter.onPageSelected(i);
					}
					position = i;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The pending pair is consumed by the next setData, which is expected to follow the refresh
	 * event.
	 */
	private void updateMaterial(String docId, String bizId) {
		fetchingDocId = docId;
		fetchingBizId = bizId;
		EventBusUtil.post(new NotifyResourceRefreshEvent());
	}


	@Override
	public void onClick(View v) {
		if (v == preBtn) {
			loadPre();
		}else if (v == nextBtn) {
			loadNext();
		}else if (v ==llCapture) {
			// The app-specific Pictures directory is only checked for availability. The file
			// itself goes to the public Pictures directory with a timestamped name, and a media
			// scan makes it visible to galleries.
			File appDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			if(appDir != null && adapter.getViewHolder(position) != null){
				// The sync view, such as a picture, PPT or video, is the background; the sketch
				// layer is drawn on top of it.
				Bitmap backBitmap = VipScreenshotUtil.getViewScreenshot(adapter.getViewHolder(position).getSyncView());
				Bitmap frontBitmap = VipScreenshotUtil.getViewScreenshot(adapter.getViewHolder(position).getSketchView());
				Bitmap bitmap = mergeBitmap(backBitmap, frontBitmap);
				if (bitmap == null) {
					return;
				}
				String saveRootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
				String savePath = saveRootPath + File.separator +"partner-screenshot"+ "-" + System.currentTimeMillis() + ".jpg";
				ImageUtil.saveBitmapToPath(bitmap,savePath);
				MediaScannerConnection.scanFile(getContext(), new String[] {savePath}, null, null);
				ToastUtil.showNormalToast(getContext(), "截图已保存，文件路径：" + savePath);
			}
		}else if (v ==llRedo) {
			// Redo acts on the local page only and is not broadcast.
			if (adapter.getWrapper(position) != null) {
				adapter.getWrapper(position).redo();
			}
		}else if (v==llUndo) {
			if (adapter.getWrapper(position) != null) {
				// Undoes the signed-in user's last stroke locally and broadcasts the undone
				// commands for the current page.
				List<WhiteBoardCmd> cmdList = adapter.getWrapper(position).undo(AccountManager.getInstance().getUserId(),true);
				messageManager.sendDrawUndo(getCurrentDocId(), getCurrentBizId(), cmdList);
			}
		}else if (v == llErase) {
			// Clears only the signed-in user's strokes, then broadcasts a clear for the current
			// material and page.
			if (adapter.getWrapper(position) != null) {
				adapter.getWrapper(position).eraseUser(AccountManager.getInstance().getUserId());
				messageManager.sendDrawClear(getCurrentDocId(), getCurrentBizId());
			}
		}
	}

	/**
	 * Returns a new mutable ARGB_8888 copy of the background with the foreground stretched over
	 * it. For example, a 500x340 sketch on a 1000x680 background is drawn at twice its size. If
	 * either bitmap is null or recycled it returns null.
	 */
	private Bitmap mergeBitmap(Bitmap backBitmap, Bitmap frontBitmap) {
		Bitmap bitmap = null;
		if (null == backBitmap || backBitmap.isRecycled()
				|| null == frontBitmap || frontBitmap.isRecycled()) {
			MLog.e(TAG, "backBitmap=" + backBitmap +";frontBitmap="+frontBitmap);
			return null;
		}
		bitmap = backBitmap.copy(Bitmap.Config.ARGB_8888,true);
		Canvas canvas = new Canvas(bitmap);
		Rect baseRect = new Rect(0,0,backBitmap.getWidth(),backBitmap.getHeight());
		Rect frontRect = new Rect(0,0,frontBitmap.getWidth(),frontBitmap.getHeight());
		canvas.drawBitmap(frontBitmap,frontRect,baseRect,null);
		return bitmap;
	}

	private void rest(){
		position = 0;
		loadView();
	}

	/**
	 * Moves back one page if possible; showPageButton then refreshes the buttons for the new
	 * position.
	 */
	private void loadPre(){
		if (position > 0) {
			position--;
			loadView();
		}
		showPageButton();
	}

	private void loadNext(){
		// Stops at the last page. With 3 pages, position 2 does not advance.
		if (position < adapter.getDataList().size() - 1) {
			position++;
			loadView();
		}
		showPageButton();
	}

	/**
	 * Moves the pager, lets the host broadcast the new page, and posts a course-change event for
	 * any role.
	 */
	private void loadView(){
		vpContainer.setCurrentItem(position, true);
		if (isHost) {
			messageManager.sendPageChange(getCurrentDocId(),getCurrentBizId());
		}
		EventBusUtil.post(new NotifyCourseChangeEvent(getCurrentDocId(),getCurrentBizId()));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		if (MeasureSpec.EXACTLY == modeWidth) {
			int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.68);
			if (height <= maxHeight) {
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
			}else {
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
				int width = (int) (MeasureSpec.getSize(maxHeight) / 0.68);
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			}
			adapter.notifyWidthChange(MeasureSpec.getSize(widthMeasureSpec));
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (oldw == 0 || oldh == 0 || sizeHandler == null) {
			return;
		}
		if (w < oldw && h < oldh) {
			Message.obtain(sizeHandler, HANDLE_SMALL).sendToTarget();
		}else {
			Message.obtain(sizeHandler, HANDLE_BIG).sendToTarget();
		}

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Created on attach and dropped on detach, so resize handling happens only while the view
		// is in a window.
		sizeHandler = new WeakHandler(new WeakHandler.HandlerListener() {
			@Override
			public void onMessage(Message msg) {
				// The compact layout hides the toolbar and page buttons and puts the current
				// holder into block mode. It also shrinks the empty icon to 52dp and hides its add
				// button and hint.
				if (msg.what == HANDLE_SMALL) {
					llBoardController.setVisibility(GONE);
					hidePageButton();
					if (adapter.getViewHolder(position) != null) {
						adapter.getViewHolder(position).handleBlockMode(true);
					}
					if (isHost) {
						if (indexResourceList.isEmpty()) {
							llEmpty.setEnabled(false);
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.dp2px(52), DisplayUtil.dp2px(52));
							((ImageView) PianoWhiteBoard.this.findViewById(com.beltetor.partner.R.id.iv_empty_icon)).setLayoutParams(lp);
							((ImageView) PianoWhiteBoard.this.findViewById(com.beltetor.partner.R.id.iv_add_btn)).setVisibility(GONE);
							((TextView) PianoWhiteBoard.this.findViewById(R.id.tv_empty_hint)).setVisibility(GONE);
						}
					}else {
						llEmpty.setEnabled(false);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.dp2px(52), DisplayUtil.dp2px(52));
						((ImageView) PianoWhiteBoard.this.findViewById(com.beltetor.partner.R.id.iv_empty_icon)).setLayoutParams(lp);
						((ImageView) PianoWhiteBoard.this.findViewById(com.beltetor.partner.R.id.iv_add_btn)).setVisibility(GONE);
						((TextView) PianoWhiteBoard.this.findViewById(R.id.tv_empty_hint)).setVisibility(GONE);
					}
				}else if (msg.what == HANDLE_BIG) {
					// The full layout restores the toolbar only when editing is enabled, and
					// restores the 105dp empty icon. The add button comes back for the host only,
					// and non-hosts keep the empty view disabled.
					if (adapter.isEnableEdit()) {
						llBoardController.setVisibility(VISIBLE);
					}
					if (adapter.getViewHolder(position) != null) {
						adapter.getViewHolder(position).handleBlockMode(false);
					}
					showPageButton();
					if (isHost) {
						if (indexResourceList.isEmpty()) {
							llEmpty.setEnabled(true);
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.dp2px(105), DisplayUtil.dp2px(105));
							((ImageView) PianoWhiteBoard.this.findViewById(com.beltetor.partner.R.id.iv_empty_icon)).setLayoutParams(lp);
							((ImageView) PianoWhiteBoard.this.findViewById(com.beltetor.partner.R.id.iv_add_btn)).setVisibility(VISIBLE);
							((TextView) PianoWhiteBoard.this.findViewById(R.id.tv_empty_hint)).setVisibility(VISIBLE);
						}
					}else {
						llEmpty.setEnabled(false);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.dp2px(105), DisplayUtil.dp2px(105));
						((ImageView) PianoWhiteBoard.this.findViewById(com.beltetor.partner.R.id.iv_empty_icon)).setLayoutParams(lp);
						((ImageView) PianoWhiteBoard.this.findViewById(com.beltetor.partner.R.id.iv_add_btn)).setVisibility(GONE);
						((TextView) PianoWhiteBoard.this.findViewById(R.id.tv_empty_hint)).setVisibility(VISIBLE);
					}
				}
			}
		});
	}

	private void hidePageButton(){
		preBtn.setVisibility(GONE);
		nextBtn.setVisibility(GONE);
	}

	/**
	 * Only the host with more than one page sees buttons. For example, with 3 pages, position 0
	 * shows only next, 1 shows both, and 2 shows only pre.
	 */
	public void showPageButton() {
		if (isHost) {
			if (adapter != null && adapter.getDataList() != null) {
				if (adapter.getDataList().size()>1) {
					if (position > 0) {
						preBtn.setVisibility(VISIBLE);
					}else{
						preBtn.setVisibility(GONE);
					}
					if (position < adapter.getDataList().size() - 1) {
						nextBtn.setVisibility(VISIBLE);
					}else{
						nextBtn.setVisibility(GONE);
					}
				}else{
					hidePageButton();
				}
			}
		}else {
			hidePageButton();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Pending resize messages are removed so they do not touch views after detach.
		super.onDetachedFromWindow();
		if (sizeHandler != null) {
			sizeHandler.removeMessages(HANDLE_BIG);
			sizeHandler.removeMessages(HANDLE_SMALL);
		}
		sizeHandler = null;
	}

	/* ------------------------------ View Holder Processor-------------------------------- */
	public void onStop(){
		// Passes the activity's stop to the current page holder only.
		if (adapter.getViewHolder(position) != null) {
			adapter.getViewHolder(position).onActivityStop();
		}
	}

	public void onStart(){
		if (adapter.getViewHolder(position) != null) {
			adapter.getViewHolder(position).onActivityStart();
		}
	}

	public void destroy(){
		// Releases the PianoVideoManager instance returned by getInstance.
		PianoVideoManager.getInstance().release();
	}


	/**
	 * Returns "" rather than null when index is out of range, which TextUtils.isEmpty treats as no
	 * current material.
	 */
	public String getCurrentDocId() {
		return indexResourceList != null && indexResourceList.size() > index && indexResourceList.get(index) != null
				? indexResourceList.get(index).getId() : "";
	}

	/**
	 * Returns "" when position is outside the adapter's pages or the adapter has no data.
	 */
	public String getCurrentBizId() {
		return adapter != null && adapter.getDataList() != null && adapter.getDataList().size() > position && adapter.getDataList().get(position) != null
				? adapter.getDataList().get(position).getId() : "";
	}

	/* ------------------------------ Constants & Callback-------------------------------- */

	/*点击事件回调*/
	private PWBCallback callback;
	/**
	 * Notified when the empty view is touched.
	 */
	public interface PWBCallback{
		void onEmptyClick();
	}

	/**
	 * Integer codes for the three resource kinds a page can hold.
	 */
	public interface RESOURCE_TYPE{
		int PIC = 0;
		int VIDEO = 1;
		int PPT = 2;
	}

}
