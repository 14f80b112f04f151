/*
 * Dispatches audio and video chat responses by their q() code into chat data, observer
 * notifications and call record updates. Call and multi-call responses (1, 14) build chat data
 * only on success and pass it with the response to the inherited a. Incoming online calls (2) are
 * posted to the main thread and recorded as Missed. Acknowledgements and hang-ups (5, 7, 12) are
 * published to observers, then any record found for the notification's first value is updated.
 * Notification keys are the AVChatObserver simple name plus "/observe...Notification".
 */
package com.netease.nimlib.avchat.a.a.a;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.avchat.AVChatObserver;
import com.netease.nimlib.avchat.a.b.a.h;
import com.netease.nimlib.avchat.a.c.a.f;
import com.netease.nimlib.avchat.a.c.a.i;
import com.netease.nimlib.avchat.a.c.a.k;
import com.netease.nimlib.avchat.a.c.a.n;
import com.netease.nimlib.avchat.e;
import com.netease.nimlib.avchat.g;
import com.netease.nimlib.avchat.j;
import com.netease.nimlib.c.b.i_2;
import com.netease.nimlib.c.d.a_2;
import com.netease.nimlib.c.e_2;
import com.netease.nimlib.c_2;
import com.netease.nimlib.j.b_2;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class d extends i_2 {
    @Override
    public final void a(a_2 response) {
        j record;
        com.netease.nimlib.avchat.c chatData = null;
        // Each case casts the response to the class its code implies, so it relies on the code and
        // the response class matching.
        switch (response.q()) {
            case 1:
                n callResponse = (n) response;
                h callRequest = (h) b(callResponse);
                // A record is built for every call response, success or not. It starts as Missed,
                // holding the current time, the type taken from the request, and a member list
                // with c_2.k() first followed by the request's d() list.
                record = new j();
                record.a(AVChatType.typeOfValue(callRequest.e()));
                List arrayList = new ArrayList();
                arrayList.add(c_2.k());
                arrayList.addAll(callRequest.d());
                record.a(arrayList);
                record.b(System.currentTimeMillis());
                record.a(AVChatRecordState.Missed);
                // Only a successful response fills chatData. On failure it stays null, and the
                // record's b and c setters are not called.
                if (callResponse.n()) {
                    // When the request's g() flag is set, no chat data is built; a d request
                    // carrying callResponse.b() is sent instead.
                    if (callRequest.g()) {
                        e_2.a().a(new com.netease.nimlib.avchat.a.b.a.d(callResponse.b()));
                    } else {
                        chatData = new com.netease.nimlib.avchat.c();
                        chatData.b(callResponse.a());
                        chatData.c(callResponse.d());
                        chatData.a(callResponse.b());
                        chatData.c(callResponse.g());
                        chatData.a(callResponse.c());
                        chatData.a(callResponse.e());
                        chatData.b(callResponse.f());
                        chatData.a(false);
                        chatData.b(false);
                        record.b(callResponse.a());
                        record.c(callResponse.b());
                    }
                }
                // This runs for both outcomes, so a failed response reaches a with null chat data.
                // The record goes to e.a afterwards.
                a(callResponse, chatData);
                e.a(record);
                return;
            case 2:
                com.netease.nimlib.avchat.a.c.a.b onlineCall = (com.netease.nimlib.avchat.a.c.a.b) response;
                // If b.b.a(14) is false, only a d request carrying onlineCall.d() is sent. No chat
                // data, main-thread post or record follows.
                if (!com.netease.nimlib.avchat.b.b.a(14)) {
                    e_2.a().a(new com.netease.nimlib.avchat.a.b.a.d(onlineCall.d()));
                    return;
                }
                final com.netease.nimlib.avchat.c onlineChatData = new com.netease.nimlib.avchat.c();
                onlineChatData.b(onlineCall.e());
                onlineChatData.a(AVChatType.typeOfValue(onlineCall.c()));
                onlineChatData.a(onlineCall.d());
                onlineChatData.a(onlineCall.b());
                onlineChatData.c(onlineCall.f());
                onlineChatData.c(onlineCall.a());
                onlineChatData.a(onlineCall.g());
                onlineChatData.b(onlineCall.h());
                onlineChatData.a(onlineCall.i());
                onlineChatData.a(true);
                onlineChatData.b(false);
                // When o() is set, the main-thread delivery and the log line are skipped, but the
                // Missed record below is still written.
                if (!onlineCall.o()) {
                    // deliver the incoming call on the main thread
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public final void run() {
                            com.netease.nimlib.avchat.h.a.a().a(onlineChatData, true);
                        }
                    });
                    b_2.c("AVChatResponseHandler", "receive an online incoming call");
                }
                record = new j();
                record.a(AVChatRecordState.Missed);
                record.a(AVChatType.typeOfValue(onlineCall.c()));
                record.c(onlineCall.d());
                record.b(onlineCall.e());
                // The member list puts onlineCall.b() before c_2.k(), the reverse of case 1's
                // order.
                arrayList = new ArrayList();
                arrayList.add(onlineCall.b());
                arrayList.add(c_2.k());
                record.a(arrayList);
                e.a(record);
                return;
            case 3:
                i channelResponse = (i) response;
                // A successful channel response wraps a() in g; a failed one passes null.
                a(channelResponse, channelResponse.n() ? new g(channelResponse.a()) : null);
                return;
            case 4:
            case 6:
            case 8:
            case 10:
                // These codes add nothing beyond the response itself, so a receives null.
                a((com.netease.nimlib.avchat.a.c.a.d) response, null);
                return;
            case 5:
                com.netease.nimlib.avchat.a.c.a.c calleeAck = (com.netease.nimlib.avchat.a.c.a.c) response;
                // d() chooses between agree and reject. The chat data holds c(), a() and the type
                // decoded from b().
                AVChatCalleeAckEvent aVChatCalleeAckEvent = new AVChatCalleeAckEvent(calleeAck.d() ? AVChatEventType.CALLEE_ACK_AGREE : AVChatEventType.CALLEE_ACK_REJECT, new com.netease.nimlib.avchat.c(calleeAck.c(), calleeAck.a(), AVChatType.typeOfValue(calleeAck.b())));
                com.netease.nimlib.i.a_2.a(AVChatObserver.class.getSimpleName() + "/observeCalleeAckNotification", aVChatCalleeAckEvent);
                // Nothing more happens when no record exists for c(). Otherwise agreement sets
                // Success and passes the current time to d, and rejection sets Rejected.
                record = com.netease.nimlib.avchat.d.a(calleeAck.c());
                if (record != null) {
                    if (calleeAck.d()) {
                        record.a(AVChatRecordState.Success);
                        record.d(System.currentTimeMillis());
                    } else {
                        record.a(AVChatRecordState.Rejected);
                    }
                    e.a(record);
                    return;
                }
                return;
            case 7:
                com.netease.nimlib.avchat.a.c.a.g hangUp = (com.netease.nimlib.avchat.a.c.a.g) response;
                AVChatCommonEvent aVChatCommonEvent = new AVChatCommonEvent(AVChatEventType.PEER_HANG_UP, new com.netease.nimlib.avchat.c(hangUp.b(), hangUp.a(), AVChatType.UNKNOWN, hangUp.c()));
                com.netease.nimlib.i.a_2.a(AVChatObserver.class.getSimpleName() + "/observeHangUpNotification", aVChatCommonEvent);
                record = com.netease.nimlib.avchat.d.a(hangUp.b());
                // Only a found record whose getDuration() is still 0 is handled.
                if (record != null && record.getDuration() == 0) {
                    if (!record.e() && record.c() > 0) {
                        // Duration is in whole seconds: hangUp.c() minus record.c(), divided by
                        // 1000. It is set only when record.e() is false and record.c() is
                        // positive. For example, 65,500 ms apart gives 65.
                        record.a((int) ((hangUp.c() - record.c()) / 1000));
                    }
                    e.a(record);
                    // Hang-up is the only case that passes the record to e.b as well as e.a.
                    e.b(record);
                    return;
                }
                return;
            case 9:
                com.netease.nimlib.avchat.a.c.a.e control = (com.netease.nimlib.avchat.a.c.a.e) response;
                // Control notifications pass b() as a separate event argument and change no
                // record.
                AVChatControlEvent aVChatControlEvent = new AVChatControlEvent(AVChatEventType.CONTROL_NOTIFICATION, new com.netease.nimlib.avchat.c(control.c(), control.a(), AVChatType.UNKNOWN), control.b());
                com.netease.nimlib.i.a_2.a(AVChatObserver.class.getSimpleName() + "/observeControlNotification", aVChatControlEvent);
                return;
            case 12:
                k onlineAck = (k) response;
                // Works like case 5, except the chat data has null as its second value and a() as
                // its fourth, and e() is passed to the event.
                AVChatOnlineAckEvent aVChatOnlineAckEvent = new AVChatOnlineAckEvent(onlineAck.d() ? AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_AGREE : AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_REJECT, new com.netease.nimlib.avchat.c(onlineAck.b(), null, AVChatType.typeOfValue(onlineAck.c()), onlineAck.a()), onlineAck.e());
                com.netease.nimlib.i.a_2.a(AVChatObserver.class.getSimpleName() + "/observeOnlineAckNotification", aVChatOnlineAckEvent);
                record = com.netease.nimlib.avchat.d.a(onlineAck.b());
                if (record != null) {
                    if (onlineAck.d()) {
                        record.a(AVChatRecordState.Success);
                        record.d(System.currentTimeMillis());
                    } else {
                        record.a(AVChatRecordState.Rejected);
                    }
                    e.a(record);
                    return;
                }
                return;
            case 13:
                f infoResponse = (f) response;
                com.netease.nimlib.avchat.b_2 extraInfo = new com.netease.nimlib.avchat.b_2();
                extraInfo.a(infoResponse.a());
                // The info response's a() is stored in a new b_2, which is handed to a.
                a(infoResponse, extraInfo);
                return;
            case 14:
                com.netease.nimlib.avchat.a.c.a.h multiCallResponse = (com.netease.nimlib.avchat.a.c.a.h) response;
                com.netease.nimlib.avchat.a.b.a.e multiCallRequest = (com.netease.nimlib.avchat.a.b.a.e) b(multiCallResponse);
                // Chat data is built only when the response succeeded and the request's e() flag
                // is clear. Otherwise a receives null.
                if (multiCallResponse.n() && !multiCallRequest.e()) {
                    chatData = new com.netease.nimlib.avchat.c();
                    chatData.b(multiCallResponse.a());
                    // c() is a map with Long values keyed by c_2.k(). That key's entry is unboxed
                    // here, and the whole map is stored a few lines below.
                    chatData.c(((Long) multiCallResponse.c().get(c_2.k())).longValue());
                    chatData.a(multiCallResponse.b());
                    chatData.c(multiCallResponse.d());
                    chatData.a(multiCallResponse.c());
                    chatData.b(multiCallResponse.e());
                    chatData.c(multiCallResponse.d());
                    chatData.e(multiCallResponse.f());
                    chatData.a(false);
                    // b is set true here, where cases 1 and 2 set it false.
                    chatData.b(true);
                }
                a(multiCallResponse, chatData);
                return;
            case 15:
                // The map from a() is published as it is to the user account uid mapping
                // observers.
                Map uidMapping = ((com.netease.nimlib.avchat.a.c.a.a) response).a();
                com.netease.nimlib.i.a_2.a(AVChatObserver.class.getSimpleName() + "/observeUserAccountUidMappingNotification", uidMapping);
                return;
            // Code 11 and any code not listed are dropped without action.
            default:
                return;
        }
    }
}
