/*
 * Translates classroom whiteboard and lesson-material actions to and from JSON messages. For
 * outgoing actions, the static wrap helpers build an inner actionParam object. That object is
 * wrapped in an envelope whose userAction is 11 for board drawing or 12 for material, then
 * serialized and handed to the injected MessageSender. It goes out as text, or as a direct
 * ByteBuffer for streamed PPT and video changes. Incoming text goes through onReceiveMessage,
 * which branches on userAction and then on cmd or type, calls the injected MessageListener and
 * sometimes also posts an EventBus event. Document ids travel as one "first#second" string, joined
 * by getCombinedId and split back by splitDocId and splitBizId.
 */
package com.beltetor.partner.live.whiteboard;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.partner.event.NotifyCourseChangeEvent;
import com.beltetor.partner.event.NotifyResourceRefreshEvent;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.whiteboardlib.WhiteBoardCmd;

import java.nio.ByteBuffer;
import java.util.List;

public class WhiteBoardMessageManager {

    //类型
    public static final String TYPE_DETAIL_CHANGE = "course.wave.detail.change";
    /**
     * Values of the type key inside a material actionParam; onReceiveMessage switches on them, and
     * a type with no matching case is ignored.
     */
    public static final String TYPE_DETAIL_CHANGE_STREAM = "course.wave.detail.change.stream";
    public static final String TYPE_INDEX_CHANGE = "course.wave.index.change";
    public static final String TYPE_REFRESH = "course.wave.refresh";
    public static final String TYPE_VIDEO_STATUS = "course.wave.video.status";
    public static final String TYPE_WAVE_STATUS = "course.wave.status";
    //指令
    public static final int CMD_DRAW = 1;
    /**
     * Board command codes carried under the cmd key; on receive only draw, delete and clear reach
     * the listener, while page and the two sync codes fall through without action.
     */
    public static final int CMD_DELETE = 2;
    public static final int CMD_PAGE = 3;
    public static final int CMD_SYNC_ASK = 4;
    public static final int CMD_SYNC_ACK = 5;
    public static final int CMD_CLEAR = 6;
    //key
    public static final String PLAY = "play";
    /**
     * JSON keys; TYPE is shared, holding a material type string in material messages and the
     * stroke's own type value in draw and undo messages.
     */
    public static final String SEEK_TIME = "seekTime";
    public static final String OFFSET_Y = "offsetY";
    public static final String REQUEST_STATE = "requestState";
    public static final String CMD = "cmd";
    public static final String SENDER_ID = "sender";
    public static final String USER_ID = "userId";
    public static final String P = "p";
    public static final String W = "w";
    public static final String C = "c";
    public static final String SQ = "sq";
    public static final String SSQ = "ssq";
    public static final String TYPE = "type";
    public static final String IDX = "idx";
    public static final String PPT_STEP = "step";
    public static final String PPT_PAGE = "page";
    public static final String PPT_TOTAL = "total";
    public static final String IDENTIFY = "identify";
    public static final String ACTION_PARAM = "actionParam";
    public static final String USER_ACTION = "userAction";
    public static final String STATE = "status";
    //value
    public static final int TYPE_WHITE_BOARD_MSG = 11;
    /**
     * Values of the envelope's userAction: 11 marks a board message and 12 a material message; any
     * other value is dropped on receive.
     */
    public static final int TYPE_MATERIAL_MSG = 12;

    public static final String CURRENT_TIME = "currentDuration";
    public static final String TOTAL_TIME = "totalDuration";

    public static final String PLAYING = "playing";

    public static final String UNIT_ID = "unitId";
    public static final String WAVE_ID = "waveId";

    /**
     * Both separators are "#"; splitDocId splits on its split argument while splitBizId always
     * uses TAG_SPLIT, so the two halves agree only while these stay equal.
     */
    public static final String SPLIT = "#";
    public static final String TAG_SPLIT = "#";

    public static final String SONG = "song";

    public static final String DOC_ID = "docId";

