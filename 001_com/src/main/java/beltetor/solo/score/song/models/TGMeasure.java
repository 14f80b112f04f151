package beltetor.solo.score.song.models;

/**
 * 某个音轨上的一个小节
 */
public class TGMeasure {
    private TGMeasureHeader header;
    private TGTrack track;

    public TGMeasure(TGMeasureHeader header) {
        this.header = header;
    }

    public TGMeasureHeader getHeader() {
        return header;
    }

    public int getNumber() {
        return header.getNumber();
    }

    public long getStart() {
        return header.getStart();
    }

    public long getLength() {
        return header.getLength();
    }

    public TGTrack getTrack() {
        return track;
    }

    public void setTrack(TGTrack track) {
        this.track = track;
    }
}
