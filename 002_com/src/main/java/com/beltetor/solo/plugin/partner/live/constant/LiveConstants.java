/*
 * Shared constants for the live-class code: one string key and several groups of int codes. Each
 * group is a nested interface, so its fields are implicitly public static final and are read as
 * LiveConstants.Group.NAME. The groups only define values; nothing here checks that a code belongs
 * to its group.
 */
package com.beltetor.solo.plugin.partner.live.constant;

public class LiveConstants {
    /**
     * The value is the literal lessonPlanId, so code that writes or reads this key must use that
     * exact spelling.
     */
    public static final String LESSON_PLAN_ID_KEY = "lessonPlanId";

    public interface RoleType {
        int ROLE_1 = 1;
        int ROLE_2 = 2;
        int ROLE_3 = 3;
        int ROLE_4 = 4;
        int ROLE_5 = 5;
    }

    public interface StreamState {
        int STATE_NONE = -1;
        int STATE_IDLE = 0;
        int STATE_READY = 1;
        int STATE_PLAYING = 2;
        int STATE_PAUSED = 3;
        int STATE_STOPPED = 4;
        int STATE_ERROR = 5;
    }

    public interface LiveEventType {
        int EVENT_NONE = -1;
        int EVENT_START = 0;
        int EVENT_JOIN = 1;
        int EVENT_LEAVE = 2;
        int EVENT_MUTE = 3;
        int EVENT_UNMUTE = 4;
        int EVENT_CAMERA = 5;
        int EVENT_SHARE = 6;
        int EVENT_END = 7;
    }

    /**
     * The values are not contiguous: 5 and 6 are unused and MODE_LOCKED is 7, so these cannot be
     * treated as an index range.
     */
    public interface ClassMode {
        int MODE_VOICE = 1;
        int MODE_STUDENT = 2;
        int MODE_FACE = 3;
        int MODE_MUTED = 4;
        int MODE_LOCKED = 7;
    }

    public interface SwitchState {
        int SWITCH_OFF = 0;
        int SWITCH_ON = 1;
    }

    /**
     * Unlike SwitchState, this pair uses 1 for on and 2 for off, so 0 belongs to neither.
     */
    public interface ModeFlag {
        int FLAG_ON = 1;
        int FLAG_OFF = 2;
    }

    public interface NetworkState {
        int NET_OFFLINE = 0;
        int NET_ONLINE = 1;
        int NET_WEAK = 2;
    }

    public interface PermissionType {
        int PERMISSION_CAMERA = 0x01;
        int PERMISSION_AUDIO = 0x02;
        int PERMISSION_STORAGE = 0x03;
    }

    /**
     * Each name carries its own number, and the list is not in numeric order, so compare codes by
     * name rather than by position.
     */
    public interface LiveErrorCode {
        int CODE_11003 = 11003;
        int CODE_11008 = 11008;
        int CODE_11009 = 11009;
        int CODE_12014 = 12014;
        int CODE_12006 = 12006;
        int CODE_10008 = 10008;
    }

    public interface ExitState {
        int EXIT_NONE = 0;
        int EXIT_PENDING = 1;
        int EXIT_ALLOWED = 2;
        int EXIT_DENIED = 3;
    }

    public interface RetryState {
        int RETRY_NO = 1;
        int RETRY_YES = 2;
    }

    /**
     * RESULT_UNKNOWN is -1, which keeps it apart from success 0 and failure 1.
     */
    public interface MicResult {
        int RESULT_OK = 0;
        int RESULT_FAIL = 1;
        int RESULT_UNKNOWN  = -1;
    }

    public interface ConnectState {
        int CONN_IDLE = 0;
        int CONN_CONNECTING = 1;
        int CONN_CONNECTED = 2;
        int CONN_FAILED = 3;
    }
}
