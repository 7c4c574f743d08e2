/*
 * Runs one escape room: touches on invisible buttons switch between numbered views, pick up items,
 * apply the selected inventory item to scenery, and enable or retire other buttons by changing
 * their side indexes. A 4x3 sliding-block puzzle on the game view is held in gameMatrix, where
 * each cell records which block sprite currently sits in it. Each block touch slides an adjacent
 * block into the empty cell and then compares the grid with fixedState. Solving it sets
 * isAllFixed, which the power button on side 11 needs before the blade can be taken. The exit path
 * is knife to cut the door, then the bulgarian combined with the blade to open it, then the
 * next-level button on the open-door view.
 */
package com.solvetro.rooms.scenes.stages;

import android.graphics.Point;
import android.graphics.PointF;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.Item;
import com.solvetro.rooms.objects.StageObject;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.utils.StagePosition;
import com.solvetro.rooms.vo.ItemKeys;
import com.solvetro.rooms.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * One room as a set of numbered sides (indexes into sideImages), with invisible buttons, collectable
 * items and a 4x3 sliding-block puzzle shown on side GAME_VIEW_INDEX.
 */
public class Room27 extends TopRoom {
	/**
	 * A button reacts only while currentViewIndex equals its side index; setMySideIndex(-1) is
	 * used below to retire a button once its action is done.
	 */
	private UnseenButton nextLevelButton;
	private UnseenButton usePowerButton;
	private UnseenButton showBoxButton;
	private UnseenButton takeKeyButton;
	private UnseenButton showKnifeButton;
	private UnseenButton showPowerButton;
	private UnseenButton takeKnifeButton;
	private UnseenButton takeBladeButton;
	private UnseenButton useDoorButton;
	private UnseenButton takeBulgarianButton;
	private UnseenButton takeSawButton;
	private UnseenButton cutDoorButton;
	private UnseenButton openFlapButton;
	private UnseenButton showFlapButton;

	private Item blade;
	private Item key;
	private Item bulgarian_with_blade;
	private Item bulgarian;
	private Item saw;
	private Item knife;
	
	/**
	 * Set to -1 once the puzzle is solved, which skips the block-touch branch from then on and
	 * hides the blocks at the next view change.
	 */
	private int GAME_VIEW_INDEX = 2;
	/**
	 * Reached only through useDoorButton; all three direction tables map side 1 back to itself, so
	 * only nextLevelButton leads on from there.
	 */
	private int OPEN_VIEW_INDEX = 1;
	
	/**
	 * Four rows of three cells in row-major order; exactly one cell holds a null sprite, and that
	 * cell is the empty slot.
	 */
	private ArrayList<ArrayList<BlockData>> gameMatrix;
	private ArrayList<StageObject> blocks;
	
	/**
	 * Replacements for sideImages[4]: newWest once only the bulgarian is taken, newWest1 once only
	 * the saw is taken, newWest2 once both are taken.
	 */
	private String newWest ;
	private String newWest1 ;
	private String newWest2 ;
	
	/**
	 * Replacements for sideImages[5], [0] and [8] after the knife is taken, the door is cut, and
	 * power or the blade is used.
	 */
	private String newSouth ;
	private String newNorth ;
	private String newEast1 ;
	private String newEast2 ;
	
	/**
	 * Set by the solved puzzle; usePowerButton does nothing until it is true.
	 */
	private boolean isAllFixed = false;
	
	
	private String[] fixedState;
		
	public Room27(GameScene pMainScene) {
		super(pMainScene);
	}

