package com.obrizo.t6app.bean.event;

/**
 * Posted when a push message arrives; MainViewActivity opens the screen of its message group.
 */
public class MsgClickEvent {

    private String groupCode;
    private String msgTitle;
    private String msgContent;

    public MsgClickEvent(String groupCode, String msgTitle, String msgContent) {
        this.groupCode = groupCode;
        this.msgTitle = msgTitle;
        this.msgContent = msgContent;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }
}
