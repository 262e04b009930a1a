/*
 * Drives ConverterActivity end to end under Robolectric. open starts the activity with the
 * category and an optional target-unit extra. click and keys tap views on the screen or on the
 * latest dialog, which is the calculator or the unit picker, and text reads what the screen shows.
 * Every step idles the main looper for three seconds, so delayed work such as fades has run before
 * an assertion. DatabaseReset drops DbAdapter's singleton after each test, so no test reaches the
 * database object the previous one opened.
 */
package com.ixlarel.unitconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.ixlarel.unitconverter.database.DbAdapter;
import com.ixlarel.unitconverter.helper.AdsUtility;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

/**
 * The converter screen as a user drives it. The default units are those of en_US, Robolectric's
 * locale: LENGTH opens on foot (F) and meter (T), TEMPERATURE on fahrenheit and celsius.
 */
@RunWith(RobolectricTestRunner.class)
public class ConverterActivityTest {
    @Rule
    public DatabaseReset databaseReset = new DatabaseReset();

    /**
     * Replaced on every open call, so the helpers always read the activity opened last.
     */
    private ActivityController<ConverterActivity> controller;

    @Test
    public void opensOnTheCategoryDefaultsOrOnTheSearchedUnit() {
        // With no target unit the category's default pair is shown, with 1 on the F side: 1 ft =
        // 0.3048 m.
        open("LENGTH", null);
        assertEquals("ft", text(R.id.tv_unit_F));
        assertEquals("Foot", text(R.id.tv_unit_name_F));
        assertEquals("m", text(R.id.tv_unit_T));
        assertEquals("Meter", text(R.id.tv_unit_name_T));
        assertEquals("1", text(R.id.tv_amount_F));
        assertEquals("0.3048", text(R.id.tv_amount_T));

        // The target uid replaces only the F unit; T keeps the default meter, and 1 in = 0.0254 m.
        open("LENGTH", "inch");
        assertEquals("Inch", text(R.id.tv_unit_name_F));
        assertEquals("Meter", text(R.id.tv_unit_name_T));
        assertEquals("0.0254", text(R.id.tv_amount_T));
    }

    @Test
    public void calculatorKeysWorkAndDoneConvertsTheOtherSide() {
        open("LENGTH", null);
        click(R.id.tv_amount_F);
        // 12.5 × 2 − 5 ÷ 4 = 5; 5 + 10 % = 0.5, kept by M+; C; 7 + MR = 7.5, kept by M+; C; MR
        keys(R.id.btn_1, R.id.btn_2, R.id.btn_dot, R.id.btn_5, R.id.btn_multiply, R.id.btn_2,
                R.id.btn_minus, R.id.btn_5, R.id.btn_divide, R.id.btn_4, R.id.btn_equal);
        // Operations apply in the order keyed, with no precedence: 12.5 × 2 = 25, 25 − 5 = 20, 20
        // ÷ 4 = 5.
        assertEquals("5", display());
        keys(R.id.btn_plus, R.id.btn_1, R.id.btn_0, R.id.btn_percent);
        assertEquals("0.5", display());
        keys(R.id.btn_mplus, R.id.btn_clearall, R.id.btn_7, R.id.btn_plus, R.id.btn_mr, R.id.btn_equal);
        assertEquals("7.5", display());
        keys(R.id.btn_mplus, R.id.btn_clearall, R.id.btn_mr, R.id.btn_done);
        // Done writes the display to the F amount and converts it to T: 7.5 × 0.3048 = 2.286.
        assertEquals("7.5", text(R.id.tv_amount_F));
        assertEquals("2.286", text(R.id.tv_amount_T));

        click(R.id.tv_amount_T);
        keys(R.id.btn_3, R.id.btn_done);
        assertEquals("3", text(R.id.tv_amount_T));
        // Editing T converts the other way: 3 ÷ 0.3048 = 9.842519685…, checked by prefix because
        // the trailing digits depend on rounding.
        assertTrue(text(R.id.tv_amount_F).startsWith("9.842519685"));

        click(R.id.tv_amount_F);
        keys(R.id.btn_9, R.id.btn_cancel);
        // Cancel closes the calculator without applying the 9 typed into it.
        assertTrue(text(R.id.tv_amount_F).startsWith("9.842519685"));

        // Done settles an operation still pending
        click(R.id.tv_amount_F);
        keys(R.id.btn_2, R.id.btn_plus, R.id.btn_3, R.id.btn_done);
        assertEquals("5", text(R.id.tv_amount_F));
    }

