package beltetor.solo.score.player.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MIDI output device (the synthesizer the score player sounds through): it plays
 * nothing and keeps each message sent to it, with the time it arrived.
 */
public class MidiOutputPort {

    public static class Message {
        public final boolean noteOn;
        public final int channel;
        public final int key;
        public final int velocity;
        public final long time;

        Message(boolean noteOn, int channel, int key, int velocity) {
            this.noteOn = noteOn;
            this.channel = channel;
            this.key = key;
            this.velocity = velocity;
            this.time = System.currentTimeMillis();
        }
    }

    private final List<Message> sent = new ArrayList<Message>();

    public synchronized void sendNoteOn(int channel, int key, int velocity) {
        sent.add(new Message(true, channel, key, velocity));
    }

    public synchronized void sendNoteOff(int channel, int key) {
        sent.add(new Message(false, channel, key, 0));
    }

    /** What was sent so far, and forget it. */
    public synchronized List<Message> takeSent() {
        List<Message> messages = new ArrayList<Message>(sent);
        sent.clear();
        return messages;
    }
}
