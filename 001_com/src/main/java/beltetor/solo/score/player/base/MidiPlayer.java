package beltetor.solo.score.player.base;

import beltetor.solo.score.document.TGDocumentManager;
import beltetor.solo.score.song.models.TGChannel;
import beltetor.solo.score.song.models.TGMeasureHeader;
import beltetor.solo.score.song.models.TGNote;
import beltetor.solo.score.song.models.TGSong;
import beltetor.solo.score.song.models.TGTrack;
import beltetor.solo.score.util.MLog;
import beltetor.solo.score.util.TGContext;

import java.util.HashSet;
import java.util.Set;

/**
 * 播放器：按速度推进播放位置（tick），处理循环区间、移调、节拍器等状态。
 * 推进中把经过的音符（加上移调）和节拍器的拍点发给 MIDI 输出口，并通知监听者。
 */
public class MidiPlayer {

    private static final long TICK_INTERVAL_MS = 20;

    private final TGContext context;
    private final MidiPlayerMode mode = new MidiPlayerMode();
    private final TGChannel metronomeChannel = new TGChannel();
    private MidiInstrument[] instruments;
    private final MidiOutputPort outputPort = new MidiOutputPort();
    private final Set<Long> soundingNotes = new HashSet<Long>();

    private volatile boolean running;
    private volatile long tickPosition = -1;
    private int tempo = 120;
    private int transpose;
    private boolean metronomeEnabled;
    private MidiTickListener tickListener;
    private Thread playThread;

    private MidiPlayer(TGContext context) {
        this.context = context;
        metronomeChannel.setChannelId(-1);
        metronomeChannel.setPercussion(true);
    }

    public static MidiPlayer getInstance(TGContext context) {
        synchronized (context) {
            String key = MidiPlayer.class.getName();
            MidiPlayer instance = (MidiPlayer) context.getAttribute(key);
            if (instance == null) {
                instance = new MidiPlayer(context);
                context.setAttribute(key, instance);
            }
            return instance;
        }
    }

    private TGSong getSong() {
        return TGDocumentManager.getInstance(context).getSong();
    }

    /**
     * 新曲谱载入时：停止播放，位置回到开头，速度取第一小节
     */
    public void reset() {
        stop();
        tickPosition = -1;
        mode.clear();
        TGSong song = getSong();
        if (song != null && song.countMeasureHeaders() > 0) {
            tempo = song.getMeasureHeader(0).getTempo().getValue();
        }
    }

    public MidiPlayerMode getMode() {
        return mode;
    }

    public boolean isRunning() {
        return running;
    }

    public synchronized void play() {
        if (running || getSong() == null || getSong().countMeasureHeaders() == 0) {
            return;
        }
        running = true;
        if (tickPosition < getFirstTick() || tickPosition >= getLastTick()) {
            tickPosition = getFirstTick();
        }
        playThread = new Thread(new Runnable() {
            public void run() {
                runLoop();
            }
        }, "MidiPlayer");
        playThread.start();
    }

    public synchronized void stop() {
        running = false;
        if (playThread != null) {
            playThread.interrupt();
        }
        playThread = null;
        releaseSounding();
    }

    private void runLoop() {
        long last = System.currentTimeMillis();
        while (running) {
            try {
                Thread.sleep(TICK_INTERVAL_MS);
            } catch (InterruptedException e) {
                break;
            }
            long now = System.currentTimeMillis();
            // 每分钟 tempo 个四分音符，一个四分音符 QUARTER_TIME tick
            long ticks = (now - last) * tempo * TGMeasureHeader.QUARTER_TIME / 60000L;
            if (ticks <= 0) {
                continue;
            }
            last = now;
            long next = tickPosition + ticks;
            if (mode.isLoop() && mode.getLoopEHeader() > 0 && next >= getLoopEndTick()) {
                send(tickPosition, getLoopEndTick());
                releaseSounding();
                next = getLoopStartTick();
            } else if (next >= getLastTick()) {
                send(tickPosition, getLastTick() + 1);
                tickPosition = getFirstTick();
                running = false;
                notifyTick();
                break;
            }
            send(tickPosition, next);
            tickPosition = next;
            notifyTick();
        }
        MLog.d(MLog.TAG_MIDI, "MidiPlayer->runLoop end");
    }

