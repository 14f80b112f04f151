package beltetor.solo.score.io.gtp;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import beltetor.solo.score.graphics.control.TGMeasureHeaderImpl;
import beltetor.solo.score.graphics.control.TGMeasureImpl;
import beltetor.solo.score.graphics.control.TGTrackImpl;
import beltetor.solo.score.song.models.TGChannel;
import beltetor.solo.score.song.models.TGMeasure;
import beltetor.solo.score.song.models.TGMeasureHeader;
import beltetor.solo.score.song.models.TGNote;
import beltetor.solo.score.song.models.TGSong;
import beltetor.solo.score.song.models.TGTrack;

/**
 * Guitar Pro 3/4 (.gp3/.gp4) 读谱：曲谱信息、速度、小节头（拍号）、音轨（名称、调弦、通道）和各小节的音符
 * （时值、弦、品位、力度）。和弦图、拍效果、音色变化和音符效果不读，遇到时报格式错误。
 */
public class GTPSongReader {

    private static final Charset CHARSET = Charset.forName("ISO-8859-1");

    private DataInputStream in;
    private int version;

    public TGSong read(InputStream stream) throws IOException {
        in = new DataInputStream(stream);
        String versionString = readStringByte(30);
        if (versionString.startsWith("FICHIER GUITAR PRO v3")) {
            version = 3;
        } else if (versionString.startsWith("FICHIER GUITAR PRO v4") || versionString.startsWith("CLIPBOARD GUITAR PRO v4")) {
            version = 4;
        } else {
            throw new IOException("unsupported file version: " + versionString);
        }
        TGSong song = new TGSong();
        readInfo(song);
        in.readByte(); // triplet feel
        if (version >= 4) {
            readLyrics();
        }
        int tempo = readInt();
        readInt(); // key
        if (version >= 4) {
            in.readByte(); // octave
        }
        TGChannel[] channels = readChannels();
        int measureCount = readInt();
        int trackCount = readInt();
        readMeasureHeaders(song, measureCount, tempo);
        int[] channelIds = new int[channels.length];
        for (int i = 0; i < trackCount; i++) {
            readTrack(song, i + 1, channels, channelIds);
        }
        for (int m = 0; m < measureCount; m++) {
            for (int t = 0; t < trackCount; t++) {
                TGTrack track = song.getTrack(t);
                TGMeasure measure = track.getMeasure(m);
                long start = measure.getStart();
                int beats = readInt();
                for (int b = 0; b < beats; b++) {
                    start += readBeat(track, measure, start);
                }
            }
        }
        return song;
    }

    private void readInfo(TGSong song) throws IOException {
        song.setName(readStringIntegerPlusOne());
        readStringIntegerPlusOne(); // subtitle
        song.setArtist(readStringIntegerPlusOne());
        song.setAlbum(readStringIntegerPlusOne());
        song.setAuthor(readStringIntegerPlusOne());
        song.setCopyright(readStringIntegerPlusOne());
        song.setWriter(readStringIntegerPlusOne());
        readStringIntegerPlusOne(); // instructions
        int notes = readInt();
        StringBuilder comments = new StringBuilder();
        for (int i = 0; i < notes; i++) {
            if (i > 0) {
                comments.append('\n');
            }
            comments.append(readStringIntegerPlusOne());
        }
        song.setComments(comments.toString());
    }

    private void readLyrics() throws IOException {
        readInt(); // track
        for (int i = 0; i < 5; i++) {
            readInt(); // from measure
            readStringInteger();
        }
    }

    private TGChannel[] readChannels() throws IOException {
        TGChannel[] channels = new TGChannel[64];
        for (int i = 0; i < channels.length; i++) {
            TGChannel channel = new TGChannel();
            int program = readInt();
            channel.setProgram((short) (program < 0 ? 0 : program));
            channel.setVolume(toChannelShort(in.readByte()));
            channel.setBalance(toChannelShort(in.readByte()));
            in.skipBytes(6); // chorus, reverb, phaser, tremolo, 2 空字节
            channel.setPercussion(i % 16 == 9);
            channels[i] = channel;
        }
        return channels;
    }

    private void readMeasureHeaders(TGSong song, int count, int tempo) throws IOException {
        long start = TGMeasureHeader.QUARTER_TIME;
        int numerator = 4;
        int denominator = 4;
        for (int i = 0; i < count; i++) {
            int flags = in.readUnsignedByte();
            if ((flags & 0x01) != 0) {
                numerator = in.readByte();
            }
            if ((flags & 0x02) != 0) {
                denominator = in.readByte();
            }
            if ((flags & 0x08) != 0) {
                in.readByte(); // repeat close
            }
            if ((flags & 0x10) != 0) {
                in.readByte(); // alternative ending
            }
            if ((flags & 0x20) != 0) {
                readStringIntegerPlusOne(); // marker
                in.skipBytes(4); // marker color
            }
            if ((flags & 0x40) != 0) {
                in.readByte(); // key
                in.readByte(); // key type
            }
            TGMeasureHeader header = new TGMeasureHeaderImpl();
            header.setNumber(i + 1);
            header.setStart(start);
            header.setTimeSignature(numerator, denominator > 0 ? denominator : 4);
            header.getTempo().setValue(tempo);
            song.addMeasureHeader(header);
            start += header.getLength();
        }
    }

