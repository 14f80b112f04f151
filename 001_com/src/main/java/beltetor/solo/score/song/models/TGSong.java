package beltetor.solo.score.song.models;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 一首曲谱：基本信息、小节头、音轨和通道
 */
public class TGSong {
    private String name = "";
    private String artist = "";
    private String album = "";
    private String author = "";
    private String copyright = "";
    private String writer = "";
    private String transcriber = "";
    private String comments = "";
    private String date = "";
    private List<TGMeasureHeader> measureHeaders = new ArrayList<TGMeasureHeader>();
    private List<TGTrack> tracks = new ArrayList<TGTrack>();
    private List<TGChannel> channels = new ArrayList<TGChannel>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getTranscriber() {
        return transcriber;
    }

    public void setTranscriber(String transcriber) {
        this.transcriber = transcriber;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void addMeasureHeader(TGMeasureHeader header) {
        measureHeaders.add(header);
    }

    public Iterator<TGMeasureHeader> getMeasureHeaders() {
        return measureHeaders.iterator();
    }

    public int countMeasureHeaders() {
        return measureHeaders.size();
    }

    public TGMeasureHeader getMeasureHeader(int index) {
        return measureHeaders.get(index);
    }

    public void addTrack(TGTrack track) {
        tracks.add(track);
    }

    public Iterator<TGTrack> getTracks() {
        return tracks.iterator();
    }

    public int countTracks() {
        return tracks.size();
    }

    public TGTrack getTrack(int index) {
        return tracks.get(index);
    }

    public void addChannel(TGChannel channel) {
        channels.add(channel);
    }

    public void removeChannel(TGChannel channel) {
        channels.remove(channel);
    }

    public Iterator<TGChannel> getChannels() {
        return channels.iterator();
    }

    public TGChannel getChannel(int index) {
        return channels.get(index);
    }

    public TGChannel getChannelById(int channelId) {
        for (TGChannel channel : channels) {
            if (channel.getChannelId() == channelId) {
                return channel;
            }
        }
        return null;
    }

    /**
     * 整首歌的长度（tick）
     */
    public long getLength() {
        if (measureHeaders.isEmpty()) {
            return 0;
        }
        TGMeasureHeader last = measureHeaders.get(measureHeaders.size() - 1);
        return last.getStart() + last.getLength() - measureHeaders.get(0).getStart();
    }
}
