/*
 * Item decoration that spaces grid cells: the horizontal spacing is split so that neighbouring
 * columns add up to the full gap with no offset on the outer edges, and every row after the first
 * gets the top spacing.
 */
package paper.fsdfaqw.motobike.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int horizontalSpacing;
    private int topSpacing;

    public GridSpacingItemDecoration(int spanCount, int topSpacing, int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.horizontalSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // 水平间距在各列之间均分，第一行之后的条目加上顶部间距
        outRect.left = horizontalSpacing * column / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        // Positions 0 to spanCount-1 form the first row and keep a top offset of 0.
        if (position >= spanCount) {
            outRect.top = topSpacing;
        }
    }
}
