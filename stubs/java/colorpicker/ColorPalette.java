/*
 * Stand-in for a colour-picker library's picker view: a row of solid colour swatches; tapping one
 * hands its colour to the ColorListener. Written for this app; see README, "Stand-ins".
 */
package colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPalette extends LinearLayout {
    private static final int[] COLORS = {Color.WHITE, 0xFFFFF9C4, 0xFFC8E6C9, 0xFFBBDEFB, 0xFFF8BBD0};
    private ColorListener listener;

    public ColorPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        for (int color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onColorSelected(color);
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(8, 8, 8, 8);
            addView(swatch, params);
        }
    }

    public void setColorListener(ColorListener listener) {
        this.listener = listener;
    }
}
