package beltetor.solo.score.android.transport;

import beltetor.solo.score.android.util.UIThreadHelper;
import beltetor.solo.score.editor.TGEditorManager;
import beltetor.solo.score.player.base.MidiPlayer;
import beltetor.solo.score.util.TGContext;

/**
 * 播放控制：播放/停止，播放期间定时刷新音符游标
 */
public class TGTransport {

    private static final long REFRESH_INTERVAL = 100;

    private final TGContext context;
    private final TGTransportCache cache;

    public TGTransport(TGContext context) {
        this.context = context;
        this.cache = new TGTransportCache(context);
    }

    public TGTransportCache getCache() {
        return cache;
    }

    /**
     * 正在播放时停止，否则开始播放
     */
    public void play() {
        final MidiPlayer player = MidiPlayer.getInstance(context);
        if (player.isRunning()) {
            player.stop();
            return;
        }
        player.play();
        new Thread(new Runnable() {
            public void run() {
                while (player.isRunning()) {
                    redrawCursor();
                    try {
                        Thread.sleep(REFRESH_INTERVAL);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                redrawCursor();
            }
        }).start();
    }

    private void redrawCursor() {
        UIThreadHelper.runOnUiThread(new Runnable() {
            public void run() {
                TGEditorManager.getInstance(context).redrawCursorView();
            }
        });
    }
}
