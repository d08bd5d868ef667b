/*
 * Keeps one shared catalog of bundled circuit projects, each a CircuitInfo with a title among
 * other constructor values, and turns every title into lowercase word tokens for text matching.
 * The static block creates INSTANCE with only its scratch list set. populate then fills list with
 * a fixed run of entries and ends by calling buildTokens, so tokens exist as soon as populate
 * returns. Liked project ids are kept apart from the list. loadLikedIds parses them once from the
 * host's preferences under PREFS_KEY and caches the set in a static field, which later calls
 * return unchanged.
 */
package app.projects;

import app.host.HostActivity;

import android.text.TextUtils;


import java.util.ArrayList;
import java.util.HashSet;

// Catalog of bundled projects plus like persistence.
public final class ProjectCatalog {
    /**
     * Preference key whose stored value loadLikedIds reads as integer ids separated by spaces,
     * such as "3 17 42". Whatever writes this value must keep that format, or the parts that
     * cannot be parsed are silently dropped when read.
     */
    public static final String PREFS_KEY = "likes";
    /** What stands between words, in titles and in search text: any character but a letter, mark, digit or _. */
    public static final String WORD_SEPARATORS = "[^\\p{L}\\p{M}\\p{N}_]+";
    /**
     * Shared instance built in the static block. Its list stays null until populate runs, so
     * reading INSTANCE.list or calling buildTokens before that sees null, and buildTokens then
     * throws a NullPointerException.
     */
    public static final ProjectCatalog INSTANCE;

    /**
     * Raw list of CircuitInfo entries filled by populate. Each populate call assigns a fresh
     * ArrayList, so a reference taken before the call keeps pointing at the old entries and does
     * not see the new ones.
     */
    public ArrayList list;
    /**
     * Set to an empty list only for INSTANCE, in the static block. A ProjectCatalog made with new
     * elsewhere starts with this field null.
     */
    public ArrayList scratch;
    public ProjectFilter filter;
    public ProjectFilter sortOrder;
    /**
     * Static, so one value is shared by every instance and by INSTANCE; it is null until something
     * assigns it.
     */
    public static Integer selectedId;
    /**
     * Static cache of liked ids held as Integer values, with null meaning not loaded yet. Once
     * loadLikedIds sets it, every later call returns this same set object, so a change one caller
     * makes to it is seen by every other holder.
     */
    public static HashSet likeSet;

    static {
        // Built through a local variable and assigned to INSTANCE only after scratch is set, so
        // once class initialization finishes INSTANCE already has its scratch list.
        ProjectCatalog catalog = new ProjectCatalog();
        catalog.scratch = new ArrayList();
        INSTANCE = catalog;
    }

    /**
     * Returns the liked ids, reading and parsing preferences only while likeSet is null. After the
     * first successful load the host argument is ignored, so a call with a different host still
     * gets the set from the first host.
     */
    public static HashSet loadLikedIds(HostActivity host) {
        // Once likeSet is non-null no preferences are read again, so later changes to the stored
        // string are not picked up unless likeSet is set back to null.
        if (likeSet != null) return likeSet;
        // Mode 0 equals Context.MODE_PRIVATE.
        android.content.SharedPreferences prefs = host.getPreferences(0);
        // With no stored value the "" default applies, and the loop turns it into an empty set,
        // because "".split(" ") yields one empty part that the isEmpty check skips.
        String raw = prefs.getString(PREFS_KEY, "");
        // Keeps the split below from throwing a NullPointerException if getString hands back null.
        if (raw == null) raw = "";
        // Filled as a local and assigned to likeSet only after parsing ends, so this method only
        // ever stores a fully parsed set in the cache.
        HashSet next = new HashSet();
        // Splits on single spaces, so doubled or leading spaces produce empty parts. For example,
        // " 3  17 " gives "", "3", "", "17", because String.split keeps a leading empty part but
        // drops trailing ones.
        for (String part : raw.split(" ")) {
            // Skips the empty parts before parsing, so stray spaces never reach Integer.valueOf.
            if (TextUtils.isEmpty(part)) continue;
            // Integer.valueOf rejects non-numeric text and values outside int range with a
            // NumberFormatException, which is caught so that the part is skipped. For example, "5
            // x 99999999999 8" yields {5, 8}. A repeated id such as "4 4" collapses to one entry
            // because this is a set, and a leading sign is accepted, so "-2" adds -2.
            try { next.add(Integer.valueOf(part)); } catch (Throwable e) {}
        }
        // Cached even when empty, so an empty or fully invalid stored string still counts as
        // loaded and is not read again.
        likeSet = next;
        return next;
    }

    // Splits each project's lowercased title into word tokens.
    public final void buildTokens() {
        // Reads the field once. If populate has not run, list is null and src.size() below throws
        // a NullPointerException.
        ArrayList src = list;
        // Size is taken once, so the list must not grow or shrink while tokens are built. Removing
        // entries during the loop would make get run past the end, and added entries would get no
        // tokens.
        int sz = src.size();
        for (int i = 0; i < sz; i++) {
            // The list is raw, so this cast is where a non-CircuitInfo element would fail with a
            // ClassCastException.
            CircuitInfo ci = (CircuitInfo) src.get(i);
            // Lowercasing follows the default locale and happens before the split, so tokens only
            // match text lowercased the same way. String.split drops trailing empty strings but
            // keeps a leading one when the title starts with separators, so a title like "(x) y"
            // would give "", x, y. For example, "Shift Register (PISO)" gives shift, register,
            // piso, and "2's complement" gives 2, s, complement. A null title throws a
            // NullPointerException. Each call overwrites tokens, so calling this again simply
            // recomputes every entry's tokens.
            ci.tokens = ci.title.toLowerCase().split(WORD_SEPARATORS);
        }
    }

