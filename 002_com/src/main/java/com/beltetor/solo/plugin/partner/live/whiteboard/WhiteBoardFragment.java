/*
 * Shows an editable whiteboard drawn over a score image and sends each finished or deleted stroke
 * to the live room through LiveImManager. newInstance fills the score path, sketch data and user
 * id; onCreateView then builds a ScaleSketchView, hands its inner SketchView the data, the stroke
 * listener and the user-id provider, and wires the toolbar buttons. Room, student and document ids
 * come from the WhiteBoardListener at send time, so setActionListener must be called before the
 * user draws. Every sent stroke or deletion is also posted on the event bus.
 */
package com.beltetor.solo.plugin.partner.live.whiteboard;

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
import com.garrotra.whiteboardlib.bean.SketchData;
import com.garrotra.whiteboardlib.bean.StrokeRecord;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.library.utils.Logger;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.live.bean.response.LiveInfoResponse;
import com.beltetor.solo.plugin.partner.live.manager.im.LiveImManager;
import com.beltetor.solo.plugin.partner.live.whiteboard.event.UserDocInfo;
import com.beltetor.solo.plugin.partner.live.whiteboard.event.DrawEvent;

import java.util.List;

public class WhiteBoardFragment extends Fragment {
    String scorePath;
    SketchData sketchData;
    long userId;
    WhiteBoardListener actionListener;
    ScaleSketchView scaleSketchView;
    SketchView sketchView;

    @BindView(R.id.iv_wb_finish)
    ImageView ivFinish;
    @BindView(R.id.ll_wb_scribble)
    View vFinish;
    @BindView(R.id.iv_wb_undo)
    ImageView ivUndo;
    @BindView(R.id.iv_wb_redo)
    ImageView ivRedo;

    /**
     * Supplies the SketchView with the user id kept in this fragment.
     */
    SketchView.WbInfoProvider wbInfoProvider = new SketchView.WbInfoProvider() {
        @Override
        public long getUserId() {
            return userId;
        }
    };

    /**
     * The finish icon and the scribble container both just notify the listener; undo only changes
     * the local view.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_wb_finish:
                case R.id.ll_wb_scribble:
                    if(actionListener != null) {
                        actionListener.onFinish();
                    }
                    break;
                case R.id.iv_wb_undo:
                    // No message is sent from here; anything undo reports arrives through
                    // strokeRecordListener.
                    sketchView.undo();

                    break;
                case R.id.iv_wb_redo:
                    // redone strokes are sent again like freshly drawn ones
                    List<StrokeRecord> strokeRecords = sketchView.redo();
                    for (StrokeRecord strokeRecord : strokeRecords) {
                        strokeRecordListener.onPathDrawFinish(strokeRecord);
                    }
                    break;
            }
        }
    };

    /**
     * Values go into fields through the setters, not into an arguments Bundle.
     */
    public static WhiteBoardFragment newInstance(String scorePath, SketchData sketchData,
                                     LiveInfoResponse liveInfoResponse){
        WhiteBoardFragment fragment = new WhiteBoardFragment();
        fragment.setScorePath(scorePath);
        fragment.setSketchData(sketchData);
        // liveInfoResponse and its teacher info must be non-null; the teacher's user id becomes
        // the id this view reports.
        fragment.setUserId(liveInfoResponse.getTeacherInfo().getUserId());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_whiteboard, container, false);
        RelativeLayout frameLayout = (RelativeLayout) rootView.findViewById(R.id.fl_wb_container);
        // The sketch view is created in code and added to the container at full width, with height
        // from its content.
        scaleSketchView = new ScaleSketchView(getContext(), null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                .MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        frameLayout.addView(scaleSketchView, lp);
        sketchView = scaleSketchView.getSketchView();
        // New strokes are drawn in red.
        sketchView.setStrokeColor(Color.parseColor("#ff0000"));
        sketchView.setSketchData(sketchData);
        sketchView.setOnStrokeRecordChangeListener(strokeRecordListener);
        sketchView.setOnInfoProvider(wbInfoProvider);
        scaleSketchView.setBackgroundByPath(scorePath);
        // Binding has to happen before the listeners are attached, because the four view fields
        // stay null until ButterKnife fills them.
        ButterKnife.bind(this, rootView);
        ivFinish.setOnClickListener(clickListener);
        vFinish.setOnClickListener(clickListener);
        ivUndo.setOnClickListener(clickListener);
        ivRedo.setOnClickListener(clickListener);
        return rootView;
    }

    public void setActionListener(WhiteBoardListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setScorePath(String scorePath) {
        this.scorePath = scorePath;
    }

    public void setSketchData(SketchData sketchData) {
        this.sketchData = sketchData;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Callbacks read actionListener without a null check, so they need it set and not yet cleared
     * by onDestroy.
     */
    SketchView.OnStrokeRecordChangeListener strokeRecordListener = new SketchView.OnStrokeRecordChangeListener() {
        @Override
        public void onPathDrawFinish(StrokeRecord strokeRecord) {
            Logger.log("TAG_LIVE_WB", "WhiteBoardFragment->onPathDrawFinish ");
            String rid = actionListener.getRoomId();
            String myid = actionListener.getStudentId();
            String docid = actionListener.getDocId();
            // One stroke can become several command strings; each is sent as its own message, then
            // a single DrawEvent is posted locally.
            List<String> cmds = TransUtils.transStrokeRecord(strokeRecord);
            for (String cmd : cmds) {
                LiveImManager.getInstance().sendDrawWhiteBoardData(rid, myid, docid, cmd);
            }
            EventBusUtils.post(new DrawEvent(docid, strokeRecord));
        }

        @Override
        public void onPathDeleted(long userId, int sq) {
            String rid = actionListener.getRoomId();
            String myid = actionListener.getStudentId();
            String docid = actionListener.getDocId();
            LiveImManager.getInstance().sendDeleteWhiteBoardData(rid, myid, docid, sq);
            // The event carries the user id SketchView passes in, plus the current docid and the
            // stroke's sequence number.
            EventBusUtils.post(new UserDocInfo(userId, docid, sq));
        }

        @Override
        public void onPathCleared() {

        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the listener makes later stroke callbacks fail instead of reaching a host that
        // is gone.
        actionListener = null;
    }
}
