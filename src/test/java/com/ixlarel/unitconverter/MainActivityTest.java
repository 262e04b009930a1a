/*
 * Starts MainActivity, lets the main looper run, and checks the rows of R.id.m_recycler_view in
 * adapter order through texts(), as well as the intents that taps on rows start. The
 * w400dp-h4000dp screen is needed because findViewHolderForAdapterPosition returns null for rows
 * that are not laid out, and texts() reads every position.
 */
package com.ixlarel.unitconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlarel.unitconverter.adapter.GridItemView;
import com.ixlarel.unitconverter.adapter.HeaderAdapter;
import com.ixlarel.unitconverter.adapter.SearchItemHolder;
import com.ixlarel.unitconverter.fragments.CategoriesFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen; tall enough that every row of the lists is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class MainActivityTest {
    @Rule
    public DatabaseReset databaseReset = new DatabaseReset();

    private MainActivity activity;

    @Test
    public void startsWithCategoriesFragmentShowingItsList() {
        start();
        // Robolectric builds the app's declared Application class, so MyApplication.onCreate has
        // already run before the activity.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof CategoriesFragment);
        // Checks both the adapter and the laid-out children, so an adapter that is filled but
        // draws nothing would fail.
        assertTrue(list().getAdapter().getItemCount() > 1);
        assertTrue(list().getChildCount() > 1);
    }

    @Test
    public void topGridShowsTheTopCategoriesMostUsedFirst() {
        start();
        // Eight rows: the Top header followed by seven categories in the order shown.
        assertEquals(Arrays.asList("Top", "Length", "Mass", "Temperature", "Volume", "Speed", "Area",
                "Fuel consumption"), texts());
        // The header takes three spans where a category cell takes one.
        assertEquals(3, ((GridLayoutManager) list().getLayoutManager()).getSpanSizeLookup().getSpanSize(0));
        View length = list().findViewHolderForAdapterPosition(1).itemView;
        // The Length title is drawn in its group's colour, R.color.basic; the all-categories grid
        // shows Length under the Basic header.
        assertEquals(ContextCompat.getColor(activity, R.color.basic),
                ((TextView) length.findViewById(R.id.tv_title)).getCurrentTextColor());
        assertNotNull(((ImageView) length.findViewById(R.id.iv_icon)).getDrawable());
    }

    @Test
    public void allCategoriesGridShowsEachGroupHeaderFollowedByItsCategories() {
        start();
        activity.findViewById(R.id.btn_all_grid).performClick();
        idle();
        List<String> texts = texts();
        // 38 rows: the 31 categories plus the 7 group headers.
        assertEquals(38, texts.size());
        HeaderAdapter adapter = (HeaderAdapter) list().getAdapter();
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list().getLayoutManager()).getSpanSizeLookup();
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            // isHeader identifies header rows by adapter position, independent of the text they
            // show.
            if (adapter.isHeader(i)) {
                headers.add(texts.get(i));
                assertEquals(3, spans.getSpanSize(i));
            } else {
                assertEquals(1, spans.getSpanSize(i));
            }
        }
        assertEquals(Arrays.asList("Basic", "Science", "Computing", "Electricity", "Environment",
                "Mobility", "Others"), headers);
        assertEquals(Arrays.asList("Basic", "Length", "Area"), texts.subList(0, 3));
        // The list ends with the Others header, then Blood sugar, then a category that is also
        // named Others.
        assertEquals(Arrays.asList("Others", "Blood sugar", "Others"), texts.subList(35, 38));

        // a reset keeps the all-categories grid
        ((CategoriesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).resetView();
        idle();
        assertEquals(texts, texts());
    }

    @Test
    public void allCategoriesListShowsEveryCategoryWithoutHeaders() {
        start();
        activity.findViewById(R.id.btn_all_list).performClick();
        idle();
        List<String> texts = texts();
        // 31 rows, one per category, with no header rows and a layout manager that is not a grid.
        assertEquals(31, texts.size());
        assertEquals("Length", texts.get(0));
        assertFalse(list().getLayoutManager() instanceof GridLayoutManager);
        assertFalse(texts.contains("Basic"));
    }

    @Test
    public void searchShowsMatchingUnitsAndClearingShowsTheTopGridAgain() {
        start();
        EditText search = activity.findViewById(R.id.et_search);
        // Three units match "km", each shown as its name with the symbol in parentheses.
        search.setText("km");
        idle();
        assertEquals(Arrays.asList("Kilometer per hour ( km/h )", "Square kilometer ( km² )",
                "Kilometer ( km )"), texts());
        // Row 2 is Kilometer, and its category field reads Length.
        View row = list().findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Length", ((TextView) row.findViewById(R.id.tv_category)).getText().toString());

        // Emptying the field brings back the top grid: the Top header plus seven categories.
        search.setText("");
        idle();
        assertEquals(8, texts().size());
        assertEquals("Top", texts().get(0));
    }

    @Test
    public void tappingACategoryOpensTheConverterForIt() {
        start();
        // Position 2 is Mass, since 0 is the Top header and 1 is Length; the intent carries the
        // category key in upper case.
        list().findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.click_view).performClick();
        // getNextStartedActivity returns the intent passed to startActivity without actually
        // starting the activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConverterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("MASS", intent.getStringExtra("key_unit_type"));
    }

    @Test
    public void tappingASearchHitOpensTheConverterWithThatUnitFirst() {
        start();
        ((EditText) activity.findViewById(R.id.et_search)).setText("kg");
        idle();
        // The hit's position is looked up by its text rather than by a fixed index.
        int kilogram = texts().indexOf("Kilogram ( kg )");
        list().findViewHolderForAdapterPosition(kilogram).itemView.findViewById(R.id.click_view).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConverterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("MASS", intent.getStringExtra("key_unit_type"));
        // A search hit adds the unit's uid as well, which ConverterActivityTest shows being placed
        // on the F side.
        assertEquals("kilogram", intent.getStringExtra("key_target_unit_uid"));
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private void idle() {
        // Unlike the converter tests, this runs only tasks that are already due and does not
        // advance the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.m_recycler_view);
    }

    /** The text each row shows, in adapter order: a header's title, a category's or a unit's name. */
    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list().findViewHolderForAdapterPosition(i);
            int id = holder instanceof GridItemView ? R.id.tv_title
                    : holder instanceof SearchItemHolder ? R.id.tv_name : R.id.tv_header;
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
