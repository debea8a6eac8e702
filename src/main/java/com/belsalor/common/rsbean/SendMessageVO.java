/*
 * Serializable request that names a terminal, a message type and the terminal's phone number. The
 * constructor sets all three.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;

public class SendMessageVO implements Serializable{

//    1.	终端ID       terminalId
//    2.	消息类型     messageType
//    3.	终端手机号         mobileNo

    public int terminalId;
    /**
     * The message type is a plain int code; this class gives it no names.
     */
    public int messageType;
    public String mobileNo;

    public SendMessageVO(int terminalId, int messageType, String mobileNo) {
        this.terminalId = terminalId;
        this.messageType = messageType;
        this.mobileNo = mobileNo;
    }
}
