package com.beltetor.partner.live.activity

/**
 * LiveBaseActivity2->joinChannel() listener onFail-》new RetryJoinChannelRunnable()-》outer.outer.retryJoinChannel
 */
class RetryJoinChannelRunnable : Runnable {
    private val outer: JoinChannelListener

    constructor(outer: JoinChannelListener) {
        this.outer = outer
    }

    /**
     * Retries with the listener's sdkType, so the retry uses the same SDK as the failed join.
     */
    override fun run() {
        outer.outer.retryJoinChannel(outer.sdkType)
    }

}
