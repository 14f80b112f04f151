// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer.upstream.TransferListener): told of the transfers of a data source.
package com.google.android.exoplayer.upstream;

public interface TransferListener {

    void onTransferStart();

    void onBytesTransferred(int bytesTransferred);

    void onTransferEnd();
}
