package com.beltetor.solo.shop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.plugin.score.score.gtp.TGActivity;
import com.beltetor.solo.plugin.score.score.gtp.VipTGActivity;
import com.beltetor.solo.plugin.score.score.pic.VipPicScoreActivity;
import com.beltetor.solo.start.AppRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import beltetor.solo.score.FingerScoreEngine;
import beltetor.solo.score.player.base.MidiOutputPort;
import beltetor.solo.score.player.base.MidiPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Playing a score: a GTP file downloaded from the server sounds through the MIDI output with the
 * tempo, transpose and metronome chosen on the screen; a lesson opens its GTP or its picture score.
 */
@RunWith(RobolectricTestRunner.class)
public class ScorePlayTest {
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = ShopRun.launch();
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    @Test
    public void aGtpScorePlaysWithTheChosenTempoTransposeAndMetronome() throws Exception {
        serveScore(21, "欢乐颂");
        Activity player = ShopRun.open(runner, "/tools/music_source_detail", "\"musicId\":\"21\"");
        assertTrue(String.valueOf(player), player instanceof TGActivity);
        awaitLoaded();
        MidiOutputPort port = MidiPlayer.getInstance(FingerScoreEngine.getInstance().getTgContext()).getOutputPort();
        port.takeSent();

        ShopRun.tap(runner, player, R.id.fs_ti_speed);
        View speed = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView bpm = speed.findViewById(R.id.pop_fs_speed_bpm);
        assertEquals("♩ = 240", bpm.getText().toString());
        AppRunner.tap(speed.findViewById(R.id.pop_fs_speed_mul_6));
        AppRunner.tap(speed.findViewById(R.id.pop_fs_speed_right));
        assertEquals("♩ = 360", bpm.getText().toString());
        List<MidiOutputPort.Message> fast = play(player, port);
        assertEquals(Arrays.asList(64, 66, 68, 69), keys(fast, false));
        assertEquals(Arrays.asList(37, 33, 33, 33), keys(fast, true));

        AppRunner.tap(speed.findViewById(R.id.pop_fs_speed_mul_2));
        assertEquals("♩ = 120", bpm.getText().toString());
        List<MidiOutputPort.Message> slow = play(player, port);
        assertTrue(span(slow) + " vs " + span(fast), span(slow) > 2 * span(fast));

        // a touch outside the speed panel closes it
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        ShopRun.tap(runner, player, R.id.fs_ti_more);
        View more = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppRunner.tap(more.findViewById(R.id.pop_fs_more_tune_right));
        AppRunner.tap(more.findViewById(R.id.pop_fs_more_tune_right));
        assertEquals("升2", ((TextView) more.findViewById(R.id.pop_fs_more_tune_show)).getText().toString());
        ShopRun.tap(runner, player, R.id.fc_cb_metronome);
        List<MidiOutputPort.Message> shifted = play(player, port);
        assertEquals(Arrays.asList(66, 68, 70, 71), keys(shifted, false));
        assertEquals(new ArrayList<Integer>(), keys(shifted, true));

        // stopping in the middle of a note silences it
        AppRunner.tap(player.findViewById(R.id.fs_rl_control));
        List<MidiOutputPort.Message> stopped = new ArrayList<>();
        for (int i = 0; i < 200 && keys(stopped, false).isEmpty(); i++) {
            Thread.sleep(10);
            stopped.addAll(port.takeSent());
        }
        assertEquals(Arrays.asList(66), keys(stopped, false));
        AppRunner.tap(player.findViewById(R.id.fs_rl_control));
        for (int i = 0; i < 100 && FingerScoreEngine.getInstance().isPlaying(); i++) {
            Thread.sleep(10);
        }
        runner.settle();
        stopped.addAll(port.takeSent());
        assertEquals(new ArrayList<Integer>(), sounding(stopped));
    }

    @Test
    public void aLessonOpensItsGtpScoreOrItsPictureScore() throws Exception {
        serveScore(22, "月光");
        runner.server.put("/api/v1.0/users/1001/vip/chapter/0/lesson/0", ShopRun.json("{\"planId\":1,\"gtpMusicId\":22}"));
        Activity lesson = ShopRun.open(runner, "/member/pratice_audio", "");
        Activity gtp = ShopRun.tap(runner, lesson, com.beltetor.solo.host.R.id.iv_open_score);
        assertTrue(String.valueOf(gtp), gtp instanceof VipTGActivity);
        awaitLoaded();
        assertEquals(1, ((beltetor.solo.score.FingerScoreView) gtp.findViewById(R.id.scoreView)).getSongInfo().countTracks());

        runner.server.put("/api/v1.0/users/1001/vip/chapter/0/lesson/0", ShopRun.json("{\"planId\":1,\"musicSimpleResponse\":{\"musicId\":31}}"));
        runner.server.put("/api/v1.0/queryMusicTrackById", ShopRun.json("{\"musicInfoResponse\":{\"musicId\":31,\"title\":\"小奏鸣曲\",\"fileType\":11,\"status\":1,\"musicContents\":["
                + "{\"contentPath\":\"p1.png\",\"sequence\":1},{\"contentPath\":\"p2.png\",\"sequence\":2},{\"contentPath\":\"p3.png\",\"sequence\":3}]}}"));
        lesson = ShopRun.open(runner, "/member/pratice_audio", "");
        Activity pictures = ShopRun.tap(runner, lesson, com.beltetor.solo.host.R.id.iv_open_score);
        assertTrue(String.valueOf(pictures), pictures instanceof VipPicScoreActivity);
        assertEquals(31L, pictures.getIntent().getLongExtra("musicId", 0));
    }

