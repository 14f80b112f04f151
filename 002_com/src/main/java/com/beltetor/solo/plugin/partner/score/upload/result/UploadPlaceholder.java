/*
 * Declares an empty class with no fields or methods.
 */
package com.beltetor.solo.plugin.partner.score.upload.result;

public class UploadPlaceholder {
}
