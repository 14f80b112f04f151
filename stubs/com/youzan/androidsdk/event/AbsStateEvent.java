// Stand-in for the Youzan shop SDK (com.youzan.androidsdk.event.AbsStateEvent): the shop page has changed (loaded, new title).
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsStateEvent implements Event {

    public abstract void call(Context context);
}
