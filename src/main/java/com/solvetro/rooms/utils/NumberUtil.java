/*
 * Turns the money total into fixed-width text for display.
 */
package com.solvetro.rooms.utils;

import com.solvetro.rooms.vo.Constants;

import java.text.NumberFormat;

public class NumberUtil {

    public static String getMoney () {
        String answer = "";

        String moneyString = NumberFormat.getIntegerInstance().format(Constants.TOTAL_MONEY);

        // Pads with trailing spaces to exactly 15 characters, or cuts longer text; in a
        // comma-grouping locale "1,234,567" gains six spaces.
        for (int i = 0; i < 15; i++) {
            if (i < moneyString.length()) {
                answer += moneyString.charAt(i);
            } else {
                answer += " ";
            }
        }

        return answer;
    }
}
