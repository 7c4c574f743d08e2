/*
 * Picks four pictures for a round, each as a pair of folder prefix and file name, from themed name
 * lists whose difficulty tier limits which themes may be chosen. Each tier pairs an array of name
 * lists with a parallel array of folder prefixes, and getQuestions uses one random index into both
 * so a name stays with its own folder. The low tier draws each row from an independently chosen
 * theme, while medium and hard draw all four rows from one theme. Names are removed from copies as
 * they are picked, so getQuestions never changes the static arrays.
 */
package com.solvetro.rooms.vo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class FarmImages {

    /**
     * Tier values for getQuestions; any value other than LOW or MEDIUM, such as 5, falls through
     * to the hard branch.
     */
    public static int HARDNESS_LOW = 0;
    public static int HARDNESS_MEDIUM = 1;
    public static int HARDNESS_HIGH = 2;

    private static String TAG = FarmImages.class.getSimpleName();

    /**
     * Each prefix ends with a slash, ready to sit in front of a file name; it becomes the first
     * element of an answer row.
     */
    public static final String FOLDER_ANIMALS     = "Animals/";
    public static final String FOLDER_BIRDS       = "Birds/";
    public static final String FOLDER_CITIES      = "Cities/";
    public static final String FOLDER_INSTR       = "Instruments/";
    public static final String FOLDER_SPORTS      = "Sports/";
    public static final String FOLDER_MASKS       = "MASKS/";
    public static final String FOLDER_HALLOWEEN   = "Halloween/";




    /**
     * Every theme used by a tier needs at least four names, because one theme can supply all four
     * rows and an emptied copy would make nextInt(0) throw.
     */
    public static         String[] animals = {
            "ALLIGATOR.jpg",
            "ANT_EATER.jpg",
            "ANTHELOPE.jpg",
            "AUROCHS.jpg",
            "BABOON.jpg",
            "BEAR.jpg",
            "BEAVER.jpg",
            "BISON.jpg",
            "BULL.jpg",
            "CAMEL.jpg",
            "CAT.jpg",
            "CHAMELEON.jpg",
            "CHEETAH.jpg",
            "CHIMPANZEE.jpg",
            "COBRA.jpg",
            "COW.jpg",
            "COYOTE.jpg",
            "DEER.jpg",
            "DONKEY.jpg",
            "ELEPHANT.jpg",
            "FROG.jpg",
            "GIRAFFE.jpg",
            "GOAT.jpg",
            "GORILLA.jpg",
            "HAMSTER.jpg",
            "HARE.jpg",
            "HEDGEHOG.jpg",
            "HIPPOPOTAMUS.jpg",
            "HORSE.jpg",
            "IGUANA.jpg",
            "JAGUAR.jpg",
            "KANGAROO.jpg",
            "LION.jpg",
            "LIZARD.jpg",
            "MINK.jpg",
            "MOLE.jpg",
            "MOUSE.jpg",
            "MULE.jpg",
            "PANTHER.jpg",
            "PIG.jpg",
            "POLECAT.jpg",
            "PUMA.jpg",
            "RABBIT.jpg",
            "RACOON.jpg",
            "RHINO.jpg",
            "ROE_DEER.jpg",
            "SCORPIION.jpg",
            "SEAL.jpg",
            "SHEEP.jpg",
            "SQUIRREL.jpg",
            "TIGER.jpg",
            "TOAD.jpg",
            "TURTLE.jpg",
            "WOLF.jpg"
    };

    public static		String [] cities = {
            "AMSTERDAM.jpg",
            "ATLANTA.jpg",
            "BARCELONA.jpg",
            "BOSTON.jpg",
            "CALGARY.jpg",
            "CHICAGO.jpg",
            "CLEVELAND.jpg",
            "DALLAS.jpg",
            "DETROIT.jpg",
            "DUBAI.jpg",
            "HONGKONG.jpg",
            "HOUSTON.jpg",
            "ISTANBUL.jpg",
            "KUALA_LUMPUR.jpg",
            "LONDON.jpg",
            "LOS_ANGELES.jpg",
            "MIAMI.jpg",
            "MINNEAPOLIS.jpg",
            "MOSCOW.jpg",
            "NEW_YORK.jpg",
            "PARIS.jpg",
            "PHILADELPHIA.jpg",
            "PRAGUE.jpg",
            "RIO_DE_JANEIRO.jpg",
            "ROME.jpg",
            "SAN_DIEGO.jpg",
            "SEOUL.jpg",
            "SHANGHAI.jpg",
            "SINGAPOIRE.jpg",
            "SYDNEY.jpg",
            "TOKYO.jpg",
            "TORONTO.jpg",
            "VANCOUVER.jpg",
            "VENICE.jpg"

    };

    public static         String[] masks = {
            "300.jpg",
            "300_Spartans.jpg",
            "AMADEUS.jpg",
            "BATMAN.jpg",
            "CASANOVA.jpg",
            "CATWOMAN.jpg",
            "CLOCKWORK_ORANGE.jpg",
            "DAREDEVIL.jpg",
            "DART_VAIDER.jpg",
            "DONNI_DARKO.jpg",
            "EYES_WIDE_SHUT.jpg",
            "FANTOMAS.jpg",
            "FRIDAY_13TH.jpg",
            "GLADIATOR.jpg",
            "HALLOWEEN.jpg",
            "HARRY_POTTER.jpg",
            "HOLLOW_MAN.jpg",
            "IRONMAN.jpg",
            "LES_YEUX_SANS_VISAGE.jpg",
            "LORD_OF_THE_RINGS.jpg",
            "PHANTOM_OF_PARADISE.jpg",
            "PHANTOM_OF_THE_OPERA.jpg",
            "POINT_BREAK.jpg",
            "PREDATOR.jpg",
            "ROBOCOP.jpg",
            "SAW.jpg",
            "SCREAM.jpg",
            "SILENCE_OF_THE_LAMBS.jpg",
            "SPIDERMAN.jpg",
            "STAR_WARS_BOBBA_FET.jpg",
            "STAR_WARS_TROOPER.jpg",
            "TEXA_CHAINSAW_MASSACRE.jpg",
            "THE_ABOMINABLE_DR_PHIBES.jpg",
            "THE_IRON_MASK.jpg",
            "THE_MAN_WITH_THE_IRON_MASK.jpg",
            "THE_SPIRIT.jpg",
            "VENDETTA.jpg",
            "WATCHMEN.jpg",
            "X-MEN.jpg",
            "ZORRO.jpg",
    };

    public static String[] birds	=	 {
            "ALBATROSS.jpg",
            "CHICKEN.jpg",
    "CORMORANT.jpg",
    "DOVE.jpg",
    "DUCK.jpg",
    "EAGLE.jpg",
    "EAGLE_OWL.jpg",
    "FLAMINGO.jpg",
    "GOOSE.jpg",
    "HAWK.jpg",
    "KITE.jpg",
    "OWL.jpg",
    "PARROT.jpg",
    "PELIKAN.jpg",
    "PHEASANT.jpg",
    "PIGEON.jpg",
    "ROOSTER.jpg",
    "SEAGULL.jpg",
    "SWALLOW.jpg",
    "SWAN.jpg",
    "TITMOUSE.jpg",
    "VULTURE.jpg"
		};

    /**
     * Some names, such as CAT.jpg and WOLF.jpg, also appear in animals; the folder prefix in each
     * row keeps the two apart.
     */
    public static String[] halloween = {
            "AXE.jpg",
            "BAT.jpg",
            "BEAR.jpg",
            "BOMB.jpg",
            "BONES.jpg",
            "BONES_IN_HEART.jpg",
            "BONES_IN_STAR.jpg",
            "CANDLE.jpg",
            "CAT.jpg",
            "COFFIN.jpg",
            "CROSS.jpg",
            "DEATH.jpg",
            "DEMON.jpg",
            "FEATHER.jpg",
            "FLYING_HEART.jpg",
            "GHOST.jpg",
            "GNOME.jpg",
            "HAT.jpg",
            "JOKER.jpg",
            "KEY.jpg",
            "LIGHTNING_HEART.jpg",
            "LIZARD.jpg",
            "MONEY_BAG.jpg",
            "POISON.jpg",
            "PRISONER.jpg",
            "PUMPKIN.jpg",
            "RABBIT.jpg",
            "RAVEN.jpg",
            "SCULL&BONES.jpg",
            "SCULL_IN_HEART.jpg",
            "SCULL_IN_STAR.jpg",
            "SNAKE.jpg",
            "SPIDER.jpg",
            "STAR.jpg",
            "SWORDS.jpg",
            "WEB.jpg",
            "WIZARD.jpg",
            "WOLF.jpg"


    };

    public static String[] instruments = {
			"ACCORDION.jpg",
			"CLARINET.jpg",
			"DOMRA.jpg",
	        "DRUMS.jpg",
			"FRENCH_HORN.jpg",
			"GUITAR.jpg",
			"MICROPHONE.jpg",
			"PIANO.jpg",
			"SAXOPHONE.jpg",
			"TRUMPET.jpg",
			"VIOLIN.jpg",
			"VIOLONCELLO.jpg"

	};

    public static String[] sports = {
			"BADMINTON.jpg",
			"BASEBALL.jpg",
			"BASKETBALL.jpg",
			"BIATHLON.jpg",
			"BOATING.jpg",
			"BROAD_JUMPS.jpg",
			"CALISTHENICS.jpg",
			"CANOE.jpg",
			"DISCUS_THROWING.jpg",
			"DIVING.jpg",
			"FISHING.jpg",
			"FOOTBALL.jpg",
			"GOLF.jpg",
			"GYMNASTICS.jpg",
			"HAMMER_THROWING.jpg",
			"HANDBALL.jpg",
			"HIGH_BOARD_DIVING.jpg",
			"HIGH_JUMPS.jpg",
			"HURDLES.jpg",
			"JAVELIN_THROWING.jpg",
			"MARATHON.jpg",
			"PING_PONG.jpg",
			"POLE_VAULTS.jpg",
			"RELAY.jpg",
			"RUGBY.jpg",
			"SHOTPUT.jpg",
			"SKIING.jpg",
			"SOCCER.jpg",
			"SURFING.jpg",
			"SWIMMING.jpg",
			"TENNIS.jpg",
			"TRIPLE_JUMP.jpg",
			"VOLLEYBALL.jpg",
			"WATER_POLO.jpg"

	};

    /**
     * Themes open at low hardness; index i here must match index i of lowHardnessFolders, so the
     * two arrays keep the same order and length.
     */
    private static String[][] lowHardness = {
            animals,
            instruments,
            sports
    };

    private static String[] lowHardnessFolders = {
            FOLDER_ANIMALS,
            FOLDER_INSTR,
            FOLDER_SPORTS
    };

    /**
     * Instruments also appears in the low tier, so those names can come up at either hardness.
     */
    private static String[][] mediumHardness = {
            instruments,
            birds,
            halloween
    };

    private static String[] mediumHardnessFolders = {
            FOLDER_INSTR,
            FOLDER_BIRDS,
            FOLDER_HALLOWEEN
    };

    /**
     * Cities is listed twice, so a hard round picks it with probability 2 in 5 instead of 1 in 5;
     * the folder array repeats FOLDER_CITIES at the same two positions.
     */
    private static String[][] hardHardness = {
            cities,
            masks,
            cities,
            birds,
            sports
    };

    private static String[] hardHardnessFolders = {
            FOLDER_CITIES,
            FOLDER_MASKS,
            FOLDER_CITIES,
            FOLDER_BIRDS,
            FOLDER_SPORTS
    };


    /**
     * Returns four rows of {folder, file name}, for example {"Birds/", "OWL.jpg"}, with the tier
     * chosen by hardness. Within one theme the picked names never repeat, because each pick is
     * removed from a per-call copy before the next random index is drawn from the shorter list.
     */
    public static String[][] getQuestions (int hardness) {
        Random random = new Random();
        // The row count of 4 fixes the round size; each inner array is replaced whole by the loops
        // below.
        String[][] answer = new String[4][2];
        int themeIndex = 0;
        ArrayList<String> questions;

        if (hardness == HARDNESS_LOW) {
            // Each row picks its own theme, so the four rows may come from different folders. Each
            // theme's list is copied once, so removing a picked name keeps the four pictures distinct.
            ArrayList<ArrayList<String>> themes = new ArrayList<ArrayList<String>>();
            for (String[] theme : lowHardness) {
                themes.add(new ArrayList<String>(Arrays.asList(theme)));
            }
            for (int i = 0; i < answer.length; i++) {
                       // A fresh Random per draw picks the theme; for example themeIndex 2 selects
                       // FOLDER_SPORTS and the sports copy.
                       themeIndex = new Random().nextInt(lowHardness.length);
                       questions = themes.get(themeIndex);
                // remove returns the picked name and shrinks that theme's copy, so a second pick
                // from sports draws from 33 names instead of 34.
                int qIndex = new Random().nextInt(questions.size());
                            answer[i] = new String []{lowHardnessFolders[themeIndex], questions.remove(qIndex)};
            }
        } else if (hardness == HARDNESS_MEDIUM) {
               
               // One theme serves all four rows, so every row carries the same folder.
               themeIndex = random.nextInt(mediumHardness.length);
               // The copy is needed because a list from Arrays.asList is fixed-size and would
               // reject remove, and because the static array must stay whole for later calls.
               questions = new ArrayList<String>(Arrays.asList(mediumHardness[themeIndex]));
            for (int i = 0; i < answer.length; i++) {
                       // For instruments the bound shrinks 12, 11, 10, 9, giving four distinct
                       // names.
                       int qIndex = random.nextInt(questions.size());
                           answer[i] = new String [] {mediumHardnessFolders[themeIndex], questions.remove(qIndex)};
            }
        } else {
            // Index 0 or 2 both lead to cities and FOLDER_CITIES.
            themeIndex = random.nextInt(hardHardness.length);
            questions = new ArrayList<String>(Arrays.asList(hardHardness[themeIndex]));
            for (int i = 0; i < answer.length; i++) {
                       int qIndex = random.nextInt(questions.size());
				           answer[i] = new String [] {hardHardnessFolders[themeIndex], questions.remove(qIndex)};
            }
        }
        return answer;
    }

}
