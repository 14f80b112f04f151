// Stand-in for the ZEGO LiveRoom SDK (old API): calls succeed, nothing is captured, sent or rendered.
package com.zego.zegoliveroom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2;
import com.zego.zegoliveroom.callback.IZegoDeviceEventCallback;
import com.zego.zegoliveroom.callback.IZegoLiveEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.constants.ZegoIM;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the switches it is given; logging in, publishing and playing report success (code 0) to
 * the callbacks on the main looper. No media is captured, sent or shown. Rooms are shared in-process:
 * a user logging in to or out of a room is announced to the others in it (onUserUpdate), and one
 * logging in is answered with the streams they publish.
 */
public class ZegoLiveRoom {
    private static boolean testEnv;
    private static int businessType;
    private static int audioDeviceMode;
    private static boolean hardwareDecoder;
    private static boolean hardwareEncoder;
    private static String userId;
    private static String userName;

    public static void setTestEnv(boolean test) {
        testEnv = test;
    }

    public static void setBusinessType(int type) {
        businessType = type;
    }

    public static void setAudioDeviceMode(int mode) {
        audioDeviceMode = mode;
    }

    public static boolean requireHardwareDecoder(boolean require) {
        hardwareDecoder = require;
        return true;
    }

    public static boolean requireHardwareEncoder(boolean require) {
        hardwareEncoder = require;
        return true;
    }

