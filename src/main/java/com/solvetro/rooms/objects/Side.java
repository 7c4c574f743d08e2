/*
 * Holds the texture regions for one view plus a fixed index into them. getView returns the region
 * at that index and throws if the index lies outside the list.
 */
package com.solvetro.rooms.objects;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Side {
	
	private ArrayList<TextureRegion> view;
	private int viewIndex;
	
	public Side(ArrayList<TextureRegion> view, int viewIndex) {
		this.view = view;
		this.viewIndex = viewIndex;
	}
	
	public TextureRegion getView() {
		return view.get(viewIndex);
	}

}
