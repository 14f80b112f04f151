/*
 * Has no state, so an instance carries meaning only through its class.
 */
package com.beltetor.solo.view.learn_music.dto.event;

public class UpdateMyMusicTrackEvent {
}
