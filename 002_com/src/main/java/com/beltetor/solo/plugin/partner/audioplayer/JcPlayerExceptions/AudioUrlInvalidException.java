/*
 * Unchecked exception whose message puts the given text after a fixed prefix about an invalid URL.
 */
package com.beltetor.solo.plugin.partner.audioplayer.JcPlayerExceptions;

public class AudioUrlInvalidException extends IllegalStateException {
    public AudioUrlInvalidException(String s) {
        super("The url does not appear valid: " + s);
    }
}
