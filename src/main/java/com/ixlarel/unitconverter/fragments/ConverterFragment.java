/*
 * Shows a two-sided unit conversion screen for one category, with an F unit and amount on top and
 * a T unit and amount below, where each amount is recomputed from the other through converter. The
 * fragment arguments supply the category name, its color and an optional starting unit uid. Units
 * are fetched from DbAdapter by uid and translated before display, and all amount text goes
 * through format, which follows the decimal places and locale ordinal read from the stored
 * settings in onCreate. Tapping a unit opens DialogUnitSelect and tapping an amount opens
 * DialogCalculator; both report back through listener fields that update the unit or amount fields
 * first and then refresh the text views, mostly inside fade animations whose end callbacks write
 * the new text. Only the two uids and two amounts survive recreation, and everything else is
 * rebuilt from the database in onViewCreated.
 */
package com.ixlarel.unitconverter.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.ixlarel.unitconverter.R;
import com.ixlarel.unitconverter.custom_ui.DialogCalculator;
import com.ixlarel.unitconverter.custom_ui.DialogUnitSelect;
import com.ixlarel.unitconverter.custom_ui.TriangleShapeView;
import com.ixlarel.unitconverter.database.DbAdapter;
import com.ixlarel.unitconverter.helper.AdsUtility;
import com.ixlarel.unitconverter.helper.DecimalPlacesHelper;
import com.ixlarel.unitconverter.helper.FuelConsumptionConversion;
import com.ixlarel.unitconverter.helper.LocaleType;
import com.ixlarel.unitconverter.helper.LocaleTypeUtil;
import com.ixlarel.unitconverter.helper.NumberFormatHelper;
import com.ixlarel.unitconverter.helper.ScientificNotationPattern;
import com.ixlarel.unitconverter.helper.TemperatureConversion;
import com.ixlarel.unitconverter.interfaces.ConverterListener;
import com.ixlarel.unitconverter.model.CategoryType;
import com.ixlarel.unitconverter.model.DefUnit;
import com.ixlarel.unitconverter.model.Settings;
import com.ixlarel.unitconverter.model.Unit;
import com.ixlarel.unitconverter.model.UnitPickerItem;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class ConverterFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener
{

    /**
     * Bundle keys written by onSaveInstanceState and read by the restore branch of onViewCreated;
     * the F keys hold the top side and the T keys the bottom side.
     */
    public static final String KEY_UID_F = "key_unit_uid_F";
    public static final String KEY_AMOUNT_F = "key_amount_F";
    public static final String KEY_UID_T = "key_unit_uid_T";
    public static final String KEY_AMOUNT_T = "key_amount_T";

    /**
     * Set when a swap starts and cleared only when the swap's last fade-in ends or is cancelled;
     * onClickedViewSwap ignores taps while it is true, so two swaps cannot overlap.
     */
    private boolean isAnimating;

    private View vClickUnit_F, vClickUnit_T;

    //-------------------------------------------------------------------//

    private TextView
            tvUnit_F, tvUnitName_F, tvAmount_F,
            tvUnit_T, tvUnitName_T, tvAmount_T;

    //-------------------------------------------------------------------//

    private ImageView ivSwap;

    //-------------------------------------------------------------------//

    private View
            vClickAmount_F, vClickAmount_T,
            vClickSwap;

    //-------------------------------------------------------------------//

    private TriangleShapeView vTriangle_F, vTriangle_T;

    //-------------------------------------------------------------------//

    private View vCircle, vDivider;

    //-------------------------------------------------------------------//

    private int resColor;

    //-------------------------------------------------------------------//

    private String uid_F, uid_T;
    /**
     * Current amounts of both sides, each in its own unit. The side the user changed is stored as
     * given and the other is derived with converter, so the pair matches unit_F and unit_T after
     * every change.
     */
    private double amount_F, amount_T;
    /**
     * Unit records fetched by uid for the current category; every setter updates uid_F or uid_T
     * together with these objects, and converter reads the objects rather than the uid strings.
     */
    private Unit unit_F, unit_T;

    //-------------------------------------------------------------------//

    private Settings settings;
    /**
     * Ordinal into LocaleType.values(), read from settings; onCreate turns it into the helper's
     * locale this way, and formatByPatternWithNumberChecking does the same with
     * settings.getDecimalFormat(), so a value outside that array throws
     * ArrayIndexOutOfBoundsException.
     */
    private int decimalFormat;
    /**
     * Fraction digits to show; any value above 15 is treated as automatic by
     * isDecimalPlacesAutomatic, and formatByAutomatic caps it at 15.
     */
    private int decimalPlaces;
    private DecimalPlacesHelper decimalPlacesHelper;

    //-------------------------------------------------------------------//

    private DialogUnitSelect dialogUnitSelect;
    /**
     * One calculator dialog serves both amounts; setIsFrom is called before each show so its
     * result callback knows which side to update.
     */
    private DialogCalculator dialogCalculator;

    /**
     * Configured once in onCreate with the setting's decimal places and locale; format and
     * getIsComaAsDecimalSeparator both depend on it, so onCreate must have run before
     * onViewCreated uses them.
     */
    private NumberFormatHelper mNumberFormatHelper;
    /**
     * Obtained in onViewCreated and used only by the long-click handlers to copy an amount's
     * displayed text.
     */
    private ClipboardManager mClipboard;

    private LinearLayout ad_container;


    //-------------------------------------------------------------------//

    private DialogCalculator.CalculatorListener calculatorListener = new DialogCalculator.CalculatorListener() {
        // isFrom tells which side the calculator was opened for, as set in onClickedViewAmount_F
        // or onClickedViewAmount_T. True means the F amount, false means the T amount.
        @Override
        public void result(double value, boolean isFrom) {
            // Either branch stores the new value, derives the other side's amount and fades both
            // amount texts to their new values.
            if (isFrom) {
                onChangedAmount_F_WithAnimation(value);
            } else {
                onChangedAmount_T_WithAnimation(value);
            }
        }

        @Override
        public String formatResult(double value) {
            // Lets the calculator render values with the same rules as the amount text views, so
            // its display and the screen agree.
            return format(value);
        }
    };

    //-------------------------------------------------------------------//

    private ConverterListener mListener = new ConverterListener() {
        @Override
        public void onSelectUnit(Object object, boolean isFrom) {
            // The picked item carries a full Unit, but only its uid is passed on; the setters
            // fetch and translate a fresh Unit from the database.
            Unit unit = ((UnitPickerItem) object).getUnit();
            if (isFrom) {
                // Choosing a new F unit keeps amount_F as entered and recomputes amount_T;
                // choosing a new T unit does the same, so the F amount is the fixed side in both
                // cases.
                setUnit_F_WithAnimation(unit.getUid());
            } else {
                setUnit_T_WithAnimation(unit.getUid());
            }
        }
    };

    //-------------------------------------------------------------------//

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Settings are read once here, so a change to decimal places or number format takes effect
        // only when the fragment is created again.
        settings = DbAdapter.getSingleInstance().fetchSettings();
        decimalPlaces = settings.getDecimalPlaces();
        decimalFormat = settings.getDecimalFormat();

        Log.e("decimalPlaces", "" + decimalPlaces);
        Log.e("decimalFormat", "" + decimalFormat);


        mNumberFormatHelper = NumberFormatHelper.newInstance();
        mNumberFormatHelper.setDecimalPlaces(decimalPlaces);
        // decimalFormat is used as an ordinal of LocaleType, so the stored setting must follow
        // that enum's declaration order.
        mNumberFormatHelper.setLocale(LocaleType.values()[decimalFormat]);
    }

    //-------------------------------------------------------------------//

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching; the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.converter_fragment, container, false);
    }

    //-------------------------------------------------------------------//

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AdsUtility.InterstitialAdmob(getActivity());


        // getCategoryColor also writes resColor, so this assignment and the one inside it store
        // the same value; a missing argument gives 0, the Bundle.getInt default.
        resColor = getCategoryColor();
        mClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        //-------------------------------------------------------------------//

        tvUnit_F = (TextView) view.findViewById(R.id.tv_unit_F);
        tvUnitName_F = (TextView) view.findViewById(R.id.tv_unit_name_F);
        tvAmount_F = (TextView) view.findViewById(R.id.tv_amount_F);

        tvUnit_T = (TextView) view.findViewById(R.id.tv_unit_T);
        tvUnitName_T = (TextView) view.findViewById(R.id.tv_unit_name_T);
        tvAmount_T = (TextView) view.findViewById(R.id.tv_amount_T);

        //-------------------------------------------------------------------//

        ivSwap = (ImageView) view.findViewById(R.id.iv_swap);

        //-------------------------------------------------------------------//

        vClickUnit_F = view.findViewById(R.id.view_click_unit_F);
        vClickUnit_T = view.findViewById(R.id.view_click_unit_T);
        vClickAmount_F = view.findViewById(R.id.view_click_amount_F);
        vClickAmount_T = view.findViewById(R.id.view_click_amount_T);
        vClickSwap = view.findViewById(R.id.view_click_swap);

        //-------------------------------------------------------------------//

        vCircle = view.findViewById(R.id.view_circle);
        vDivider = view.findViewById(R.id.view_divider);
        vTriangle_T = (TriangleShapeView) view.findViewById(R.id.view_triangle_t);
        vTriangle_F = (TriangleShapeView) view.findViewById(R.id.view_triangle_f);

        //-------------------------------------------------------------------//

        vClickUnit_F.setOnClickListener(this);
        vClickUnit_T.setOnClickListener(this);
        // Click and long-click listeners go on the amount TextViews themselves, which is why
        // onClick and onLongClick switch on R.id.tv_amount_F and R.id.tv_amount_T.
        tvAmount_F.setOnClickListener(this);
        tvAmount_T.setOnClickListener(this);
        vClickSwap.setOnClickListener(this);
        tvAmount_F.setOnLongClickListener(this);
        tvAmount_T.setOnLongClickListener(this);

        // Category name from the fragment arguments; it picks the default units here and the
        // conversion branch in converter.
        String unitTypeName = getUnitType();

        ad_container = (LinearLayout)view.findViewById(R.id.ad_container);
        // The banner request is made only when AdsUtility reports the device online; otherwise
        // ad_container is left as inflated.
        if(AdsUtility.isOnline(getActivity()))
        {
            AdsUtility.admobBannerCall(getActivity(),ad_container);
        }

        decimalPlacesHelper = DecimalPlacesHelper.newInstance();

        //-------------------------------------------------------------------//

        if (savedInstanceState == null) {
            Log.e("bundle is null", "");
            // First creation: the category's default units come from the database, with the main
            // unit on the F side unless the arguments name a target unit, and the second unit
            // always on the T side.
            DefUnit defUnit = DbAdapter.getSingleInstance().fetchDefaultUnitByCategory(unitTypeName);

            String uidTargetUnit = getUidTargetUnit();
            Log.e("DefUnit", "" + uidTargetUnit);
            // getUidTargetUnit maps both a missing and an empty argument to null, so arguments
            // without key_target_unit_uid put defUnit.getMain() on the F side.
            if (uidTargetUnit == null) {
                uidTargetUnit = defUnit.getMain();
                Log.e("Main", "" + uidTargetUnit);
            }

            String second = defUnit.getSecond();
            Log.e("Second", "" + second);

            unit_F = DbAdapter.getSingleInstance().fetchUnitByUidWithType(getUnitType(), uidTargetUnit);
            // If the requested target unit equals the default second unit, both sides hold the
            // same uid and converter returns amounts unchanged.
            unit_T = DbAdapter.getSingleInstance().fetchUnitByUidWithType(getUnitType(), second);

            uid_F = unit_F.getUid();
            uid_T = unit_T.getUid();

            // amount_T is only a starting value; reCalculate at the end of this method replaces it
            // with the converted value of amount_F, so the screen opens showing 1 F unit and its
            // equivalent.
            amount_F = 1;
            amount_T = 0;

        } else {
            // Restoring: units are refetched from the saved uids, and the saved amount_T is
            // overwritten by reCalculate below, which recomputes it from amount_F.
            uid_F = savedInstanceState.getString(KEY_UID_F);
            uid_T = savedInstanceState.getString(KEY_UID_T);
            amount_F = savedInstanceState.getDouble(KEY_AMOUNT_F);
            amount_T = savedInstanceState.getDouble(KEY_AMOUNT_T);

            unit_F = DbAdapter.getSingleInstance().fetchUnitByUidWithType(getUnitType(), uid_F);
            unit_T = DbAdapter.getSingleInstance().fetchUnitByUidWithType(getUnitType(), uid_T);
        }

        //-------------------------------------------------------------------//

        unit_F.translate(getActivity());
        // Units are translated before their symbol and name are shown; every setter translates
        // each freshly fetched Unit the same way.
        unit_T.translate(getActivity());

        tvUnit_F.setText(unit_F.getUnit());
        tvUnitName_F.setText(unit_F.getName());
        tvUnit_T.setText(unit_T.getUnit());
        tvUnitName_T.setText(unit_T.getName());

        //-------------------------------------------------------------------//

        dialogUnitSelect = new DialogUnitSelect(getActivity(), getUnitType(), mListener);
        // The calculator must accept the decimal separator that format produces, so its comma
        // setting is derived from the formatter's locale rather than the device locale.
        boolean isComaAsDecimalSeparator = getIsComaAsDecimalSeparator();
        dialogCalculator = new DialogCalculator(getActivity(), "1", settings.getDecimalPlaces());
        dialogCalculator.setComaAsDecimalSeparator(isComaAsDecimalSeparator);
        // Negative input is allowed, and the listener is attached here, before any tap can open
        // the dialog, so results from either side reach calculatorListener.
        dialogCalculator.setCanInputMinus(true);
        dialogCalculator.setListener(calculatorListener);

        //-------------------------------------------------------------------//

        reCalculate();
    }

    /**
     * Only the two uids and two amounts are saved; unit objects, formatters and dialogs are
     * rebuilt by onCreate and onViewCreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_UID_F, uid_F);
        outState.putString(KEY_UID_T, uid_T);
        outState.putDouble(KEY_AMOUNT_F, amount_F);
        outState.putDouble(KEY_AMOUNT_T, amount_T);
    }

    @Override
    public void onClick(View v) {
        // Each case matches a view registered in onViewCreated; any other id falls through with no
        // action.
        switch (v.getId()) {
            case R.id.view_click_unit_F:
                onClickedViewUnit_F();
                break;

            case R.id.view_click_unit_T:
                onClickedViewUnit_T();
                break;

            case R.id.tv_amount_F:
                onClickedViewAmount_F();
                break;

            case R.id.tv_amount_T:
                onClickedViewAmount_T();
                break;

            case R.id.view_click_swap:
                onClickedViewSwap();
                break;
        }
    }

    //-------------------------------------------------------------------//

    private void reCalculate() {
        // Recomputes both texts from amount_F without animation; used after initial setup and
        // whenever setUnit_F replaces the F unit directly.
        onChangedAmount_F(amount_F);
    }

    //-------------------------------------------------------------------//

    private void onClickedViewUnit_F() {
        // setIsFrom must precede show so the picker's onSelectUnit callback carries the right
        // side.
        dialogUnitSelect.setIsFrom(true);
        dialogUnitSelect.show();
    }

    //-------------------------------------------------------------------//

    private void onClickedViewUnit_T() {
        // The same dialog instance serves both sides; only this flag differs between the two unit
        // handlers.
        dialogUnitSelect.setIsFrom(false);
        dialogUnitSelect.show();
    }

    //-------------------------------------------------------------------//

    private void onClickedViewAmount_F() {
        // The calculator receives both the numeric value and the text as displayed, so it can
        // start from the formatted form the user sees.
        double amount = amount_F;
        String toBaseAmount = tvAmount_F.getText().toString();
        dialogCalculator.setIsFrom(true);
        dialogCalculator.show(amount, toBaseAmount);
    }

    //-------------------------------------------------------------------//

    private void onClickedViewAmount_T() {
        // Same as the F handler for the bottom side; a result then updates amount_T and derives
        // amount_F through onChangedAmount_T_WithAnimation.
        double amount = amount_T;
        String toBaseAmount = tvAmount_T.getText().toString();
        dialogCalculator.setIsFrom(false);
        dialogCalculator.show(amount, toBaseAmount);
    }

    //-------------------------------------------------------------------//

    private void onClickedViewSwap() {
        // A swap exchanges the two units while keeping amount_F as a number, so the top amount
        // stays and the bottom amount is recomputed for the swapped pair.
        if (!isAnimating) {

            isAnimating = true;

            float iv_swap_rotation = ivSwap.getRotation();

            // The target angle starts as the current rotation and is replaced only at exactly 0 or
            // 180; any other angle leaves the target unchanged and the icon does not turn.
            if (ivSwap.getRotation() == 0) {
                //rotate to 180 degree
                iv_swap_rotation = 180;

            } else if (ivSwap.getRotation() == 180) {
                //rotate to 0 degree
                iv_swap_rotation = 0;

            }

            // This rotation runs outside animatorSet; the set below waits 400 ms, the same as this
            // duration, so the text fades begin as the icon finishes turning.
            ObjectAnimator oa = ObjectAnimator.ofFloat(ivSwap, View.ROTATION, iv_swap_rotation);
            oa.setStartDelay(0);
            oa.setDuration(400);
            oa.start();

            //-------------------------------------------------------------------//

            AnimatorSet animatorSet = new AnimatorSet();

            // Five 200 ms fade-outs and five 200 ms fade-ins with 100 ms delays; the F amount is
            // not faded because its value does not change during a swap.
            ObjectAnimator unitFFadeOut = ObjectAnimator.ofFloat(tvUnit_F, View.ALPHA, 0).setDuration(200);
            ObjectAnimator unitTFadeOut = ObjectAnimator.ofFloat(tvUnit_T, View.ALPHA, 0).setDuration(200);
            ObjectAnimator unitNameFFadeOut = ObjectAnimator.ofFloat(tvUnitName_F, View.ALPHA, 0).setDuration(200);
            ObjectAnimator unitNameTFadeOut = ObjectAnimator.ofFloat(tvUnitName_T, View.ALPHA, 0).setDuration(200);
            ObjectAnimator amountTFadeOut = ObjectAnimator.ofFloat(tvAmount_T, View.ALPHA, 0).setDuration(200);

            ObjectAnimator unitFFadeIn = ObjectAnimator.ofFloat(tvUnit_F, View.ALPHA, 1).setDuration(200);
            unitFFadeIn.setStartDelay(100);
            ObjectAnimator unitTFadeIn = ObjectAnimator.ofFloat(tvUnit_T, View.ALPHA, 1).setDuration(200);
            unitTFadeIn.setStartDelay(100);
            ObjectAnimator unitNameFFadeIn = ObjectAnimator.ofFloat(tvUnitName_F, View.ALPHA, 1).setDuration(200);
            unitNameFFadeIn.setStartDelay(100);
            ObjectAnimator unitNameTFadeIn = ObjectAnimator.ofFloat(tvUnitName_T, View.ALPHA, 1).setDuration(200);
            unitNameTFadeIn.setStartDelay(100);
            ObjectAnimator amountTFadeIn = ObjectAnimator.ofFloat(tvAmount_T, View.ALPHA, 1).setDuration(200);
            amountTFadeIn.setStartDelay(100);

            //-------------------------------------------------------------------//

            unitFFadeOut.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The local uid_F shadows the field and captures the old F uid, because
                    // setUnit_F overwrites uid_F and unit_F before setUnit_T needs the old value.
                    String uid_F = unit_F.getUid();
                    Log.e("Swap button", "" + uid_F);

                    // setUnit_F runs reCalculate while both sides hold the same unit, so T briefly
                    // equals amount_F; the onChangedAmount_F call after setUnit_T converts with
                    // the swapped pair. Example: F = A, T = B; after setUnit_F both are B; after
                    // setUnit_T, T is A and the final call converts amount_F from B to A, all
                    // while the texts are invisible.
                    setUnit_F(unit_T.getUid());
                    setUnit_T(uid_F);

                    Log.e("Swap button 1", "" + amount_F);
                    onChangedAmount_F(amount_F);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            //-------------------------------------------------------------------//

            amountTFadeIn.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The flag is reset only in this listener and its cancel callback, both tied
                    // to the fade-in that finishes last.
                    isAnimating = false;
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    isAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });

            //-------------------------------------------------------------------//

            animatorSet.play(unitFFadeOut).before(unitFFadeIn);
            animatorSet.play(unitTFadeOut).before(unitTFadeIn);

            // Each fade-in follows a fade-out, not always of its own view, but all five fade-outs
            // start together after the set's delay, so every view is transparent before it
            // reappears. From the tap, fade-outs run 400 to 600 ms and fade-ins 700 to 900 ms.
            animatorSet.play(amountTFadeOut).before(unitNameFFadeIn);
            animatorSet.play(unitNameFFadeOut).before(unitNameTFadeIn);
            // amountTFadeIn carries the listener that clears isAnimating; it ends together with
            // the other fade-ins, 900 ms after the tap.
            animatorSet.play(unitNameTFadeOut).before(amountTFadeIn);

            animatorSet.setStartDelay(400);
            animatorSet.start();
        }
    }

    //-------------------------------------------------------------------//

    private void setUnit_F_WithAnimation(String uid) {
        // Fields change at once, but the visible texts change only when the fade-out ends after
        // 100 ms, so converter already uses the new unit before the screen shows it.
        uid_F = uid;
        unit_F = DbAdapter.getSingleInstance().fetchUnitByUidWithType(getUnitType(), uid_F);
        unit_F.translate(getActivity());

        ObjectAnimator unitFFadeOut = ObjectAnimator.ofFloat(tvUnit_F, View.ALPHA, 0).setDuration(100);
        ObjectAnimator unitNameFFadeOut = ObjectAnimator.ofFloat(tvUnitName_F, View.ALPHA, 0).setDuration(100);

        ObjectAnimator unitFFadeIn = ObjectAnimator.ofFloat(tvUnit_F, View.ALPHA, 1).setDuration(100);
        unitFFadeIn.setStartDelay(50);
        ObjectAnimator unitNameFFadeIn = ObjectAnimator.ofFloat(tvUnitName_F, View.ALPHA, 1).setDuration(100);
        unitNameFFadeIn.setStartDelay(50);

        unitFFadeOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Written while the views are fully transparent, between the fade-out and the 50
                // ms-delayed fade-in.
                tvUnit_F.setText(unit_F.getUnit());
                tvUnitName_F.setText(unit_F.getName());
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        unitFFadeIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // After the unit has faded back in, about 250 ms after the call, the amounts are
                // recomputed and faded for the new unit; amount_F is kept and amount_T changes.
                onChangedAmount_F_WithAnimation(amount_F);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(unitFFadeOut).before(unitFFadeIn);
        animatorSet.play(unitNameFFadeOut).before(unitNameFFadeIn);
        animatorSet.start();
    }

    //-------------------------------------------------------------------//

    private void setUnit_F(String uid) {
        // Unanimated replacement of the F unit, used by the swap; it ends with reCalculate, so the
        // T text reflects the new F unit immediately.
        uid_F = uid;
        unit_F = DbAdapter.getSingleInstance().fetchUnitByUidWithType(getUnitType(), uid_F);
        unit_F.translate(getActivity());
        tvUnit_F.setText(unit_F.getUnit());
        tvUnitName_F.setText(unit_F.getName());
        reCalculate();
    }

    //-------------------------------------------------------------------//

    private void setUnit_T(String uid) {
        // Unlike setUnit_F this does not recompute amounts; a caller must follow it with
        // onChangedAmount_F or reCalculate, as the swap handler does.
        uid_T = uid;
        unit_T = DbAdapter.getSingleInstance().fetchUnitByUidWithType(getUnitType(), uid_T);
        unit_T.translate(getActivity());
        tvUnit_T.setText(unit_T.getUnit());
        tvUnitName_T.setText(unit_T.getName());
    }

    //-------------------------------------------------------------------//

    private void setUnit_T_WithAnimation(String uid) {
        // The texts are written here and again when the fade-out ends, both times with the same
        // values from unit_T.
        uid_T = uid;
        unit_T = DbAdapter.getSingleInstance().fetchUnitByUidWithType(getUnitType(), uid_T);
        unit_T.translate(getActivity());
        tvUnit_T.setText(unit_T.getUnit());
        tvUnitName_T.setText(unit_T.getName());

        ObjectAnimator unitTFadeOut = ObjectAnimator.ofFloat(tvUnit_T, View.ALPHA, 0).setDuration(100);
        ObjectAnimator unitNameTFadeOut = ObjectAnimator.ofFloat(tvUnitName_T, View.ALPHA, 0).setDuration(100);

        ObjectAnimator unitTFadeIn = ObjectAnimator.ofFloat(tvUnit_T, View.ALPHA, 1).setDuration(100);
        unitTFadeIn.setStartDelay(50);
        ObjectAnimator unitNameTFadeIn = ObjectAnimator.ofFloat(tvUnitName_T, View.ALPHA, 1).setDuration(100);
        unitNameTFadeIn.setStartDelay(50);

        unitTFadeOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                tvUnit_T.setText(unit_T.getUnit());
                tvUnitName_T.setText(unit_T.getName());
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        //-------------------------------------------------------------------//

        unitTFadeIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // As for a new F unit, amount_F stays fixed and amount_T is recomputed from it
                // with the new target unit.
                onChangedAmount_F_WithAnimation(amount_F);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(unitTFadeOut).before(unitTFadeIn);
        animatorSet.play(unitNameTFadeOut).before(unitNameTFadeIn);
        animatorSet.start();
    }

    //-------------------------------------------------------------------//

    private String getUnitType() {
        // Reads the category from the arguments on every call; the same string is passed to each
        // database fetch and to the converter switch.
        return getArguments().getString("key_unit_type");
    }

    //-------------------------------------------------------------------//

    private int getCategoryColor() {
        resColor = getArguments().getInt("key_category_color");
        return resColor;
    }

    //-------------------------------------------------------------------//

    private String getUidTargetUnit() {
        // Empty and missing values both become null, so callers need only a null check to fall
        // back to the default unit.
        String uid = getArguments().getString("key_target_unit_uid");
        return uid == null || uid.length() <= 0 ? null : uid;
    }

    //-------------------------------------------------------------------//

    private void onChangedAmount_F_WithAnimation(double amount) {

        // Both fields are updated before any animation runs, so a save or another tap during the
        // fade already sees the new values.
        amount_F = amount;
        amount_T = converter(amount_F, true);
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator amountFFadeOut = ObjectAnimator.ofFloat(tvAmount_F, View.ALPHA, 0).setDuration(100);
        ObjectAnimator amountFFadeIn = ObjectAnimator.ofFloat(tvAmount_F, View.ALPHA, 1).setDuration(100);
        // The 50 ms delay keeps the view transparent briefly after its text changes in the
        // fade-out's end callback.
        amountFFadeIn.setStartDelay(50);

        amountFFadeOut.addListener(new Animator.AnimatorListener() {
                                       @Override
                                       public void onAnimationStart(Animator animation) {

                                       }

                                       @Override
                                       public void onAnimationEnd(Animator animation) {
                                           Log.e("FAnimation F", "Done");
                                           tvAmount_F.setText(format(amount_F));
                                       }

                                       @Override
                                       public void onAnimationCancel(Animator animation) {

                                       }

                                       @Override
                                       public void onAnimationRepeat(Animator animation) {

                                       }
                                   }

        );

        ObjectAnimator amountTFadeOut = ObjectAnimator.ofFloat(tvAmount_T, View.ALPHA, 0).setDuration(100);
        amountTFadeOut.addListener(new Animator.AnimatorListener() {
                                       @Override
                                       public void onAnimationStart(Animator animation) {

                                       }

                                       @Override
                                       public void onAnimationEnd(Animator animation) {
                                           Log.e("FAnimation T", "Done");

                                           tvAmount_T.setText(format(amount_T));
                                       }

                                       @Override
                                       public void onAnimationCancel(Animator animation) {

                                       }

                                       @Override
                                       public void onAnimationRepeat(Animator animation) {

                                       }
                                   }

        );
        ObjectAnimator amountTFadeIn = ObjectAnimator.ofFloat(tvAmount_T, View.ALPHA, 1).setDuration(100);
        amountTFadeIn.setStartDelay(50);

        // F fades out for 100 ms, its text is set, and it fades in after 50 ms over 100 ms; then T
        // does the same, about 500 ms in total, with T starting only after F is fully visible.
        animatorSet.play(amountFFadeOut).before(amountFFadeIn);
        // after() places the T fade-out behind the F fade-in, chaining the two pairs into one
        // sequence.
        animatorSet.play(amountTFadeOut).after(amountFFadeIn);
        animatorSet.play(amountTFadeIn).after(amountTFadeOut);
        animatorSet.start();
    }

    //-------------------------------------------------------------------//

    private void onChangedAmount_F(double amount) {
        // Sets the F text first, then derives amount_T with baseUnit true, meaning F to T, and
        // sets the T text; there is no animation, so the change is immediate.
        amount_F = amount;
        tvAmount_F.setText(format(amount_F));

        amount_T = converter(amount_F, true);
        Log.d("amount_T", "" + amount_T);
        tvAmount_T.setText(format(amount_T));
    }

    //-------------------------------------------------------------------//

    private void onChangedAmount_T(double amount) {
        // Mirror of onChangedAmount_F: the T amount is given and amount_F is derived with baseUnit
        // false, meaning T to F.
        amount_T = amount;
        tvAmount_T.setText(format(amount_T));

        amount_F = converter(amount_T, false);
        tvAmount_F.setText(format(amount_F));
    }

    //-------------------------------------------------------------------//

    private void onChangedAmount_T_WithAnimation(double amount) {

        // Same timing as the F version, but the changed side fades first: T updates during the
        // first 250 ms and the derived F amount during the next 250 ms.
        amount_T = amount;
        amount_F = converter(amount_T, false);

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator amountTFadeOut = ObjectAnimator.ofFloat(tvAmount_T, View.ALPHA, 0).setDuration(100);
        ObjectAnimator amountTFadeIn = ObjectAnimator.ofFloat(tvAmount_T, View.ALPHA, 1).setDuration(100);
        amountTFadeIn.setStartDelay(50);

        amountTFadeOut.addListener(new Animator.AnimatorListener() {
                                       @Override
                                       public void onAnimationStart(Animator animation) {

                                       }

                                       @Override
                                       public void onAnimationEnd(Animator animation) {

                                           tvAmount_T.setText(format(amount_T));
                                       }

                                       @Override
                                       public void onAnimationCancel(Animator animation) {

                                       }

                                       @Override
                                       public void onAnimationRepeat(Animator animation) {

                                       }
                                   }

        );
        ObjectAnimator amountFFadeOut = ObjectAnimator.ofFloat(tvAmount_F, View.ALPHA, 0).setDuration(100);
        amountFFadeOut.addListener(new Animator.AnimatorListener() {
                                       @Override
                                       public void onAnimationStart(Animator animation) {

                                       }

                                       @Override
                                       public void onAnimationEnd(Animator animation) {
                                           tvAmount_F.setText(format(amount_F));
                                       }

                                       @Override
                                       public void onAnimationCancel(Animator animation) {

                                       }

                                       @Override
                                       public void onAnimationRepeat(Animator animation) {

                                       }
                                   }

        );
        ObjectAnimator amountFFadeIn = ObjectAnimator.ofFloat(tvAmount_F, View.ALPHA, 1).setDuration(100);
        amountFFadeIn.setStartDelay(50);

        animatorSet.play(amountTFadeOut).before(amountTFadeIn);
        animatorSet.play(amountFFadeOut).after(amountTFadeIn);
        animatorSet.play(amountFFadeIn).after(amountFFadeOut);
        animatorSet.start();
    }

    //-------------------------------------------------------------------//

    private double converter(double baseValue, boolean baseUnit) {

        // Equal uids short-circuit every category, including temperature and fuel consumption, so
        // the value comes back unchanged, for example 5 stays 5.
        if (unit_F.getUid().equals(unit_T.getUid())) {
            return baseValue;
        }

        String unitType = getUnitType();

        // Fuel consumption and temperature have their own conversions; every other category uses
        // the general ratio conversion.
        switch (unitType) {
            case CategoryType.FUEL_CONSUMPTION:
                baseValue = fuelConsumptionConversion(baseValue, baseUnit);
                break;
            case CategoryType.TEMPERATURE:
                baseValue = temperatureConversion(baseValue, baseUnit);
                break;
            default:
                baseValue = generalConversion(baseValue, baseUnit);
                break;
        }

        Log.e("convert", "" + baseValue);

        return baseValue;
    }

    //-------------------------------------------------------------------//

    private double generalConversion(double baseValue, boolean baseUnit) {

        // Each unit's converted-amount string is parsed with BigDecimal, which throws
        // NumberFormatException on a non-numeric string, and then used as a double.
        String csUnit_F, csUnit_T;
        BigDecimal bigDecimal_F, bigDecimal_T;

        csUnit_F = unit_F.getConvertedAmount();
        csUnit_T = unit_T.getConvertedAmount();

        bigDecimal_F = new BigDecimal(csUnit_F);
        bigDecimal_T = new BigDecimal(csUnit_T);
        if (baseUnit) {
            // F to T multiplies by F's factor over T's. Example: factors "1000" for F and "1" for
            // T turn 2 into 2 * (1000 / 1) = 2000, and the reverse turns 2000 into 2000 * (1 /
            // 1000) = 2. A zero divisor factor yields Infinity or NaN through double division, not
            // an exception.
            baseValue *= bigDecimal_F.doubleValue() / bigDecimal_T.doubleValue();
        } else {
            baseValue *= bigDecimal_T.doubleValue() / bigDecimal_F.doubleValue();
        }
        return baseValue;
    }

    //-------------------------------------------------------------------//

    private double fuelConsumptionConversion(double baseValue, boolean baseUnit) {
        // As for temperature, baseUnit true converts from unit_F to unit_T, false the reverse.
        if (baseUnit) {
            // A new FuelConsumptionConversion is created on each call and works from the two uids
            // rather than from the factor strings that generalConversion reads.
            return FuelConsumptionConversion.newInstance().convert(unit_F.getUid(), unit_T.getUid(), baseValue);
        }
        return FuelConsumptionConversion.newInstance().convert(unit_T.getUid(), unit_F.getUid(), baseValue);
    }

    //-------------------------------------------------------------------//

    private double temperatureConversion(double baseValue, boolean baseUnit) {

        // The direction flag picks source and target uids, and the whole conversion is handed to a
        // new TemperatureConversion, which receives uids rather than factor strings.
        String uidSource, uidTarget;

        if (baseUnit) {
            uidSource = unit_F.getUid();
            uidTarget = unit_T.getUid();
        } else {
            uidSource = unit_T.getUid();
            uidTarget = unit_F.getUid();
        }
        baseValue = TemperatureConversion.newInstance().convert(uidSource, uidTarget, baseValue);
        return baseValue;
    }

    //-------------------------------------------------------------------//

    public String format(double number) {

        // All amount text and calculator results go through here; it delegates to
        // formatByPatternWithNumberChecking, and formatByAutomatic is not reached from this path.
        Log.e("formate 1", "" + mNumberFormatHelper.getLocaleType().ordinal());
        Log.e("formate 2", "" + number);
        return formatByPatternWithNumberChecking(number);
    }

    //-------------------------------------------------------------------//

    private String formatByAutomatic(double number) {

        /**
         * if the number has too many integer digits, format it with its original value
         *
         */
        if (mNumberFormatHelper.isMaxIntegerDigits(number)) {
            // String.valueOf uses Double.toString, which switches to E notation for magnitudes of
            // 10^7 and above or below 10^-3.
            return String.valueOf(number);
        }

        /**
         * if the number has too many decimal places and decimal places is automatic
         * then format it with its original value
         *
         */
        if (mNumberFormatHelper.isMaxDecimalPlaces(number) && isDecimalPlacesAutomatic()) {
            return String.valueOf(number);
        }

        //---------------------------------------------------------------------------------------//

        NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
        // Example: decimalPlaces 4 and 3.14159265 give 3.1416 in a period-decimal locale, because
        // NumberFormat rounds half-even; the locale here is the device default, not the one chosen
        // in settings.
        int maxFractionDigits = decimalPlaces > 15 ? 15 : decimalPlaces;
        numberFormat.setMaximumFractionDigits(maxFractionDigits);
        // Integer digits beyond 15 are cut from the high-order end by NumberFormat rather than
        // rounded.
        numberFormat.setMaximumIntegerDigits(15);

        return numberFormat.format(number);
    }

    //-------------------------------------------------------------------//

    private String formatByPatternWithNumberChecking(double number) {
        // Three outcomes: Double.toString text for numbers flagged as having too many integer
        // digits, or too many decimals with automatic places; a scientific pattern in the settings
        // locale for too many decimals with fixed places; otherwise the helper's own format.
        Log.e("formatByAutomatic", "" + number);

        /**
         * if the number has too many integer digits, format it with its original value
         *
         */
        if (mNumberFormatHelper.isMaxIntegerDigits(number)) {
            Log.e("formatByAutomatic 1", String.valueOf(number));
            return String.valueOf(number);
        }

        /**
         * if the number has too many decimal places and decimal places is automatic
         * then format it with its original value
         *
         */
        if (mNumberFormatHelper.isMaxDecimalPlaces(number) && isDecimalPlacesAutomatic()) {
            Log.e("formatByAutomatic 2", String.valueOf(number));

            return String.valueOf(number);
        }

        String formatStr = null;
        if (mNumberFormatHelper.isMaxDecimalPlaces(number)) {

            //------create decimal format by pattern -----------------//
            String pattern = ScientificNotationPattern.newInstance().toPattern(decimalPlaces);
            // The locale comes from settings.getDecimalFormat(), the same ordinal the helper was
            // configured with in onCreate, so separators match between the scientific and plain
            // branches.
            NumberFormat numberFormat = NumberFormat.getNumberInstance(LocaleTypeUtil.newInstance().toLocale(LocaleType.values()[settings.getDecimalFormat()]));
            DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
            decimalFormat.applyPattern(pattern);
            // The pattern's single integer digit stays: in scientific notation a larger maximum
            // sets the exponent's step, so 15 would show 1.0E-6 as 1000000000E-15.
            decimalFormat.setMaximumFractionDigits(decimalPlaces);

            //------format number -------------------------------------------------//
            formatStr = decimalFormat.format(number);
            Log.e("formatBy format 1", formatStr);

        } else {
            // Numbers within the helper's limits use its format, configured with decimalPlaces and
            // the settings locale in onCreate.
            formatStr = mNumberFormatHelper.format(number);
            Log.e("formatBy format 2", formatStr);

        }

        return formatStr;
    }

    //-------------------------------------------------------------------//

    private boolean isDecimalPlacesAutomatic() {
        // A setting above 15 means automatic: 16 returns true and 15 returns false; 15 is also the
        // fraction-digit cap in formatByAutomatic.
        return decimalPlaces > 15;
    }

    //-------------------------------------------------------------------//

    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so a long press on an amount copies it and does
        // not also open the calculator through onClick.
        switch (v.getId()) {

            case R.id.tv_amount_F:
                onLongClickedAmount_F();
                break;

            case R.id.tv_amount_T:
                onLongClickedAmount_T();
                break;
        }

        return true;
    }

    //-------------------------------------------------------------------//

    private void onLongClickedAmount_F() {
        // Copies the displayed, formatted text rather than amount_F, so the clipboard gets the
        // same digits and separators the user sees.
        mClipboard.setPrimaryClip(ClipData.newPlainText("Conversion Result", tvAmount_F.getText().toString()));
        Toast.makeText(getActivity(), R.string.been_copied, Toast.LENGTH_SHORT).show();
    }

    //-------------------------------------------------------------------//

    private void onLongClickedAmount_T() {
        mClipboard.setPrimaryClip(ClipData.newPlainText("Conversion Result", tvAmount_T.getText().toString()));
        Toast.makeText(getActivity(), R.string.been_copied, Toast.LENGTH_SHORT).show();
    }

    //-------------------------------------------------------------------//

    public boolean getIsComaAsDecimalSeparator() {
        // The answer comes from the helper's NumberFormat, so it follows the settings locale; a
        // format that is not a DecimalFormat counts as not using a comma.
        LocaleTypeUtil localeTypeUtil = LocaleTypeUtil.newInstance();
        localeTypeUtil.toLocaleType(mNumberFormatHelper.getLocale());
        NumberFormat numberFormat = mNumberFormatHelper.generateNumberFormat();
        if (numberFormat instanceof DecimalFormat) {
            DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
            DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
            String decimalSeparator = String.valueOf(symbols.getDecimalSeparator());
            return decimalSeparator.equalsIgnoreCase(",");
        }
        return false;
    }

    //-------------------------------------------------------------------//

    public boolean getIsComaAsDecimalSeparator2() {
        // Same check against the device default locale instead of the settings locale; for
        // example, a German default locale has ',' as its separator and gives true.
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        if (numberFormat instanceof DecimalFormat) {
            DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
            DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
            char decimalSeparator = symbols.getDecimalSeparator();
            return decimalSeparator == ',';
        }
        return false;
    }

    //-------------------------------------------------------------------//

    @Override
    public void onResume() {
        super.onResume();
    }

    //-------------------------------------------------------------------//

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //-------------------------------------------------------------------//

    @Override
    public void onPause() {
        super.onPause();
    }

    //-------------------------------------------------------------------//

    public Drawable setTint(Drawable drawable, int color) {
        // DrawableCompat.wrap prepares the drawable for tinting on older API levels too, and the
        // tint applies to the returned wrapper, so callers should use that result.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }


}
