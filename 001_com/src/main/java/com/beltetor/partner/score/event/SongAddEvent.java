/*
 * Carries no data, so only its type tells receivers anything.
 */
package com.beltetor.partner.score.event;

public class SongAddEvent {
}