    @Test
    public void unitPickerFiltersAndSetsThatSide() {
        open("LENGTH", null);
        click(R.id.view_click_unit_T);
        RecyclerView units = pickerRows("inch");
        // The query narrows the LENGTH units to the single inch row.
        assertEquals(1, units.getAdapter().getItemCount());
        units.getChildAt(0).findViewById(R.id.action_view).performClick();
        idle();
        assertEquals("in", text(R.id.tv_unit_T));
        // Only the T side changes, and the F amount of 1 is converted again: 1 ft = 12 in.
        assertEquals("12", text(R.id.tv_amount_T));
        assertEquals("ft", text(R.id.tv_unit_F));

        click(R.id.view_click_unit_T);
        // Reopening the picker lists all 12 LENGTH units, so the earlier query is not kept.
        assertEquals(12, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.m_recycler_view))
                .getAdapter().getItemCount());
    }

    @Test
    public void tickingAUnitMakesItTheDefaultForThatSide() {
        open("LENGTH", null);
        click(R.id.view_click_unit_F);
        RecyclerView units = pickerRows("kilometer");
        // The check box, not the row's action view, writes the default; the F side corresponds to
        // DefUnit's main unit.
        units.getChildAt(0).findViewById(R.id.m_check_box).performClick();
        assertEquals("kilometer", DbAdapter.getSingleInstance().fetchDefaultUnitByCategory("LENGTH").getMain());

        open("LENGTH", null);
        assertEquals("km", text(R.id.tv_unit_F));
        assertEquals("m", text(R.id.tv_unit_T));
        // A new open reads the stored default: 1 km = 1,000 m, shown with the en_US grouping
        // separator.
        assertEquals("1,000", text(R.id.tv_amount_T));
    }

    @Test
    public void swapExchangesTheUnitsAndConvertsAgain() {
        open("LENGTH", null);
        click(R.id.view_click_swap);
        assertEquals("m", text(R.id.tv_unit_F));
        assertEquals("ft", text(R.id.tv_unit_T));
        assertEquals("1", text(R.id.tv_amount_F));
        // After the swap the amount 1 stays on F and is converted in the new direction: 1 m ≈
        // 3.28083989 ft.
        assertTrue(text(R.id.tv_amount_T).startsWith("3.28083989"));
    }

    @Test
    public void temperatureConvertsThroughItsFormulas() {
        open("TEMPERATURE", null);
        click(R.id.tv_amount_T);
        keys(R.id.btn_1, R.id.btn_0, R.id.btn_0, R.id.btn_done);
        assertEquals("°C", text(R.id.tv_unit_T));
        // 100 °C on T gives 100 × 1.8 + 32 = 212 °F on F.
        assertEquals("212", text(R.id.tv_amount_F));

        // a minus on a cleared display starts a negative number
        click(R.id.tv_amount_T);
        keys(R.id.btn_clearall, R.id.btn_minus, R.id.btn_4, R.id.btn_0, R.id.btn_done);
        assertEquals("-40", text(R.id.tv_amount_T));
        // −40 is the one reading on which both scales agree.
        assertEquals("-40", text(R.id.tv_amount_F));

        // and keeps a decimal point typed before its first digit
        click(R.id.tv_amount_T);
        keys(R.id.btn_clearall, R.id.btn_minus, R.id.btn_dot, R.id.btn_5, R.id.btn_done);
        assertEquals("-0.5", text(R.id.tv_amount_T));
        // −0.5 × 1.8 + 32 = 31.1.
        assertEquals("31.1", text(R.id.tv_amount_F));
    }

    @Test
    public void fuelConsumptionConvertsBothWays() {
        open("FUEL_CONSUMPTION", "liter_per_meter");
        // As in the LENGTH case, the target uid goes to F, so T keeps the category's default L/100
        // km.
        assertEquals("L/100 km", text(R.id.tv_unit_T));
        click(R.id.tv_amount_T);
        keys(R.id.btn_1, R.id.btn_0, R.id.btn_done);
        // 10 L per 100 km is 10 L per 100,000 m, or 0.0001 L/m; the value is compared as a number
        // so the display format does not matter.
        assertEquals(0.0001, Double.parseDouble(text(R.id.tv_amount_F)), 1e-12);

        click(R.id.view_click_unit_T);
        RecyclerView units = pickerRows("us");
        // The "us" query can match more than one row, so only the row whose name starts with
        // "Gallon per 100" is tapped.
        for (int i = 0; i < units.getChildCount(); i++) {
            View row = units.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_unit_name)).getText().toString().startsWith("Gallon per 100")) {
                row.findViewById(R.id.action_view).performClick();
            }
        }
        idle();
        assertEquals("gal/100 mi", text(R.id.tv_unit_T));
        // F stays at 0.0001 L/m and T is converted from it: 16.09344 L per 100 mi ÷ 3.785411784 L
        // per US gallon ≈ 4.2514.
        assertEquals(4.2514, Double.parseDouble(text(R.id.tv_amount_T)), 1e-4);
    }

    @Test
    public void tinyResultsUseTheSavedDecimalPlacesInScientificNotation() {
        open("LENGTH", "millimeter");
        click(R.id.view_click_unit_T);
        RecyclerView units = pickerRows("kilometer");
        units.getChildAt(0).findViewById(R.id.action_view).performClick();
        idle();
        assertEquals("km", text(R.id.tv_unit_T));
        // 1 mm = 0.000001 km; a result this small is shown in scientific notation with four
        // decimals in its mantissa.
        assertEquals("1.0000E-6", text(R.id.tv_amount_T));
    }

    @Test
    public void resultsOverFifteenIntegerDigitsShowAsTheyAre() {
        open("LENGTH", "mile");
        click(R.id.tv_amount_F);
        // Clears the display so it holds only the nines typed next.
        keys(R.id.btn_clearall);
        for (int i = 0; i < 15; i++) {
            keys(R.id.btn_9);
        }
        keys(R.id.btn_done);
        assertEquals("999,999,999,999,999", text(R.id.tv_amount_F));
        // 999,999,999,999,999 mi × 1609.344 has 19 integer digits, and the T side shows it exactly
        // as Double.toString renders it, with no grouping.
        assertEquals(String.valueOf(999999999999999d * 1609.344), text(R.id.tv_amount_T));
    }

    @Test
    public void aCommaLocaleFormatsAndTypesWithDecimalCommas() {
        Locale locale = Locale.getDefault();
        // Set before open so the activity formats and picks its defaults under the French locale;
        // the finally block puts the previous locale back for later tests.
        Locale.setDefault(Locale.FRANCE);
        try {
            open("LENGTH", null);
            // Outside en_US the metric defaults apply, so meter opens on F.
            assertEquals("Meter", text(R.id.tv_unit_name_F));
            click(R.id.tv_amount_F);
            assertEquals(",", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_dot)).getText());
            keys(R.id.btn_2, R.id.btn_dot, R.id.btn_5, R.id.btn_done);
            assertEquals("2,5", text(R.id.tv_amount_F));
            // 2.5 m ÷ 0.3048 ≈ 8.202099737 ft, written with a decimal comma.
            assertTrue(text(R.id.tv_amount_T).startsWith("8,202099737"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void unitsAndAmountsSurviveRecreation() {
        open("LENGTH", "inch");
        click(R.id.tv_amount_F);
        keys(R.id.btn_5, R.id.btn_0, R.id.btn_done);
        // recreate runs the full save-and-restore cycle; the intent alone would give an amount of
        // 1, so the 50 asserted below must come from saved state.
        controller.recreate();
        idle();
        assertEquals("in", text(R.id.tv_unit_F));
        assertEquals("m", text(R.id.tv_unit_T));
        assertEquals("50", text(R.id.tv_amount_F));
        // 50 in × 0.0254 = 1.27 m.
        assertEquals("1.27", text(R.id.tv_amount_T));
    }

    @Test
    public void longPressCopiesEitherAmount() {
        open("LENGTH", null);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // performLongClick returns true only when a listener consumed the press.
        assertTrue(controller.get().findViewById(R.id.tv_amount_T).performLongClick());
        assertEquals("0.3048", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().findViewById(R.id.tv_amount_F).performLongClick());
        assertEquals("1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void bannerAndInterstitialRunOnTheStandIn() {
        open("LENGTH", null);
        LinearLayout adContainer = controller.get().findViewById(R.id.ad_container);
        assertTrue(adContainer.getChildAt(0) instanceof AdView);
        // mInterstitialAd is a static of AdsUtility, read directly to show that it was set while
        // the activity started.
        assertNotNull(AdsUtility.mInterstitialAd);
    }

    /**
     * Only key_unit_type and an optional key_target_unit_uid are set; setup runs create, start and
     * resume before the looper is idled.
     */
    private void open(String category, String targetUid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConverterActivity.class)
                .putExtra("key_unit_type", category);
        if (targetUid != null) {
            intent.putExtra("key_target_unit_uid", targetUid);
        }
        controller = Robolectric.buildActivity(ConverterActivity.class, intent).setup();
        idle();
    }

    /** Runs the main looper on past every fade of the screen. */
    private void idle() {
        // idleFor advances the paused main looper's clock by three seconds and runs every task
        // posted with a delay inside that window; a plain idle would run only tasks that are
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    private void click(int id) {
        controller.get().findViewById(id).performClick();
        idle();
    }

    private void keys(int... ids) {
        // The latest dialog has to be the calculator, so keys works only after a click on an
        // amount.
        Dialog calculator = ShadowDialog.getLatestDialog();
        for (int id : ids) {
            calculator.findViewById(id).performClick();
        }
        idle();
    }

    private String display() {
        return ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_cal_display)).getText().toString();
    }

    /**
     * Typing the query triggers the picker's filtering, and idle lets the list rebind before its
     * rows are read.
     */
    private RecyclerView pickerRows(String query) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.et_search_unit)).setText(query);
        idle();
        return picker.findViewById(R.id.m_recycler_view);
    }
}
