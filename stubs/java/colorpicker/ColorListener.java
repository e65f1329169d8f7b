/*
 * Stand-in for a colour-picker library's one-int colour callback (no served picker has it).
 * Written for this app; see README, "Stand-ins".
 */
package colorpicker;

public interface ColorListener {
    void onColorSelected(int color);
}
