/*
 * Declares a class in the pre-download package that has no members.
 */
package com.beltetor.partner.course.preDownload;

public class ResourceDownloadTask {
}
