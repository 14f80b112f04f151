/*
 * Integer codes for player states; the values have gaps, so compare by constant rather than by
 * range.
 */
package com.beltetor.media.state;

public interface PlayerState {
    int STATE_IDLE  = -1;
    int STATE_START = 2;
    int STATE_RESUME = 3;

    int STATE_PAUSE = 4;
    int STATE_STOP  = 5;
}
