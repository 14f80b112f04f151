package beltetor.solo.score.document;

import beltetor.solo.score.song.managers.TGSongManager;
import beltetor.solo.score.song.models.TGSong;
import beltetor.solo.score.util.TGContext;

/**
 * 当前打开的曲谱
 */
public class TGDocumentManager {

    private final TGSongManager songManager = new TGSongManager();
    private volatile TGSong song;

    public static TGDocumentManager getInstance(TGContext context) {
        synchronized (context) {
            String key = TGDocumentManager.class.getName();
            TGDocumentManager instance = (TGDocumentManager) context.getAttribute(key);
            if (instance == null) {
                instance = new TGDocumentManager();
                context.setAttribute(key, instance);
            }
            return instance;
        }
    }

    public TGSong getSong() {
        return song;
    }

    public void setSong(TGSong song) {
        this.song = song;
    }

    public TGSongManager getSongManager() {
        return songManager;
    }
}
