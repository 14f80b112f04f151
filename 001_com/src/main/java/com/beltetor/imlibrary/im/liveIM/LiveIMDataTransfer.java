/*
 * Converts one Tencent IM SDK message into IMMsgData: it copies the sender profile, maps the
 * conversation type to an integer code and turns the first element into a typed content object.
 * TIMSDKManager calls it once per received message, and TIMMsgManager maps codes 2, 3 and 4 back
 * when sending, so both mappings must change together.
 */
package com.beltetor.imlibrary.im.liveIM;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMProfileSystemElem;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMVideoElem;
import com.beltetor.imlibrary.im.dto.IMConversation;
import com.beltetor.imlibrary.im.dto.IMFileMsg;
import com.beltetor.imlibrary.im.dto.IMImageMsg;
import com.beltetor.imlibrary.im.dto.IMMsgData;
import com.beltetor.imlibrary.im.dto.IMSoundMsg;
import com.beltetor.imlibrary.im.dto.IMTextMsg;
import com.beltetor.imlibrary.im.dto.IMUserData;
import com.beltetor.imlibrary.im.dto.IMVideoMsg;

public class LiveIMDataTransfer {

    /**
     * Always returns a new IMMsgData; any field not assigned on the path taken, such as msgContent
     * for a message with no elements, is left as IMMsgData leaves it.
     */
    public static IMMsgData timMsgToIMMsg(TIMMessage timMessage) {
        IMMsgData imMsgData = new IMMsgData();
        //消息发送者
        IMUserData senderIM = new IMUserData();
        TIMUserProfile senderTIM = timMessage.getSenderProfile();
        // Without a sender profile the IMUserData stays empty but is still attached, so sender is
        // never null.
        if (senderTIM != null) {
            senderIM.avatarPath = senderTIM.getFaceUrl();
            senderIM.nickName = senderTIM.getNickName();
            senderIM.userId = senderTIM.getIdentifier();
        }
        imMsgData.sender = senderIM;
        //会话
        IMConversation conversationIM = new IMConversation();
        TIMConversation conversationTIM = timMessage.getConversation();
        // The peer becomes the conversation id; for a group system message it is replaced below by
        // the element's group id.
        conversationIM.conversationId = conversationTIM.getPeer();
        // SDK types map to codes C2C 2, Group 3, System 4, anything else 1; TIMMsgManager sends
        // code 1 as C2C.
        switch (conversationTIM.getType()) {
            case C2C:
                conversationIM.conversationType = 2;
                break;
            case Group:
                conversationIM.conversationType = 3;
                break;
            case System:
                conversationIM.conversationType = 4;
                break;
            default:
                conversationIM.conversationType = 1;
                break;
        }
        imMsgData.conversation = conversationIM;
        //消息内容
        if (conversationIM.conversationType == 4) {
            // System conversations look only at the first element; a group system element becomes
            // a text message (type 0) whose text is the element's user data decoded with the
            // platform default charset.
            if (timMessage.getElement(0) instanceof TIMGroupSystemElem) {
                TIMGroupSystemElem systemElem = (TIMGroupSystemElem) timMessage.getElement(0);
                imMsgData.msgType = 0;
                imMsgData.conversation.conversationId = systemElem.getGroupId();
                IMTextMsg msgContent = new IMTextMsg();
                msgContent.content = new String(systemElem.getUserData());
                imMsgData.msgContent = msgContent;
            } else if (timMessage.getElement(0) instanceof TIMProfileSystemElem){

            }
        } else {
            // For other conversations, a message with no elements keeps msgType and msgContent
            // unset; otherwise only the first element is converted and any later elements are
            // ignored.
            if (timMessage.getElementCount() > 0) {
                TIMElem timElem = timMessage.getElement(0);
                // Message type codes: Text 0, Face 1, Image 2, Sound 3, File 4, Video 5, Custom 6,
                // any other element -1.
                switch (timElem.getType()) {
                    case Text:
                        imMsgData.msgType = 0;
                        TIMTextElem textElem = (TIMTextElem) timElem;
                        IMTextMsg msgContent = new IMTextMsg();
                        msgContent.content = textElem.getText();
                        imMsgData.msgContent = msgContent;
                        break;
                    case Face:
                        imMsgData.msgType = 1;
                        TIMFaceElem faceElem = (TIMFaceElem) timElem;
                        IMTextMsg msgFaceContent = new IMTextMsg();
                        // Face data bytes are decoded into a string with the platform default
                        // charset, so face messages reuse the text content class.
                        msgFaceContent.content = new String(faceElem.getData());
                        imMsgData.msgContent = msgFaceContent;
                        break;
                    case Image:
                        imMsgData.msgType = 2;
                        IMImageMsg imageIM = new IMImageMsg();
                        TIMImageElem imageTIM = (TIMImageElem) timElem;
                        // Each image size's URL lands in its own field: a size missing from the
                        // list leaves its path unset, and a repeated size keeps the last URL seen.
                        for (TIMImage image : imageTIM.getImageList()) {
                            if (image.getType() == TIMImageType.Original) {
                                imageIM.originalPath = image.getUrl();
                            } else if (image.getType() == TIMImageType.Large) {
                                imageIM.largePath = image.getUrl();
                            } else if (image.getType() == TIMImageType.Thumb) {
                                imageIM.thumbPath = image.getUrl();
                            }
                        }
                        imMsgData.msgContent = imageIM;
                        break;
                    case Sound:
                        imMsgData.msgType = 3;
                        TIMSoundElem soundTIM = (TIMSoundElem) timElem;
                        IMSoundMsg soundIm = new IMSoundMsg();
                        soundIm.duration = soundTIM.getDuration();
                        soundIm.fileUuid = soundTIM.getUuid();
                        // Duration and uuid are copied, while the SDK element itself is handed to
                        // IMSoundMsg.
                        soundIm.setTIMSoundFile(soundTIM);
                        imMsgData.msgContent = soundIm;
                        break;
                    case File:
                        imMsgData.msgType = 4;
                        TIMFileElem fileTIM = (TIMFileElem) timElem;
                        IMFileMsg fileIM = new IMFileMsg();
                        fileIM.fileUuid = fileTIM.getUuid();
                        fileIM.setTIMFileElem(fileTIM);
                        imMsgData.msgContent = fileIM;
                        break;
                    case Video:
                        imMsgData.msgType = 5;
                        TIMVideoElem videoTIM = (TIMVideoElem) timElem;
                        IMVideoMsg videoIM = new IMVideoMsg();
                        videoIM.snapshotPath = videoTIM.getSnapshotPath();
                        videoIM.setTIMVideoFile(videoTIM.getVideoInfo());
                        imMsgData.msgContent = videoIM;
                        break;
                    case Custom:
                        imMsgData.msgType = 6;
                        TIMCustomElem customElem = (TIMCustomElem) timElem;
                        IMTextMsg customMsg = new IMTextMsg();
                        // The custom payload bytes are decoded like face data, into a text content
                        // object.
                        customMsg.content = new String(customElem.getData());
                        imMsgData.msgContent = customMsg;
                        break;
                    default:
                        // Unsupported element types get -1 and no content, so consumers should
                        // check msgType before reading msgContent.
                        imMsgData.msgType = -1;
                        break;
                }
            }
        }
        return imMsgData;
    }



}
