package beltetor.solo.score.song.models;

import java.util.ArrayList;
import java.util.List;

/**
 * 某个音轨上的一个小节
 */
public class TGMeasure {
    private TGMeasureHeader header;
    private TGTrack track;
    private final List<TGNote> notes = new ArrayList<TGNote>();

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

    public void addNote(TGNote note) {
        notes.add(note);
    }

    public List<TGNote> getNotes() {
        return notes;
    }
}
