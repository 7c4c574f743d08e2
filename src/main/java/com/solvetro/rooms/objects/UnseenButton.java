/*
 * An invisible rectangle that serves as a tap target, with a string payload and two side indices
 * stored for callers. Every constructor converts position and size from design space with
 * StagePosition and hides the rectangle; it only reacts to touches once a scene registers it as a
 * touch area.
 */
package com.solvetro.rooms.objects;

import com.solvetro.rooms.base.BaseRectangle;
import com.solvetro.rooms.utils.StagePosition;

/**
 * Simple rectangle invisible button with data 
 */
public class UnseenButton extends BaseRectangle{
	
	/**
	 * Plain stored values with getters and setters; nothing in this class reads them.
	 */
	private int mySideIndex;
	private int viewSideIndex;
	private String data;
	
	/**
	 * data stays null here and both side indices stay zero.
	 */
	public UnseenButton(float pX, float pY, float pWidth, float pHeight, int zIndex) {
		super(StagePosition.applyH(pX), StagePosition.applyV(pY), StagePosition.applyH(pWidth), StagePosition.applyV(pHeight));
		this.setZIndex(zIndex);
		this.setVisible(false);
	}
	
	/**
	 * Side indices stay zero; only the payload is set.
	 */
	public UnseenButton(float pX, float pY, float pWidth, float pHeight, int zIndex,String btnData) {
		super(StagePosition.applyH(pX), StagePosition.applyV(pY), StagePosition.applyH(pWidth), StagePosition.applyV(pHeight));
		this.setZIndex(zIndex);
		this.setVisible(false);
		data = btnData;
	}
	
	public UnseenButton(float pX, float pY, float pWidth, float pHeight, int zIndex,int mySideIndex,String btnData) {
		super(StagePosition.applyH(pX), StagePosition.applyV(pY), StagePosition.applyH(pWidth), StagePosition.applyV(pHeight));
		this.setZIndex(zIndex);
		this.setVisible(false);
		this.mySideIndex=mySideIndex;
		data = btnData;
	}
	
	/**
	 * This constructor sets data to an empty string, so getData never returns null for buttons
	 * built this way.
	 */
	public UnseenButton(float pX, float pY, float pWidth, float pHeight, int zIndex,int mySideIndex, int viewSideIndex) {
		super(StagePosition.applyH(pX), StagePosition.applyV(pY), StagePosition.applyH(pWidth), StagePosition.applyV(pHeight));
		this.setZIndex(zIndex);
		this.setVisible(false);
		this.mySideIndex=mySideIndex;
		this.viewSideIndex=viewSideIndex;
		data="";
	}
	
	
	
	
	public String getData() {
		return data;
	}
	
	public void setMySideIndex(int value){
		mySideIndex = value;
	}
	
	public void setViewSideIndex(int value){
		viewSideIndex = value;
	}
	
	public int getMySideIndex(){
		return mySideIndex;
	}
	
	public int getViewSideIndex(){
		return viewSideIndex;
	}


}