    private void readTrack(TGSong song, int number, TGChannel[] channels, int[] channelIds) throws IOException {
        int flags = in.readUnsignedByte();
        TGTrackImpl track = new TGTrackImpl();
        track.setNumber(number);
        track.setName(readStringByte(40));
        int stringCount = readInt();
        int[] strings = new int[Math.max(0, Math.min(stringCount, 7))];
        for (int i = 0; i < 7; i++) {
            int tuning = readInt();
            if (i < strings.length) {
                strings[i] = tuning;
            }
        }
        track.setStrings(strings);
        readInt(); // port
        int channelIndex = readInt() - 1;
        readInt(); // effect channel
        readInt(); // frets
        readInt(); // capo
        in.skipBytes(4); // color

        if (channelIndex >= 0 && channelIndex < channels.length) {
            if (channelIds[channelIndex] == 0) {
                TGChannel channel = channels[channelIndex];
                channel.setChannelId(countChannels(song) + 1);
                channel.setName(track.getName());
                if ((flags & 0x01) != 0) {
                    channel.setPercussion(true);
                }
                song.addChannel(channel);
                channelIds[channelIndex] = channel.getChannelId();
            }
            track.setChannelId(channelIds[channelIndex]);
        }
        for (int i = 0; i < song.countMeasureHeaders(); i++) {
            track.addMeasure(new TGMeasureImpl((TGMeasureHeaderImpl) song.getMeasureHeader(i)));
        }
        song.addTrack(track);
    }

    /** 读一拍，返回它的时值（tick） */
    private long readBeat(TGTrack track, TGMeasure measure, long start) throws IOException {
        int flags = in.readUnsignedByte();
        boolean rest = false;
        if ((flags & 0x40) != 0) {
            rest = in.readUnsignedByte() == 0x02;
        }
        // -2 全音符，-1 二分，0 四分，1 八分 ...
        long length = TGMeasureHeader.QUARTER_TIME * 4 / (1 << (in.readByte() + 2));
        if ((flags & 0x01) != 0) {
            length = length * 3 / 2;
        }
        if ((flags & 0x20) != 0) {
            int enters = readInt();
            int times = Integer.highestOneBit(Math.max(1, enters - 1));
            length = length * times / Math.max(1, enters);
        }
        if ((flags & 0x1A) != 0) {
            throw new IOException("unsupported beat content: " + flags);
        }
        if ((flags & 0x04) != 0) {
            readStringIntegerPlusOne(); // text
        }
        int stringFlags = in.readUnsignedByte();
        int[] strings = track.getStrings();
        for (int i = 6; i >= 0; i--) {
            if ((stringFlags & (1 << i)) != 0) {
                readNote(measure, start, length, rest, 6 - i < strings.length ? strings[6 - i] : -1);
            }
        }
        return length;
    }

    private void readNote(TGMeasure measure, long start, long length, boolean rest, int tuning) throws IOException {
        int flags = in.readUnsignedByte();
        boolean tied = false;
        if ((flags & 0x20) != 0) {
            tied = in.readUnsignedByte() == 0x02;
        }
        if ((flags & 0x01) != 0) {
            in.skipBytes(2); // 与拍无关的时值
        }
        int velocity = 95;
        if ((flags & 0x10) != 0) {
            velocity = 15 + 16 * in.readByte() - 16;
        }
        int fret = 0;
        if ((flags & 0x20) != 0) {
            fret = in.readByte();
        }
        if ((flags & 0x80) != 0) {
            in.skipBytes(2); // 指法
        }
        if ((flags & 0x08) != 0) {
            throw new IOException("unsupported note effects");
        }
        // 连音延续前一个音，不再发音
        if (!rest && !tied && tuning >= 0) {
            measure.addNote(new TGNote(start, length, tuning + fret, velocity));
        }
    }

    private int countChannels(TGSong song) {
        int count = 0;
        java.util.Iterator<TGChannel> it = song.getChannels();
        while (it.hasNext()) {
            it.next();
            count++;
        }
        return count;
    }

    private short toChannelShort(byte b) {
        // 文件里 0..16 对应 0..127
        int value = Math.max(0, Math.min(127, (b * 8) - 1));
        return (short) value;
    }

    private int readInt() throws IOException {
        int b0 = in.readUnsignedByte();
        int b1 = in.readUnsignedByte();
        int b2 = in.readUnsignedByte();
        int b3 = in.readUnsignedByte();
        return (b3 << 24) | (b2 << 16) | (b1 << 8) | b0;
    }

    /** 一个长度字节 + 固定长度的区域 */
    private String readStringByte(int size) throws IOException {
        int length = in.readUnsignedByte();
        byte[] bytes = new byte[size];
        in.readFully(bytes);
        return new String(bytes, 0, Math.min(length, size), CHARSET);
    }

    /** int 总长度 + 长度字节 + 文字 */
    private String readStringIntegerPlusOne() throws IOException {
        int size = readInt() - 1;
        int length = in.readUnsignedByte();
        if (size < 0) {
            return "";
        }
        byte[] bytes = new byte[size];
        in.readFully(bytes);
        return new String(bytes, 0, Math.min(length, size), CHARSET);
    }

    /** int 长度 + 文字 */
    private String readStringInteger() throws IOException {
        int length = readInt();
        byte[] bytes = new byte[Math.max(0, length)];
        in.readFully(bytes);
        return new String(bytes, CHARSET);
    }
}
