/*
 * Provides a calculator dialog whose result goes back to the caller through CalculatorListener.
 * The key handlers built in onCreateDialog share state across presses. mLastInput holds the number
 * being typed, mLastOp the pending operator, mTempResult the shown running result and dTempResult
 * its numeric value. Digit and separator keys extend mLastInput. Operator keys either settle a
 * pending operation through handleEqual and calculate, or capture the display as the left operand.
 * Done passes dTempResult and the isFrom flag to the listener, and calculate formats every result
 * through that listener, so it has to be set before any operation is evaluated.
 */
package com.ixlarel.unitconverter.custom_ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixlarel.unitconverter.R;
import com.ixlarel.unitconverter.helper.NumberFormatHelper;

public class DialogCalculator {
    /**
     * Chooses the separator the dot key types; calculation accepts either one, since parsing turns
     * a comma into a dot.
     */
    private boolean isComaAsDecimalSeparator = false;
    private Context context;
    private Dialog dialog;
    private TextView btnDot;
    /**
     * mLastInput is "" when nothing has been typed since the last operator, and "0" right after
     * clear-all so the next digit replaces it; mLastOp is "" or one of "+", "-", "x", "/"; mMemory
     * holds the text stored by M+.
     */
    private String mTempResult, mLastInput, mLastOp, mMemory;
    private EditText mCalcDisplay;
    private String strAmount;
    /**
     * Numeric running result; the value 0 also stands for nothing entered yet, which the operator
     * keys and the negative-number handling test for.
     */
    private double dTempResult;
    private CalculatorListener calculatorListener;
    private boolean isFrom;
    private boolean canInputMinus = true; // can take a negative number
    private NumberFormatHelper mNumberFormat;
    private int decimalPlaces = 2;
    private boolean isCleanAll = false;

    /**
     * Reopens the calculator seeded with amount. dTempResult takes the number while the display
     * shows the caller's text, and input, operator and memory start empty. The strAmount field
     * gets the String.valueOf form of amount, while the parameter of the same name is the text
     * displayed.
     */
    public void show(double amount, String strAmount) {
        this.strAmount = String.valueOf(amount);
        this.dTempResult = amount;

        mLastInput = "";
        mLastOp = "";
        mMemory = "0";

        isCleanAll=false;

        if (this.dialog == null) {
            this.dialog = onCreateDialog(this.context, strAmount);
            this.dialog.show();
        } else {
            mCalcDisplay.setText(strAmount);
            this.dialog.show();
        }
    }

    /**
     * Builds the dialog and its views at once, so the display and the dot key exist before
     * setComaAsDecimalSeparator or show is called; the numeric result starts at 0 whatever
     * strAmount shows.
     */
    public DialogCalculator(Context context, String strAmount,int digits) {
        this.context = context;
        this.strAmount = strAmount;
        this.dTempResult = 0;
        this.decimalPlaces = digits;

        this.dialog = onCreateDialog(this.context, strAmount);
        isCleanAll = false;
        canInputMinus = true;
    }

    /**
     * Only relabels the dot key; btnDot is assigned in onCreateDialog, which the constructor has
     * already run.
     */
    public void setComaAsDecimalSeparator(boolean bComaAsDecimalSeparator) {
        this.isComaAsDecimalSeparator = bComaAsDecimalSeparator;
        if (bComaAsDecimalSeparator) {
            this.btnDot.setText(",");
        } else {
            this.btnDot.setText(".");
        }
    }

    public boolean getComaAsDecimalSeparator() {
        return this.isComaAsDecimalSeparator;
    }

    public void setCanInputMinus(boolean canInputMinus) {
        this.canInputMinus = canInputMinus;
    }

    public void setListener(CalculatorListener _listener) {
        this.calculatorListener = _listener;
    }

    public void setIsFrom(boolean isFrom) {
        this.isFrom = isFrom;
    }

    public boolean getIsFrom() {
        return this.isFrom;
    }

    /**
     * Inflates the calculator layout and wires every key to the shared state fields, then returns
     * the dialog unshown; the caller stores it in the dialog field, which the Cancel and Done
     * handlers dismiss.
     */
    @SuppressLint({ "InflateParams", "DefaultLocale" })
    public Dialog onCreateDialog(Context context, String strAmount) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater
                .inflate(R.layout.calculator, null);

