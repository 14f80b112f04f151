// Stand-in for the NetEase NIM AVChat engine: calls succeed, nothing is captured, sent or rendered.
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nrtc.video.render.IVideoRender;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the engine's switches and the room it is in. Rooms are created and joined at once; the
 * state observers hear onJoinedChannel(200) and onLeaveChannel(); no media flows.
 */
public class AVChatManager {
    private static final AVChatManager INSTANCE = new AVChatManager();

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AVChatStateObserver> observers = new CopyOnWriteArrayList<>();
    private final Map<String, Object> parameters = new HashMap<>();
    private final Map<String, Long> rooms = new HashMap<>();
    private long nextChatId = 1;
    private String joinedRoom;
    private boolean rtcEnabled;
    private boolean videoEnabled;
    private boolean previewing;
    private boolean speaker;
    private boolean localVideoMuted;
    private boolean localAudioMuted;
    private boolean audioRecording;
    private AVChatCameraCapturer capturer;

    public synchronized boolean enableRtc() {
        rtcEnabled = true;
        return true;
    }

    public synchronized boolean disableRtc() {
        rtcEnabled = false;
        videoEnabled = false;
        previewing = false;
        return true;
    }

    public synchronized boolean enableVideo() {
        videoEnabled = true;
        return true;
    }

    public synchronized boolean disableVideo() {
        videoEnabled = false;
        return true;
    }

    public synchronized void startVideoPreview() {
        previewing = true;
    }

    public synchronized void stopVideoPreview() {
        previewing = false;
    }

    public synchronized void setupVideoCapturer(AVChatCameraCapturer capturer) {
        this.capturer = capturer;
    }

    public boolean setupLocalVideoRender(IVideoRender render, boolean mirror, int scalingType) {
        return true;
    }

    public boolean setupRemoteVideoRender(String account, IVideoRender render, boolean mirror, int scalingType) {
        return true;
    }

    public synchronized void setParameters(AVChatParameters params) {
        if (params != null) {
            parameters.putAll(params.asMap());
        }
    }

    public synchronized void setParameter(String key, Object value) {
        parameters.put(key, value);
    }

    public synchronized boolean setVideoQualityStrategy(int strategy) {
        parameters.put("video_quality_strategy", strategy);
        return true;
    }

    public synchronized void setSpeaker(boolean on) {
        speaker = on;
    }

    public synchronized boolean muteLocalVideo(boolean mute) {
        localVideoMuted = mute;
        return true;
    }

    public synchronized boolean muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
        return true;
    }

    public synchronized boolean startAudioRecording() {
        audioRecording = true;
        return true;
    }

    public synchronized boolean stopAudioRecording() {
        boolean was = audioRecording;
        audioRecording = false;
        return was;
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public void createRoom(String roomName, String extraMessage, final AVChatCallback<AVChatChannelInfo> callback) {
        synchronized (this) {
            if (!rooms.containsKey(roomName)) {
                rooms.put(roomName, nextChatId++);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(new AVChatChannelInfo());
                }
            }
        });
    }

    public void joinRoom2(String roomName, AVChatType type, final AVChatCallback<AVChatData> callback) {
        final long chatId;
        synchronized (this) {
            Long id = rooms.get(roomName);
            if (id == null) {
                id = nextChatId++;
                rooms.put(roomName, id);
            }
            chatId = id;
            joinedRoom = roomName;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(new AVChatData(chatId));
                }
                for (AVChatStateObserver o : observers) {
                    o.onJoinedChannel(200, "", "", 0);
                }
            }
        });
    }

    public void leaveRoom2(String roomName, final AVChatCallback<Void> callback) {
        final boolean wasIn;
        synchronized (this) {
            wasIn = joinedRoom != null && joinedRoom.equals(roomName);
            if (wasIn) {
                joinedRoom = null;
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
                if (wasIn) {
                    for (AVChatStateObserver o : observers) {
                        o.onLeaveChannel();
                    }
                }
            }
        });
    }
}
