/*
 * Runs one escape-room stage. initRoom builds the sprites, inventory items, hotspot buttons and
 * two keypads, and onAreaTouched sends each touch to the arrows, a keypad or a hotspot. The rag
 * wipes the west wall, which enables the 8-key pad on view 7, and that pad's code opens the box
 * holding the awl and scheme. The awl opens the east sphere for the lamp and screwdriver. On the
 * north pad view, the screwdriver, the red hotspot, the 5 and 7 buttons and a rightward runner
 * drag unlock the 9-key pad for the door code, all inside a 10-second timer started by the
 * screwdriver. The flags isCanSetComp, isCanSetPass and isRunnerMove carry this progress between
 * touches, and viewIndexChanged resets the pad overlays when it runs.
 */
package com.solvetro.rooms.scenes.stages;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.Item;
import com.solvetro.rooms.objects.StageSprite;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.utils.StagePosition;
import com.solvetro.rooms.vo.ItemKeys;
import com.solvetro.rooms.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Room35 extends TopRoom {
	private UnseenButton takeRagButton;
	private UnseenButton useRagButton;
	private UnseenButton takeAwlSchemeButton;
	private UnseenButton useAwlButton;
	private UnseenButton setScrewButton;
	private UnseenButton useRedButton;
	private UnseenButton showComputerButton;
	/**
	 * Eight keys with data "1" to "8", read only on COMP_VIEW_INDEX; their digits build up in
	 * clickedSafeData2.
	 */
	private ArrayList<UnseenButton> computer;

	private UnseenButton showPadButton;
	private UnseenButton setButton5Button;
	private UnseenButton setButton7Button;
	private UnseenButton nextLevelButton;

	private int OPEN_DOOR_VIEW_INDEX = 1;
	private int PAD_VIEW_INDEX = 2;
	/**
	 * Not final: after the awl and scheme are taken it becomes that button's target view (5, the
	 * empty box). No direction table entry is 6, so this index is the only way into view 6.
	 */
	private int OPEN_SAFE_VIEW_INDEX = 6;

	private int COMP_VIEW_INDEX = 7;
	/**
	 * Door code for the 9-key pad, matched with contains against the running string clickedData.
	 */
	private String code;
	private String safeCode2;

	private Item button5;
	private Item button7;
	private Item awl;
	private Item screw;
	private StageSprite screwView;
	private StageSprite btn5View, btn7View;
	private StageSprite runner;
	/**
	 * Scaled start x of the runner, kept so that the 10-second reset can put the runner back
	 * there.
	 */
	private float startRunnerX;
	private StageSprite top;
	/**
	 * isRunnerMove lasts from a down on the runner to the next up. isCanSetComp enables the
	 * computer keys. isCanSetPass enables the door pad and, while true, blocks hotspots on every
	 * view except the open door.
	 */
	private boolean isRunnerMove, isCanSetComp, isCanSetPass;
	private ArrayList<UnseenButton> pads;
	/**
	 * Neither string is cleared after initRoom, so digits from earlier tries stay. With code 957,
	 * typing 1, 9, 5, 7 gives "1957", which contains the code.
	 */
	private String clickedData, clickedSafeData2;
	private String newWest;
	private String newEast;
	private String newSouth;

	private Item scheme;
	private Item gin;
	private Item lamp;
	private Item rag;

	public Room35(GameScene mainScene) {
		super(mainScene);
	}

	@Override
	protected void initRoom() {
		startRunnerX = StagePosition.applyH(156);
		runner = new StageSprite(startRunnerX, StagePosition.applyV(507), StagePosition.applyH(32),
				StagePosition.applyV(59), getSmallSimpleTexture("png/runner.png"), getDepth());
		// The runner and the pad overlays start hidden; the pad handlers show them.
		runner.setVisible(false);

		btn5View = new StageSprite(StagePosition.applyH(220), StagePosition.applyV(267), StagePosition.applyH(59),
				StagePosition.applyV(60), getSmallSimpleTexture("png/5.png"), getDepth());
		btn5View.setVisible(false);
		btn7View = new StageSprite(StagePosition.applyH(161), StagePosition.applyV(325), StagePosition.applyH(59),
				StagePosition.applyV(60), getSmallSimpleTexture("png/7.png"), getDepth());
		btn7View.setVisible(false);
		screwView = new StageSprite(StagePosition.applyH(257), StagePosition.applyV(0), StagePosition.applyH(99),
				StagePosition.applyV(158), getTexture256("png/screwdriver.png"), getDepth());
		screwView.setVisible(false);
		top = new StageSprite(StagePosition.applyH(122), StagePosition.applyV(183), StagePosition.applyH(350),
				StagePosition.applyV(390), getSimpleTexture("png/top.jpg"), getDepth());
		top.setVisible(false);

		button5 = new Item(ItemKeys.BUTTON_5, ItemKeys.NONE, getSmallSimpleTexture("items/Inv-button_5.png"),
				getSimpleTexture("items/300x300-button_5.jpg"), null);
		button7 = new Item(ItemKeys.BUTTON_7, ItemKeys.NONE, getSmallSimpleTexture("items/Inv-button_7.png"),
				getSimpleTexture("items/300x300_button_7.jpg"), null);
		awl = new Item(ItemKeys.AWL, ItemKeys.NONE, getSmallSimpleTexture("items/Inv-awl.png"),
				getSimpleTexture("items/300x300-awl.jpg"), null);
		screw = new Item(ItemKeys.SCREW_35, ItemKeys.NONE, getSmallSimpleTexture("items/Inv-screwdriver.png"),
				getSimpleTexture("items/300x300-screwdriver.jpg"), null);
		// scheme and gin each list the other's key, and both pass {button5, button7} as the last
		// argument; likewise lamp and rag list each other and both pass gin.
		scheme = new Item(ItemKeys.SCHEME_35, new int[] { ItemKeys.GIN, ItemKeys.GIN },
				getSmallSimpleTexture("items/Inv-scheme.png"), getSimpleTexture("items/300x300-scheme.jpg"),
				new Item[] { button5, button7 });
		scheme.setCanBeRemoved(false);
		gin = new Item(ItemKeys.GIN, new int[] { ItemKeys.SCHEME_35, ItemKeys.SCHEME_35 },
				getSmallSimpleTexture("items/Inv-gin.png"), getSimpleTexture("items/300x300-gin.jpg"),
				new Item[] { button5, button7 });
		gin.setCanBeRemoved(false);
		lamp = new Item(ItemKeys.LAMP_35, ItemKeys.RAG, getSmallSimpleTexture("items/Inv-lamp.png"),
				getSimpleTexture("items/300x300-lamp.jpg"), gin);
		rag = new Item(ItemKeys.RAG, ItemKeys.LAMP_35, getSmallSimpleTexture("items/Inv-rag.png"),
				getSimpleTexture("items/300x300-rag.jpg"), gin);

		isRunnerMove = false;
		isLevelComplete = false;
		isCanSetComp = false;
		isCanSetPass = false;
		currentViewIndex = 0;
		clickedData = "";
		clickedSafeData2 = "";
		code = "957";
		safeCode2 = "471";
		newWest = "west_transparent_box.jpg";
		newSouth = "south_rag_not.jpg";
		newEast = "east_sphere_not.jpg";
		// The index is the view: 0 north, 1 open door, 2 door pad, 3 west, 4 south, 5 empty box, 6
		// open box, 7 south pad, 8 east. The handlers swap entries 3, 4 and 8 for newWest,
		// newSouth and newEast.
		sideImages = new String[] { "north.jpg", "north_door_open.jpg", "north_pad.jpg", "west.jpg", "south.jpg",
				"south_box_empty.jpg", "south_box_open.jpg", "south_pad.jpg", "east.jpg" };
		// Direction tables run parallel to sideImages and are indexed by the current view. From west
		// (3), left goes to south (4), right to north (0) and back to east (8). View 1 maps to
		// itself in all three, so the arrows cannot leave the open door.
		leftDirections = new int[] { 3, 1, 3, 4, 8, 8, 8, 8, 0 };
		rightDirections = new int[] { 8, 1, 8, 0, 3, 3, 3, 3, 4 };
		backDirections = new int[] { 4, 1, 0, 8, 0, 4, 4, 4, 3 };

		nextLevelButton = new UnseenButton(96, 181, 284, 279, getDepth(), OPEN_DOOR_VIEW_INDEX, OPEN_DOOR_VIEW_INDEX);
		// showPadButton and showComputerButton have no branch of their own in onAreaTouched, so
		// they reach the final else and only switch the view.
		showPadButton = new UnseenButton(108, 269, 112, 112, getDepth(), 0, PAD_VIEW_INDEX);
		showComputerButton = new UnseenButton(150, 260, 104, 104, getDepth(), 4, COMP_VIEW_INDEX);
		takeRagButton = new UnseenButton(279, 316, 62, 99, getDepth(), 4, 4);
		takeAwlSchemeButton = new UnseenButton(153, 215, 218, 241, getDepth(), 6, 5);
		useRagButton = new UnseenButton(29, 145, 421, 99, getDepth(), 3, 3);
		setScrewButton = new UnseenButton(244, 65, 98, 102, getDepth(), PAD_VIEW_INDEX, PAD_VIEW_INDEX);
		setButton5Button = new UnseenButton(233, 268, 55, 56, getDepth(), PAD_VIEW_INDEX, PAD_VIEW_INDEX);
		// These overlap the pad's 5 and 7 keys. The button loop handles them only while
		// isCanSetPass is false, and the pad loop handles keys only while it is true.
		setButton7Button = new UnseenButton(163, 328, 55, 56, getDepth(), PAD_VIEW_INDEX, PAD_VIEW_INDEX);
		useRedButton = new UnseenButton(17, 292, 78, 78, getDepth(), PAD_VIEW_INDEX, PAD_VIEW_INDEX);
		useAwlButton = new UnseenButton(174, 144, 132, 146, getDepth(), 8, 8);

		buttons = new ArrayList<UnseenButton>() {
			{
				add(nextLevelButton);
				add(showPadButton);
				add(showComputerButton);
				add(takeRagButton);
				add(takeAwlSchemeButton);
				add(useRagButton);
				add(useRedButton);
				add(useAwlButton);
				add(setButton5Button);
				add(setButton7Button);
				add(setScrewButton);
			}
		};

		// 3x3 keypad with data "1" to "9", read only on PAD_VIEW_INDEX while isCanSetPass is true.
		pads = new ArrayList<UnseenButton>() {
			{
				add(new UnseenButton(163, 208, 55, 56, getDepth(), "1"));
				add(new UnseenButton(223, 208, 55, 56, getDepth(), "2"));
				add(new UnseenButton(282, 208, 55, 56, getDepth(), "3"));
				add(new UnseenButton(163, 268, 55, 56, getDepth(), "4"));
				add(new UnseenButton(223, 268, 55, 56, getDepth(), "5"));
				add(new UnseenButton(282, 268, 55, 56, getDepth(), "6"));
				add(new UnseenButton(163, 328, 55, 56, getDepth(), "7"));
				add(new UnseenButton(223, 328, 55, 56, getDepth(), "8"));
				add(new UnseenButton(282, 328, 55, 56, getDepth(), "9"));
			}
		};
		computer = new ArrayList<UnseenButton>() {
			{
				add(new UnseenButton(90, 268, 73, 66, getDepth(), "1"));
				add(new UnseenButton(167, 268, 73, 66, getDepth(), "2"));
				add(new UnseenButton(244, 268, 73, 66, getDepth(), "3"));
				add(new UnseenButton(321, 268, 73, 66, getDepth(), "4"));
				add(new UnseenButton(90, 338, 73, 66, getDepth(), "5"));
				add(new UnseenButton(167, 338, 73, 66, getDepth(), "6"));
				add(new UnseenButton(244, 338, 73, 66, getDepth(), "7"));
				add(new UnseenButton(321, 338, 73, 66, getDepth(), "8"));
			}
		};
		// Every button and key is registered as a touch area regardless of view; onAreaTouched
		// does the filtering by view.
		for (UnseenButton ub : buttons) {
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
		}
		for (UnseenButton pad : pads) {
			mainScene.attachChild(pad);
			mainScene.registerTouchArea(pad);
		}
		for (UnseenButton keys : computer) {
			mainScene.attachChild(keys);
			mainScene.registerTouchArea(keys);
		}
		mainScene.attachChild(screwView);
		mainScene.attachChild(btn5View);
		mainScene.attachChild(btn7View);
		mainScene.attachChild(top);
		mainScene.attachChild(runner);

		// The runner is the only sprite registered for touch, so a down on it can start the drag.
		mainScene.registerTouchArea(runner);

		super.initRoom();
	}

	private void initTimer() {
	}

	@Override
	protected void viewIndexChanged() {
		super.viewIndexChanged();
		// Leaving for any other view hides the screwdriver, both buttons, the cover and the
		// runner, but the runner keeps its x.
		if (currentViewIndex != PAD_VIEW_INDEX) {
			screwView.setVisible(false);
			btn5View.setVisible(false);
			btn7View.setVisible(false);
			top.setVisible(false);
			runner.setVisible(false);
		} else {
			// Inside this branch the view is 2, so the test holds: entering the pad view always
			// restores the cover and locks the pad again.
			if (currentViewIndex != OPEN_DOOR_VIEW_INDEX) {
				top.setVisible(true);
				isCanSetPass = false;
			}
		}

	}

	@Override
	public boolean onAreaTouched(final TouchEvent touchEvent, final Scene.ITouchArea touchArea, final float x, final float y) {
		if (touchEvent.isActionMove()) {
			// Drags only move the runner rightwards, since the touch x must exceed the runner's
			// current x and stay below scaled 407. At scale 1, with the runner at 156, a touch at
			// 300 moves it to 300, and a later touch at 250 is ignored.
			if (isRunnerMove && touchEvent.getX() > runner.getX() && touchEvent.getX() < StagePosition.applyH(407)) {
				runner.setPosition(touchEvent.getX(), runner.getY());
				// The same unlock test runs in the 5 and 7 button handlers, so the drag and the
				// button placement can happen in either order.
				if (btn7View.isVisible() && btn5View.isVisible() && runner.getX() > StagePosition.applyH(400)) {
					isCanSetPass = true;
				}
			}
		}

		// An up ends the drag and then falls through to the final super call.
		if (touchEvent.isActionUp()) {
			isRunnerMove = false;
		}

		if (touchEvent.isActionDown()) {
			// The inventory sees every down first; while its zoom is open the room ignores the
			// touch.
			mainScene.getInventory().processItemClick(touchArea);

			if (mainScene.getInventory().isZoomActive()) {
				return false;
			} else if (turnBackButton.equals(touchArea)) {
				showSide(backDirections[currentViewIndex]);
				return true;
			} else if (turnLeftButton.equals(touchArea)) {
				showSide(leftDirections[currentViewIndex]);
				return true;
			} else if (turnRightButton.equals(touchArea)) {
				showSide(rightDirections[currentViewIndex]);
				return true;
			} else if (currentViewIndex == PAD_VIEW_INDEX) {
				// A key press appends its digit; the loop stops at the first matching key.
				if (isCanSetPass && pads.contains(touchArea)) {
					for (UnseenButton pad : pads) {
						if (pad.equals(touchArea)) {
							clickedData += pad.getData();
							SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
							break;
						}
					}
					if (clickedData.contains(code)) {
						// hideArrows leaves nextLevelButton as the only way out of view 1.
						showSide(OPEN_DOOR_VIEW_INDEX);
						hideArrows();
						SoundsEnum.playSound(SoundsEnum.SUCCESS);
					}
				} else if (runner.equals(touchArea)) {
					isRunnerMove = true;
				}
			}
			// Once the pad is unlocked, the computer and the hotspots are skipped. View 1 is
			// exempt because isCanSetPass stays true after the door opens, which would otherwise
			// block nextLevelButton.
			if (!isCanSetPass || currentViewIndex == OPEN_DOOR_VIEW_INDEX) {
				if (currentViewIndex == COMP_VIEW_INDEX && computer.contains(touchArea) && isCanSetComp) {
					for (UnseenButton keys : computer) {
						if (keys.equals(touchArea)) {
							clickedSafeData2 += keys.getData();
							SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
							break;
						}
					}
					// clickedSafeData2 keeps growing, so once it holds 471, every later key press
					// on view 7 jumps to OPEN_SAFE_VIEW_INDEX again.
					if (clickedSafeData2.contains(safeCode2)) {
						showSide(OPEN_SAFE_VIEW_INDEX);
						SoundsEnum.playSound(SoundsEnum.SUCCESS);
					}

				}

				for (final UnseenButton button : buttons) {

					// A hotspot acts only when touched on its own view; setting its view to -1
					// retires it, since no view has that index.
					if (button.equals(touchArea) && button.getMySideIndex() == currentViewIndex) {

						if (button.equals(nextLevelButton)) {
							mainScene.attachChild(new FadeInScene());
							isLevelComplete = true;
						} else if (button.equals(takeRagButton)) {
							// The south image is swapped for newSouth and redrawn, and the hotspot
							// is retired so the rag is added only once.
							sideImages[button.getMySideIndex()] = newSouth;
							showSide(button.getViewSideIndex());

							mainScene.getInventory().addItem(rag);
							takeRagButton.setMySideIndex(-1);
						} else if (button.equals(takeAwlSchemeButton)) {
							showSide(button.getViewSideIndex());

							// This hotspot is not retired; instead the safe view moves to its
							// target, so later code entries land on the empty box.
							OPEN_SAFE_VIEW_INDEX = button.getViewSideIndex();

							mainScene.getInventory().addItem(awl);
							mainScene.getInventory().addItem(scheme);
						} else if (button.equals(useAwlButton)) {
							// Only the awl opens the sphere.
							if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.AWL) {
								// The hotspot is retired after the image swap, so the lamp and
								// screwdriver are added only once.
								sideImages[button.getMySideIndex()] = newEast;
								showSide(button.getViewSideIndex());

								useAwlButton.setMySideIndex(-1);

								mainScene.getInventory().addItem(lamp);
								mainScene.getInventory().addItem(screw);
							}
						} else if (button.equals(useRagButton)) {
							// Only the rag wipes the wall.
							if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.RAG) {
								sideImages[button.getMySideIndex()] = newWest;
								showSide(button.getViewSideIndex());

								useRagButton.setMySideIndex(-1);
								// Unlocks the computer keys on view 7.
								isCanSetComp = true;
							}
						} else if (button.equals(useRedButton) && screwView.isVisible()) {
							// Hiding the cover exposes the runner and lets the 5 and 7 buttons be
							// placed, since their handlers require top hidden.
							top.setVisible(false);
							runner.setVisible(true);
						} else if (button.equals(setScrewButton)) {
							if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.SCREW_35) {
								screwView.setVisible(true);
								// after 10 seconds the pad is reset unless the door has been opened;
								// a new tap starts the 10 seconds afresh
								screwView.clearEntityModifiers();
								DelayModifier m = new DelayModifier(10, new IEntityModifier.IEntityModifierListener() {

									@Override
									public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
									}

									@Override
									public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
										// Once the door is open the timer does nothing, so the
										// solved pad is left as it is.
										if (currentViewIndex != OPEN_DOOR_VIEW_INDEX) {
											screwView.setVisible(false);
											btn5View.setVisible(false);
											btn7View.setVisible(false);
											top.setVisible(true);
											runner.setVisible(false);
											isCanSetPass = false;
											// The runner returns to its start, so the drag has to
											// be redone after the reset.
											runner.setPosition(startRunnerX, runner.getY());
										}

									}
								});
								screwView.registerEntityModifier(m);
							}
						} else if (button.equals(setButton5Button)) {
							// Needs the cover removed (red hotspot after the screwdriver) and the
							// 5 button selected.
							if (!top.isVisible() && mainScene.getInventory().getSelectedItemKey() == ItemKeys.BUTTON_5) {
								btn5View.setVisible(true);
								// Unlocks only if button 7 is already placed and the runner is
								// past scaled x 400.
								if (btn7View.isVisible() && btn5View.isVisible() && runner.getX() > StagePosition.applyH(400)) {
									isCanSetPass = true;
								}
							}
						} else if (button.equals(setButton7Button)) {
							// Same rule as the 5 button, with the 7 button selected.
							if (!top.isVisible() && mainScene.getInventory().getSelectedItemKey() == ItemKeys.BUTTON_7) {
								btn7View.setVisible(true);
								if (btn7View.isVisible() && btn5View.isVisible() && runner.getX() > StagePosition.applyH(400)) {
									isCanSetPass = true;
								}
							}
						} else {
							showSide(button.getViewSideIndex());
						}
						// Returns true for any hotspot on its view, even when the selected item
						// was wrong and nothing changed.
						return true;
					}
				}
				// Downs that hit no hotspot go to TopRoom's handler.
				return super.onAreaTouched(touchEvent, touchArea, x, y);

			}
			// While the pad is unlocked every down ends here, including key presses on the pad,
			// and returns false.
			return false;
		}
		// Moves and ups reach TopRoom's handler after the drag logic above.
		return super.onAreaTouched(touchEvent, touchArea, x, y);
	}
}
