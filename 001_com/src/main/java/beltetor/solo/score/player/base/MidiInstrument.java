package beltetor.solo.score.player.base;

/**
 * 一个 MIDI 音色
 */
public class MidiInstrument {
    private final String name;

    public MidiInstrument(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
