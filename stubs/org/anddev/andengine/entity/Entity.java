/*
 * Each tick first runs the modifiers, dropping any that are finished and marked for removal, then
 * ticks the children. Both lists are copied before their loops, so a modifier or child may be
 * detached during the tick. Children stay in attach order until sortChildren is called.
 */
package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.anddev.andengine.entity.modifier.IEntityModifier;

/**
 * Stand-in for the engine's entity, written from this project's callers: a tree of children with
 * position, visibility, colour, alpha, scale, rotation, z-index and user data. A tick runs the
 * entity's modifiers, then its children. Nothing is drawn.
 */
public class Entity implements IEntity {

	private final float mInitialX;
	private final float mInitialY;
	protected float mX;
	protected float mY;
	private boolean mVisible = true;
	private int mZIndex;
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mModifiers = new ArrayList<IEntityModifier>();
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private float mScaleX = 1, mScaleY = 1;
	private float mRotation;
	private Object mUserData;

	public Entity() {
		this(0, 0);
	}

	public Entity(float pX, float pY) {
		mInitialX = mX = pX;
		mInitialY = mY = pY;
	}

	public float getX() { return mX; }

	public float getY() { return mY; }

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	/** The position in the scene: its own plus every parent's. */
	public float getSceneX() {
		return mX + ((mParent instanceof Entity) ? ((Entity) mParent).getSceneX() : 0);
	}

	public float getSceneY() {
		return mY + ((mParent instanceof Entity) ? ((Entity) mParent).getSceneY() : 0);
	}

	public boolean isVisible() { return mVisible; }

	public void setVisible(boolean pVisible) { mVisible = pVisible; }

	public int getZIndex() { return mZIndex; }

	public void setZIndex(int pZIndex) { mZIndex = pZIndex; }

	public IEntity getParent() { return mParent; }

	public void setParent(IEntity pParent) { mParent = pParent; }

	public void attachChild(IEntity pEntity) {
		pEntity.setParent(this);
		mChildren.add(pEntity);
	}

	public boolean detachChild(IEntity pEntity) {
		if (pEntity != null && mChildren.remove(pEntity)) {
			pEntity.setParent(null);
			return true;
		}
		return false;
	}

	public void detachChildren() {
		for (IEntity child : mChildren) {
			child.setParent(null);
		}
		mChildren.clear();
	}

	public IEntity getChild(int pIndex) { return mChildren.get(pIndex); }

	public int getChildCount() { return mChildren.size(); }

	/** Orders the children by z-index; equal ones keep their order. */
	public void sortChildren() {
		Collections.sort(mChildren, new Comparator<IEntity>() {
			@Override
			public int compare(IEntity a, IEntity b) {
				return Integer.compare(a.getZIndex(), b.getZIndex());
			}
		});
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public float getRed() { return mRed; }

	public float getGreen() { return mGreen; }

	public float getBlue() { return mBlue; }

	public float getAlpha() { return mAlpha; }

	public void setAlpha(float pAlpha) { mAlpha = pAlpha; }

	public void setScale(float pScale) { setScale(pScale, pScale); }

	public void setScale(float pScaleX, float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public float getScaleX() { return mScaleX; }

	public float getScaleY() { return mScaleY; }

	public float getRotation() { return mRotation; }

	public void setRotation(float pRotation) { mRotation = pRotation; }

	/** No effect: nothing is drawn. */
	public void setRotationCenterY(float pRotationCenterY) {
	}

	public Object getUserData() { return mUserData; }

	public void setUserData(Object pUserData) { mUserData = pUserData; }

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mModifiers.clear();
	}

	/** Back to the first position, shown, untinted, unscaled and unrotated. */
	public void reset() {
		mX = mInitialX;
		mY = mInitialY;
		mVisible = true;
		setColor(1, 1, 1);
		mAlpha = 1;
		setScale(1);
		mRotation = 0;
	}

	public void onUpdate(float pSecondsElapsed) {
		for (IEntityModifier modifier : new ArrayList<IEntityModifier>(mModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished() && modifier.isRemoveWhenFinished()) {
				mModifiers.remove(modifier);
			}
		}
		for (IEntity child : new ArrayList<IEntity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
