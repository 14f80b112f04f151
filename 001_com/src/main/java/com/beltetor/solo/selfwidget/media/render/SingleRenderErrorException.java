/*
 * Checked exception that carries a message together with its underlying cause.
 */
package com.beltetor.solo.selfwidget.media.render;

public class SingleRenderErrorException extends Exception {

    public SingleRenderErrorException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