    /**
     * Rebuilds the catalog from the fixed entries below. Calling it again throws away the previous
     * list, together with anything added to or changed in it, and recomputes every token array.
     */
    public final void populate() {
        // A new list rather than clear(), so code that still holds the previous list keeps its
        // contents unchanged.
        list = new ArrayList();
        // The second argument runs from 1 to 277 in insertion order, so the entry at index i
        // carries i + 1. Titles repeat, for example "Project 1" appears three times, so a title
        // cannot identify an entry by itself.
        list.add(new CircuitInfo(2131689489, 1, 1625327120123L, "Room Light Sensor", 153L, 1201L, 3, 12));
        list.add(new CircuitInfo(2131689600, 2, 1625327120123L, "Bulbs", 96L, 797L, 6, 5));
        // Hyphens are separators, so this title tokenizes to 8, 3, non, priority, encoder.
        list.add(new CircuitInfo(2131689689, 3, 1625327120123L, "8-3 Non-Priority Encoder", 4668L, 15624L, 3, 12));
        list.add(new CircuitInfo(2131689700, 4, 1625327120123L, "Johnson Counter", 1355L, 4125L, 4, 12));
        list.add(new CircuitInfo(2131689711, 5, 1625327120123L, "Shift Register (PISO)", 1404L, 3972L, 14, 27));
        list.add(new CircuitInfo(2131689722, 6, 1625327120123L, "4-Bit Adder", 11922L, 18582L, 4, 3));
        // Digits stay tokens alongside letters, giving 7400, ic, quad, 2, input, nand. Like
        // several entries further down, it passes 0 as its last argument.
        list.add(new CircuitInfo(2131689733, 7, 1625327120123L, "7400 IC Quad 2 Input NAND", 360L, 2354L, 4, 0));
        list.add(new CircuitInfo(2131689744, 8, 1625327120123L, "Vibrate on Proximity Sensor", 242L, 2706L, 2, 1));
        list.add(new CircuitInfo(2131689755, 9, 1625327120123L, "Maze \uD83E\uDD23", 1009L, 4338L, 6, 4));
        list.add(new CircuitInfo(2131689490, 10, 1625327120123L, "4-Input OR Gate", 12088L, 23045L, 2, 5));
        list.add(new CircuitInfo(2131689501, 11, 1625327120123L, "7486 IC Quad 2 Input XOR", 380L, 8267L, 4, 0));
        list.add(new CircuitInfo(2131689512, 12, 1625327120123L, "Bidirectional Shift Register", 448L, 2329L, 17, 33));
        list.add(new CircuitInfo(2131689523, 13, 1625327120123L, "5-Input AND Gate", 452L, 3211L, 3, 2));
        list.add(new CircuitInfo(2131689534, 14, 1625327120123L, "74148 8-3 Bit Priority Encoder", 654L, 9765L, 29, 69));
        list.add(new CircuitInfo(2131689545, 15, 1625327120123L, "4-Input NOR Gate", 8870L, 12208L, 3, 2));
        list.add(new CircuitInfo(2131689556, 16, 1625327120123L, "Shift Register (SISO)", 3478L, 8908L, 4, 8));
        list.add(new CircuitInfo(2131689567, 17, 1625327120123L, "Shift Register (PIPO)", 654L, 6548L, 4, 4));
        list.add(new CircuitInfo(2131689578, 18, 1625327120123L, "Half Adder", 10890L, 17219L, 2, 6));
        list.add(new CircuitInfo(2131689589, 19, 1625327120123L, "Battery Information", 1008L, 5604L, 12, 10));
        list.add(new CircuitInfo(2131689601, 20, 1625327120123L, "Drumpad \uD83E\uDD41", 677L, 7510L, 17, 20));
        list.add(new CircuitInfo(2131689612, 21, 1625327120123L, "16-4 Bit Priority Encoder", 1344L, 2901L, 11, 14));
        list.add(new CircuitInfo(2131689623, 22, 1625327120123L, "Full Adder", 10505L, 17056L, 5, 12));
        list.add(new CircuitInfo(2131689634, 23, 1625327120123L, "9-Input NAND Gate", 149L, 958L, 4, 3));
        list.add(new CircuitInfo(2131689645, 24, 1625327120123L, "Shift Register (SIPO)", 1802L, 9811L, 4, 12));
        list.add(new CircuitInfo(2131689656, 25, 1625327120123L, "4-Input AND Gate", 8799L, 14808L, 3, 2));
        list.add(new CircuitInfo(2131689667, 26, 1625327120123L, "Ring Counter", 740L, 2133L, 4, 12));
        list.add(new CircuitInfo(2131689678, 27, 1625327120123L, "RGB Lighting \uD83D\uDE1C", 155L, 6849L, 14, 13));
        list.add(new CircuitInfo(2131689687, 28, 1625327120123L, "8-Bit Full Adder", 5691L, 9871L, 8, 7));
        // The third argument changes here from the value shared by the first 28 entries. Down the
        // list it only stays equal or grows, changing in steps at entries 29, 32, 40, 82, 107,
        // 120, 140, 172, 203, 222 and 231.
        list.add(new CircuitInfo(2131689688, 29, 1625512592867L, "asm counter up-down", 30L, 181L, 8, 17));
        list.add(new CircuitInfo(2131689690, 30, 1625512592867L, "meet a magnet", 31L, 334L, 19, 36));
        list.add(new CircuitInfo(2131689691, 31, 1625512592867L, "vsc Counter 0-7", 31L, 190L, 9, 12));
        list.add(new CircuitInfo(2131689692, 32, 1625981563377L, "On / Off Button", 14L, 271L, 11, 21));
        list.add(new CircuitInfo(2131689693, 33, 1625981563377L, "\u0417\u0430\u0440\u044f\u0434", 14L, 156L, 8, 17));
        list.add(new CircuitInfo(2131689694, 34, 1625981563377L, "\u041f\u0440\u043e\u0435\u043a\u0442 5", 14L, 100L, 7, 12));
        list.add(new CircuitInfo(2131689695, 35, 1625981563377L, "asm trafic light", 21L, 205L, 19, 36));
        list.add(new CircuitInfo(2131689696, 36, 1625981563377L, "\u041f\u0440\u043e\u0435\u043a\u0442 39", 17L, 133L, 2, 1));
        list.add(new CircuitInfo(2131689697, 37, 1625981563377L, "Multiplier 2x2bit", 20L, 286L, 16, 27));
        list.add(new CircuitInfo(2131689698, 38, 1625981563377L, "\u0428\u0443\u043c\u043e\u043c\u0435\u0440", 11L, 111L, 5, 18));
        list.add(new CircuitInfo(2131689699, 39, 1625981563377L, "Proyecto 4", 20L, 201L, 6, 4));
        list.add(new CircuitInfo(2131689701, 40, 1627488332279L, "6led disco lights and normal disco light", 8L, 95L, 10, 20));
        list.add(new CircuitInfo(2131689702, 41, 1627488332279L, "trafic light and sound", 11L, 107L, 9, 20));
        list.add(new CircuitInfo(2131689703, 42, 1627488332279L, "2-bit adder", 6L, 35L, 6, 5));
        list.add(new CircuitInfo(2131689704, 43, 1627488332279L, "test rotate screen", 6L, 65L, 4, 4));
        // The underscore keeps prox_flash as one token, so this entry shares no flash token with
        // titles that contain flash as a separate word.
        list.add(new CircuitInfo(2131689705, 44, 1627488332279L, "prox_flash", 8L, 51L, 5, 4));
        list.add(new CircuitInfo(2131689706, 45, 1627488332279L, "Proyecto simple", 7L, 32L, 4, 3));
        list.add(new CircuitInfo(2131689707, 46, 1627488332279L, "2 second flas light", 6L, 55L, 4, 3));
        // The title splits to 188, 110, randomizing, generator, with the hyphen dropped.
        list.add(new CircuitInfo(2131689708, 47, 1627488332279L, "188-110 randomizing generator", 9L, 100L, 54, 66));
        list.add(new CircuitInfo(2131689709, 48, 1627488332279L, "\u043F\u043E\u043B\u043D\u044B\u0439 \u0441\u0443\u043C\u043C\u0430\u0442\u043E\u0440", 7L, 54L, 8, 10));
        list.add(new CircuitInfo(2131689710, 49, 1627488332279L, "Denmark flag", 8L, 55L, 5, 18));
        list.add(new CircuitInfo(2131689712, 50, 1627488332279L, "Indicador de som", 5L, 49L, 8, 6));
        list.add(new CircuitInfo(2131689713, 51, 1627488332279L, "Diwali light", 9L, 72L, 10, 15));
        list.add(new CircuitInfo(2131689714, 52, 1627488332279L, "Shadow", 7L, 64L, 13, 20));
        list.add(new CircuitInfo(2131689715, 53, 1627488332279L, "diffrent light circuit", 7L, 60L, 7, 6));
        list.add(new CircuitInfo(2131689716, 54, 1627488332279L, "noise noise maze", 8L, 64L, 2, 8));
        list.add(new CircuitInfo(2131689717, 55, 1627488332279L, "LED maxtrix line light", 11L, 88L, 8, 32));
        list.add(new CircuitInfo(2131689718, 56, 1627488332279L, "super led matrix lightnig", 8L, 89L, 20, 65));
        list.add(new CircuitInfo(2131689719, 57, 1627488332279L, "Traffic lights", 13L, 129L, 15, 22));
        list.add(new CircuitInfo(2131689720, 58, 1627488332279L, "sirena", 9L, 87L, 8, 12));
        list.add(new CircuitInfo(2131689721, 59, 1627488332279L, "5second flash and vibrater", 5L, 53L, 5, 4));
        list.add(new CircuitInfo(2131689723, 60, 1627488332279L, "Project 6", 6L, 63L, 7, 5));
        // The separators " ; ", ", " and the trailing space all vanish, leaving buzzer, and,
        // flash, vibrater, led.
        list.add(new CircuitInfo(2131689724, 61, 1627488332279L, "buzzer and flash ; vibrater, led ", 12L, 116L, 6, 20));
        list.add(new CircuitInfo(2131689725, 62, 1627488332279L, "2colour disco light circuit", 8L, 81L, 6, 14));
        list.add(new CircuitInfo(2131689726, 63, 1627488332279L, "10 second buzzer", 7L, 71L, 4, 4));
        list.add(new CircuitInfo(2131689727, 64, 1627488332279L, "police", 13L, 212L, 5, 6));
        list.add(new CircuitInfo(2131689728, 65, 1627488332279L, "bartery", 16L, 131L, 8, 10));
        // The double space collapses into one split point, giving super, unlimitad, light.
        list.add(new CircuitInfo(2131689729, 66, 1627488332279L, "super unlimitad  light", 16L, 182L, 30, 79));
        list.add(new CircuitInfo(2131689730, 67, 1627488332279L, "moving maze", 7L, 45L, 5, 5));
        list.add(new CircuitInfo(2131689731, 68, 1627488332279L, "Active sonar", 13L, 129L, 3, 2));
        list.add(new CircuitInfo(2131689732, 69, 1627488332279L, "Shadow123", 6L, 44L, 10, 14));
        list.add(new CircuitInfo(2131689734, 70, 1627488332279L, "BCD", 13L, 142L, 6, 11));
        // Parentheses split like spaces, giving bramka, czasowa, time, gate.
        list.add(new CircuitInfo(2131689735, 71, 1627488332279L, "bramka czasowa (time gate)", 7L, 50L, 7, 8));
        list.add(new CircuitInfo(2131689736, 72, 1627488332279L, "COME TO SOLVE", 6L, 89L, 7, 5));
        list.add(new CircuitInfo(2131689737, 73, 1627488332279L, "Johnson_counter", 5L, 36L, 10, 14));
        list.add(new CircuitInfo(2131689738, 74, 1627488332279L, "ledmax line circuit", 9L, 51L, 15, 34));
        list.add(new CircuitInfo(2131689739, 75, 1627488332279L, "2 second flash light", 5L, 43L, 4, 3));
        list.add(new CircuitInfo(2131689740, 76, 1627488332279L, "or gate test", 8L, 25L, 4, 3));
        list.add(new CircuitInfo(2131689741, 77, 1627488332279L, "5colour rgb light", 6L, 72L, 5, 8));
        list.add(new CircuitInfo(2131689742, 78, 1627488332279L, "demo button", 7L, 35L, 6, 10));
        list.add(new CircuitInfo(2131689743, 79, 1627488332279L, "Tick generator", 5L, 83L, 7, 12));
        // Repeated words are kept, because tokens is an array, not a set: this title gives
        // somador, x, x, 1.
        list.add(new CircuitInfo(2131689745, 80, 1627488332279L, "Somador (x=x+1)", 10L, 71L, 22, 53));
        list.add(new CircuitInfo(2131689746, 81, 1627488332279L, "Button switch", 6L, 66L, 3, 5));
        list.add(new CircuitInfo(2131689747, 82, 1628276516031L, "Sound Counter (Not Geiger Counter)", 8L, 52L, 9, 24));
        list.add(new CircuitInfo(2131689748, 83, 1628276516031L, "3 State OR Gate", 6L, 19L, 4, 3));
        list.add(new CircuitInfo(2131689749, 84, 1628276516031L, "test obrotu ekranu", 6L, 24L, 4, 4));
        list.add(new CircuitInfo(2131689750, 85, 1628276516031L, "\uD83D\uDD0B bateria", 14L, 132L, 8, 10));
        list.add(new CircuitInfo(2131689751, 86, 1628276516031L, "And ,Not ,Or", 7L, 35L, 25, 24));
        list.add(new CircuitInfo(2131689752, 87, 1628276516031L, "police 2.0", 10L, 78L, 8, 10));
        list.add(new CircuitInfo(2131689753, 88, 1628276516031L, "Vibrate on Proximity Sensor(modified)", 7L, 48L, 7, 6));
        list.add(new CircuitInfo(2131689754, 89, 1628276516031L, "light sensor", 9L, 80L, 3, 12));
        list.add(new CircuitInfo(2131689756, 90, 1628276516031L, "2 bit Up and Down Counter using D Flip Flop", 5L, 40L, 8, 17));
        list.add(new CircuitInfo(2131689757, 91, 1628276516031L, "przycisk demo", 6L, 27L, 6, 10));
        list.add(new CircuitInfo(2131689758, 92, 1628276516031L, "4-Adder (UI)", 10L, 39L, 30, 28));
        list.add(new CircuitInfo(2131689759, 93, 1628276516031L, "4 Bit Shift Register (PIPO) Using D flip Flop", 6L, 32L, 18, 14));
        list.add(new CircuitInfo(2131689760, 94, 1628276516031L, "4 Channel demultiplexer", 8L, 40L, 15, 15));
        // Each single letter becomes its own token: a, h, c.
        list.add(new CircuitInfo(2131689761, 95, 1628276516031L, "A H C", 6L, 31L, 5, 17));
        list.add(new CircuitInfo(2131689762, 96, 1628276516031L, "volume LED", 12L, 95L, 3, 5));
        list.add(new CircuitInfo(2131689763, 97, 1628276516031L, "Johnson Counter by Prof. Dana Whitlock", 9L, 38L, 9, 18));
        list.add(new CircuitInfo(2131689764, 98, 1628276516031L, "Project 6", 9L, 40L, 8, 8));
        list.add(new CircuitInfo(2131689765, 99, 1628276516031L, "my 8 bit adder with hexa decimal display", 11L, 83L, 33, 73));
        list.add(new CircuitInfo(2131689491, 100, 1628276516031L, "BCD ADDER", 11L, 52L, 22, 29));
        list.add(new CircuitInfo(2131689492, 101, 1628276516031L, "my 8 bit adder", 7L, 29L, 27, 43));
        list.add(new CircuitInfo(2131689493, 102, 1628276516031L, "4 Bit Full Adder", 10L, 37L, 34, 54));
        list.add(new CircuitInfo(2131689494, 103, 1628276516031L, "Half, full adder", 7L, 37L, 14, 16));
        list.add(new CircuitInfo(2131689495, 104, 1628276516031L, "generator", 11L, 65L, 1, 0));
        list.add(new CircuitInfo(2131689496, 105, 1628276516031L, "3 state AND Gate", 9L, 31L, 4, 3));
        list.add(new CircuitInfo(2131689497, 106, 1628276516031L, "Ring Counter By Prof. Dana Whitlock", 7L, 51L, 11, 20));
        list.add(new CircuitInfo(2131689498, 107, 1628883728719L, "Full-Adder using half-adder", 5L, 20L, 3, 6));
        list.add(new CircuitInfo(2131689499, 108, 1628883728719L, "4-Bit Computer", 24L, 153L, 193, 650));
        list.add(new CircuitInfo(2131689500, 109, 1628883728719L, "Basic Binary Arithmetic Unit", 6L, 41L, 34, 34));
        list.add(new CircuitInfo(2131689502, 110, 1628883728719L, "RAM 8x1", 9L, 83L, 14, 30));
        // Lowercasing before the split gives 4, 1, mux, the same tokens as entry 145 "4*1 Mux".
        list.add(new CircuitInfo(2131689503, 111, 1628883728719L, "4*1 MUX", 7L, 36L, 15, 24));
        list.add(new CircuitInfo(2131689504, 112, 1628883728719L, "8-bit calc half adder", 7L, 55L, 104, 232));
        list.add(new CircuitInfo(2131689505, 113, 1628883728719L, "byte", 7L, 34L, 33, 32));
        list.add(new CircuitInfo(2131689506, 114, 1628883728719L, "\u043C\u043E\u0442\u043E \u0433\u0443\u0434\u043E\u043A \u0441\u043E \u0441\u0432\u0435\u0442\u043E\u043C", 5L, 29L, 8, 5));
        list.add(new CircuitInfo(2131689507, 115, 1628883728719L, "\u043C\u043E\u0442\u043E \u0433\u0443\u0434\u043E\u043A \u0441\u043E \u0441\u0432\u0435\u0442\u043E\u043C 2", 8L, 40L, 7, 5));
        list.add(new CircuitInfo(2131689508, 116, 1628883728719L, "sem\u00E1foro", 9L, 49L, 7, 10));
        list.add(new CircuitInfo(2131689509, 117, 1628883728719L, "Project 3", 7L, 29L, 14, 20));
        list.add(new CircuitInfo(2131689510, 118, 1628883728719L, "Metal detector", 10L, 116L, 8, 9));
        list.add(new CircuitInfo(2131689511, 119, 1628883728719L, "BCD 2 digit decimal", 10L, 84L, 60, 165));
        list.add(new CircuitInfo(2131689513, 120, 1629481399053L, "tb Velmar", 6L, 17L, 9, 41));
        list.add(new CircuitInfo(2131689514, 121, 1629481399053L, "circuito en serie", 8L, 21L, 5, 5));
        // The period is a separator, giving adv and toggle, so this entry shares the toggle token
        // with entry 132.
        list.add(new CircuitInfo(2131689515, 122, 1629481399053L, "Adv. Toggle", 5L, 11L, 1, 2));
        list.add(new CircuitInfo(2131689516, 123, 1629481399053L, "4BIT SUPER NOT", 6L, 11L, 4, 18));
        list.add(new CircuitInfo(2131689517, 124, 1629481399053L, "Project 1", 7L, 18L, 8, 14));
        list.add(new CircuitInfo(2131689518, 125, 1629481399053L, "LED marks", 7L, 21L, 9, 19));
        // Entry 220 further down has the same title, so both carry the single token alu.
        list.add(new CircuitInfo(2131689519, 126, 1629481399053L, "ALU", 5L, 30L, 6, 32));
        list.add(new CircuitInfo(2131689520, 127, 1629481399053L, "\u53CC\u5411\u4E09\u6001\u95E8", 6L, 19L, 17, 32));
        list.add(new CircuitInfo(2131689521, 128, 1629481399053L, "circuito paralelo", 6L, 20L, 5, 7));
        list.add(new CircuitInfo(2131689522, 129, 1629481399053L, "\u0447\u0438\u043F", 6L, 17L, 6, 12));
        list.add(new CircuitInfo(2131689524, 130, 1629481399053L, "2BIT HALF ADDER", 6L, 13L, 4, 12));
        list.add(new CircuitInfo(2131689525, 131, 1629481399053L, "Project 18", 6L, 23L, 8, 29));
        list.add(new CircuitInfo(2131689526, 132, 1629481399053L, "Toggle", 5L, 11L, 1, 2));
        list.add(new CircuitInfo(2131689527, 133, 1629481399053L, "4BIT HELF ADDER", 5L, 13L, 2, 16));
        list.add(new CircuitInfo(2131689528, 134, 1629481399053L, "SUPER NOT", 6L, 18L, 6, 5));
        list.add(new CircuitInfo(2131689529, 135, 1629481399053L, "light control by voice(do \uD83D\uDC4F to turn it on)", 8L, 88L, 6, 6));
        list.add(new CircuitInfo(2131689530, 136, 1629481399053L, "Dec. U/D Counter Test", 7L, 29L, 13, 28));
        list.add(new CircuitInfo(2131689531, 137, 1629481399053L, "Project 0", 6L, 16L, 4, 6));
        list.add(new CircuitInfo(2131689532, 138, 1629481399053L, "Full subtractor", 9L, 67L, 12, 14));
        list.add(new CircuitInfo(2131689533, 139, 1629481399053L, "lamp v koi", 11L, 48L, 8, 9));
        list.add(new CircuitInfo(2131689535, 140, 1630150304071L, "SAFE PIANO P.6", 5L, 26L, 8, 9));
        list.add(new CircuitInfo(2131689536, 141, 1630150304071L, "SN74HCOOD", 3L, 8L, 4, 13));
        list.add(new CircuitInfo(2131689537, 142, 1630150304071L, "INCLINER SENSOR", 4L, 16L, 7, 8));
        list.add(new CircuitInfo(2131689538, 143, 1630150304071L, "BYTE Multiplier v2t", 3L, 15L, 58, 86));
        list.add(new CircuitInfo(2131689539, 144, 1630150304071L, "ALU with everything labeled", 4L, 17L, 80, 105));
        list.add(new CircuitInfo(2131689540, 145, 1630150304071L, "4*1 Mux", 3L, 10L, 10, 10));
        list.add(new CircuitInfo(2131689541, 146, 1630150304071L, "vsc ALU", 4L, 16L, 22, 66));
        list.add(new CircuitInfo(2131689542, 147, 1630150304071L, "Load degree", 3L, 9L, 8, 13));
        list.add(new CircuitInfo(2131689543, 148, 1630150304071L, "2*1 MUX", 3L, 9L, 8, 8));
        list.add(new CircuitInfo(2131689544, 149, 1630150304071L, "2's complement", 3L, 9L, 3, 9));
        list.add(new CircuitInfo(2131689546, 150, 1630150304071L, "Demorgan 1st theorem", 5L, 10L, 6, 5));
        list.add(new CircuitInfo(2131689547, 151, 1630150304071L, "8-bit subtracter", 4L, 12L, 29, 74));
        list.add(new CircuitInfo(2131689548, 152, 1630150304071L, "serena 2.7", 3L, 25L, 5, 8));
        list.add(new CircuitInfo(2131689549, 153, 1630150304071L, "LED   R   G   B", 4L, 19L, 8, 14));
        list.add(new CircuitInfo(2131689550, 154, 1630150304071L, "BYTE Multiplier v1.0", 3L, 22L, 65, 91));
        list.add(new CircuitInfo(2131689551, 155, 1630150304071L, "\u30CB\u30E5\u30FC\u30C8\u30E9\u30EB\u691C\u51FA\u88C5\u7F6E(NAND)", 3L, 17L, 57, 100));
        list.add(new CircuitInfo(2131689552, 156, 1630150304071L, "Talent Show System", 4L, 21L, 45, 38));
        list.add(new CircuitInfo(2131689553, 157, 1630150304071L, "Mic Testing", 5L, 22L, 11, 10));
        // Made only of separators, so buildTokens gives this entry a zero-length tokens array.
        // Code that reads tokens[0] must allow for that.
        list.add(new CircuitInfo(2131689554, 158, 1630150304071L, "==", 3L, 8L, 15, 14));
        list.add(new CircuitInfo(2131689555, 159, 1630150304071L, "sumador completo", 4L, 12L, 32, 42));
        list.add(new CircuitInfo(2131689557, 160, 1630150304071L, "PROCESSOR", 4L, 30L, 2, 9));
        list.add(new CircuitInfo(2131689558, 161, 1630150304071L, "Warning System.", 3L, 35L, 16, 22));
        list.add(new CircuitInfo(2131689559, 162, 1630150304071L, "FESTA LED", 3L, 14L, 8, 9));
        list.add(new CircuitInfo(2131689560, 163, 1630150304071L, "1's complement", 5L, 9L, 24, 16));
        list.add(new CircuitInfo(2131689561, 164, 1630150304071L, "A processor that converts from binary to decimal notation", 4L, 21L, 5, 14));
        list.add(new CircuitInfo(2131689562, 165, 1630150304071L, "8-bit and gate", 3L, 10L, 8, 0));
        list.add(new CircuitInfo(2131689563, 166, 1630150304071L, "Boolean 3", 4L, 15L, 22, 19));
        list.add(new CircuitInfo(2131689564, 167, 1630150304071L, "16-bit adder", 5L, 13L, 4, 11));
        list.add(new CircuitInfo(2131689565, 168, 1630150304071L, "Drum pad \uD83E\uDD41\uD83E\uDD41\uD83E\uDD41\uD83E\uDD41", 5L, 41L, 17, 20));
        list.add(new CircuitInfo(2131689566, 169, 1630150304071L, "0 to F simple", 3L, 23L, 8, 22));
        list.add(new CircuitInfo(2131689568, 170, 1630150304071L, "Talent Show System 2", 4L, 33L, 68, 64));
        list.add(new CircuitInfo(2131689569, 171, 1630150304071L, "my flip flop", 6L, 19L, 9, 11));
        list.add(new CircuitInfo(2131689570, 172, 1630698000625L, "D FF 8-bit register", 4L, 11L, 9, 8));
        list.add(new CircuitInfo(2131689571, 173, 1630698000625L, "Robin project 6", 2L, 13L, 4, 11));
        list.add(new CircuitInfo(2131689572, 174, 1630698000625L, "Robin project 1", 3L, 9L, 5, 5));
        list.add(new CircuitInfo(2131689573, 175, 1630698000625L, "Equals", 3L, 11L, 3, 17));
        list.add(new CircuitInfo(2131689574, 176, 1630698000625L, "Robin project 7", 5L, 12L, 9, 7));
        list.add(new CircuitInfo(2131689575, 177, 1630698000625L, "decimal audio level counter", 3L, 19L, 50, 84));
        list.add(new CircuitInfo(2131689576, 178, 1630698000625L, "Inputs and outputs", 3L, 14L, 4, 12));
        list.add(new CircuitInfo(2131689577, 179, 1630698000625L, "Buffer", 3L, 12L, 4, 0));
        // The slash and the parenthesis split the title even without a space before "(", giving
        // d097, 20, project, using, multiplexer.
        list.add(new CircuitInfo(2131689579, 180, 1630698000625L, "D097/20( project using multiplexer)", 3L, 10L, 8, 7));
        list.add(new CircuitInfo(2131689580, 181, 1630698000625L, "Robin ", 3L, 8L, 5, 8));
        list.add(new CircuitInfo(2131689581, 182, 1630698000625L, "Robin project 9", 3L, 11L, 6, 11));
        list.add(new CircuitInfo(2131689582, 183, 1630698000625L, "Robin project 5", 3L, 11L, 5, 3));
        list.add(new CircuitInfo(2131689583, 184, 1630698000625L, "Projeto led", 4L, 10L, 6, 6));
        list.add(new CircuitInfo(2131689584, 185, 1630698000625L, "Robin project 8", 3L, 10L, 5, 13));
        // Shares its title, and so its tokens, with entries 124 and 187; only the second argument
        // tells the three apart.
        list.add(new CircuitInfo(2131689585, 186, 1630698000625L, "Project 1", 4L, 8L, 16, 21));
        list.add(new CircuitInfo(2131689586, 187, 1630698000625L, "Project 1", 3L, 10L, 11, 8));
        list.add(new CircuitInfo(2131689587, 188, 1630698000625L, "Expt 1 Verification of logic gates 1", 5L, 15L, 27, 20));
        list.add(new CircuitInfo(2131689588, 189, 1630698000625L, "DEMORGANME2", 7L, 8L, 9, 12));
        list.add(new CircuitInfo(2131689590, 190, 1630698000625L, "Project 3", 4L, 10L, 5, 4));
        list.add(new CircuitInfo(2131689591, 191, 1630698000625L, "lampy RGB", 6L, 18L, 8, 9));
        list.add(new CircuitInfo(2131689592, 192, 1630698000625L, "JustSome flip-flop muxes", 3L, 13L, 27, 47));
        list.add(new CircuitInfo(2131689593, 193, 1630698000625L, "\u041F\u0440\u043E\u0435\u043A\u0442 1", 5L, 23L, 13, 12));
        list.add(new CircuitInfo(2131689594, 194, 1630698000625L, "Expt 1 Verification of logic gates 1", 5L, 12L, 27, 20));
        list.add(new CircuitInfo(2131689595, 195, 1630698000625L, "Load degree", 5L, 16L, 8, 13));
        list.add(new CircuitInfo(2131689596, 196, 1630698000625L, "disco voice", 4L, 25L, 8, 33));
        list.add(new CircuitInfo(2131689597, 197, 1630698000625L, "Robin project 2", 3L, 11L, 7, 20));
        list.add(new CircuitInfo(2131689598, 198, 1630698000625L, "Robin project 3", 4L, 21L, 7, 16));
        list.add(new CircuitInfo(2131689599, 199, 1630698000625L, "Operador logico elemental", 3L, 14L, 18, 19));
        list.add(new CircuitInfo(2131689602, 200, 1630698000625L, "multiplexer", 6L, 18L, 7, 12));
        list.add(new CircuitInfo(2131689603, 201, 1630698000625L, "Lock", 6L, 37L, 18, 33));
        list.add(new CircuitInfo(2131689604, 202, 1630698000625L, "Flip-Flop", 9L, 23L, 12, 19));
        list.add(new CircuitInfo(2131689605, 203, 1631383633069L, "Project 3", 2L, 13L, 6, 7));
        list.add(new CircuitInfo(2131689606, 204, 1631383633069L, "Trafficlight 4 way", 3L, 14L, 28, 57));
        list.add(new CircuitInfo(2131689607, 205, 1631383633069L, "3 input XOR", 2L, 14L, 6, 10));
        list.add(new CircuitInfo(2131689608, 206, 1631383633069L, "CHIP 8 BIT LATCH", 2L, 12L, 19, 49));
        list.add(new CircuitInfo(2131689609, 207, 1631383633069L, "SOS", 4L, 16L, 2, 1));
        list.add(new CircuitInfo(2131689610, 208, 1631383633069L, "Sound Detector", 3L, 29L, 21, 26));
        list.add(new CircuitInfo(2131689611, 209, 1631383633069L, "wyprostuj sw\u00F3j tablet lub telefon", 3L, 10L, 5, 4));
        list.add(new CircuitInfo(2131689613, 210, 1631383633069L, "CHIP 2 Bit Comp", 3L, 8L, 23, 54));
        list.add(new CircuitInfo(2131689614, 211, 1631383633069L, "Red-green light auto switching", 3L, 12L, 8, 14));
        list.add(new CircuitInfo(2131689615, 212, 1631383633069L, "Generator", 2L, 14L, 6, 0));
        list.add(new CircuitInfo(2131689616, 213, 1631383633069L, "CHIP 12 Bit Comp", 3L, 11L, 46, 71));
        list.add(new CircuitInfo(2131689617, 214, 1631383633069L, "CHIP 3BTo7Seg", 3L, 13L, 46, 87));
        list.add(new CircuitInfo(2131689618, 215, 1631383633069L, "Casey Project 7", 5L, 7L, 22, 35));
        list.add(new CircuitInfo(2131689619, 216, 1631383633069L, "CHIP 4 Bit Equality", 3L, 12L, 15, 14));
        list.add(new CircuitInfo(2131689620, 217, 1631383633069L, "D FF 8-bit register", 5L, 9L, 9, 8));
        list.add(new CircuitInfo(2131689621, 218, 1631383633069L, "7 color LED bulb (part 1)", 3L, 19L, 15, 20));
        list.add(new CircuitInfo(2131689622, 219, 1631383633069L, "CHIP 4/16 Decoder", 3L, 17L, 8, 23));
        list.add(new CircuitInfo(2131689624, 220, 1631383633069L, "ALU", 10L, 25L, 122, 130));
        list.add(new CircuitInfo(2131689625, 221, 1631383633069L, "CHIP 4 Bit Comp", 5L, 27L, 41, 63));
        list.add(new CircuitInfo(2131689626, 222, 1631978511181L, "\uD83D\uDC99\uD83D\uDD90\uFE0F\uD83D\uDCA1\u2714\uFE0F\uD83D\uDE0D", 4L, 20L, 8, 21));
        list.add(new CircuitInfo(2131689627, 223, 1631978511181L, "RAM 16x8bit", 3L, 28L, 32, 321));
        list.add(new CircuitInfo(2131689628, 224, 1631978511181L, "\u043F\u0440\u043E\u0446\u0435\u0441\u0441\u043E\u0440 \u04323", 1L, 10L, 1, 0));
        list.add(new CircuitInfo(2131689629, 225, 1631978511181L, "Flashlight Trigger", 3L, 21L, 4, 6));
        list.add(new CircuitInfo(2131689630, 226, 1631978511181L, "circuito uscito", 1L, 11L, 4, 13));
        list.add(new CircuitInfo(2131689631, 227, 1631978511181L, "Project 4", 1L, 16L, 7, 8));
        // Letters and digits joined without a separator stay one token, giving 74ls48, 1, 9.
        list.add(new CircuitInfo(2131689632, 228, 1631978511181L, "74LS48(1-9)", 4L, 16L, 20, 46));
        list.add(new CircuitInfo(2131689633, 229, 1631978511181L, "binary to Gray convertor", 4L, 28L, 11, 14));
        list.add(new CircuitInfo(2131689635, 230, 1631978511181L, "Proyecto 9", 6L, 48L, 17, 24));
        // From this entry through entry 277, every entry passes 0L as both the fourth and fifth
        // arguments.
        list.add(new CircuitInfo(2131689636, 231, 1633960339979L, "8-bit Processing Unit", 0L, 0L, 43, 162));
        // Differs from entry 138 only in letter case, so after lowercasing both get identical
        // tokens, full and subtractor.
        list.add(new CircuitInfo(2131689637, 232, 1633960339979L, "Full Subtractor", 0L, 0L, 23, 14));
        list.add(new CircuitInfo(2131689638, 233, 1633960339979L, "IC 7402 (NOR)", 0L, 0L, 4, 0));
        list.add(new CircuitInfo(2131689639, 234, 1633960339979L, "Flip flops using NAND gates", 0L, 0L, 62, 53));
        list.add(new CircuitInfo(2131689640, 235, 1633960339979L, "Music with lights", 0L, 0L, 23, 34));
        list.add(new CircuitInfo(2131689641, 236, 1633960339979L, "RAM 2 \u0431\u0430\u0439\u0442\u0430 (\u0445\u0430\u0443\u0438\u0443\u0438)", 0L, 0L, 32, 64));
        list.add(new CircuitInfo(2131689642, 237, 1633960339979L, "clock 0.25 Hz", 0L, 0L, 4, 5));
        list.add(new CircuitInfo(2131689643, 238, 1633960339979L, "IC 7408 (AND)", 0L, 0L, 4, 0));
        list.add(new CircuitInfo(2131689644, 239, 1633960339979L, "On / Off Button Using JK Latch And 'And Gate'", 0L, 0L, 8, 22));
        list.add(new CircuitInfo(2131689646, 240, 1633960339979L, "Multiplexer", 0L, 0L, 33, 21));
        list.add(new CircuitInfo(2131689647, 241, 1633960339979L, "Johnson Counter", 0L, 0L, 9, 13));
        list.add(new CircuitInfo(2131689648, 242, 1633960339979L, "tomas berling OR gate", 0L, 0L, 8, 3));
        list.add(new CircuitInfo(2131689649, 243, 1633960339979L, "Program Counter", 0L, 0L, 25, 45));
        list.add(new CircuitInfo(2131689650, 244, 1633960339979L, "Digital Clock", 0L, 0L, 56, 167));
        list.add(new CircuitInfo(2131689651, 245, 1633960339979L, "one hour clock", 0L, 0L, 23, 70));
        list.add(new CircuitInfo(2131689652, 246, 1633960339979L, "Flip-Flop", 0L, 0L, 23, 18));
        list.add(new CircuitInfo(2131689653, 247, 1633960339979L, "siren", 0L, 0L, 7, 7));
        list.add(new CircuitInfo(2131689654, 248, 1633960339979L, "Project 17", 0L, 0L, 14, 110));
        list.add(new CircuitInfo(2131689655, 249, 1633960339979L, "PENGUKUR SUARA", 0L, 0L, 3, 22));
        list.add(new CircuitInfo(2131689657, 250, 1633960339979L, "RGB Battery", 0L, 0L, 7, 13));
        list.add(new CircuitInfo(2131689658, 251, 1633960339979L, "IC 7432 (OR)", 0L, 0L, 4, 0));
        list.add(new CircuitInfo(2131689659, 252, 1633960339979L, "NOT GATE", 0L, 0L, 3, 2));
        list.add(new CircuitInfo(2131689660, 253, 1633960339979L, "Binary to Decimal 7-Segment Display", 0L, 0L, 4, 18));
        list.add(new CircuitInfo(2131689661, 254, 1633960339979L, "\u0448\u044b\u043d\u0430 4 \u0440\u0430\u0437\u0440\u044f\u0434\u043d\u0430\u044f(\u0445\u0430\u0443\u0438\u0443\u0438)", 0L, 0L, 4, 7));
        // Same title as entry 26, so both get the tokens ring and counter.
        list.add(new CircuitInfo(2131689662, 255, 1633960339979L, "Ring Counter", 0L, 0L, 10, 14));
        list.add(new CircuitInfo(2131689663, 256, 1633960339979L, "Flash and Vibrate", 0L, 0L, 9, 10));
        list.add(new CircuitInfo(2131689664, 257, 1633960339979L, "De-Multiplexer", 0L, 0L, 54, 18));
        list.add(new CircuitInfo(2131689665, 258, 1633960339979L, "GROUND UP", 0L, 0L, 31, 32));
        list.add(new CircuitInfo(2131689666, 259, 1633960339979L, "Meio somador", 0L, 0L, 2, 4));
        list.add(new CircuitInfo(2131689668, 260, 1633960339979L, "full battery detector v2", 0L, 0L, 8, 16));
        list.add(new CircuitInfo(2131689669, 261, 1633960339979L, "ligh alarm", 0L, 0L, 14, 21));
        list.add(new CircuitInfo(2131689670, 262, 1633960339979L, "Using a 4BIT ADDER", 0L, 0L, 15, 14));
        list.add(new CircuitInfo(2131689671, 263, 1633960339979L, "VPN", 0L, 0L, 6, 6));
        list.add(new CircuitInfo(2131689672, 264, 1633960339979L, "semaforo", 0L, 0L, 7, 15));
        list.add(new CircuitInfo(2131689673, 265, 1633960339979L, "Sr latchs", 0L, 0L, 66, 50));
        list.add(new CircuitInfo(2131689674, 266, 1633960339979L, "multiplexer", 0L, 0L, 48, 21));
        list.add(new CircuitInfo(2131689675, 267, 1633960339979L, "IC 7404 (NOT)", 0L, 0L, 6, 0));
        list.add(new CircuitInfo(2131689676, 268, 1633960339979L, "Double Ringing Doorbell", 0L, 0L, 6, 8));
        list.add(new CircuitInfo(2131689677, 269, 1633960339979L, "RGB with one input switch.", 0L, 0L, 7, 11));
        list.add(new CircuitInfo(2131689679, 270, 1633960339979L, "number display", 0L, 0L, 8, 7));
        list.add(new CircuitInfo(2131689680, 271, 1633960339979L, "Add/Sub Calculator v1", 0L, 0L, 98, 287));
        list.add(new CircuitInfo(2131689681, 272, 1633960339979L, "sensor lighting", 0L, 0L, 3, 3));
        list.add(new CircuitInfo(2131689682, 273, 1633960339979L, "All Flip-Flop", 0L, 0L, 23, 18));
        list.add(new CircuitInfo(2131689683, 274, 1633960339979L, "IC 7483", 0L, 0L, 4, 3));
        list.add(new CircuitInfo(2131689684, 275, 1633960339979L, "LCSP CLUB - SUPER ELEMENTS", 0L, 0L, 107, 124));
        list.add(new CircuitInfo(2131689685, 276, 1633960339979L, "10010 overlapped Moore machine", 0L, 0L, 25, 29));
        list.add(new CircuitInfo(2131689686, 277, 1633960339979L, "7408 IC", 0L, 0L, 4, 0));
        // Must stay after the last add, so that every entry above gets tokens. An entry added
        // after this call would keep whatever tokens it had before, since nothing here computes
        // them.
        buildTokens();
    }
}
