// Stand-in for the Tencent IM SDK 3.x API: only the members the app uses; messages travel in-process.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    /** Returning true stops the messages from reaching the listeners added after this one. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
