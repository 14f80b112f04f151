/*
 * Mutable snapshot of a player: the audio item, its duration, the current position and a play
 * state. The no-argument constructor starts with no audio, zero duration and position, and the
 * UNINTIALIZED state. Each field has a plain getter and setter, so one instance can be updated in
 * place as playback moves on.
 */
package com.beltetor.solo.plugin.partner.audioplayer;

public class JcPlayerState {
  /**
   * Callers can tell "never started" apart from STOP through UNINTIALIZED, which only the
   * no-argument constructor sets.
   */
  enum PlayState {
    PLAY, PAUSE, STOP, UNINTIALIZED;
  }

  private JcAudio audio;
  private long duration;
  private long currentPosition;
  private PlayState playState;

  public JcPlayerState() {
    this(null, 0, 0, PlayState.UNINTIALIZED);
  }

  public JcPlayerState(JcAudio jcAudio, long duration, long currentPosition,
      PlayState playState) {
    this.audio = jcAudio;
    this.duration = duration;
    this.currentPosition = currentPosition;
    this.playState = playState;
  }


  public JcAudio getAudio() {
    return audio;
  }

  public void setAudio(JcAudio jcAudio) {
    this.audio = jcAudio;
  }

  public long getDuration() {
    return duration;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public long getCurrentPosition() {
    return currentPosition;
  }

  public void setCurrentPosition(long currentPosition) {
    this.currentPosition = currentPosition;
  }

  public PlayState getPlayState() {
    return playState;
  }

  public void setPlayState(PlayState playState) {
    this.playState = playState;
  }
}
