/*
 * Shows a fullscreen shop where solution images for rooms are bought with the player's money or,
 * once bought, viewed again. onCreate builds one row per priced item, and each row's button text
 * is set to Buy or Show according to whether its list position appears in the comma-separated
 * Constants.AVAILABLE_HINTS. A click either charges TOTAL_MONEY, records the position in both the
 * shared string and a local list, and saves both through Saver, or simply displays the image. Two
 * scroll views alternate between the item list and the solution image, and the back button
 * switches between them or closes the activity.
 */
package com.solvetro.rooms.scenes;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solvetro.rooms.R;
import com.solvetro.rooms.objects.BuyShowButton;
import com.solvetro.rooms.utils.Saver;
import com.solvetro.rooms.vo.Constants;
import com.solvetro.rooms.vo.ShopItemData;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;

import static com.solvetro.rooms.vo.Constants.AVAILABLE_HINTS;
import static com.solvetro.rooms.vo.Constants.TOTAL_MONEY;

public class HintsShop extends Activity {

    private ScrollView solutionSV;
    private ScrollView itemListSV;
    private ImageView imgSolution;
    private Button btnShowList;
    private TextView moneyText;
    /**
     * A row's position in this list is the index written to AVAILABLE_HINTS and set on its button.
     */
    private ArrayList<ShopItemData> items;
    /**
     * In-memory copy of purchased positions as strings, parsed once in onCreate and kept in step
     * with each purchase.
     */
    private ArrayList<String> availableHints;
    /**
     * Button text doubles as purchase state: processClick decides what to do by comparing the text
     * with this label.
     */
    private String BUY_LABEL = "Buy";
    private String SHOW_LABEL = "Show";
    private LinearLayout hintsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView or the call fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.shop);
        moneyText = findViewById(R.id.txtMoney);
        hintsList = findViewById(R.id.hintsList);
        solutionSV = findViewById(R.id.solutionSV);
        itemListSV = findViewById(R.id.itemListSV);
        imgSolution = findViewById(R.id.imgSolution);
        btnShowList = findViewById(R.id.btnShowList);
        btnShowList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the solution view it returns to the list; from the list it closes the shop.
                if (solutionSV.getVisibility() == View.VISIBLE) {
                    solutionSV.setVisibility(View.INVISIBLE);
                    itemListSV.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }
        });
        updateMoney();
        // Positions and labels differ from index 32 on: "Room 35" sits at index 33, so the stored
        // index is a list position, not a room number; prices are also not in ascending order.
        items = new ArrayList<ShopItemData>() {
            {
                add(new ShopItemData("Room 1", 500, R.drawable.room1));
                add(new ShopItemData("Room 2", 1000, R.drawable.room2));
                add(new ShopItemData("Room 3", 2000, R.drawable.room3));
                add(new ShopItemData("Room 4", 3000, R.drawable.room4));
                add(new ShopItemData("Room 5", 5500, R.drawable.room5));
                add(new ShopItemData("Room 6", 6000, R.drawable.room6));
                add(new ShopItemData("Room 7", 7000, R.drawable.room7));
                add(new ShopItemData("Room 8", 8000, R.drawable.room8));
                add(new ShopItemData("Room 9", 10000, R.drawable.room9));
                add(new ShopItemData("Room 10", 12000, R.drawable.room10));
                add(new ShopItemData("Room 11", 15000, R.drawable.room11));
                add(new ShopItemData("Room 12", 20000, R.drawable.room12));
                add(new ShopItemData("Room 13", 5000, R.drawable.room13));
                add(new ShopItemData("Room 14", 25000, R.drawable.room14));

                add(new ShopItemData("Room 15", 27000, R.drawable.room15));
                add(new ShopItemData("Room 16", 30000, R.drawable.room16));
                add(new ShopItemData("Room 17", 31000, R.drawable.room17));
                add(new ShopItemData("Room 18", 35000, R.drawable.room18));
                add(new ShopItemData("Room 19", 36000, R.drawable.room19));
                add(new ShopItemData("Room 20", 36500, R.drawable.room20));
                add(new ShopItemData("Room 21", 21000, R.drawable.room21));
                add(new ShopItemData("Room 22", 37000, R.drawable.room22));
                add(new ShopItemData("Room 23", 37500, R.drawable.room23));
                add(new ShopItemData("Room 24", 38000, R.drawable.room24));
                add(new ShopItemData("Room 25", 40000, R.drawable.room25));
                add(new ShopItemData("Room 26", 41000, R.drawable.room26));
                add(new ShopItemData("Room 27", 42000, R.drawable.room27));
                add(new ShopItemData("Room 28", 45000, R.drawable.room28));
                add(new ShopItemData("Room 29", 48000, R.drawable.room29));
                add(new ShopItemData("Room 30", 50000, R.drawable.room30));
                add(new ShopItemData("Room 31", 80000, R.drawable.room31));
                add(new ShopItemData("Room 32", 84000, R.drawable.room32));
                add(new ShopItemData("Room 33", 90000, R.drawable.room33));
                add(new ShopItemData("Room 35", 100000, R.drawable.room35));
                add(new ShopItemData("Room 36", 1000000, R.drawable.room36));
                add(new ShopItemData("Room 38", 150000, R.drawable.room38));
                add(new ShopItemData("Room 40", 155000, R.drawable.room40));
                add(new ShopItemData("Room 41", 500000, R.drawable.room41));

            }
        };
        // The saved string holds positions separated by commas, so splitting yields the owned
        // positions as strings.
        availableHints = new ArrayList<String>(Arrays.asList(AVAILABLE_HINTS.split(",")));
        for (int i = 0; i < items.size(); i++) {
            LinearLayout itemView = (LinearLayout) getLayoutInflater().inflate(R.layout.room_hint_item, null);
            TextView txtRoomNumber = itemView.findViewById(R.id.txtRoomNumber);
            // Price uses the locale's grouping, for example 1000000 shown as "1,000,000" in an
            // English locale.
            txtRoomNumber.setText(items.get(i).getLabel() + " Price: " + NumberFormat.getIntegerInstance().format(items.get(i).getPrice()));
            BuyShowButton btnBuyOrShow = itemView.findViewById(R.id.btnBuyOrShow);
            // Compared as strings, so position 5 matches the entry "5" parsed from the saved data.
            if (availableHints.contains(Integer.toString(i))) {
                btnBuyOrShow.setText(SHOW_LABEL);
            } else {
                btnBuyOrShow.setText(BUY_LABEL);
            }
            // The button carries its own item and position, so the shared click handler needs no
            // lookup by view.
            btnBuyOrShow.setShopItemData(items.get(i));
            btnBuyOrShow.setIndex(i);
            btnBuyOrShow.setOnClickListener(new OnBuyShowHintClick());
            hintsList.addView(itemView);
        }
    }

    private void updateMoney() {
        moneyText.setText(NumberFormat.getIntegerInstance().format(TOTAL_MONEY));
    }

    private void processClick(BuyShowButton target) {
        if (target.getText().equals(BUY_LABEL)) {
            // With too little money nothing changes and no message is shown.
            if (TOTAL_MONEY >= target.getShopItemData().getPrice()) {
                imgSolution.setImageResource(target.getShopItemData().getSolutionsId());
                itemListSV.setVisibility(View.INVISIBLE);
                solutionSV.setVisibility(View.VISIBLE);
                target.setText(SHOW_LABEL);
                // Example: with 1200 money, buying "Room 2" (price 1000, position 1) leaves 200
                // and appends "1," to AVAILABLE_HINTS.
                Constants.TOTAL_MONEY -= target.getShopItemData().getPrice();
                Constants.AVAILABLE_HINTS += target.getIndex() + ",";
                // Updates the local list too, so it stays in step with the shared string without
                // parsing it again.
                availableHints.add(Integer.toString(target.getIndex()));
                // Hints and money are written together after both values have changed, then the
                // displayed total is refreshed.
                Saver.saveHintsData();
                Saver.saveMoneyData();
                updateMoney();
            }
        } else {
            // Already-owned hint: shown again without any charge.
            imgSolution.setImageResource(target.getShopItemData().getSolutionsId());
            itemListSV.setVisibility(View.INVISIBLE);
            solutionSV.setVisibility(View.VISIBLE);
        }
    }

    private class OnBuyShowHintClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The cast holds because this listener is only attached to the BuyShowButton in each
            // row.
            processClick((BuyShowButton) v);
        }
    }
}
