package com.solvetro.rooms.scenes.stages;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.Item;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.vo.ItemKeys;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Room with fourteen views in sideImages. Each UnseenButton answers only while its side index equals
 * currentViewIndex, and most puzzle steps either rewrite a view image or set a button's side index
 * to -1 so it matches no view again.
 */
public class Room30 extends TopRoom {
	
	
	private Item curtain_hook;
	private Item curtain;
	private Item hook;
	
	private Item knife;
	private Item coat;
	private Item wire;
	private Item helix;
	private Item tube;
	
	private Item matches;
	
	private Item key;
	
	
	private String newSouth1;
	private String newSouth2;  
	private String  newSouth3;
	private String newEast ;
	

	private UnseenButton showShkavButton;
	private UnseenButton takeMatchesButton;
	private UnseenButton takeTubeButton;
	private UnseenButton useShkavButton;
	private UnseenButton showSenoButton;
	private UnseenButton takeHookButton;
	private UnseenButton takeCurtainButton;
	private UnseenButton useSenoButton;
	private UnseenButton takeCoatButton;
	private UnseenButton showKnifeButton;
	private UnseenButton takeKnifeButton;
	private UnseenButton showKeyButton;
	private UnseenButton takeKeyButton;
	private UnseenButton useVesiButton;
	private UnseenButton usePadButton;
	private UnseenButton showPadButton;
	private UnseenButton nextLevelButton;

	public Room30(GameScene mainScene) {
		super(mainScene);
	}