    public static boolean setUser(String id, String name) {
        userId = id;
        userName = name;
        return id != null && !id.isEmpty();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HashMap<String, Object> settings = new HashMap<>();
    private boolean initialized;
    private String roomId;
    private String roomUser;
    private String roomUserName;
    private int roomRole;
    private static final HashMap<String, List<ZegoLiveRoom>> ROOMS = new HashMap<>();
    private String publishingStream;
    private final HashMap<String, View> playing = new HashMap<>();
    private View previewView;
    private boolean previewing;
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback playerCallback;
    private IZegoLiveEventCallback liveEventCallback;
    private IZegoRoomCallback roomCallback;
    private IZegoDeviceEventCallback deviceEventCallback;
    private IZegoIMCallback imCallback;
    private IZegoAudioRecordCallback2 audioRecordCallback;

    public boolean initSDK(long appId, byte[] signKey, Context context) {
        initialized = true;
        return true;
    }

    public boolean unInitSDK() {
        initialized = false;
        return true;
    }

    public boolean setAVConfig(ZegoAvConfig config) {
        settings.put("avConfig", config);
        return true;
    }

    public void setAudioBitrate(int bitrate) {
        settings.put("audioBitrate", bitrate);
    }

    public void enableRateControl(boolean enable) {
        settings.put("rateControl", enable);
    }

    public void setAudioChannelCount(int count) {
        settings.put("audioChannelCount", count);
    }

    public boolean enableAGC(boolean enable) {
        settings.put("agc", enable);
        return true;
    }

    public boolean setAppOrientation(int orientation) {
        settings.put("appOrientation", orientation);
        return true;
    }

    public void setLatencyMode(int mode) {
        settings.put("latencyMode", mode);
    }

    public boolean enableBeautifying(int feature) {
        settings.put("beautifying", feature);
        return true;
    }

    public boolean setPolishFactor(float factor, int channelIndex) {
        settings.put("polishFactor", factor);
        return true;
    }

    public boolean setPolishStep(float step) {
        settings.put("polishStep", step);
        return true;
    }

    public boolean setWhitenFactor(float factor) {
        settings.put("whitenFactor", factor);
        return true;
    }

    public boolean setFrontCam(boolean front) {
        settings.put("frontCam", front);
        return true;
    }

    public boolean enableCamera(boolean enable) {
        settings.put("camera", enable);
        return true;
    }

    public boolean enableMic(boolean enable) {
        settings.put("mic", enable);
        return true;
    }

    public boolean enableCaptureMirror(boolean enable) {
        settings.put("captureMirror", enable);
        return true;
    }

    public boolean enablePreviewMirror(boolean enable) {
        settings.put("previewMirror", enable);
        return true;
    }

    public boolean enableAudioRecord(boolean enable) {
        settings.put("audioRecord", enable);
        return true;
    }

    public void pauseModule(int moduleType) {
        settings.put("paused:" + moduleType, true);
    }

    public void resumeModule(int moduleType) {
        settings.remove("paused:" + moduleType);
    }

    public void setRoomConfig(boolean audienceCreateRoom, boolean userStateUpdate) {
        settings.put("audienceCreateRoom", audienceCreateRoom);
        settings.put("userStateUpdate", userStateUpdate);
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public void setZegoLiveEventCallback(IZegoLiveEventCallback callback) {
        liveEventCallback = callback;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoDeviceEventCallback(IZegoDeviceEventCallback callback) {
        deviceEventCallback = callback;
    }

    public void setZegoIMCallback(IZegoIMCallback callback) {
        imCallback = callback;
    }

    public void setZegoAudioRecordCallback(IZegoAudioRecordCallback2 callback) {
        audioRecordCallback = callback;
    }

    /** Fails (false, no callback) before initSDK; otherwise the room is entered with the streams its members publish. */
    public boolean loginRoom(String roomID, int role, final IZegoLoginCompletionCallback callback) {
        if (!initialized || roomID == null) {
            return false;
        }
        roomId = roomID;
        roomUser = userId;
        roomUserName = userName;
        roomRole = role;
        List<ZegoLiveRoom> members = ROOMS.get(roomID);
        if (members == null) {
            members = new ArrayList<>();
            ROOMS.put(roomID, members);
        }
        final List<ZegoStreamInfo> streams = new ArrayList<>();
        for (ZegoLiveRoom other : members) {
            other.userUpdate(this, 1);
            userUpdate(other, 1);
            if (other.publishingStream != null) {
                streams.add(other.streamInfo(other.publishingStream));
            }
        }
        members.add(this);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoginCompletion(0, streams.toArray(new ZegoStreamInfo[0]));
                }
            }
        });
        return true;
    }

    public boolean logoutRoom() {
        List<ZegoLiveRoom> members = roomId == null ? null : ROOMS.get(roomId);
        if (members != null && members.remove(this)) {
            for (ZegoLiveRoom other : members) {
                other.userUpdate(this, 2);
            }
        }
        roomId = null;
        publishingStream = null;
        playing.clear();
        return true;
    }

    public boolean startPublishing(final String streamID, String title, int flag) {
        if (roomId == null || streamID == null) {
            return false;
        }
        publishingStream = streamID;
        streamUpdate(2001, streamID);
        handler.post(new Runnable() {
            @Override
            public void run() {
                IZegoLivePublisherCallback cb = publisherCallback;
                if (cb != null) {
                    cb.onPublishStateUpdate(0, streamID, new HashMap<String, Object>());
                }
            }
        });
        return true;
    }

    public boolean stopPublishing() {
        if (publishingStream != null) {
            streamUpdate(2002, publishingStream);
        }
        publishingStream = null;
        return true;
    }

    public boolean setPreviewView(View view) {
        previewView = view;
        return true;
    }

    public boolean setPreviewViewMode(int mode) {
        settings.put("previewViewMode", mode);
        return true;
    }

    public boolean startPreview() {
        previewing = true;
        return true;
    }

    public boolean stopPreview() {
        previewing = false;
        return true;
    }

    public boolean startPlayingStream(final String streamID, View view) {
        if (streamID == null) {
            return false;
        }
        playing.put(streamID, view);
        handler.post(new Runnable() {
            @Override
            public void run() {
                IZegoLivePlayerCallback cb = playerCallback;
                if (cb != null) {
                    cb.onPlayStateUpdate(0, streamID);
                }
            }
        });
        return true;
    }

    public boolean updatePlayView(String streamID, View view) {
        if (!playing.containsKey(streamID)) {
            return false;
        }
        playing.put(streamID, view);
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        playing.remove(streamID);
        return streamID != null;
    }

    public boolean setViewMode(int mode, String streamID) {
        settings.put("viewMode:" + streamID, mode);
        return true;
    }

    private void userUpdate(ZegoLiveRoom user, int flag) {
        final ZegoUserState state = new ZegoUserState();
        state.userID = user.roomUser;
        state.userName = user.roomUserName;
        state.roomRole = user.roomRole;
        state.updateFlag = flag;
        handler.post(new Runnable() {
            @Override
            public void run() {
                IZegoIMCallback cb = imCallback;
                if (cb != null && Boolean.TRUE.equals(settings.get("userStateUpdate"))) {
                    cb.onUserUpdate(new ZegoUserState[]{state}, ZegoIM.UserUpdateType.Increase);
                }
            }
        });
    }

    private ZegoStreamInfo streamInfo(String streamID) {
        ZegoStreamInfo info = new ZegoStreamInfo();
        info.userID = roomUser;
        info.streamID = streamID;
        return info;
    }

    /** A stream of this phone added (2001) or deleted (2002), announced to the others in its room. */
    private void streamUpdate(final int type, String streamID) {
        List<ZegoLiveRoom> members = roomId == null ? null : ROOMS.get(roomId);
        final ZegoStreamInfo info = streamInfo(streamID);
        for (final ZegoLiveRoom other : members == null ? new ArrayList<ZegoLiveRoom>() : members) {
            if (other != this) {
                other.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        IZegoRoomCallback cb = other.roomCallback;
                        if (cb != null) {
                            cb.onStreamUpdated(type, new ZegoStreamInfo[]{info}, other.roomId);
                        }
                    }
                });
            }
        }
    }
}
