// Stand-in for ExoPlayer 2.6-2.7 (com.google.android.exoplayer2.upstream.RawResourceDataSource): reads an app res/raw file.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class RawResourceDataSource implements DataSource {

    public static final String RAW_RESOURCE_SCHEME = "rawresource";

    public static class RawResourceDataSourceException extends IOException {
        public RawResourceDataSourceException(String message) {
            super(message);
        }

        public RawResourceDataSourceException(IOException cause) {
            super(cause);
        }
    }

    public static Uri buildRawResourceUri(int rawResourceId) {
        return Uri.parse(RAW_RESOURCE_SCHEME + ":///" + rawResourceId);
    }

    private final Resources resources;
    private Uri uri;
    private AssetFileDescriptor assetFileDescriptor;
    private InputStream inputStream;
    private long bytesRemaining;

    public RawResourceDataSource(Context context) {
        this.resources = context.getResources();
    }

    @Override
    public long open(DataSpec dataSpec) throws RawResourceDataSourceException {
        uri = dataSpec.uri;
        if (!RAW_RESOURCE_SCHEME.equals(uri.getScheme())) {
            throw new RawResourceDataSourceException("URI must use scheme " + RAW_RESOURCE_SCHEME);
        }
        int resourceId;
        try {
            resourceId = Integer.parseInt(uri.getLastPathSegment());
        } catch (NumberFormatException e) {
            throw new RawResourceDataSourceException("Resource identifier must be an integer.");
        }
        try {
            assetFileDescriptor = resources.openRawResourceFd(resourceId);
        } catch (Resources.NotFoundException e) {
            throw new RawResourceDataSourceException("Resource not found: " + resourceId);
        }
        if (assetFileDescriptor == null) {
            throw new RawResourceDataSourceException("Resource is compressed: " + resourceId);
        }
        try {
            FileInputStream stream = new FileInputStream(assetFileDescriptor.getFileDescriptor());
            stream.skip(assetFileDescriptor.getStartOffset());
            inputStream = stream;
        } catch (IOException e) {
            throw new RawResourceDataSourceException(e);
        }
        bytesRemaining = assetFileDescriptor.getLength();
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws RawResourceDataSourceException {
        if (readLength == 0) {
            return 0;
        }
        if (bytesRemaining <= 0) {
            return -1;
        }
        try {
            int read = inputStream.read(buffer, offset, (int) Math.min(readLength, bytesRemaining));
            if (read > 0) {
                bytesRemaining -= read;
            }
            return read;
        } catch (IOException e) {
            throw new RawResourceDataSourceException(e);
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws RawResourceDataSourceException {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
            if (assetFileDescriptor != null) {
                assetFileDescriptor.close();
            }
        } catch (IOException e) {
            throw new RawResourceDataSourceException(e);
        } finally {
            inputStream = null;
            assetFileDescriptor = null;
        }
    }
}
