/*
 * Runnable that retries joining the channel, passing the SDK type stored on the
 * JoinChannelListener that created it.
 */
package com.beltetor.partner.live.activity

/**
 * LiveBaseActivity2->joinChannel() listener onFail-》new RetryJoinChannelRunnable()-》outer.activity.retryJoinChannel
 */
class RetryJoinChannelRunnable : Runnable {
    private val outer: JoinChannelListener

    constructor(outer: JoinChannelListener) {
        this.outer = outer
    }

    override fun run() {
        outer.activity.retryJoinChannel(outer.sdkType)
    }

}
