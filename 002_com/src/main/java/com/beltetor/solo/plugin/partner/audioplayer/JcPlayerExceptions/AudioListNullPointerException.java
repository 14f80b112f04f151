/*
 * Unchecked exception with a fixed message, for a playlist that is null or empty.
 */
package com.beltetor.solo.plugin.partner.audioplayer.JcPlayerExceptions;

public class AudioListNullPointerException extends NullPointerException {
    public AudioListNullPointerException() {
        super("The playlist is empty or null");
    }
}