	@Override
	protected void initRoom() {
		helix = new Item(ItemKeys.HELIX, ItemKeys.NONE, getSmallSimpleTexture("items/Helix.png"), getSimpleTexture("items/Helix_Big.jpg"), null);
		
		// Wire and tube name each other as partner and both carry helix as the last argument. Coat
		// and knife likewise share wire, and curtain and hook share curtain_hook.
		wire = new Item(ItemKeys.WIRE_30, ItemKeys.TUBE_30, getSmallSimpleTexture("items/Wire.png"), getSimpleTexture("items/Wire_Big.jpg"), helix);
		
		coat = new Item(ItemKeys.COAT, ItemKeys.KNIFE_30, getSmallSimpleTexture("items/Coat.png"), getSimpleTexture("items/Coat_Big.jpg"), wire);
		
		knife = new Item(ItemKeys.KNIFE_30, ItemKeys.COAT, getSmallSimpleTexture("items/Knife.png"), getSimpleTexture("items/Knife_Big.jpg"), wire);
		knife.setCanBeRemoved(false);
		
		curtain_hook = new Item(ItemKeys.CURTAIN_HOOK, ItemKeys.NONE, getSmallSimpleTexture("items/Hook_Shtor.png"), getSimpleTexture("items/Hook_Shtor_Big.jpg"), null);
		
		curtain = new Item(ItemKeys.CURTAIN, ItemKeys.HOOK_30, getSmallSimpleTexture("items/Curtain.png"), getSimpleTexture("items/Curtain_Big.jpg"), curtain_hook);
		
		hook = new Item(ItemKeys.HOOK_30, ItemKeys.CURTAIN, getSmallSimpleTexture("items/Hook.png"), getSimpleTexture("items/Hook_Big.jpg"), curtain_hook);
		
		matches = new Item(ItemKeys.MATCHES_30, ItemKeys.NONE, getSmallSimpleTexture("items/Matches.png"), getSimpleTexture("items/Matches_big.jpg"), null);
		
		tube = new Item(ItemKeys.TUBE_30, ItemKeys.WIRE_30, getSmallSimpleTexture("items/Tube.png"), getSimpleTexture("items/Tube_Big.jpg"), helix);
		
		key = new Item(ItemKeys.KEY_30, ItemKeys.NONE, getSmallSimpleTexture("items/Key.png"), getSimpleTexture("items/Key_Big.jpg"), null);
		
		

		isLevelComplete = false;
		currentViewIndex = 0;


		// routes for the "turn" buttons
		newSouth1 = "South_Hay_Burn.jpg";
		// South view 8 has four images: the initial one, curtain gone (newSouth2), hay burnt
		// (newSouth1) and both (newSouth3). The curtain and hay handlers reach the last one in
		// either order.
		newSouth2 = "South_Hay_Shtor_Gone.jpg";
		newSouth3 =  "South_Shtor_Gone.jpg";
		newEast = "East_Weight_Up.jpg";
		sideImages = new String[] {
			 ///0
				"North.jpg",
			 //1
				"North_Open.jpg",
			///2
				"north_Pad.jpg",
			//3
				"West.jpg",
			//4
				"west_Buro.jpg",
			//5
				"west_Buro_Open.jpg",
			//6
				"west_Knife_Gone.jpg",
			//7
				"west_Under_Drawer.jpg",
			//8
				"South.jpg",
			//9
				"south_Hay.jpg",
			//10
				"south_Hook.jpg",
			//11
				"East.jpg",
			//12
				"east_Hole.jpg",
			//13
				"east_Hole_Key_Gone.jpg"
		};
		
		// Each direction table is indexed by the current view and holds the view to show next, so
		// it must stay as long as sideImages. From view 0, left gives 3 (West), right 11 (East) and
		// back 8 (South). View 1 maps to itself in all three, so turning never leaves it.
		leftDirections = new int[]{ 
				  3,   1,   3,   8,   8,  8,  8,   8, 11,  11, 11, 0,    0,   0
		};
		rightDirections = new int[]{ 
				11,    1,  11,    0,   0,   0,   0,   0,   3,  3,  3,   8,    8, 8 
		};
		backDirections = new int[]{ 
				  8,   1, 0,   11,   3,    3, 3,  3,    0,  8,  8,    3,   11, 11     
				};
		
		// links for buttons
		nextLevelButton = new UnseenButton(182, 241, 114, 260, getDepth(),                    1, 1);
		// The last two arguments are the view a button answers on and the view it leads to.
		// showPadButton leads from 0 to 2, and usePadButton from 2 to 1, where nextLevelButton
		// answers.
		showPadButton = new UnseenButton(211, 340, 57, 61, getDepth(),                              0, 2);
		usePadButton = new UnseenButton(28, 159, 68, 221, getDepth(),                              2, 1);
		useVesiButton = new UnseenButton(269, 43, 88, 76, getDepth(),                            11, 11);
		
		
		// Starts at -1 so the key spot stays dead until the curtain hook is used on view 11.
		showKeyButton = new UnseenButton(92, 477, 116, 83, getDepth(),                            -1, 12);
		takeKeyButton = new UnseenButton(62, 378, 116, 83, getDepth(),                           12,  13);
		showSenoButton = new UnseenButton(237, 496, 153, 96, getDepth(),                         8,  9);
		takeCurtainButton = new UnseenButton(361, 58, 99, 72, getDepth(),                        8, 8);
		useSenoButton = new UnseenButton(89, 111, 288, 331, getDepth(),                        9, 10);
		takeHookButton = new UnseenButton(125, 205, 147, 158, getDepth(),                      10, 8);
		
		takeCoatButton = new UnseenButton(334, 290, 85, 119, getDepth(),                      3, 3);
		showKnifeButton = new UnseenButton(295, 493, 144, 43, getDepth(),                     3, 7);
		showShkavButton = new UnseenButton(111, 357, 104, 101, getDepth(),                     3, 4);
		takeMatchesButton = new UnseenButton(128, 55, 106, 96, getDepth(),                    4, 4);
		useShkavButton = new UnseenButton(280, 89, 81, 77, getDepth(),                       4, 5);
		takeTubeButton = new UnseenButton(214, 173, 192, 143, getDepth(),                          5, 5);
		takeKnifeButton = new UnseenButton(17, 187, 300, 67, getDepth(),                         7, 6);
		

		buttons = new ArrayList<UnseenButton>(){
			{
				add(nextLevelButton);
				add(showKeyButton);
				add(showKnifeButton);
				add(showPadButton);
				add(showSenoButton);
				add(showShkavButton);
				add(takeCoatButton);
				add(takeCurtainButton);
				add(takeHookButton);
				add(takeKeyButton);
				add(takeMatchesButton);
				add(takeKnifeButton);
				add(takeTubeButton);
				add(usePadButton);
				add(useSenoButton);
				add(useShkavButton);
				add(useVesiButton);
			}
		};
		
		// Each button must be attached and registered as a touch area, or its touches never reach
		// onAreaTouched.
		for (UnseenButton ub : buttons) {
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
			
		}
		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			
			mainScene.getInventory().processItemClick(pTouchArea);
			// While the zoomed item view is open the room ignores the touch and reports it
			// unhandled.
			if (mainScene.getInventory().isZoomActive()) return false;
			
			
			// Back has no arrow visibility check, unlike left and right.
			if (turnBackButton.equals(pTouchArea)) {
				showSide(backDirections[currentViewIndex]);
				return true;
			}
			if (turnLeftButton.equals(pTouchArea) && turnLeftArrow.isVisible()) {
				showSide(leftDirections[currentViewIndex]);
				return true;
			}
			if (turnRightButton.equals(pTouchArea) && turnRightArrow.isVisible()) {
				showSide(rightDirections[currentViewIndex]);
				return true;
			}
			for (UnseenButton button : buttons) {
				// The side check lets buttons on different views share one screen spot.
				if (button.equals(pTouchArea) && button.getMySideIndex() == currentViewIndex) {
					if (button.equals(nextLevelButton)) {
						mainScene.attachChild(new FadeInScene());
						isLevelComplete = true;
						
						return true;
						
					
					}
					
					else
					if (button.equals(takeKnifeButton)) {
						mainScene.getInventory().addItem(knife);
						// Later visits to the drawer open view 6, without the knife.
						showKnifeButton.setViewSideIndex(button.getViewSideIndex());
						
						
						showSide(button.getViewSideIndex());
						return true;
						
					}else
					if (button.equals(takeMatchesButton)) {
						mainScene.getInventory().addItem(matches);
						
						// lets button disappear
						takeMatchesButton.setMySideIndex(-1);
						return true;
					}else
					if (button.equals(takeTubeButton)) {
						mainScene.getInventory().addItem(tube);
						
						// lets button disappear
						takeTubeButton.setMySideIndex(-1);
						return true;
					}else
						if (button.equals(takeCoatButton)) {
							mainScene.getInventory().addItem(coat);
							
							// lets button disappear
							takeCoatButton.setMySideIndex(-1);
							return true;
						}
						else
						if (button.equals(takeCurtainButton)) {
							// The curtain can be cut only with the knife selected. With any other
							// item the touch is consumed and nothing changes. The identity
							// comparisons on sideImages[8] hold only while it is assigned from the
							// newSouth fields.
							if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.KNIFE_30) {
								
								// add curtain to the player items area
								mainScene.getInventory().addItem(curtain);
								// change the south view depending on whether the hay is already burnt
								if (sideImages[8] ==  newSouth1 ) {
									sideImages[8] = newSouth3;
								} else {
									sideImages[8] = newSouth2;
								}
								// Redraws view 8 so the changed image shows at once.
								showSide(button.getViewSideIndex());
								// not to allow to take curtain second time
								takeCurtainButton.setMySideIndex(-1);
								
							}
							return true;
							// Hook
						}else 
							if (button.equals(takeHookButton)) {
									mainScene.getInventory().addItem(hook);
								
								// take hook so it will disapear but the place will stay
								takeHookButton.setMySideIndex(-1);
								// Returns to the south view directly and disables showSenoButton,
								// since the hay spot is used up.
								showSide(8);
								showSenoButton.setMySideIndex(-1);
								return true;
								
							}else
							if (button.equals(useSenoButton)) {
									// The matches burn the hay. View 10 shows the hook,
									// showSenoButton now leads straight to 10, useSenoButton goes
									// dead and the matches are consumed.
									if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.MATCHES_30) {
										showSide(button.getViewSideIndex());
										showSenoButton.setViewSideIndex(button.getViewSideIndex());
										if(sideImages[8] == newSouth2)  {
											sideImages[8] = newSouth3;
										} else {
											sideImages[8] = newSouth1;
										}
										useSenoButton.setMySideIndex(-1);
										mainScene.getInventory().removeSelectedItem();
									}
									return true;
									
							}else
							if (button.equals(takeKeyButton)) {
									// добавим ключ в сумку
									mainScene.getInventory().addItem(key);
									// Redraws the hole as view 13, without the key.
									showSide(button.getViewSideIndex());
									// the hole now leads to the view without the key
									showKeyButton.setViewSideIndex(button.getViewSideIndex());
									
									return true;
							} else
								// UseVesi
								if (button.equals(useVesiButton)) {
									// only the curtain hook works here
									if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.CURTAIN_HOOK) {
										
										// меняем вид на фоне стены
										sideImages[11] = newEast;
										// Redraws view 11 with the changed image before the
										// curtain hook is consumed.
										showSide(button.getViewSideIndex());
										// удаляем вес из сумки 
										mainScene.getInventory().removeSelectedItem();
										// позволяем нажать на ключ
										showKeyButton.setMySideIndex(11);
										
									}
									return true;
								} else 	if (button.equals(useShkavButton)) {
									// the drawer opens with the key
									if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.KEY_30) {
										
										// Shows the open drawer on view 5, where takeTubeButton
										// answers, and the bureau leads there from now on.
										showSide(button.getViewSideIndex());
										showShkavButton.setViewSideIndex(button.getViewSideIndex());
										// remove the key from the inventory
										mainScene.getInventory().removeSelectedItem();
										
									}
									return true;
								}else 	if (button.equals(usePadButton)) {
									// the pad works with the helix
									if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.HELIX) {
										
										showSide(button.getViewSideIndex());
										// remove the helix from the inventory
										mainScene.getInventory().removeSelectedItem();
										
									}
									return true;
								}
						else
					{
					// Any other matching button only navigates to its target view.
					showSide(button.getViewSideIndex());
					return true;
					}
				

					
				}
			}
			// Touches on no active button go to the base room.
			return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		// Events other than a press also go to the base room.
		return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
