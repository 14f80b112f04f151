/*
 * Event object that carries a freshly fetched quick-know class. QuickKnowTitleVH posts it on the
 * event bus after a refresh request returns, so listeners receive the new class.
 */
package com.beltetor.solo.quick_know.dto;

public class QuickKnowEntranceRefreshEvent {
    private QuickKnowClassResponse quickKnowClassResponse;

    public QuickKnowEntranceRefreshEvent(QuickKnowClassResponse quickKnowClassResponse) {
        this.quickKnowClassResponse = quickKnowClassResponse;
    }

    public QuickKnowClassResponse getQuickKnowClassResponse() {
        return quickKnowClassResponse;
    }

    public void setQuickKnowClassResponse(QuickKnowClassResponse quickKnowClassResponse) {
        this.quickKnowClassResponse = quickKnowClassResponse;
    }
}
