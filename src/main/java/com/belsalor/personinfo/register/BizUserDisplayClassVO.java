/*
 * Serializable value holding a display class code, name and sequence; toString labels it
 * RSBizUserDisplayClass.
 */
package com.belsalor.personinfo.register;

import java.io.Serializable;

public class BizUserDisplayClassVO implements Serializable {

	public int code;
	public String name;
	public int sequence;

	public BizUserDisplayClassVO(int code, String name, int sequence) {
		this.code = code;
		this.name = name;
		this.sequence = sequence;
	}

	@Override
	public String toString() {
		return "RSBizUserDisplayClass{" +
				"code=" + code +
				", name='" + name + '\'' +
				", sequence=" + sequence +
				'}';
	}
}
