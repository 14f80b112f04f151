// Stand-in for the Youzan shop SDK (com.youzan.androidsdk.event.Event): something a shop page reports to the app.
package com.youzan.androidsdk.event;

public interface Event {
}