        mCalcDisplay = (EditText) view.findViewById(R.id.et_cal_display);
        // The display cannot take focus, so its text changes only through the key handlers.
        mCalcDisplay.setFocusable(false);

        mCalcDisplay.setText(strAmount);
        builder.setView(view);


        // The initial text seeds mTempResult, so an equals pressed before any digit uses it as the
        // operand.
        mTempResult = mCalcDisplay.getText().toString();
        mLastInput = "";
        mLastOp = "";
        mMemory = "0";

        ((TextView) view.findViewById(R.id.btn_mr))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The recalled memory becomes the current input, so a following digit
                        // appends to it.
                        mLastInput = mMemory;
                        mCalcDisplay.setText(mLastInput);
                        // As with a typed number: with no pending operator it is the result.
                        if(mLastOp.equals(""))
                        dTempResult = convertTempResult(mLastInput);
                    }
                });

        ((TextView) view.findViewById(R.id.btn_mplus))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replaces the memory with the displayed text rather than adding to it;
                        // that text can be a formatted result or a partial input such as "-".
                        mMemory = mCalcDisplay.getText().toString().trim();
                    }
                });

        ((TextView) view.findViewById(R.id.btn_equal))
                .setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // Equals does nothing when no operator is pending.
                        if (!mLastOp.equals("")) {

                            // With no second operand typed, the current result is reused, so 5 + =
                            // gives 5 + 5 = 10.
                            if (mLastInput.equals(""))
                                mLastInput = mTempResult;
                            // Minus-on-zero case: with the result "0" and a pending "-", the input
                            // is taken as the value itself instead of being subtracted, so an
                            // input of 7 gives 7, not -7; an input that cannot be parsed gives 0.
                            if(canInputMinus && mTempResult.equals("0") && mLastOp == "-"){
                                try {
                                    dTempResult = Double.valueOf(mLastInput);
                                } catch (Exception e) {
                                    dTempResult = 0;
                                }
                                mTempResult = mLastInput+"";
                                mCalcDisplay.setText(mTempResult);
                                return;
                            }
                            handleEqual();
                        }
                    }
                });

        ((TextView) view.findViewById(R.id.btn_plus))
                .setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // Chaining: with an operand typed and an operator pending, that operation
                        // is settled first, so 2 + 3 + shows 5 and 5 becomes the left operand.
                        if (!mLastInput.equals("") && !mLastOp.equals("")) {
                            handleEqual();
                        } else {
                            // Otherwise the display becomes the left operand; dTempResult is read
                            // from it only while it is 0, so a running total already held is kept.
                            mTempResult = mCalcDisplay.getText().toString().trim();
                            mLastInput = "";
                            if(dTempResult == 0)
                            dTempResult = convertTempResult(mTempResult);

                        }
                        mLastOp = "+";
                    }
                });

        ((TextView) view.findViewById(R.id.btn_minus))
                .setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        if (!mLastInput.equals("") && !mLastOp.equals("")) {
                            handleEqual();
                        } else {
                            mTempResult = mCalcDisplay.getText().toString().trim();
                            mLastInput = "";
                            // While dTempResult is still 0 and negatives are allowed, the key
                            // instead starts a negative number: the display shows "-" and
                            // handleNumber prefixes the next digit with it. When negatives are not
                            // allowed, dTempResult is not read from the display here.
                            if(canInputMinus && dTempResult == 0) {
                                dTempResult = convertTempResult(mTempResult);
                                mCalcDisplay.setText("-");
                            }
                        }
                        mLastOp = "-";
                    }
                });

        ((TextView) view.findViewById(R.id.btn_multiply))
                .setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        if (!mLastInput.equals("") && !mLastOp.equals("")) {
                            handleEqual();
                        } else {
                            mTempResult = mCalcDisplay.getText().toString().trim();
                            mLastInput = "";
                            if(dTempResult == 0)
                            dTempResult = convertTempResult(mTempResult);

                        }
                        // Multiply is stored as "x", the string calculate matches.
                        mLastOp = "x";
                    }
                });

        ((TextView) view.findViewById(R.id.btn_divide))
                .setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        if (!mLastInput.equals("") && !mLastOp.equals("")) {
                            handleEqual();
                        } else {
                            mTempResult = mCalcDisplay.getText().toString().trim();
                            mLastInput = "";
                            if(dTempResult == 0)
                                dTempResult = convertTempResult(mTempResult);

                        }
                        mLastOp = "/";
                    }
                });

        btnDot = (TextView) view.findViewById(R.id.btn_dot);
        btnDot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            // Allows one separator per number, and either character counts. With empty input the
            // separator alone is shown; a later ".5" parses as 0.5.
            if (mLastInput.contains(",") || mLastInput.contains(".")) {
                    return;
                } else {
                    String decSep = isComaAsDecimalSeparator ? "," : ".";
                    mLastInput = mLastInput + decSep;
                    mCalcDisplay.setText(mLastInput);
                }
            }
        });

        ((TextView) view.findViewById(R.id.btn_1))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleNumber("1");
                    }
                });
        ((TextView) view.findViewById(R.id.btn_2))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleNumber("2");
                    }
                });
        ((TextView) view.findViewById(R.id.btn_3))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleNumber("3");
                    }
                });
        ((TextView) view.findViewById(R.id.btn_4))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleNumber("4");
                    }
                });
        ((TextView) view.findViewById(R.id.btn_5))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleNumber("5");
                    }
                });
        ((TextView) view.findViewById(R.id.btn_6))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleNumber("6");
                    }
                });
        ((TextView) view.findViewById(R.id.btn_7))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleNumber("7");
                    }
                });
        ((TextView) view.findViewById(R.id.btn_8))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleNumber("8");
                    }
                });
        ((TextView) view.findViewById(R.id.btn_9))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleNumber("9");
                    }
                });
        ((TextView) view.findViewById(R.id.btn_0))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleNumber("0");
                    }
                });
        ((TextView) view.findViewById(R.id.btn_percent))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        handlePercent();
                    }
                });
        ((TextView) view.findViewById(R.id.btn_clearall))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clear-all zeroes the input and both results and drops the pending
                        // operator, but keeps the memory. The "0" input makes the next digit
                        // replace it instead of appending.
                        mLastInput = "0";
                        mTempResult = "0";
                        dTempResult = 0;
                        mLastOp = "";
                        isCleanAll = true;
                        mCalcDisplay.setText(mLastInput);
                    }
                });

        ((TextView) view.findViewById(R.id.btn_cancel))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes without calling the listener, so the caller keeps its
                        // previous value.
                        dialog.dismiss();
                    }
                });
        ((TextView) view.findViewById(R.id.btn_done))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A null result is never checked here, so the listener must be set before
                        // Done is pressed. An operation still pending is settled first.
                        if (!mLastInput.equals("") && !mLastOp.equals(""))
                            handleEqual();
                        calculatorListener.result(dTempResult, getIsFrom());
                        dialog.dismiss();
                    }
                });

        // The anonymous handlers above refer to the dialog field, not to this local, so they
        // dismiss whichever dialog the caller stored from this return value.
        final AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface _d) {
                _d.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Takes mLastInput percent of the running result and discards any pending operator: with 200
     * held and 15 typed, 200 * 15 * 0.01 gives 30. With nothing typed the input counts as 0, so
     * the result becomes 0.
     */
    public void handlePercent(){
        mTempResult = calculate("%", mLastInput, mTempResult);
        mLastOp = "";
        mLastInput = "";
        mCalcDisplay.setText(mTempResult);
    }

    /**
     * Adds a digit to the current input and shows it. An input of "0" is replaced rather than
     * extended, so no leading zero builds up. Only when no operator is pending does the typed
     * number also become dTempResult, which lets Done return it directly; with an operator pending
     * it waits as the right operand.
     */
    public void handleNumber(String strNumber){
        if (mLastInput.equals("0")){
            mLastInput = strNumber;
        } else {
            // A digit after the minus-on-zero case builds "-digit" (after any decimal separator
            // already typed) and clears the operator, so the number becomes the result itself.
            if(canInputMinus && mLastOp.equals("-") && dTempResult==0){
                // first digit after a leading minus starts a negative number
                mLastInput = "-"+mLastInput+strNumber;
                try {
                    dTempResult = Double.valueOf(mLastInput.replace(",", "."));
                    mLastOp = "";
                } catch (Exception e) {
                    dTempResult = 0;
                }
            } else {
                mLastInput = mLastInput + strNumber;
            }
        }
        mCalcDisplay.setText(mLastInput);
        if(mLastOp.equals(""))
        dTempResult = convertTempResult(mLastInput);

        // Keeps the cursor after the last character of the display.
        mCalcDisplay.setSelection(mCalcDisplay.getText().length());
    }

    /**
     * Parses text and accepts a comma separator; anything that cannot be parsed, including "" or a
     * lone "-", gives 0.
     */
    private double convertTempResult(String data){
        double dReturn = 0;
        try {
            if (data.contains(",")) {
                data = data.replace(",", ".");
            }
            dReturn = Double.valueOf(data);
        } catch (Exception e) {
            dReturn = 0;
        }
        return dReturn;
    }

    /**
     * Applies strOperator with the running result as left operand and strInput as right operand.
     * It stores the outcome in dTempResult and returns it formatted by the listener. A comma in
     * the input is read as a dot, and an empty or unparsable input counts as 0. Example: with 12
     * held, "-" and "4,5" give 7.5.
     */
    public String calculate(String strOperator, String strInput, String strTempResult) {

        double dTempResult = this.dTempResult;
        if(!strInput.equals("")){
            if(strInput.contains(",")){
                strInput = strInput.replace(",",".");
            }
        }
        double dInput = 0d;
        try {
            dInput = Double.valueOf(strInput);
        }
        catch (NumberFormatException e)
        {
        }
        double dResult = this.dTempResult;

        // The two if chains do not overlap: "+" and "-" pass through the second chain unchanged,
        // and an unknown operator leaves the result as it was.
        if (strOperator.equals("+")) {
            dResult = dInput + dTempResult;
        } else if (strOperator.equals("-")) {
            dResult = dTempResult - dInput;
        }

        if (strOperator.equals("x")) {
            dResult = dTempResult * dInput;
        } else if (strOperator.equals("/")) {
            dResult = dTempResult / dInput;
        } else if (strOperator.equals("%")) {
            dResult = (dTempResult * dInput) * 0.01;
        } else if (strOperator.equals("")) {
            dResult = dTempResult;
        }

        this.dTempResult = dResult;

        String strResult = this.calculatorListener.formatResult(dResult);
        return strResult;
    }

    /**
     * Host callback: formatResult turns each computed value into display text, and result receives
     * the final value and the isFrom flag when Done is pressed.
     */
    public interface CalculatorListener {
        String formatResult(double value);

        void result(double amount, boolean isFrom);
    }

    /**
     * Settles the pending operator and clears input and operator, so the next operator key takes
     * the shown result from the display as its left operand.
     */
    public void handleEqual(){
        mTempResult = calculate(mLastOp, mLastInput, mTempResult);
        mLastOp = "";
        mLastInput = "";
        mCalcDisplay.setText(mTempResult);
    }

    private String formatDisplayText(String text) {
        boolean isDecimalSeparator = false;
        char chLastChar = ' ';
        int nLastCharIndex = text.length() - 1;

        if (text.charAt(nLastCharIndex) == '.' || text.charAt(nLastCharIndex) == ',') {
            isDecimalSeparator = true;
            chLastChar = text.charAt(nLastCharIndex);
            text = text.substring(0, text.length() - 2);
        }

        if (!isComaAsDecimalSeparator) {
            return text;
        }

        if (!text.contains(".")) {
            return text;
        }

        String formatText = text.replace(".", "").replace(" ", "");
        formatText = mNumberFormat.format(Double.valueOf(formatText));
        if (!isDecimalSeparator) {
            return formatText;
        }

        formatText += chLastChar;
        return formatText;
    }
}
