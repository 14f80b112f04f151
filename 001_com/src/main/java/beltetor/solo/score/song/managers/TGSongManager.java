package beltetor.solo.score.song.managers;

import java.util.Iterator;

import beltetor.solo.score.song.models.TGSong;
import beltetor.solo.score.song.models.TGTrack;

public class TGSongManager {

    /**
     * 是否还有音轨在用这个通道
     */
    public boolean isAnyTrackConnectedToChannel(TGSong song, int channelId) {
        Iterator<TGTrack> tracks = song.getTracks();
        while (tracks.hasNext()) {
            if (tracks.next().getChannelId() == channelId) {
                return true;
            }
        }
        return false;
    }
}
