/*
 * Holds a single private int view index, which starts at 0 by default.
 */
package com.solvetro.rooms.vo;

public class SideArrowData {
	
	private int viewIndex;

}
