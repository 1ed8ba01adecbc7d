/*
 * Grid layout manager that sets its span count from the available size and a column width just
 * before children are laid out.
 */
package xyz.gardator.embedded.arduinohexupload.views;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public class AutoFitGridLayoutManager extends GridLayoutManager {

    private static String TAG = "AutoFitGridLayoutManager";

    /**
     * Whether the number of columns must be recalculated on the next layout.
     */
    private boolean needsRecalculation;

    /**
     * Width of column.
     */
    private int columnWidth;

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The recount runs only when flagged and with a positive column width, so the division
        // never sees zero. Example: 1080 px wide with 20 px padding on each side and 300 px
        // columns gives 1040 / 300 = 3 spans. Math.max keeps at least one span when the space is
        // narrower than a column.
        if (needsRecalculation && columnWidth > 0) {
            int width;

            if (getOrientation() == VERTICAL) {
                width = getWidth() - getPaddingRight() - getPaddingLeft();
            } else {
                width = getHeight() - getPaddingTop() - getPaddingBottom();
            }

            //Setup number of column in one row
            int maxColumn = Math.max(1, width / columnWidth);
            setSpanCount(maxColumn);
            // Clearing the flag keeps later layout passes from recounting until it is set again.
            needsRecalculation = false;
        }
        super.onLayoutChildren(recycler, state);
    }

    protected AutoFitGridLayoutManager() {
        super(null, null, 0, 0);
    }

}