	@Override
	protected void initRoom() {
		
		// bulgarian and blade name each other's key and share bulgarian_with_blade as their last
		// argument; useDoorButton checks for BULGARIAN_WITH_BLADE.
		bulgarian_with_blade = new Item(ItemKeys.BULGARIAN_WITH_BLADE, ItemKeys.NONE,
				getSmallSimpleTexture("items/saw.png"), getSimpleTexture("items/saw_big.jpg"), null);
		
		bulgarian = new Item(ItemKeys.BULGARIAN, ItemKeys.BLADE_27,
				getSmallSimpleTexture("items/saw_no_disk.png"), getSimpleTexture("items/saw_no_disk_big.jpg"), bulgarian_with_blade);
		blade = new Item(ItemKeys.BLADE_27, ItemKeys.BULGARIAN,
				getSmallSimpleTexture("items/disk.png"), getSimpleTexture("items/disk_big.jpg"), bulgarian_with_blade);
		
		key = new Item(ItemKeys.KEY_27, ItemKeys.NONE,
				getSmallSimpleTexture("items/key.png"), getSimpleTexture("items/key_big.jpg"), null);
		
		knife = new Item(ItemKeys.KNIFE_27, ItemKeys.NONE,
				getSmallSimpleTexture("items/knife.png"), getSimpleTexture("items/knife_big.jpg"), null);
		
		saw = new Item(ItemKeys.SAW_27, ItemKeys.NONE,
				getSmallSimpleTexture("items/saw_fuel.png"), getSimpleTexture("items/saw_fuel_big.jpg"), null);
		
		isLevelComplete = false;
		currentViewIndex = 0;
		isAllFixed = false;

		// Target layout, row by row; "Y" accepts either the empty cell or the "E" block
		fixedState = new String[] {"1", "Y", "Y", "1", "D", "A", "1", "1", "1", "C", "B", "1"};
		
		// Three tiles: tile 0 for the "E" block, tile 1 for the plain "1" blocks, tile 2 for
		// lettered blocks, which differ only by rotation; each block gets its own deepCopy so its
		// tile can be set independently.
		TiledTextureRegion blockTexture = getTextureTiled256Custom("game_blocks.jpg", 3, 1);

		// Eleven blocks placed row by row, starting as E 1 1 / D A 1 / 1 B 1 / C 1 with the last
		// cell empty; objData is the label compared against fixedState.
		blocks = new ArrayList<StageObject>() {
			{
				add(new StageObject(135, 168, 66, 66, blockTexture.deepCopy(), 0, getDepth()).setObjData("E"));
				add(new StageObject(202, 168, 66, 66, blockTexture.deepCopy(), 1, getDepth()).setObjData("1"));
				add(new StageObject(270, 168, 66, 66, blockTexture.deepCopy(), 1, getDepth()).setObjData("1"));

				add(new StageObject(135, 235, 66, 66, blockTexture.deepCopy(), 2, 270, getDepth()).setObjData("D"));
				add(new StageObject(202, 235, 66, 66, blockTexture.deepCopy(), 2, 0, getDepth()).setObjData("A"));
				add(new StageObject(270, 235, 66, 66, blockTexture.deepCopy(), 1, getDepth()).setObjData("1"));

				add(new StageObject(135, 303, 66, 66, blockTexture.deepCopy(), 1, getDepth()).setObjData("1"));
				add(new StageObject(202, 303, 66, 66, blockTexture.deepCopy(), 2, 90, getDepth()).setObjData("B"));
				add(new StageObject(270, 303, 66, 66, blockTexture.deepCopy(), 1, getDepth()).setObjData("1"));

				add(new StageObject(135, 371, 66, 66, blockTexture.deepCopy(), 2, 180, getDepth()).setObjData("C"));
				add(new StageObject(202, 371, 66, 66, blockTexture.deepCopy(), 1, getDepth()).setObjData("1"));
			}
		};

		gameMatrix = new ArrayList<ArrayList<BlockData>>() {
			{
				add(new ArrayList<BlockData>() {
					{
						// Each cell's position is its block's starting coordinate and never
						// changes; it is the target a block slides to when it enters that cell.
						add(new BlockData(blocks.get(0), new PointF(blocks.get(0).getX(), blocks.get(0).getY())));
						add(new BlockData(blocks.get(1), new PointF(blocks.get(1).getX(), blocks.get(1).getY())));
						add(new BlockData(blocks.get(2), new PointF(blocks.get(2).getX(), blocks.get(2).getY())));
					}
				});

				add(new ArrayList<BlockData>() {
					{
						add(new BlockData(blocks.get(3), new PointF(blocks.get(3).getX(), blocks.get(3).getY())));
						add(new BlockData(blocks.get(4), new PointF(blocks.get(4).getX(), blocks.get(4).getY())));
						add(new BlockData(blocks.get(5), new PointF(blocks.get(5).getX(), blocks.get(5).getY())));
					}
				});

				add(new ArrayList<BlockData>() {
					{
						add(new BlockData(blocks.get(6), new PointF(blocks.get(6).getX(), blocks.get(6).getY())));
						add(new BlockData(blocks.get(7), new PointF(blocks.get(7).getX(), blocks.get(7).getY())));
						add(new BlockData(blocks.get(8), new PointF(blocks.get(8).getX(), blocks.get(8).getY())));
					}
				});
				
				add(new ArrayList<BlockData>() {
					{
						add(new BlockData(blocks.get(9), new PointF(blocks.get(9).getX(), blocks.get(9).getY())));
						add(new BlockData(blocks.get(10), new PointF(blocks.get(10).getX(), blocks.get(10).getY())));
						// The empty cell has no sprite to read coordinates from, so it converts
						// the raw column-2 and row-3 values 270 and 371 through StagePosition.
						add(new BlockData(null, new PointF(StagePosition.applyH(270), StagePosition.applyV(371))));
					}
				});

			}
		};
		
		newNorth = "north_door.jpg";
		newEast1 = "east_open.jpg";
		newEast2 = "east_open_no_disk.jpg";
		newSouth = "south_no_knife.jpg";
		newWest = "west_no_saw.jpg";
		newWest1 = "west_no_saw_fuel.jpg";
		newWest2 = "west_no_saw_all.jpg";
		

		// Indexes 0, 4, 5 and 8 are the four walls; 1-3, 6-7 and 9-11 are close-ups reached from
		// walls 0, 5 and 8.
		sideImages = new String[] { "north.jpg", "north_door_open.jpg","north_game.jpg", "north_shitok.jpg", "west.jpg", "south.jpg", "south_window.jpg", "south_window_no_knife.jpg",
				"east.jpg", "east_key.jpg", "east_no_key.jpg", "east_swith.jpg" };

		// Indexed by the current side; close-ups turn as their wall does and go back to it, and no
		// entry leads to 6 or 9, so those views are reached only through buttons.
		leftDirections = new int[] { 4, 1, 4, 4, 5, 8, 8, 8, 0, 0, 0, 0 };
		rightDirections = new int[] { 8, 1, 8, 8, 0, 4, 4, 4, 5, 5, 5, 5 };
		backDirections = new int[] { 5, 1, 0, 0, 8, 0, 5, 5, 4, 8, 8, 8 };	
		
		// These three share one door rectangle and are told apart by side index: cutDoorButton
		// acts on side 0 first, then useDoorButton on side 0, then nextLevelButton on side 1.
		nextLevelButton = new UnseenButton(182, 227, 117, 267, getDepth(), OPEN_VIEW_INDEX, OPEN_VIEW_INDEX);	
		
		useDoorButton = new UnseenButton(182, 227, 117, 267, getDepth(), -1, 0);		
		cutDoorButton = new UnseenButton(182, 227, 117, 267, getDepth(), 0, 0);
		
		showFlapButton = new UnseenButton(308, 265, 50, 65, getDepth(), 0, 3);
		openFlapButton = new UnseenButton(95, 114, 274, 473, getDepth(), 3, 2);
		
		takeBulgarianButton = new UnseenButton(152, 473, 89, 82, getDepth(), 4, 4);
		takeSawButton = new UnseenButton(252, 460, 141, 92, getDepth(), 4, 4);

		showKnifeButton = new UnseenButton(260, 355, 82, 55, getDepth(), 5, 6);
		takeKnifeButton = new UnseenButton(168, 365, 175, 121, getDepth(), 6, 7);	
	
		showBoxButton = new UnseenButton(167, 245, 84, 70, getDepth(), 8, 9);
		showPowerButton = new UnseenButton(369, 239, 55, 65, getDepth(), 8, 11);
		takeKeyButton = new UnseenButton(130, 288, 87, 112, getDepth(), 9, 10);
		// Starts disabled; usePowerButton sets its side to 8 after the puzzle is solved.
		takeBladeButton = new UnseenButton(267, 303, 75, 83, getDepth(), -1, 8);
		usePowerButton = new UnseenButton(166, 189, 134, 233, getDepth(), 11, 11);
		

		buttons = new ArrayList<UnseenButton>() {
			{			
				add(nextLevelButton);
				add(showBoxButton);			
				add(cutDoorButton);
				add(showFlapButton);
				add(showKnifeButton);
				add(showPowerButton);
				add(useDoorButton);
				add(usePowerButton);
				add(takeBladeButton);
				add(takeBulgarianButton);
				add(takeKeyButton);
				add(takeKnifeButton);
				add(takeSawButton);
				add(openFlapButton);

			}
		};

		for (UnseenButton ub : buttons) {
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
		}

		// Hidden at start because the room opens on side 0, not the game view.
		for (StageObject block : blocks) {
			mainScene.attachChild(block);
			mainScene.registerTouchArea(block);
			block.setVisible(false);
		}

		super.initRoom();

	}

