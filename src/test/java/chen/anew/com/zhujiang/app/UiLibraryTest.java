/*
 * Exercises the row adapters and setting row of the com.ui library and BitmapUtil's resizing under
 * Robolectric with native graphics, so real pixels can be read back. Rows are fed with anonymous
 * RecycleItem objects from item(), whose third and fourth columns repeat the first two. Each test
 * drives an adapter or view directly, without an activity, and asserts what the rows show or
 * report.
 */
package chen.anew.com.zhujiang.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ui.baseview.R;
import com.ui.dialog.CustomAdapter;
import com.ui.recycleview.CommonReycleViewAdapter;
import com.ui.recycleview.RecycleItem;
import com.ui.setting.CommonItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.utils.BitmapUtil;

import static org.junit.Assert.assertEquals;

/** The list rows and setting row of the com.ui library, and the picture resizing the app's utils offer. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UiLibraryTest extends AppTest {

    /**
     * Builds a row item from two texts. Columns one and three return the first text, and columns
     * two and four return the second. toString gives the first text, so a delete callback for
     * item("b", "2") at position 1 records "1 b". Passing nulls makes an item whose columns have
     * nothing to show.
     */
    static RecycleItem item(String one, String two) {
        return new RecycleItem() {
            public String getColumnOneText() {
                return one;
            }

            public String getColumnTwoText() {
                return two;
            }

            public String getColumnThreeText() {
                return one;
            }

            public String getColumnFourText() {
                return two;
            }

            @Override
            public String toString() {
                return one;
            }
        };
    }

    @Test
    public void customListDeletesTheItemOfTheTappedRow() {
        // Each getView call with a null convertView inflates its own row view. Row 0's view is
        // later handed back as the convertView for position 2.
        CustomAdapter adapter = new CustomAdapter();
        adapter.setIcon(R.drawable.ic_tick);
        List<String> deleted = new ArrayList<>();
        // Records each delete as "position item". The item part comes from the RecycleItem's
        // toString.
        adapter.setOnDeleteListener((pos, item) -> deleted.add(pos + " " + item));
        adapter.setDataChanged(new ArrayList<>(Arrays.asList(item("a", "1"), item("b", "2"), item("c", "3"))));
        FrameLayout parent = new FrameLayout(app);
        View first = adapter.getView(0, null, parent);
        View second = adapter.getView(1, null, parent);
        // the first row is scrolled off and used again for the third item
        adapter.getView(2, first, parent);
        // The reused view must report its new binding, "2 c", rather than "0 a". The untouched
        // second row still reports "1 b", and both are recorded in tap order.
        click(first.findViewById(R.id.llDelete));
        click(second.findViewById(R.id.llDelete));
        assertEquals(Arrays.asList("2 c", "1 b"), deleted);
    }

    @Test
    public void recycledRowsShowNoTextOfTheirEarlierItem() {
        FrameLayout parent = new FrameLayout(app);
        CustomAdapter custom = new CustomAdapter();
        // Row 0 shows a and 1. Rebinding the same view to the all-null item must hide both text
        // views, not leave a and 1 showing.
        custom.setDataChanged(Arrays.asList(item("a", "1"), item(null, null)));
        View row = custom.getView(0, null, parent);
        custom.getView(1, row, parent);
        assertEquals(View.GONE, row.findViewById(R.id.tvLeft).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tvRight).getVisibility());

        // Runs the same check on the RecyclerView adapter. One holder is bound first to a full
        // item and then to an all-null one, and all four columns must end up GONE.
        CommonReycleViewAdapter common = new CommonReycleViewAdapter(app);
        common.setDataChanged(Arrays.asList(item("a", "1"), item(null, null), item("c", "3")));
        CommonReycleViewAdapter.ViewHolder holder = common.onCreateViewHolder(parent, 0);
        common.onBindViewHolder(holder, 0);
        common.onBindViewHolder(holder, 1);
        for (TextView column : new TextView[]{holder.tvLeft, holder.tvCenterLeft, holder.tvCenterRight, holder.tvRight}) {
            assertEquals(View.GONE, column.getVisibility());
        }
        // Binding a full item after the null one must show every column again. Columns one to four
        // read c, 3, c, 3.
        common.onBindViewHolder(holder, 2);
        assertEquals("c 3 c 3", holder.tvLeft.getText() + " " + holder.tvCenterLeft.getText() + " "
                + holder.tvCenterRight.getText() + " " + holder.tvRight.getText());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void settingRowTextSizeFromTheLayoutIsTakenOnce() {
        // At xhdpi the density is 2, so 20sp becomes 40 px and 10dp becomes 20 px. If a size were
        // scaled a second time, the left text would read 80 px. The right edit text must take the
        // same 20 px from the single textRightSize attribute.
        CommonItem row = new CommonItem(new ContextThemeWrapper(app, chen.anew.com.zhujiang.R.style.AppTheme),
                Robolectric.buildAttributeSet().addAttribute(R.attr.textLeftSize, "20sp").addAttribute(R.attr.textRightSize, "10dp").build());
        assertEquals(40f, row.getTvLeft().getTextSize(), 0.01f);
        assertEquals(20f, row.getTvRight().getTextSize(), 0.01f);
        assertEquals(20f, row.getEtRight().getTextSize(), 0.01f);
    }

    @Test
    public void settingRowWithItsClickListenerClearedIgnoresTaps() {
        CommonItem row = new CommonItem(new ContextThemeWrapper(app, chen.anew.com.zhujiang.R.style.AppTheme));
        // Uses a one-element array so the lambda can change the count.
        int[] clicks = {0};
        row.setOnClickListener(v -> clicks[0]++);
        // The first tap on the row's first child reaches the listener. After
        // setOnClickListener(null), the second tap must not count, so the total stays at 1.
        click(row.getChildAt(0));
        row.setOnClickListener(null);
        click(row.getChildAt(0));
        assertEquals(1, clicks[0]);
    }

    @Test
    public void pictureOfTheSameShapeIsShrunkNotCropped() {
        // Makes a 200x100 picture with a red left square and a blue right square.
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        canvas.drawRect(0, 0, 100, 100, red);
        // Halving it to 100x50 keeps the 2:1 shape. A shrink therefore keeps red in x 0..50 and
        // blue in x 50..100, which the samples at (25,25) and (75,25) check.
        Bitmap small = BitmapUtil.resizeBitmap(100, 50, picture);
        assertEquals(100, small.getWidth());
        assertEquals(50, small.getHeight());
        assertEquals(Color.RED, small.getPixel(25, 25));
        assertEquals(Color.BLUE, small.getPixel(75, 25));
    }
}
