/*
 * Checked exception whose message puts the given text after a fixed prefix about an invalid raw
 * file id.
 */
package com.beltetor.solo.plugin.partner.audioplayer.JcPlayerExceptions;

public class AudioRawInvalidException extends Exception {
    public AudioRawInvalidException(String message) {
        super("Not a valid raw file id: " + message);
    }
}
