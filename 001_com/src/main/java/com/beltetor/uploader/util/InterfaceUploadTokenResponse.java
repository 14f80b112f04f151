/*
 * Read-only view of a token response: file hash, file path, an existence flag and the upload
 * token.
 */
package com.beltetor.uploader.util;

public interface InterfaceUploadTokenResponse {
    String getEntityFileHash();

    String getEntityFilePath();

    Integer isEntityExist();

    String getEntityFileToken();
}
