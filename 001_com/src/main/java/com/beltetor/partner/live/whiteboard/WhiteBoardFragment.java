/*
 * Shows a drawing canvas over a background image and relays the strokes drawn on it to the live
 * session. The host first supplies the background path, the sketch data and the teacher's user id,
 * and attaches a WhiteBoardListener. Each finished or redone stroke is serialized and sent through
 * both ManagerIm and NimManagerIm, then posted on the event bus; deletions follow the same route.
 * The listener supplies the room, student and document ids for every message, and hides the board
 * when the close controls are tapped.
 */
package com.beltetor.partner.live.whiteboard;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrotra.whiteboardlib.ScaleSketchView;
import com.garrotra.whiteboardlib.SketchView;
import com.garrotra.whiteboardlib.TransUtils;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.MLog;
import com.beltetor.partner.R;
import com.beltetor.partner.live.manager.im.ManagerIm;
import com.beltetor.partner.live.manager.im.NimManagerIm;
import com.beltetor.partner.live.whiteboard.event.EventDelete;
import com.beltetor.partner.live.whiteboard.event.EventDraw;
import com.beltetor.partner.liveBase.dto.LiveInfoResponse;
import com.garrotra.whiteboardlib.bean.SketchData;
import com.garrotra.whiteboardlib.bean.StrokeRecord;

import java.util.List;

public class WhiteBoardFragment extends Fragment {

    @BindView(R.id.iv_wb_finish)
    ImageView ivFinish;

    @BindView(R.id.ll_wb_scribble)
    View vFinish;

    @BindView(R.id.iv_wb_undo)
    ImageView ivUndo;

    @BindView(R.id.iv_wb_redo)
    ImageView ivRedo;


    SketchData sketchData;

    long userid;

    ScaleSketchView mScaleSketchView;

    SketchView mSketchView;

    String scorePath;

    WhiteBoardListener mWhiteBoardListener;

    /**
     * The values go straight into fields rather than an arguments Bundle, so they are only read
     * later in onCreateView. The user id comes from the teacher info of the live response.
     */
    public static WhiteBoardFragment newInstance(String scorePath, SketchData sketchData, LiveInfoResponse liveInfoResponse) {
        WhiteBoardFragment whiteBoardFragment = new WhiteBoardFragment();
        whiteBoardFragment.setScorePath(scorePath);
        whiteBoardFragment.setSketchData(sketchData);
        whiteBoardFragment.setUserId(liveInfoResponse.getTeacherInfo().getUserId());

        return whiteBoardFragment;
    }

    /**
     * Reads the field at each call, so a later setUserId changes what the sketch view sees.
     */
    SketchView.WbInfoProvider wbInfoProvider = new SketchView.WbInfoProvider() {
        @Override
        public long getUserId() {
            return userid;
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_whiteboard, container, false);

        RelativeLayout frameLayout = (RelativeLayout) rootView.findViewById(R.id.fl_wb_container);

        // The scaling canvas is built in code and stretched to the container's width; the inner
        // SketchView it holds does the drawing.
        mScaleSketchView = new ScaleSketchView(getContext(), null);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        frameLayout.addView(mScaleSketchView, layoutParams);

        mSketchView = mScaleSketchView.getSketchView();
        mSketchView.setStrokeColor(Color.parseColor("#ff0000"));
        // The canvas draws into the SketchData given to newInstance, and its stroke events come
        // back to the listener below.
        mSketchView.setSketchData(sketchData);
        mSketchView.setOnStrokeRecordChangeListener(onStrokeRecordChangeListener);
        mSketchView.setOnInfoProvider(wbInfoProvider);

        // The background image is loaded from the path given to newInstance.
        mScaleSketchView.setBackgroundByPath(scorePath);

        // The ButterKnife fields stay null until this bind, so the click listeners can only be
        // attached after it.
        ButterKnife.bind(this, rootView);

        ivFinish.setOnClickListener(onClickListener);
        vFinish.setOnClickListener(onClickListener);
        ivUndo.setOnClickListener(onClickListener);
        ivRedo.setOnClickListener(onClickListener);

        return rootView;
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Both the finish icon and the scribble area close the board, but only through the
                // host. With no listener attached, tapping them does nothing.
                case R.id.iv_wb_finish:
                case R.id.ll_wb_scribble:
                    if (mWhiteBoardListener != null) {
                        mWhiteBoardListener.hideWhiteBoard();
                    }
                    break;
                case R.id.iv_wb_undo:
                    mSketchView.undo();
                    break;
                case R.id.iv_wb_redo:
                    // Restored strokes are sent out again like freshly drawn ones
                    List<StrokeRecord> strokeRecords = mSketchView.redo();
                    for (StrokeRecord strokeRecord : strokeRecords) {
                        onStrokeRecordChangeListener.onPathDrawFinish(strokeRecord);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    SketchView.OnStrokeRecordChangeListener onStrokeRecordChangeListener = new SketchView.OnStrokeRecordChangeListener() {
        @Override
        public void onPathDrawFinish(StrokeRecord strokeRecord) {
            MLog.d("TAG_LIVE_WB", "WhiteBoardFragment->onPathDrawFinish ");
            // These reads have no null check, so a WhiteBoardListener must be attached before any
            // stroke is finished or redone.
            String roomid = mWhiteBoardListener.getCurrentRoomId();
            String studentId = mWhiteBoardListener.getStudentId();
            String docid = mWhiteBoardListener.getCurrDocId();

            // One stroke can turn into several strings. Each string goes out on both IM channels,
            // in list order, before the local event is posted once for the whole stroke.
            List<String> strokeRecordStringList = TransUtils.transStrokeRecord(strokeRecord);
            for (String strokeRecordString : strokeRecordStringList) {
                ManagerIm.getInstance().sendDrawWhiteBoardData(roomid, studentId, docid, strokeRecordString);
                NimManagerIm.getInstance().sendDrawWhiteBoardData(roomid, studentId, docid, strokeRecordString);
            }

            EventBusUtil.post(new EventDraw(docid, strokeRecord));
        }

        @Override
        public void onPathDeleted(long userid, int sq) {
            String roomid = mWhiteBoardListener.getCurrentRoomId();
            String studentId = mWhiteBoardListener.getStudentId();
            String docid = mWhiteBoardListener.getCurrDocId();
            ManagerIm.getInstance().sendDeleteWhiteBoardData(roomid, studentId, docid, sq);
            NimManagerIm.getInstance().sendDeleteWhiteBoardData(roomid, studentId, docid, sq);
            EventBusUtil.post(new EventDelete(userid, docid, sq));
        }

        @Override
        public void onPathCleared() {
        }
    };

    public void setWhiteBoardListener(WhiteBoardListener listener) {
        this.mWhiteBoardListener = listener;
    }

    public void setScorePath(String path) {
        this.scorePath = path;
    }

    public void setSketchData(SketchData sketchData) {
        this.sketchData = sketchData;
    }

    public void setUserId(long userid) {
        this.userid = userid;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the listener here means the host is no longer referenced once the fragment is
        // destroyed.
        this.mWhiteBoardListener = null;
    }
}