	/**
	 * Shows the blocks only while the game view is current; once GAME_VIEW_INDEX is -1 this hides
	 * them for good.
	 */
	@Override
	protected void viewIndexChanged() {
		super.viewIndexChanged();
		for (StageObject block : blocks) {
			block.setVisible(currentViewIndex == GAME_VIEW_INDEX);
		}
	}

	/**
	 * Scans the grid row by row and returns (row, column) of the cell holding target, or of the
	 * empty cell when isNull is true; (0,0) is returned if nothing matches.
	 */
	private Point getBlockPos(StageObject target, boolean isNull) {
		for (int i = 0; i < gameMatrix.size(); i++) {
			for (int j = 0; j < gameMatrix.get(i).size(); j++) {
				if (!isNull) {
					if (gameMatrix.get(i).get(j).getCurrentSprite() != null && gameMatrix.get(i).get(j).getCurrentSprite().equals(target)) {
						return new Point(i, j);
					}
				} else {
					if (gameMatrix.get(i).get(j).getCurrentSprite() == null) {
						return new Point(i, j);
					}
				}
			}
		}
		return new Point(0,0);
	}

	/**
	 * Handles, in order, inventory clicks, the three turn buttons, puzzle blocks and room buttons;
	 * anything else falls through to the superclass.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			mainScene.getInventory().processItemClick(pTouchArea);
			
			// While an item is zoomed, touches are not passed on to the room.
			if (mainScene.getInventory().isZoomActive()) {
				return false;
			}
			if (turnBackButton.equals(pTouchArea)) {
				this.showSide(backDirections[currentViewIndex]);
				return true;
			}

			if (turnLeftButton.equals(pTouchArea)) {
				this.showSide(leftDirections[currentViewIndex]);
				return true;
			}

			if (turnRightButton.equals(pTouchArea)) {
				this.showSide(rightDirections[currentViewIndex]);
				return true;
			}
			
			if (currentViewIndex == GAME_VIEW_INDEX && blocks.contains(pTouchArea)) {
				for (StageObject block : blocks) {
					if (!block.equals(pTouchArea))
						continue;
					
					// With the empty cell at (3,2), touching the "1" at (3,1) gives 0+1=1 and it
					// slides; touching B at (2,1) gives 1+1=2 and nothing moves.
					Point clickedBlock = getBlockPos(block, false);
					Point emptyBlock = getBlockPos(null, true);
					
					// Only a block directly next to the empty cell may slide into it
					if (Math.abs(clickedBlock.x - emptyBlock.x) + Math.abs(clickedBlock.y - emptyBlock.y) == 1) {
						
						BlockData data = gameMatrix.get(clickedBlock.x).get(clickedBlock.y);
						BlockData empty = gameMatrix.get(emptyBlock.x).get(emptyBlock.y);
						
						// The sprite animates for 0.2 seconds from its own cell position to the
						// empty cell's position; then the two cells swap their sprite references
						// so the grid matches the picture.
						data.getCurrentSprite().registerEntityModifier(new MoveModifier(0.2f, data.getPosition().x, empty.getPosition().x, data.getPosition().y, empty.getPosition().y));
						gameMatrix.get(emptyBlock.x).get(emptyBlock.y).setCurrentSprite(gameMatrix.get(clickedBlock.x).get(clickedBlock.y).getCurrentSprite());
						gameMatrix.get(clickedBlock.x).get(clickedBlock.y).setCurrentSprite(null);
					}
					// Plays on every block touch, whether or not the block moved.
					SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
					break;
				}
				// Walks all 12 cells in step with fixedState; a "Y" slot accepts the empty cell or
				// "E", any other slot needs a sprite with the same label, so all "1" blocks are
				// interchangeable.
				int ind = 0;
				boolean isUnlocked = true;
				for (int i = 0; i < gameMatrix.size(); i++) {
					for (int j = 0; j < gameMatrix.get(i).size(); j++) {
						if (fixedState[ind].equals("Y") && gameMatrix.get(i).get(j).getCurrentSprite() == null) {
							ind++;
							continue;
						}
						
						if (!fixedState[ind].equals("Y") && gameMatrix.get(i).get(j).getCurrentSprite() == null) {
							isUnlocked = false;
							break;							
						}
						
						if (fixedState[ind].equals("Y") && gameMatrix.get(i).get(j).getCurrentSprite().getObjData().equals("E")) {
							ind++;
							continue;
						}
						
						// This also rejects a non-"E" block sitting in a "Y" slot, since no label
						// equals "Y".
						if (!gameMatrix.get(i).get(j).getCurrentSprite().getObjData().equals(fixedState[ind])) {
                            isUnlocked = false;
                            break;
                        }
						
						ind++;
					}
					if (!isUnlocked) {
						break;
					}

				}
				// Runs once: after GAME_VIEW_INDEX becomes -1 no block touch reaches this check
				// again.
				if (isUnlocked) {
					isAllFixed = true;	
					GAME_VIEW_INDEX = -1;
					SoundsEnum.playSound(SoundsEnum.SUCCESS);
				}
			}
			
			// Only the button that was touched and belongs to the current side acts; the branches
			// with item checks do nothing if the wrong item is selected, yet still return true.
			for (final UnseenButton button : buttons) {
				if (button.equals(pTouchArea) && button.getMySideIndex() == currentViewIndex) {
					
					if (button.equals(nextLevelButton)) {
						mainScene.attachChild(new FadeInScene());
						isLevelComplete = true;
					} 
					else if (button.equals(takeBulgarianButton)) {
						// If the saw was already taken the wall shows both items gone, otherwise
						// only the bulgarian gone.
						if (sideImages[4].equals(newWest1)) {
							sideImages[4] = newWest2;
						} else {
							sideImages[4] = newWest;
						}
						
						mainScene.getInventory().addItem(bulgarian);
						this.showSide(button.getViewSideIndex());
						takeBulgarianButton.setMySideIndex(-1);
					}
					else if (button.equals(takeSawButton)) {
						if (sideImages[4].equals(newWest)) {
							sideImages[4] = newWest2;
						} else {
							sideImages[4] = newWest1;
						}
						
						mainScene.getInventory().addItem(saw);
						this.showSide(button.getViewSideIndex());
						takeSawButton.setMySideIndex(-1);
					} 
					else if (button.equals(takeKeyButton)) {
						// Pointing showBoxButton at side 10 makes later visits open the box
						// without the key; side 9 is not reachable another way.
						showBoxButton.setViewSideIndex(button.getViewSideIndex());
						this.showSide(button.getViewSideIndex());
						mainScene.getInventory().addItem(key);
					}
					else if (button.equals(usePowerButton)) {
						// Until the puzzle is solved this button consumes the touch without any
						// effect.
						if (isAllFixed) {
							sideImages[8] = newEast1;
							usePowerButton.setMySideIndex(-1);
							SoundsEnum.playSound(SoundsEnum.SUCCESS);
							takeBladeButton.setMySideIndex(8);
						}
					} 
					else if (button.equals(takeBladeButton)) {
						sideImages[8] = newEast2;
						mainScene.getInventory().addItem(blade);
						this.showSide(button.getViewSideIndex());
						takeBladeButton.setMySideIndex(-1);
					} 
					else if (button.equals(takeKnifeButton)) {
						mainScene.getInventory().addItem(knife);
						sideImages[5] = newSouth;
						this.showSide(button.getViewSideIndex());
						// Later visits skip side 6 and open the window view without the knife.
						showKnifeButton.setViewSideIndex(button.getViewSideIndex());
					} 
					else if (button.equals(useDoorButton)) {
						// Consumes the combined tool and opens the door, moving to the open-door
						// view.
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.BULGARIAN_WITH_BLADE) {
							this.showSide(OPEN_VIEW_INDEX);
							useDoorButton.setMySideIndex(-1);
							mainScene.getInventory().removeSelectedItem();
						}
					} 
					else if (button.equals(cutDoorButton)) {
						// Cutting the door swaps the wall image and hands the door rectangle on
						// side 0 over to useDoorButton.
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.KNIFE_27) {
							sideImages[0] = newNorth;
							this.showSide(button.getViewSideIndex());
							mainScene.getInventory().removeSelectedItem();
							
							cutDoorButton.setMySideIndex(-1);
							useDoorButton.setMySideIndex(0);
						}
					}	
					else if (button.equals(openFlapButton)) {
						// The key opens the flap into the game view, and showFlapButton then goes
						// straight there on later visits.
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.KEY_27) {
							this.showSide(button.getViewSideIndex());
							showFlapButton.setViewSideIndex(button.getViewSideIndex());
							mainScene.getInventory().removeSelectedItem();
						}
					}
					
					else {
						// Plain navigation buttons just show their target view.
						this.showSide(button.getViewSideIndex());
					}
					
					return true;
				}
			}
		}
		return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	/**
	 * One grid cell: the block sprite occupying it, or null for the empty cell, and the cell's
	 * fixed screen position.
	 */
	private class BlockData {
		public StageObject currentSprite;
		public PointF position;

		private BlockData(StageObject currentSprite, PointF position) {
			this.currentSprite = currentSprite;
			this.position = position;
		}

		public StageObject getCurrentSprite() {
			return currentSprite;
		}

		public void setCurrentSprite(StageObject currentSprite) {
			this.currentSprite = currentSprite;
		}

		public PointF getPosition() {
			return position;
		}

		public void setPosition(PointF position) {
			this.position = position;
		}
	}
}
