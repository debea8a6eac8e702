/*
 * Enum whose four constants each carry a page index, 0 through 3.
 */
package com.belsalor.common.tools;

public enum IntentToMain {
	终端(0),产品(1), 发现(2), 我的(3);
	
	public static final String Tag = "IntentToMain";
	
	public int page;
	
	IntentToMain(int index) {
		this.page = index;
	}
}
