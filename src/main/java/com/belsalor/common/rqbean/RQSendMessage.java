/*
 * Request bean for sending message content to a terminal, with a message type code and a mobile
 * number.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQSendMessage extends RQBase{
    public int terminalId;
    public String content;
    public int sendMessageType;
    public String mobileNo;

    /**
     * All four values are stored as given; nothing is validated here.
     */
    public RQSendMessage(Context context, int terminalId, String content, int sendMessageType, String mobileNo) {
        super(context);
        this.terminalId = terminalId;
        this.content = content;
        this.sendMessageType = sendMessageType;
        this.mobileNo = mobileNo;
    }
}
