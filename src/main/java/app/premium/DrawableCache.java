/*
 * Static tables for element types, built once when the class loads. Each row of TYPES feeds the
 * index-to-name map and, when it has a button id, the button-to-type map.
 * SettingsPanelFactory.titleFor reads the name map. loadDrawable fills drawableCache lazily,
 * keeping at most two drawables per type, so each type and selection pair is inflated and sized
 * once. Every later caller gets the same instance back. All of this is static and shared across
 * contexts.
 */
package app.premium;

import java.util.HashMap;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;

import com.jallevex.logiccircuitsimulatorpro.R;

/**
 * Sizes and colours of the board's drawing, read from resources by MainActivity, plus each
 * element type's name, body drawable and palette button.
 */
public final class DrawableCache {
    /**
     * Public static slots that start at -1.
     */
    public static int spareId1 = -1, spareId2 = -1, spareId3 = -1, spareId4 = -1, spareId5 = -1,
            spareId6 = -1, spareId7 = -1, spareId8 = -1, spareId9 = -1, spareId10 = -1,
            spareId11 = -1, spareId12 = -1, spareId13 = -1, spareId14 = -1, spareId15 = -1,
            spareId16 = -1, spareId17 = -1, spareId18 = -1, spareId19 = -1, spareId20 = -1,
            spareId21 = -1;

    /** Body drawables by type index and selection, with bounds set to their own size. */
    public static final HashMap<Integer, Drawable> drawableCache = new HashMap<>();

    /** Element type index to the string resource with its name. */
    public static final HashMap<Integer, Integer> indexToLayoutId = new HashMap<>();

    /** Palette button view id to the element type it places. */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    /** Type index, name string, palette button id (0: none). */
    private static final int[][] TYPES = {
            {0, R.string.element_and, R.id.element_and},
            {1, R.string.element_or, R.id.element_or},
            {2, R.string.element_chip, R.id.element_chip},
            {3, R.string.element_switch, R.id.element_switch},
            {4, R.string.element_node, R.id.element_node},
            {5, R.string.element_wire, 0},
            {6, R.string.element_not, R.id.element_not},
            {7, R.string.element_xor, R.id.element_xor},
            {8, R.string.element_nand, R.id.element_nand},
            {9, R.string.element_nor, R.id.element_nor},
            {10, R.string.element_xnor, R.id.element_xnor},
            {11, R.string.element_buffer, R.id.element_buffer},
            {12, R.string.element_light, R.id.element_light},
            {13, R.string.element_button, R.id.element_button},
            {14, R.string.element_and3, R.id.element_and3},
            {15, R.string.element_or3, R.id.element_or3},
            {16, R.string.element_nand3, R.id.element_nand3},
            {17, R.string.element_nor3, R.id.element_nor3},
            {18, R.string.element_clock, R.id.element_clock_05},
            {19, R.string.element_clock_1, R.id.element_clock_1},
            {20, R.string.element_clock_40, R.id.element_clock_40},
            {21, R.string.element_clock_4000, R.id.element_clock_4000},
            {22, R.string.element_clock_1000, R.id.element_clock_1000},
            {23, R.string.element_high, R.id.element_high},
            {24, R.string.element_low, R.id.element_low},
            {25, R.string.element_sr_latch, R.id.element_sr_latch},
            {26, R.string.element_gated_sr_latch, R.id.element_gated_sr_latch},
            {27, R.string.element_d_latch, R.id.element_d_latch},
            {28, R.string.element_jk_latch, R.id.element_jk_latch},
            {29, R.string.element_t_latch, R.id.element_t_latch},
            {30, R.string.element_sr_ff, R.id.element_sr_ff},
            {31, R.string.element_d_ff, R.id.element_d_ff},
            {32, R.string.element_t_ff, R.id.element_t_ff},
            {33, R.string.element_jk_ff, R.id.element_jk_ff},
            {34, R.string.element_rgb_light, R.id.element_rgb_light},
            {35, R.string.element_led_matrix, R.id.element_led_matrix},
            {36, R.string.element_7seg, R.id.element_7seg},
            {37, R.string.element_bcd7, R.id.element_bcd7},
            {38, R.string.element_14seg, R.id.element_14seg},
            {39, R.string.element_pla, R.id.element_pla},
            {40, R.string.element_pla_and, R.id.element_pla_and},
            {41, R.string.element_pla_or, R.id.element_pla_or},
            {42, R.string.element_mux2, R.id.element_mux2},
            {43, R.string.element_mux4, R.id.element_mux4},
            {44, R.string.element_mux8, R.id.element_mux8},
            {45, R.string.element_mux16, R.id.element_mux16},
            {46, R.string.element_demux2, R.id.element_demux2},
            {47, R.string.element_demux4, R.id.element_demux4},
            {48, R.string.element_demux8, R.id.element_demux8},
            {49, R.string.element_demux16, R.id.element_demux16},
            {50, R.string.element_text, R.id.element_text},
            {51, R.string.element_tristate, R.id.element_tristate},
            {52, R.string.element_timer, R.id.element_timer},
            {53, R.string.element_pulse_timer, R.id.element_pulse_timer},
            {54, R.string.element_proximity, R.id.in_adder},
            {55, R.string.element_light_sensor, R.id.midi_chip},
            {56, R.string.element_volume_keys, R.id.element_volume_keys},
            {57, R.string.element_sensor_4ch, R.id.element_sensor_4ch},
            {58, R.string.element_magnetometer, R.id.signal_channel},
            {59, R.string.element_orientation, R.id.element_orientation},
            {60, R.string.element_rolling_ball, R.id.sound_level},
            {61, R.string.element_battery, R.id.element_battery},
            {62, R.string.element_barometer, R.id.sig_elements},
            {64, R.string.element_tilt, R.id.input_text},
            {65, R.string.element_microphone, R.id.element_microphone},
            {66, R.string.element_vibration, R.id.element_vibration},
            {67, R.string.element_speaker, R.id.element_speaker},
            {68, R.string.element_flashlight, R.id.element_flashlight},
            {69, R.string.element_buzzer, R.id.element_buzzer},
    };

    static {
        // Runs once per class load. If a type index appeared in two rows, the later row would
        // replace the earlier one in both maps.
        for (int[] type : TYPES) {
            indexToLayoutId.put(type[0], type[1]);
            // Rows with button id 0, such as the wire, get a name but no palette entry, so no
            // button can place them.
            if (type[2] != 0) {
                viewIdToIndex.put(type[2], type[0]);
            }
        }
    }

    /** The body of an element type, a plain block for every type, in its selected form. */
    public static Drawable loadDrawable(Context context, int typeIndex, boolean selected) {
        // Two slots per type: type 12 uses key 24 when unselected and 25 when selected, so keys
        // never collide between types.
        int key = typeIndex * 2 + (selected ? 1 : 0);
        Drawable drawable = drawableCache.get(key);
        if (drawable == null) {
            // mutate gives the cached copy its own state, so setting its bounds does not affect
            // other users of the same drawable resource.
            drawable = context.getDrawable(selected ? R.drawable.element_body_selected : R.drawable.element_body).mutate();
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The drawable is cached on first use, whatever context loaded it, and later calls
            // return that one shared instance. Any change a caller makes to it shows wherever it
            // is drawn.
            drawableCache.put(key, drawable);
        }
        return drawable;
    }
}
