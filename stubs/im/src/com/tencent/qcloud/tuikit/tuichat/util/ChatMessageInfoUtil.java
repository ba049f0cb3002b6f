// Stand-in for the UI kit's ChatMessageInfoUtil: builds messages and turns IM messages into MessageInfo.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.RedPacketBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Messages as the app sends them: text, and custom messages whose data is a CustomMessageBean in
 * JSON, of type CUSTOM_TYPE_CARD (a CardBean) or CUSTOM_TYPE_RED_PACKET (a RedPacketBean).
 */
public class ChatMessageInfoUtil {
    public static final int CUSTOM_TYPE_RED_PACKET = 10000;
    public static final int CUSTOM_TYPE_CARD = 10001;

    public static MessageInfo buildTextMessage(String text) {
        return convertTIMMessage2MessageInfo(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    /** A custom message whose data is the JSON text. */
    public static MessageInfo buildCustomMessage(String data, String description, byte[] extension) {
        byte[] bytes = (data == null ? "" : data).getBytes(StandardCharsets.UTF_8);
        return convertTIMMessage2MessageInfo(V2TIMManager.getMessageManager().createCustomMessage(bytes, description, extension));
    }

    /** A card message: data is a CustomMessageBean JSON with type CUSTOM_TYPE_CARD. */
    public static MessageInfo buildCardMessage(String data, String description, byte[] extension) {
        return buildCustomMessage(data, description, extension);
    }

    /** A red packet message for a packet the app's server created. */
    public static MessageInfo buildRedPacketMessage(int redBagId, String remark) {
        CustomMessageBean bean = new CustomMessageBean();
        bean.setType(CUSTOM_TYPE_RED_PACKET);
        RedPacketBean redBag = new RedPacketBean();
        redBag.setRedBagId(redBagId);
        redBag.setRemark(remark);
        bean.setRedBag(redBag);
        return buildCustomMessage(JSON.toJSONString(bean), remark, null);
    }

    public static List<MessageInfo> convertTIMMessages2MessageInfos(List<V2TIMMessage> messages) {
        List<MessageInfo> out = new ArrayList<>();
        if (messages != null) {
            for (V2TIMMessage m : messages) {
                out.add(convertTIMMessage2MessageInfo(m));
            }
        }
        return out;
    }

    public static MessageInfo convertTIMMessage2MessageInfo(V2TIMMessage m) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(m);
        info.setFromUser(m.getSender());
        info.setNickName(m.getNickName());
        info.setFaceUrl(m.getFaceUrl());
        info.setSelf(m.getSender() == null || m.isSelf());
        info.setMsgTime(m.getTimestamp());
        if (m.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
            V2TIMCustomElem elem = m.getCustomElem();
            CustomMessageBean bean = parse(elem.getData());
            info.setCustomMessage(bean);
            if (bean != null && bean.getType() == CUSTOM_TYPE_CARD && bean.getCard() != null) {
                info.setExtra("[Card] " + bean.getCard().getName());
            } else if (bean != null && bean.getType() == CUSTOM_TYPE_RED_PACKET && bean.getRedBag() != null) {
                info.setExtra("[Red packet] " + (bean.getRedBag().getRemark() == null ? "" : bean.getRedBag().getRemark()));
            } else {
                info.setExtra(elem.getDescription() != null && !elem.getDescription().isEmpty() ? elem.getDescription() : "[Custom message]");
            }
        } else if (m.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_MERGER) {
            info.setMsgType(MessageInfo.MSG_TYPE_MERGE);
            info.setExtra("[Chat history] " + m.getMergerElem().getTitle());
        } else {
            info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
            info.setExtra(m.getTextElem() == null ? "" : m.getTextElem().getText());
        }
        return info;
    }

    private static CustomMessageBean parse(byte[] data) {
        try {
            return data == null ? null : JSON.parseObject(new String(data, StandardCharsets.UTF_8), CustomMessageBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
