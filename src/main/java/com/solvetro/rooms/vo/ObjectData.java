/*
 * Holds one object code string, set by the constructor and exposed only through a getter.
 */
package com.solvetro.rooms.vo;

public class ObjectData {
	
	private String objectCode;
	
	public ObjectData(String objectCode)
	{
		this.objectCode = objectCode;
	}
	
	public String getObjectCode() {
		return objectCode;
	}

}
