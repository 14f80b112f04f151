/*
 * Carries one flag: UserDetailTabVH posts it with true when its tab row attaches to the window and
 * false when it detaches.
 */
package com.beltetor.solo.view.userdetail.event;

public class UserDetailTabEvent {
    private boolean isAttach;

    public UserDetailTabEvent(boolean isAttach) {
        this.isAttach = isAttach;
    }

    public boolean isAttach() {
        return isAttach;
    }

    public void setAttach(boolean attach) {
        isAttach = attach;
    }
}
