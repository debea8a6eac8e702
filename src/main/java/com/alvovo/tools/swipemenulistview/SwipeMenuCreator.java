package com.alvovo.tools.swipemenulistview;

/**
 * interface for describing a menu creator
 * 
 */
public interface SwipeMenuCreator {

	/**
	 * Implementations add their items to the menu passed in.
	 */
	void create(SwipeMenu menu);
}
