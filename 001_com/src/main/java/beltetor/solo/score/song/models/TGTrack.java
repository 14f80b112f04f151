package beltetor.solo.score.song.models;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 音轨：名称、所用通道、弦的调音、静音/独奏状态和各小节
 */
public class TGTrack {
    private int number;
    private String name = "";
    private int channelId;
    private boolean mute;
    private boolean solo;
    private int[] strings = new int[]{64, 59, 55, 50, 45, 40};
    private List<TGMeasure> measures = new ArrayList<TGMeasure>();

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isSolo() {
        return solo;
    }

    public void setSolo(boolean solo) {
        this.solo = solo;
    }

    /**
     * 每根弦空弦音高（MIDI 音符号），从一弦起
     */
    public int[] getStrings() {
        return strings;
    }

    public void setStrings(int[] strings) {
        this.strings = strings;
    }

    public void addMeasure(TGMeasure measure) {
        measure.setTrack(this);
        measures.add(measure);
    }

    public Iterator<TGMeasure> getMeasures() {
        return measures.iterator();
    }

    public int countMeasures() {
        return measures.size();
    }

    public TGMeasure getMeasure(int index) {
        return measures.get(index);
    }
}
