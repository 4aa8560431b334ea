package com.fenlaria.machinistcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlaria.machinistcalculator.lite.R;

import java.text.NumberFormat;

/** Calculates the diameter of a bolt circle based on number of holes, dia. and measurement over two holes*/
public class BoltCircleDiameter extends CommonComponents implements View.OnClickListener,
        View.OnFocusChangeListener, TextView.OnEditorActionListener {
    private double measurement =0;
    private int holeCount =0;
    private float holeOneRadius =0, holeTwoRadius =0;
    private EditText holeCountInput,
                     holeOneInput,
                     holeTwoInput,
                     measurementInput;
    private String holeCountText ="",
                          holeOneText ="",
                          holeTwoText ="",
                          measurementText ="";
    private TextView dimensionView,
                     measurementLabel;
    private ImageView backgroundView;
    private Button   insideOutsideButton,
                     returnButton;
    /**
     * Toggled by onClick. When true the measurement is taken across the inside edges of the two
     * holes, so the hole radii are added instead of subtracted.
     */
    private boolean  isInside = false;
    /**
     * Written only on the odd-count path; the even path formats its result directly.
     */
    private double   boltCircleDiameter =0;

    /** Calculates the bolt circle diameter using the number of holes, over all measurement and dia of holes*/
    private void calculate(){

        // get user input and store it in String
        holeCountText = holeCountInput.getText().toString();
        // All four fields are re-read on every call, so nothing computed in an earlier call
        // carries into this one.
        holeOneText = holeOneInput.getText().toString();
        holeTwoText = holeTwoInput.getText().toString();
        measurementText = measurementInput.getText().toString();

        // Number Format Object to format result of calculation
        final NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMinimumFractionDigits(4);

        // messages for invalid input
        if (holeCountText.equals("") || Integer.parseInt(holeCountText) < 2){
            // The field takes digits only, so any text but empty reads as a count; counts below 2,
            // such as "01", are caught here.
            toast.setText("You must have 2 or more holes");
            toast.show();
            // Refocusing and selecting the count lets the next keystroke replace the rejected
            // value.
            holeCountInput.requestFocus();
            holeCountInput.selectAll();

        } else {

            //create float for hole radius and double for the measurement
            // set to zero if no input by user
            if (isNumber(holeOneText) && !holeOneText.equals("0")) {
                // Diameters are halved to radii. A blank, "0" or partial entry such as "." counts
                // as a zero-size hole, so the measurement is used as entered.
                holeOneRadius = Float.parseFloat(holeOneText) / 2;
            } else
                holeOneRadius = 0;
            System.out.println("hole one radius "+ holeOneRadius);

            if (isNumber(holeTwoText) && !holeTwoText.equals("0")) {
                holeTwoRadius = Float.parseFloat(holeTwoText) / 2;
            } else
                holeTwoRadius = 0;
            System.out.println("hole two radius "+ holeTwoRadius);

            if (isNumber(measurementText) && !measurementText.equals("0")){
                // Follows the same rule as the hole fields: blank, "0" or a partial entry becomes
                // 0.
                measurement = Double.parseDouble(measurementText);
            } else
                measurement = 0;
            System.out.println("measurement "+ measurement);


            //convert String number of holes to a int
            holeCount = Integer.parseInt(holeCountText);
            // Both sides are the same literal, so this is always true. Counts above 3 show the
            // lite message and clear the result, so only 2 or 3 holes are calculated.
            if("lite".equals("lite") && holeCount>3) {

                    toast.setText(R.string.lite_BC_Diameter_message);
                    toast.show();

                dimensionView.setText("");

            }

            // do calculations for bolt circle for even number of holes
            else {
                // With an even count the two measured holes sit opposite each other, so the
                // corrected measurement is the diameter. For an outside measurement of 10.500 over
                // holes of 0.500 and 0.500: 10.500 - 0.250 - 0.250 = 10.0000.
                if (holeCount % 2 == 0) {

                    if (!isInside){
                        dimensionView.setText(numberFormat.format(measurement - holeOneRadius - holeTwoRadius));
                    } else {
                        dimensionView.setText(numberFormat.format(measurement + holeOneRadius + holeTwoRadius));
                    }

                }

                // do calculations for an odd number of holes (if the dia of the holes is not the same,
                // this formula will calculate the bolt circle center dia at the center of the total hole
                // width across all of the holes.
                else {
                    //set the constants used in calculation
                    double angle = Math.toRadians(360 / holeCount);

                    // For odd counts, half the centre-to-centre measurement is divided by sin(360
                    // / holeCount) to get the radius. For 3 holes, outside 5.196 and zero-size
                    // holes: angle 120°, sin 0.866, radius 2.598 / 0.866 = 3.0, shown as 6.0000.
                    if (!isInside) {
                        // This overwrites the field in place. That does not compound, because the
                        // measurement is re-parsed from text at the start of every call.
                        measurement = measurement - (holeOneRadius + holeTwoRadius);
                        System.out.println("measurement - holes "+measurement);
                        System.out.println("Angle "+angle);
                        boltCircleDiameter = (measurement / 2) / Math.sin(angle);
                    } else {
                        measurement = measurement + (holeOneRadius + holeTwoRadius);
                        boltCircleDiameter = (measurement / 2) / Math.sin(angle);
                        System.out.println("measurement + holes "+measurement);
                        System.out.println("Angle "+angle);
                        dimensionView.setText(numberFormat.format(measurement + holeOneRadius + holeTwoRadius));
                    }

                    //set the Bolt Circle Diameter Box
                    dimensionView.setText(numberFormat.format(boltCircleDiameter * 2));

                }

                // Reached only for counts that passed the lite check, after the result text is
                // set.
                updateBackground();
            }

            }
    }

    /**
     * Picks the diagram for the current count and inside/outside mode. Counts above 9 reuse the
     * 8-hole image when even and the 9-hole image when odd. Counts below 2 match no branch and
     * leave the image unchanged.
     */
    private void updateBackground(){
        //set the image for the background to show the number of holes and measurement
        if(isInside) {
            switch (holeCount) {
                case 2:
                    backgroundView.setImageResource(R.drawable.machinist_calc_two_holes_inside_background);
                    break;
                case 3:
                    backgroundView.setImageResource(R.drawable.machinist_calc_three_holes_inside_background);
                    break;
                case 4:
                    backgroundView.setImageResource(R.drawable.machinist_calc_four_holes_inside_background);
                    break;
                case 5:
                    backgroundView.setImageResource(R.drawable.machinist_calc_five_holes_inside_background);
                    break;
                case 6:
                    backgroundView.setImageResource(R.drawable.machinist_calc_six_holes_inside_background);
                    break;
                case 7:
                    backgroundView.setImageResource(R.drawable.machinist_calc_seven_holes_inside_background);
                    break;
                case 8:
                    backgroundView.setImageResource(R.drawable.machinist_calc_eight_holes_inside_background);
                    break;
                case 9:
                    backgroundView.setImageResource(R.drawable.machinist_calc_nine_holes_inside_background);
                    break;
            }

            if (holeCount > 9 && holeCount % 2 == 0) {
                backgroundView.setImageResource(R.drawable.machinist_calc_eight_holes_inside_background);
            }

            if (holeCount > 9 && holeCount % 2 != 0) {
                backgroundView.setImageResource(R.drawable.machinist_calc_nine_holes_inside_background);
            }

        } else {
            switch (holeCount) {
                case 2:
                    backgroundView.setImageResource(R.drawable.machinist_calc_two_holes_outside_background);
                    break;
                case 3:
                    backgroundView.setImageResource(R.drawable.machinist_calc_three_holes_outside_background);
                    break;
                case 4:
                    backgroundView.setImageResource(R.drawable.machinist_calc_four_holes_outside_background);
                    break;
                case 5:
                    backgroundView.setImageResource(R.drawable.machinist_calc_five_holes_outside_background);
                    break;
                case 6:
                    backgroundView.setImageResource(R.drawable.machinist_calc_six_holes_outside_background);
                    break;
                case 7:
                    backgroundView.setImageResource(R.drawable.machinist_calc_seven_holes_outside_background);
                    break;
                case 8:
                    backgroundView.setImageResource(R.drawable.machinist_calc_eight_holes_outside_background);
                    break;
                case 9:
                    backgroundView.setImageResource(R.drawable.machinist_calc_nine_holes_outside_background);
                    break;
            }

            if (holeCount > 9 && holeCount % 2 == 0) {
                backgroundView.setImageResource(R.drawable.machinist_calc_eight_holes_outside_background);
            }

            if (holeCount > 9 && holeCount % 2 != 0) {
                backgroundView.setImageResource(R.drawable.machinist_calc_nine_holes_outside_background);
            }
        }
    }

    /**
     * Hands the formatted result text, not the raw double, back to the caller under "dimension".
     * BoltCircleLocation reads it in onActivityResult. Reachable through the return button, which
     * is shown only when a non-zero "request" extra was passed.
     */
    public void _return(View view) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("dimension", dimensionView.getText().toString());
        setResult(RESULT_OK, returnIntent);

        finish();

    }

    /**
     * Only the inside/outside button uses this listener, so the view is not checked. Recalculating
     * at once keeps the result in step with the new mode.
     */
    public void onClick(View view) {
        if (!isInside){
            isInside = true;
            measurementLabel.setText(R.string.inside_measurement_label);
            insideOutsideButton.setText(R.string.change_to_outside);
        } else {
            isInside = false;
            measurementLabel.setText(R.string.outside_measurement_label);
            insideOutsideButton.setText(R.string.change_to_inside);
        }
        calculate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bolt_circle_diameter);

        // get references to the GUI components
        holeCountInput = findViewById(R.id.number_of_holes_textbox);
        holeOneInput = findViewById(R.id.holeOneTextbox);
        holeTwoInput = findViewById(R.id.holeTwoTextbox);
        measurementInput = findViewById(R.id.XmeasurementTextbox);
        dimensionView = findViewById(R.id.DimensionTextView);
        measurementLabel = findViewById(R.id.measurementLabel);
        insideOutsideButton = findViewById(R.id.change_inside_outside);
        returnButton = findViewById(R.id._return);
        backgroundView = findViewById(R.id.background);

        //set Listeners
        holeCountInput.setOnEditorActionListener(this);
        holeCountInput.setOnFocusChangeListener(this);
        holeOneInput.setOnEditorActionListener(this);
        holeOneInput.setOnFocusChangeListener(this);
        holeTwoInput.setOnEditorActionListener(this);
        holeTwoInput.setOnFocusChangeListener(this);
        // The measurement field gets no focus listener. Its result updates on editor actions and
        // on focus changes of the other fields.
        measurementInput.setOnEditorActionListener(this);
        insideOutsideButton.setOnClickListener(this);


        //Show the return to parent activity button
        //if this activity was called by a different activity
        if(getIntent().getIntExtra("request", 0)!=0) {
            // "request" defaults to 0 when this screen is opened from the menu. BoltCircleLocation
            // passes 1.
            returnButton.setVisibility(View.VISIBLE);
        }

    }


    public boolean onEditorAction(TextView v, int actionId,
                                  KeyEvent event) {

        //Select all of the contents of the measurement
        if(actionId==EditorInfo.IME_ACTION_DONE){
            measurementInput.selectAll();
        }

        //if the "NEXT" key on keyboard is touched, then direct the "focus"- which is the cursor- to next editText
        if (actionId==EditorInfo.IME_ACTION_NEXT) {

            // Focus advances count -> hole one -> hole two -> measurement. Selecting all lets the
            // next entry overwrite the old value.
            switch (v.getId()) {
                case R.id.number_of_holes_textbox:
                    holeOneInput.requestFocus();
                    holeOneInput.selectAll();

                    break;

                case R.id.holeOneTextbox:
                    holeTwoInput.requestFocus();
                    holeTwoInput.selectAll();
                    break;

                case R.id.holeTwoTextbox:
                    measurementInput.requestFocus();
                    measurementInput.selectAll();
                    break;

                default:
                    break;
            }

        }
        // Runs for every editor action, including DONE. Returning true consumes the action, so the
        // keyboard's default handling does not run.
        calculate();
        return true;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        // Fires on both gaining and losing focus, so moving between two listened fields
        // recalculates twice.
        calculate();
    }
}