    /**
     * Receiver of decoded incoming actions; while null, onReceiveMessage returns without
     * dispatching anything.
     */
    private MessageListener listener;
    /**
     * Outbound transport; while null, every send method and syncIndex does nothing.
     */
    private MessageSender sender;
    /**
     * Last serialized page-change envelope, kept by sendPageChange so syncIndex can resend it;
     * stays null until a page change has been sent with a sender set.
     */
    private String lastIndexMessage;

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    public void setSender(MessageSender sender) {
        this.sender = sender;
    }

    /**
     * Replays the last page change so a peer catches up to the current unit and wave; does nothing
     * before the first sendPageChange, and the send outcome is ignored.
     */
    public void syncIndex() {
        if (sender != null && lastIndexMessage != null) {
            sender.sendMessage(lastIndexMessage, new MessageCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailed() {
                }
            });
        }
    }

    /**
     * Decodes one envelope whose userAction the caller has already read; board messages dispatch
     * on cmd and material messages on type.
     */
    public void onReceiveMessage(String message, Integer userAction) {
        JSONObject msg = JSON.parseObject(message);
        if (listener == null || userAction == null) {
            return;
        }
        // The Integer is unboxed for the comparison; the null check above keeps that from
        // throwing.
        if (userAction == TYPE_WHITE_BOARD_MSG) {
            JSONObject actionParam = msg.getJSONObject(ACTION_PARAM);
            Integer cmd = actionParam.getInteger(CMD);
            // userId is the author of the action; among the messages this class builds, sender is
            // set only by sendDrawClearOther, where it names the user whose board is to be
            // cleared.
            Long userId = actionParam.getLong(USER_ID);
            Long otherId = actionParam.getLong(SENDER_ID);
            switch (cmd) {
                case CMD_DRAW:
                    // The whole actionParam, not the envelope, is handed on as JSON text for the
                    // listener to parse.
                    listener.onDraw(actionParam.toString());
                    break;
                case CMD_DELETE:
                    listener.onUndo(userId);
                    break;
                case CMD_PAGE:
                    break;
                case CMD_SYNC_ASK:
                    break;
                case CMD_SYNC_ACK:
                    break;
                case CMD_CLEAR:
                    // Without sender the author cleared their own board, so userId is cleared;
                    // with it, e.g. sender "42" written by sendDrawClearOther, board 42 is cleared
                    // instead.
                    if (otherId == null) {//用于处理是自己端清除指定用户的画板
                        listener.onClear(userId);
                    } else {//用于处理是其它端清除指定用户的画板
                        listener.onClear(otherId);
                    }
                    break;
                default:
                    break;
            }
        } else if (userAction == TYPE_MATERIAL_MSG) {
            JSONObject actionParam = msg.getJSONObject(ACTION_PARAM);
            if (actionParam != null) {
                String type = actionParam.getString(TYPE);
                switch (type) {
                    case TYPE_INDEX_CHANGE:
                        // Both ids must be present; then the listener and an EventBus
                        // NotifyCourseChangeEvent both receive the same pair.
                        if (actionParam.getString(UNIT_ID) != null && actionParam.getString(WAVE_ID) != null) {
                            listener.onMaterialChange(actionParam.getString(UNIT_ID), actionParam.getString(WAVE_ID));
                            EventBusUtil.post(new NotifyCourseChangeEvent(actionParam.getString(UNIT_ID), actionParam.getString(WAVE_ID)));
                        }
                        break;
                    case TYPE_DETAIL_CHANGE:
                        String identify = actionParam.getString(IDENTIFY);
                        // Each field group is checked on its own, so one detail message could fire
                        // several callbacks; each sender in this class sets just one group per
                        // message.
                        if (actionParam.getDouble(OFFSET_Y) != null) {
                            listener.onScrollY(splitDocId(identify, "#"), splitBizId(identify, "#"), actionParam.getDouble(OFFSET_Y));
                        }
                        // All three of total, page and step must be present, or no page change is
                        // reported.
                        if (actionParam.getLong(PPT_TOTAL) != null && actionParam.getLong(PPT_PAGE) != null && actionParam.getLong(PPT_STEP) != null) {
                            listener.onPPTChange(splitDocId(identify, "#"), splitBizId(identify, "#"), actionParam.getLong(PPT_TOTAL), actionParam.getLong(PPT_PAGE), actionParam.getLong(PPT_STEP));
                        }
                        if (actionParam.getBoolean(PLAY) != null && actionParam.getLong(SEEK_TIME) != null) {
                            listener.onVideoChange(splitDocId(identify, "#"), splitBizId(identify, "#"), actionParam.getBoolean(PLAY), actionParam.getLong(SEEK_TIME));
                        }
                        // Only the key's presence matters; sendRequireVideoState stores the key
                        // name itself as the value.
                        if (actionParam.getString(REQUEST_STATE) != null) {
                            listener.onRequireVideoState(splitDocId(identify, "#"), splitBizId(identify, "#"));
                        }
                        break;
                    case TYPE_DETAIL_CHANGE_STREAM:
                        // Streamed detail changes yield only the page triple; play and seek sent
                        // over the stream use the plain TYPE_DETAIL_CHANGE type and are handled
                        // above.
                        String identify_ = actionParam.getString(IDENTIFY);
                        if (actionParam.getLong(PPT_TOTAL) != null && actionParam.getLong(PPT_PAGE) != null && actionParam.getLong(PPT_STEP) != null) {
                            listener.onPPTChange(splitDocId(identify_, "#"), splitBizId(identify_, "#"), actionParam.getLong(PPT_TOTAL), actionParam.getLong(PPT_PAGE), actionParam.getLong(PPT_STEP));
                        }
                        break;
                    case TYPE_REFRESH:
                        // Posts a refresh event with false and makes no listener call, although a
                        // listener must still be set for the message to get this far.
                        EventBusUtil.post(new NotifyResourceRefreshEvent(false));
                        break;
                    case TYPE_VIDEO_STATUS:
                        //更新视频的播放状态
                        String vIdentify = actionParam.getString(IDENTIFY);
                        // Needs all three fields; a status missing any of them produces no
                        // callback.
                        if (actionParam.getLong(CURRENT_TIME) != null && actionParam.getLong(TOTAL_TIME) != null && actionParam.getBoolean(PLAYING) != null) {
                            listener.onUpdateRemoteVideoPlayState(splitDocId(vIdentify, "#"), splitBizId(vIdentify, "#"),
                                    actionParam.getLong(CURRENT_TIME),
                                    actionParam.getLong(TOTAL_TIME),
                                    actionParam.getBoolean(PLAYING));
                        }

                        break;
                    case TYPE_WAVE_STATUS:
                        //更新视频的下载状态
                        String wIdentify = actionParam.getString(IDENTIFY);
                        // The download state integer is passed to the listener as sent.
                        if (actionParam.getInteger(STATE) != null) {
                            listener.onUpdateRemoteVideoDownloadState(splitDocId(wIdentify, "#"), splitBizId(wIdentify, "#"), actionParam.getInteger(STATE));
                        }
                        break;
                }
            }
        }
    }


    /**
     * Media-channel data has no separate userAction, so it is always decoded as a material
     * message.
     */
    public void onReceiveMediaInfo(String message) {
        onReceiveMessage(message, TYPE_MATERIAL_MSG);
    }


    /**
     * 发送绘制消息
     * @param cmd
     * @param docId
     * @param bizId
     */
    public void sendDrawMessage(WhiteBoardCmd cmd, String docId, String bizId) {
        if (sender != null) {
            // The combined id always contains "#" and so is never empty, which makes wrapperDraw
            // include identify and cmd 1; e.g. docId "d1" and bizId "b2" give identify "d1#b2".
            JSONObject action = wrapBoardAction(wrapperDraw(getCombinedId(docId, bizId, "#"), cmd));
            String message = action.toJSONString();
            // The delivery result is discarded; both callbacks are empty, as in every send in this
            // class.
            sender.sendMessage(message, new MessageCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailed() {
                }
            });
        }
    }

    /**
     * 发送撤销命令
     * @param docId
     * @param bizId
     * @param undoCmds
     */
    public void sendDrawUndo(String docId, String bizId, List<WhiteBoardCmd> undoCmds) {
        if (sender != null) {
            // One delete message per undone stroke, in list order; an empty list sends nothing.
            for (WhiteBoardCmd undoCmd : undoCmds) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(IDENTIFY, getCombinedId(docId, bizId, "#"));
                jsonObject.put(CMD, CMD_DELETE);
                jsonObject.put(USER_ID, AccountManager.getInstance().getUserId());
                jsonObject.put(USER_ID, AccountManager.getInstance().getUserId());
                jsonObject.put(P, undoCmd.getP());
                jsonObject.put(W, undoCmd.getW());
                jsonObject.put(C, undoCmd.getC());
                jsonObject.put(SQ, undoCmd.getSq());
                // ssq is fixed at 0 on outgoing strokes, as in wrapperDraw.
                jsonObject.put(SSQ, 0);
                jsonObject.put(TYPE, undoCmd.getType());
                JSONObject action = wrapBoardAction(jsonObject);
                String message = action.toJSONString();
                sender.sendMessage(message, new MessageCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed() {
                    }
                });
            }
        }
    }

    /**
     * 发送清空命令
     * @param docId
     * @param bizId
     */
    public void sendDrawClear(String docId, String bizId) {
        if (sender != null) {
            // A clear carries only identify, cmd 6 and the local user id, so receivers clear this
            // user's own board.
            JSONObject action = wrapBoardAction(
                    wrapCommand(getCombinedId(docId, bizId, "#"), CMD_CLEAR));
            String message = action.toJSONString();
            sender.sendMessage(message, new MessageCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailed() {
                }
            });
        }
    }

    /**
     * 发送清除其它端的清除指令
     * @param docId
     * @param bizId
     * @param userId
     */
    public void sendDrawClearOther(String docId, String bizId, Long userId) {
        if (sender != null) {
            JSONObject actionParam = wrapCommand(getCombinedId(docId, bizId, "#"), CMD_CLEAR);
            // The target user is written as a string under sender; the receiving side reads it
            // back with getLong and clears that user's board rather than the author's.
            actionParam.put(SENDER_ID, String.valueOf(userId));
            JSONObject action = wrapBoardAction(actionParam);
            String message = action.toJSONString();
            sender.sendMessage(message, new MessageCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailed() {
                }
            });
        }
    }

    /**
     * 发送切页
     * @param unitId
     * @param waveId
     */
    public void sendPageChange(String unitId, String waveId) {
        if (sender != null) {
            JSONObject action = wrapMaterialAction(wrapIndexChange(unitId, waveId));
            String message = action.toJSONString();
            // Stored before sending, whatever the outcome, so syncIndex resends the most recent
            // page even if this send failed.
            lastIndexMessage = message;
            sender.sendMessage(message, new MessageCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailed() {
                }
            });
        }
    }

    /**
     * 发送刷新
     */
    public void sendRefresh() {
        if (sender != null) {
            // A refresh carries only its type; receivers post a NotifyResourceRefreshEvent.
            JSONObject action = wrapMaterialAction(wrapRefresh());
            String message = action.toJSONString();
            sender.sendMessage(message, new MessageCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailed() {
                }
            });
        }
    }

    /**
     * 发送切换页码命令
     * @param combinedId
     * @param total
     * @param page
     * @param step
     * @param isStream 是否是流数据发送
     */
    public void sendPPTStepChange(String combinedId, long total, long page, long step, boolean isStream) {
        if (sender != null) {
            JSONObject json;
            // The stream variant changes only the type string; the combinedId is split and
            // rejoined, so "u1#w2" stays "u1#w2", while an id without "#" becomes "#".
            if (isStream) {
                json = wrapDetailChangeStream(splitDocId(combinedId, "#"), splitBizId(combinedId, "#"));
            } else {
                json = wrapDetailChange(splitDocId(combinedId, "#"), splitBizId(combinedId, "#"));
            }
            json.put(PPT_TOTAL, total);
            json.put(PPT_PAGE, page);
            json.put(PPT_STEP, step);
            JSONObject action = wrapMaterialAction(json);
            String message = action.toJSONString();
            // getBytes uses the platform default charset; the byte count, not the string length,
            // is what gets passed as size, so multi-byte characters are counted in full.
            byte[] messageBuffer = message.getBytes();
            // The direct buffer is filled and then flipped, leaving position 0 and limit equal to
            // the byte count so the whole message is readable by sendMediaInfo.
            ByteBuffer buffer = ByteBuffer.allocateDirect(messageBuffer.length);
            buffer.put(messageBuffer, 0, messageBuffer.length);
            buffer.flip();
            // Streamed changes go out through sendMediaInfo, others as text through sendMessage.
            if (isStream) {
                sender.sendMediaInfo(buffer, messageBuffer.length);
            } else {
                sender.sendMessage(message, new MessageCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed() {
                    }
                });
            }
        }
    }

    /**
     *  发送请求视频状态
     * @param unitId
     * @param waveId
     */
    public void sendRequireVideoState(String unitId, String waveId) {
        if (sender != null) {
            // Takes unitId and waveId directly rather than a combined id; wrapDetailChange joins
            // them with "#".
            JSONObject json = wrapDetailChange(unitId, waveId);
            json.put(REQUEST_STATE, REQUEST_STATE);
            JSONObject action = wrapMaterialAction(json);
            String message = action.toJSONString();
            sender.sendMessage(message, new MessageCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailed() {
                }
            });
        }
    }


    /**
     * 发送当前视频的下载状态
     * @param combineId
     * @param state
     */
    public void sendVideoDownloadState(String combineId, int state) {
        if (sender != null) {
            // combineId is split into its two parts and rejoined by wrapWaveStatus before the
            // state is added.
            JSONObject json = wrapWaveStatus(splitDocId(combineId, SPLIT), splitBizId(combineId, SPLIT));

            json.put(STATE, state);
            JSONObject action = wrapMaterialAction(json);
            String message = action.toJSONString();
            sender.sendMessage(message, new MessageCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailed() {
                }
            });
        }
    }


    /**
     * 发送当前视频的播放状态
     * @param combineId
     * @param currentTime
     * @param totalTime
     * @param playing 是否在播放
     */
    public void sendVideoPlayState(String combineId, long currentTime, long totalTime, boolean playing) {
        if (sender != null) {
            // Receivers need all three of currentDuration, totalDuration and playing, and this
            // method always writes all three.
            JSONObject json = wrapVideoStatus(splitDocId(combineId, SPLIT), splitBizId(combineId, SPLIT));

            json.put(CURRENT_TIME, currentTime);
            json.put(TOTAL_TIME, totalTime);
            json.put(PLAYING, playing);
            JSONObject action = wrapMaterialAction(json);
            String message = action.toJSONString();
            sender.sendMessage(message, new MessageCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailed() {
                }
            });
        }
    }


    /**
     * 切换播放状态
     * @param combinedId
     * @param isPlay 是否是播放
     * @param seekTime seek时间
     * @param isSteam 是否是流数据
     */
    public void sendVideoChange(String combinedId, boolean isPlay, long seekTime, boolean isSteam) {
        if (sender != null) {
            // Uses the plain detail-change type even when streamed, so receivers handle play and
            // seek in their TYPE_DETAIL_CHANGE branch.
            JSONObject json = wrapDetailChange(splitDocId(combinedId, "#"), splitBizId(combinedId, "#"));
            json.put(PLAY, isPlay);
            json.put(SEEK_TIME, seekTime);

            JSONObject action = wrapMaterialAction(json);
            String message = action.toJSONString();

            byte[] messageBuffer = message.getBytes();
            ByteBuffer buffer = ByteBuffer.allocateDirect(messageBuffer.length);
            buffer.put(messageBuffer, 0, messageBuffer.length);
            buffer.flip();
            // isSteam picks the channel the same way isStream does in sendPPTStepChange.
            if (isSteam) {
                sender.sendMediaInfo(buffer, messageBuffer.length);
            } else {
                sender.sendMessage(message, new MessageCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed() {
                    }
                });
            }
        }
    }

    /**
     * 发送滚动
     * @param docId
     * @param bizId
     * @param offsetY
     */
    public void sendOffsetY(String docId, String bizId, float offsetY) {
        if (sender != null) {
            // offsetY is written as a float and read back with getDouble on receive.
            JSONObject json = wrapDetailChange(docId, bizId);
            json.put(OFFSET_Y, offsetY);
            JSONObject action = wrapMaterialAction(json);
            String message = action.toJSONString();
            sender.sendMessage(message, new MessageCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailed() {
                }
            });
        }
    }

    /**
     * Callbacks for decoded incoming actions; except in onMaterialChange, unitId and waveId
     * receive the parts before and after "#" of the message's identify, or empty strings when it
     * has no "#".
     */
    public interface MessageListener {
        void onPPTChange(String unitId, String waveId, long total, long page, long step);

        void onRequireVideoState(String unitId, String waveId);

        /**
         * 远端播放状态更新
         * @param unitId
         * @param waveId
         * @param currentTime
         * @param totalTime
         * @param playing
         */
        void onUpdateRemoteVideoPlayState(String unitId, String waveId, long currentTime, long totalTime, boolean playing);


        /**
         * state is the integer carried under status, passed through as sent.
         */
        void onUpdateRemoteVideoDownloadState(String unitId, String waveId, int state);


        /**
         * 播放状态切换时
         * @param unitId
         * @param waveId
         * @param isPlay 是否是播放
         * @param seekTime 播放的时间
         */
        void onVideoChange(String unitId, String waveId, boolean isPlay, long seekTime);

        /**
         * Receives the raw actionParam JSON of a draw command.
         */
        void onDraw(String json);

        /**
         * userId is the user whose board is to be cleared.
         */
        void onClear(Long userId);

        /**
         * userId is the author of the delete message; the stroke fields in that message are not
         * passed on.
         */
        void onUndo(Long userId);

        /**
         * Called only when a detail-change message carries offsetY.
         */
        void onScrollY(String unitId, String waveId, double offsetY);

        /**
         * Gets the unitId and waveId fields as sent, not split from identify.
         */
        void onMaterialChange(String unitId, String waveId);

    }

    /**
     * Per-send result hooks; every send in this class passes an empty implementation.
     */
    public interface MessageCallback {
        void onSuccess();

        void onFailed();
    }

    /**
     * Two channels: sendMessage for text with a result callback, and sendMediaInfo for a flipped
     * direct buffer plus its byte count, used only by streamed PPT and video changes.
     */
    public interface MessageSender {
        void sendMessage(String message, MessageCallback callback);

        void sendMediaInfo(ByteBuffer buffer, int size);
    }

    /**
     * 用于将白板操作包装成完整的Json数据
     *
     * @param json
     * @return
     */
    public static final JSONObject wrapBoardAction(JSONObject json) {
        // Board envelope: userAction 11 plus the inner object under actionParam.
        JSONObject action = new JSONObject();
        action.put(USER_ACTION, TYPE_WHITE_BOARD_MSG);
        action.put(ACTION_PARAM, json);
        return action;
    }

    /**
     * 用于将讲台操作包装成完整的Json数据
     *
     * @param json
     * @return
     */
    public static final JSONObject wrapMaterialAction(JSONObject json) {
        // Material envelope with userAction 12; onReceiveMessage reads the inner object back from
        // actionParam.
        JSONObject action = new JSONObject();
        action.put(USER_ACTION, TYPE_MATERIAL_MSG);
        action.put(ACTION_PARAM, json);
        return action;
    }

    /**
     * 包装切页
     *
     * @param unitId
     * @param waveId
     * @return
     */
    public static final JSONObject wrapIndexChange(String unitId, String waveId) {
        // Index changes carry the ids as separate fields instead of a combined identify, and
        // receivers require both to be non-null.
        JSONObject json = new JSONObject();
        json.put(UNIT_ID, unitId);
        json.put(WAVE_ID, waveId);
        json.put(TYPE, TYPE_INDEX_CHANGE);
        return json;
    }

    /**
     * 包装讲台内容刷新命令
     *
     * @return
     */
    public static final JSONObject wrapRefresh() {
        JSONObject json = new JSONObject();
        json.put(TYPE, TYPE_REFRESH);
        return json;
    }

    /**
     * 包装讲台文件的变化(翻页、播放、滚动)
     *
     * @param unitId
     * @param waveId
     * @return
     */
    public static final JSONObject wrapDetailChange(String unitId, String waveId) {
        // Shared by the non-streamed PPT, play/seek, scroll and state-request messages, which add
        // their own fields to the returned object.
        JSONObject json = new JSONObject();
        json.put(IDENTIFY, getCombinedId(unitId, waveId, "#"));
        json.put(TYPE, TYPE_DETAIL_CHANGE);
        return json;
    }

    /**
     * 包装流讲台文件的变化(翻页、播放、滚动)
     *
     * @param unitId
     * @param waveId
     * @return
     */
    public static final JSONObject wrapDetailChangeStream(String unitId, String waveId) {
        JSONObject json = new JSONObject();
        json.put(IDENTIFY, getCombinedId(unitId, waveId, "#"));
        json.put(TYPE, TYPE_DETAIL_CHANGE_STREAM);
        return json;
    }


    /**
     * Receivers act on this type only when currentDuration, totalDuration and playing are all set.
     */
    public static final JSONObject wrapVideoStatus(String unitId, String waveId) {
        JSONObject json = new JSONObject();
        json.put(IDENTIFY, getCombinedId(unitId, waveId, "#"));
        json.put(TYPE, TYPE_VIDEO_STATUS);
        return json;
    }


    /**
     * Receivers expect an integer status field alongside this type.
     */
    public static final JSONObject wrapWaveStatus(String unitId, String waveId) {
        JSONObject json = new JSONObject();
        json.put(IDENTIFY, getCombinedId(unitId, waveId, "#"));
        json.put(TYPE, TYPE_WAVE_STATUS);
        return json;
    }

    /**
     * 包装白板的命令
     *
     * @param combinedId
     * @param cmd
     * @return
     */
    public static final JSONObject wrapCommand(String combinedId, int cmd) {
        // Adds the local user id as author; sendDrawClearOther adds sender to the result
        // afterwards.
        JSONObject json = new JSONObject();
        json.put(IDENTIFY, combinedId);
        json.put(CMD, cmd);
        json.put(USER_ID, AccountManager.getInstance().getUserId());
        return json;
    }

    /**
     * 包装绘图命令
     *
     * @param docId
     * @param cmd
     * @return
     */
    public static final JSONObject wrapperDraw(String docId, WhiteBoardCmd cmd) {
        JSONObject jsonObject = new JSONObject();
        // With an empty docId the identify and cmd keys are left out, so the message carries no
        // command code.
        if (!TextUtils.isEmpty(docId)) {
            jsonObject.put(IDENTIFY, docId);
            jsonObject.put(CMD, CMD_DRAW);
        }
        jsonObject.put(USER_ID, AccountManager.getInstance().getUserId());
        jsonObject.put(P, cmd.getP());
        jsonObject.put(W, cmd.getW());
        jsonObject.put(C, cmd.getC());
        jsonObject.put(SQ, cmd.getSq());
        // ssq is fixed at 0.
        jsonObject.put(SSQ, 0);
        jsonObject.put(TYPE, cmd.getType());
        return jsonObject;
    }

    /**
     * 将unitId 和 waveId两个字段合并成1个字段
     *
     * @param unitId
     * @param waveId
     * @param split
     * @return
     */
    public static final String getCombinedId(String unitId, String waveId, String split) {
        // Plain concatenation, e.g. ("u1", "w2", "#") gives "u1#w2"; a null part becomes the text
        // "null".
        return unitId + split + waveId;
    }

    public static final String splitDocId(String s, String split) {
        // Returns "" for null input or input without the separator.
        if (s==null || !s.contains(split)) {
            return "";
        }
        // split treats the separator as a regular expression, in which "#" has no special meaning;
        // "u1#w2" yields "u1", and "#w2" keeps a leading empty part, so "" is returned.
        String[] array = s.split(split);
        if (array.length > 0) {
            try {
                return array[0];
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    public static final String splitBizId(String s, String split) {
        // Checks and splits on TAG_SPLIT, not on the split argument.
        if (s==null || !s.contains(TAG_SPLIT)) {
            return "";
        }
        String[] array = s.split(TAG_SPLIT);
        // split drops trailing empty parts, so "u1#" yields one element and "" is returned, while
        // "u1#w2#x" yields "w2".
        if (array.length > 1) {
            try {
                return array[1];
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }
}
