package beltetor.solo.score.song.models;

/**
 * MIDI 通道：音色、音量等
 */
public class TGChannel {
    public static final int DEFAULT_VOLUME = 127;

    private int channelId;
    private String name = "";
    private short bank;
    private short program;
    private short volume = DEFAULT_VOLUME;
    private short balance = 64;
    private boolean percussion;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public short getBank() {
        return bank;
    }

    public void setBank(short bank) {
        this.bank = bank;
    }

    public short getProgram() {
        return program;
    }

    public void setProgram(short program) {
        this.program = program;
    }

    public short getVolume() {
        return volume;
    }

    public void setVolume(short volume) {
        this.volume = volume;
    }

    public short getBalance() {
        return balance;
    }

    public void setBalance(short balance) {
        this.balance = balance;
    }

    public boolean isPercussion() {
        return percussion;
    }

    public void setPercussion(boolean percussion) {
        this.percussion = percussion;
    }
}
