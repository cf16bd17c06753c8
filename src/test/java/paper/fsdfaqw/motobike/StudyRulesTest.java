/*
 * Robolectric checks of two rules in isolation. `IconModel.getIcons(type)` builds each icon's
 * asset URL inside that type's folder, and every such file must exist. `IconActivity` started with
 * an unknown type 7 falls back to the title 图标学习 and an empty list. `GridSpacingItemDecoration`
 * gives each grid cell side and top offsets from its column and row.
 */
package paper.fsdfaqw.motobike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import paper.fsdfaqw.motobike.activty.IconActivity;
import paper.fsdfaqw.motobike.adapter.VideoAdapter;
import paper.fsdfaqw.motobike.decoration.GridSpacingItemDecoration;
import paper.fsdfaqw.motobike.entity.IconModel;
import paper.fsdfaqw.motobike.entity.VideoModel;

@RunWith(RobolectricTestRunner.class)
public class StudyRulesTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
    }

    @Test
    public void iconUrlsPointIntoTheirGroupFolderAndAnUnknownGroupListsNothing() throws Exception {
        String dir = "摩托车数据/摩托车图标学习/";
        // type1.json names "img/yellow_01.jpg": only the file name is kept, under folder 1.
        assertEquals("file:///android_asset/" + dir + "1/yellow_01.jpg", IconModel.getIcons(1).get(0).getUrl());
        // Each of the six groups must list at least one icon.
        for (int type = 1; type <= 6; type++) {
            List<IconModel> icons = IconModel.getIcons(type);
            assertTrue(icons.size() > 0);
            for (IconModel icon : icons) {
                assertTrue(icon.getUrl(), icon.getUrl().startsWith("file:///android_asset/" + dir + type + "/"));
                App.getContext().getAssets().open(icon.getUrl().substring(22)).close();
            }
        }
        IconActivity unknown = TestSupport.start(IconActivity.class, new Intent().putExtra("type", 7));
        assertEquals("图标学习", ((QMUITopBarLayout) unknown.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        assertEquals(0, ((RecyclerView) unknown.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void gridSpacingSplitsTheGapAcrossColumnsAndSpacesRowsAfterTheFirst() {
        // The list is measured and laid out at 900 by 3000 px so that real child views exist for
        // the decoration to inspect.
        RecyclerView list = new RecyclerView(App.getContext());
        list.setLayoutManager(new GridLayoutManager(App.getContext(), 3));
        list.setAdapter(new VideoAdapter(VideoModel.getData()));
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 900, 3000);
        // With spacing 30 over three columns, column c gets left 10·c and right 20 − 10·c. Cells
        // in row 0 get top 0; cells in later rows get 20.
        GridSpacingItemDecoration spacing = new GridSpacingItemDecoration(3, 20, 30);
        // position -> {left, top, right}: three columns share 30 px, the second row gets 20 on top.
        int[][] expected = {{0, 0, 20}, {10, 0, 10}, {20, 0, 0}, {0, 20, 20}};
        // The expected table covers exactly four cells, so the layout must produce exactly four
        // children.
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < 4; i++) {
            Rect out = new Rect();
            // No `RecyclerView.State` is passed; the decoration's position comes from the child
            // and parent alone.
            spacing.getItemOffsets(out, list.getChildAt(i), list, null);
            assertEquals("position " + i, new Rect(expected[i][0], expected[i][1], expected[i][2], 0), out);
        }
    }
}