    /**
     * 发出 [from, to) 之间开始或结束的音符：静音的音轨不发，有独奏音轨时只发独奏音轨；打击乐通道不移调
     */
    private void send(long from, long to) {
        TGSong song = getSong();
        if (song == null) {
            return;
        }
        boolean anySolo = false;
        for (int i = 0; i < song.countTracks(); i++) {
            anySolo |= song.getTrack(i).isSolo();
        }
        for (int i = 0; i < song.countTracks(); i++) {
            TGTrack track = song.getTrack(i);
            TGChannel channel = song.getChannelById(track.getChannelId());
            if (track.isMute() || (anySolo && !track.isSolo()) || channel == null) {
                continue;
            }
            int midiChannel = channel.isPercussion() ? 9 : (channel.getChannelId() - 1 < 9 ? channel.getChannelId() - 1 : channel.getChannelId());
            int shift = channel.isPercussion() ? 0 : transpose;
            for (int m = 0; m < track.countMeasures(); m++) {
                for (TGNote note : track.getMeasure(m).getNotes()) {
                    long end = note.getStart() + note.getDuration();
                    if (end >= from && end < to) {
                        noteOff(midiChannel, note.getValue() + shift);
                    }
                    if (note.getStart() >= from && note.getStart() < to) {
                        noteOn(midiChannel, note.getValue() + shift, note.getVelocity() * channel.getVolume() / 127);
                    }
                }
            }
        }
        if (metronomeEnabled) {
            for (int h = 0; h < song.countMeasureHeaders(); h++) {
                TGMeasureHeader header = song.getMeasureHeader(h);
                long beatLength = TGMeasureHeader.QUARTER_TIME * 4 / header.getDenominator();
                for (int beat = 0; beat < header.getNumerator(); beat++) {
                    long tick = header.getStart() + beat * beatLength;
                    if (tick >= from && tick < to) {
                        // 小节第一拍用重音
                        outputPort.sendNoteOn(9, beat == 0 ? 37 : 33, metronomeChannel.getVolume());
                    }
                }
            }
        }
    }

    private synchronized void noteOn(int channel, int key, int velocity) {
        if (Thread.currentThread() != playThread) {
            return;
        }
        outputPort.sendNoteOn(channel, key, velocity);
        soundingNotes.add(((long) channel << 32) | (key & 0xffffffffL));
    }

    private synchronized void noteOff(int channel, int key) {
        outputPort.sendNoteOff(channel, key);
        soundingNotes.remove(((long) channel << 32) | (key & 0xffffffffL));
    }

    private synchronized void releaseSounding() {
        for (long note : soundingNotes) {
            outputPort.sendNoteOff((int) (note >> 32), (int) note);
        }
        soundingNotes.clear();
    }

    public MidiOutputPort getOutputPort() {
        return outputPort;
    }

    private void notifyTick() {
        MidiTickListener listener = tickListener;
        if (listener != null) {
            listener.onTick(tickPosition);
        }
    }

    private long getFirstTick() {
        TGSong song = getSong();
        return song != null && song.countMeasureHeaders() > 0 ? song.getMeasureHeader(0).getStart() : 0;
    }

    private long getLastTick() {
        return getFirstTick() + (getSong() != null ? getSong().getLength() : 0);
    }

    private TGMeasureHeader getHeader(int number) {
        TGSong song = getSong();
        if (song == null || number < 1 || number > song.countMeasureHeaders()) {
            return null;
        }
        return song.getMeasureHeader(number - 1);
    }

    private long getLoopStartTick() {
        TGMeasureHeader header = getHeader(mode.getLoopSHeader());
        return header != null ? header.getStart() : getFirstTick();
    }

    private long getLoopEndTick() {
        TGMeasureHeader header = getHeader(mode.getLoopEHeader());
        return header != null ? header.getStart() + header.getLength() : getLastTick();
    }

    /**
     * 进入/退出循环时把播放位置放到循环起点
     */
    public void updateLoop(boolean force) {
        if (mode.isLoop() && (force || tickPosition < getLoopStartTick() || tickPosition >= getLoopEndTick())) {
            tickPosition = getLoopStartTick();
        }
    }

    public MidiInstrument[] getInstruments() {
        if (instruments == null) {
            instruments = new MidiInstrument[128];
            for (int i = 0; i < instruments.length; i++) {
                instruments[i] = new MidiInstrument("Program " + (i + 1));
            }
        }
        return instruments;
    }

    public TGChannel getMetronomeChannel() {
        return metronomeChannel;
    }

    public int getMetronomeVolume() {
        return metronomeChannel.getVolume();
    }

    public boolean isMetronomeEnabled() {
        return metronomeEnabled;
    }

    public void setMetronomeEnabled(boolean metronomeEnabled) {
        this.metronomeEnabled = metronomeEnabled;
    }

    public int getTempo() {
        return tempo;
    }

    public void setTempo(int tempo) {
        this.tempo = tempo;
    }

    public int getTranspose() {
        return transpose;
    }

    public void setTranspose(int transpose) {
        this.transpose = transpose;
    }

    public long getTickLength() {
        return getSong() != null ? getSong().getLength() : 0;
    }

    public long getTickPosition() {
        return tickPosition;
    }

    public void setTickPosition(long tickPosition) {
        this.tickPosition = tickPosition;
    }

    public void setTickListener(MidiTickListener tickListener) {
        this.tickListener = tickListener;
    }
}