    private void serveScore(long musicId, String title) throws Exception {
        runner.server.uploads().put("scores/" + musicId + ".gp4", gp4(240, 0, 2, 4, 5));
        runner.server.put("/api/v1.0/queryMusicTrackById", ShopRun.json("{\"favorite\":false,\"musicInfoResponse\":{\"musicId\":" + musicId
                + ",\"title\":\"" + title + "\",\"fileType\":4,\"status\":1,\"filePath\":\"" + runner.server.baseUrl() + "/scores/" + musicId + ".gp4\"}}"));
        runner.server.put("/api/v1.0/simple/musicInfoResponse/" + musicId, ShopRun.json("{\"musicId\":" + musicId + ",\"bizType\":1,\"extMap\":{}}"));
    }

    /** The score downloaded and read into the engine. */
    private void awaitLoaded() throws InterruptedException {
        for (int i = 0; i < 200 && !FingerScoreEngine.getInstance().hasLoadFile(); i++) {
            runner.settle();
            Thread.sleep(25);
        }
        runner.settle();
        assertTrue("the score is not loaded", FingerScoreEngine.getInstance().hasLoadFile());
    }

    /** Taps play and waits until the score has played to its end. */
    private List<MidiOutputPort.Message> play(Activity player, MidiOutputPort port) throws InterruptedException {
        ShopRun.tap(runner, player, R.id.fs_rl_control);
        for (int i = 0; i < 400 && FingerScoreEngine.getInstance().isPlaying(); i++) {
            Thread.sleep(20);
        }
        runner.settle();
        return port.takeSent();
    }

    private static List<Integer> keys(List<MidiOutputPort.Message> messages, boolean metronome) {
        List<Integer> keys = new ArrayList<>();
        for (MidiOutputPort.Message message : messages) {
            if (message.noteOn && (message.channel == 9) == metronome) {
                keys.add(message.key);
            }
        }
        return keys;
    }

    /** Keys switched on and not switched off again. */
    private static List<Integer> sounding(List<MidiOutputPort.Message> messages) {
        List<Integer> keys = new ArrayList<>();
        for (MidiOutputPort.Message message : messages) {
            if (message.noteOn) {
                keys.add(message.key);
            } else {
                keys.remove(Integer.valueOf(message.key));
            }
        }
        return keys;
    }

    private static long span(List<MidiOutputPort.Message> messages) {
        return messages.get(messages.size() - 1).time - messages.get(0).time;
    }

    /**
     * A Guitar Pro 4 file: one guitar track in standard tuning, one 4/4 measure of quarter notes on the
     * first string at these frets.
     */
    private static byte[] gp4(int tempo, int... frets) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] version = "FICHIER GUITAR PRO v4.06".getBytes(StandardCharsets.ISO_8859_1);
        out.write(version.length);
        out.write(Arrays.copyOf(version, 30), 0, 30);
        for (int i = 0; i < 8; i++) {
            writeInt(out, 1); // info: an empty string each
            out.write(0);
        }
        writeInt(out, 0); // notice lines
        out.write(0); // triplet feel
        writeInt(out, 0); // lyrics track
        for (int i = 0; i < 10; i++) {
            writeInt(out, 0);
        }
        writeInt(out, tempo);
        writeInt(out, 0); // key
        out.write(0); // octave
        for (int i = 0; i < 64; i++) {
            writeInt(out, 25); // program
            out.write(16); // volume (127)
            out.write(8); // balance
            out.write(new byte[6], 0, 6);
        }
        writeInt(out, 1); // measures
        writeInt(out, 1); // tracks
        out.write(0x03); // measure header: numerator and denominator
        out.write(4);
        out.write(4);
        out.write(0); // track flags
        byte[] name = "Guitar".getBytes(StandardCharsets.ISO_8859_1);
        out.write(name.length);
        out.write(Arrays.copyOf(name, 40), 0, 40);
        writeInt(out, 6);
        for (int tuning : new int[]{64, 59, 55, 50, 45, 40, -1}) {
            writeInt(out, tuning);
        }
        for (int value : new int[]{1, 1, 2, 24, 0, 0}) { // port, channel, effect channel, frets, capo, colour
            writeInt(out, value);
        }
        writeInt(out, frets.length);
        for (int fret : frets) {
            out.write(0); // beat flags
            out.write(0); // quarter
            out.write(1 << 6); // first string
            out.write(0x20); // note: type and fret
            out.write(1);
            out.write(fret);
        }
        return out.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value);
        out.write(value >> 8);
        out.write(value >> 16);
        out.write(value >> 24);
    }
}
