/*
 * Pairs a message type string with a flag saying whether its mark is shown.
 */
package com.belsalor.personinfo.model;

public class MessageTypeVO {
	public String msgType;
	public boolean isMarkShow;
	public MessageTypeVO(String msgType, boolean isMarkShow) {
		this.msgType = msgType;
		this.isMarkShow = isMarkShow;
	}

}
