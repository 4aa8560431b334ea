package com.fenlaria.machinistcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlaria.machinistcalculator.lite.R;

import java.text.NumberFormat;

/** Calculate the true position of a hole on a bolt circle using the angle of the
 *  hole; the diameter of the bolt circle; and the x and y dimensions of the center of
 *  the bolt circle
 */
public class BoltCircleLocation extends CommonComponents implements
        View.OnClickListener,
        TextView.OnEditorActionListener {

    /**
     * Package-private state kept between calls. angle is rewritten to a quadrant-relative value
     * during a calculation and re-parsed from text on the next call.
     */
    String   angleText =   "",
             boltCircleText =    "",
             xText =            "",
             yText =           "";
    double   angle =        0,
             boltCircleRadius =       0,
             xMeasurement =           0,
             yMeasurement =           0;

    EditText angleInput,
             boltCircleInput,
             xInput,
             yInput;

    TextView xPositionView,
             yDimensionView;

    Button   measureBcButton,
             measureXButton,
             measureYButton;

    ImageView backgroundView;

    //Calculate the hole locations from the inputted user data
    private void calculate(){

        // Every angle that passes the range check lands in one of the four quadrant branches, so
        // both values are assigned before they are used.
        double xLocation = 0;
        double yLocation = 0;

        Log.d("BC_location", "calculate started");

        //get and verify the PCD angle string input
        angleText = angleInput.getText().toString();
        if(isNumber(angleText)){
            angle = Double.parseDouble(angleText);

            //display error message  if angle is out side of vertical axis values
            // and stop the calculating process
            if (angle <= -360 || angle>=360){
                // Out-of-range input clears the field and stops here. Earlier results stay on
                // screen.
                toast.setText("Angle must be < 360 or > -360");
                toast.show();
                angleInput.setText("");
                angleInput.requestFocus();

            } else {
                //adjust the angle if negative to find location
                if(angle < 0)
                    angle = 360 + angle;

                //get and verify the PCD diameter string input and then create double
                boltCircleText = boltCircleInput.getText().toString();
                Log.d("BC_location", "calculate boltCircleString");

                // The radius is read before the hole offsets below use it.
                if(isNumber(boltCircleText)){
                    //create a double of the BoltcircleRadius
                   boltCircleRadius = Double.parseDouble(boltCircleText);
                    Log.d("BC_location", "calculate parse boltCircleDouble");

                    //calculate the radius of the bolt circle
                    boltCircleRadius = boltCircleRadius/2;
                }

                //calculate the x and y location based off of the angle and the Bolt Circle diameter
                if(angle>=0 && angle<90){
                    // Negative angles were shifted by 360 above, so -45 becomes 315 and falls in
                    // quadrant 4. Quadrant 1 example: 30° on radius 2 gives x = 1.7321, y =
                    // 1.0000.
                    backgroundView.setImageResource(R.drawable.boltcircle_location_q1);
                    Log.d("BC_location", "calculate q1");

                    xLocation = (boltCircleRadius*Math.cos(Math.toRadians(angle)));
                    yLocation = (boltCircleRadius*Math.sin(Math.toRadians(angle)));
                }
                else if(angle >= 90 && angle < 180){
                    backgroundView.setImageResource(R.drawable.boltcircle_location_q2);
                    // adjust the angle for cos function calculation
                    angle = angle-90;
                    Log.d("BC_location", "calculate q2");

                    // After subtracting 90, sine and cosine swap roles. For example, 120° on
                    // radius 2 becomes 30°, giving x = 1.0000, y = 1.7321.
                    xLocation = (boltCircleRadius*Math.sin(Math.toRadians(angle)));
                    yLocation = (boltCircleRadius*Math.cos(Math.toRadians(angle)));
                }
                else if(angle >= 180 && angle < 270){
                    backgroundView.setImageResource(R.drawable.boltcircle_location_q3);
                    // adjust the angle for cos function calculation
                    angle = angle-180;
                    Log.d("BC_location", "calculate q3");

                    // After subtracting 180, the quadrant 1 formulas apply: 210° on radius 2 gives
                    // x = 1.7321, y = 1.0000.
                    xLocation = (boltCircleRadius*Math.cos(Math.toRadians(angle)));
                    yLocation = (boltCircleRadius*Math.sin(Math.toRadians(angle)));
                }
                else if(angle >=270 && angle < 360){
                    backgroundView.setImageResource(R.drawable.boltcircle_location_q4);
                    // adjust the angle for cos function calculation
                    angle = angle - 270;
                    Log.d("BC_location", "calculate q4");

                    // After subtracting 270, the functions swap as in quadrant 2. For example,
                    // 315° becomes 45°, giving x = y = 1.4142 on radius 2.
                    xLocation = (boltCircleRadius*Math.sin(Math.toRadians(angle)));
                    yLocation = (boltCircleRadius*Math.cos(Math.toRadians(angle)));
                }

                //nested if statements to verify valid user input
                if(isNumber(boltCircleText)){
                    // Each later input is read only if the earlier one reads as a number. An empty
                    // or partial field ends the calculation with only a debug log.
                    Log.d("BC_location", "calcutlate if !boltCircleString empty");

                    //convert User input x dimension measurement string to a double
                    xText = xInput.getText().toString();

                    if(isNumber(xText)){
                        xMeasurement = Double.parseDouble(xText);
                        Log.d("BC_location", "calcutlate parse xDouble");
                        //convert User input y dimension measurement string to a double
                        yText = yInput.getText().toString();

                        if(isNumber(yText)){
                            Log.d("BC_location", "calcutlate if !yMeasurement empty");

                            yMeasurement = Double.parseDouble(yText);

                            // calculate the true position of that hole and set the text box with number format
                            if("lite".equals("lite")) {
                                // The condition compares two equal literals, so this build shows
                                // the lite message here.
                                toast.setText(R.string.lite_version_message);
                                toast.show();
                            } else {

                                NumberFormat numberFormat = NumberFormat.getNumberInstance();
                                numberFormat.setMinimumFractionDigits(4);
                                xPositionView.setText(numberFormat.format(xLocation + xMeasurement));
                                yDimensionView.setText(numberFormat.format(yLocation + yMeasurement));
                            }

                        }else Log.d("BC_location", "calcutlate if !yMeasurement empty else");
                    }else Log.d("BC_location", "calcutlate if !xMeasurement empty else");
                }else Log.d("BC_location", "calcutlate if !boltCircle empty else");
            }
        }else Log.d("BC_location", "calcutlate if !angle empty else");
    }

    /**
     * X and Y both launch HoleToEdge. Only the request code, requestCodeOne versus requestCodeTwo,
     * tells onActivityResult which field receives the returned value.
     */
    public void xMeasure(View view){
        Intent intent = new Intent(this, HoleToEdge.class);
        intent.putExtra("request", 1);
        startActivityForResult(intent, requestCodeOne);
    }

    public void yMeasure(View view){
        Intent intent = new Intent(this, HoleToEdge.class);
        intent.putExtra("request", 1);
        startActivityForResult(intent, requestCodeTwo);
    }

    public void BCmeasure(View view){
        Intent intent = new Intent(this, BoltCircleDiameter.class);
        intent.putExtra("request",1);

        // The non-zero "request" extra makes BoltCircleDiameter show its return button, which
        // sends the result back as "dimension".
        startActivityForResult(intent, requestCodeThree);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // the measuring activity sets the result and finishes when OK is pressed; the requestCode
        // tells which input field the returned dimension belongs to.
        if(requestCode == requestCodeOne && resultCode == RESULT_OK){
            // data is read only after resultCode is confirmed as RESULT_OK. The returned formatted
            // text goes into the field unchanged, and calculate re-parses it.
            String xValue = data.getStringExtra("dimension");
            xInput.setText(xValue);
            calculate();
        } else if(requestCode == requestCodeTwo && resultCode == RESULT_OK){
            String yValue = data.getStringExtra("dimension");
            yInput.setText(yValue);
            calculate();
        } else if(requestCode == requestCodeThree && resultCode == RESULT_OK){
            String boltCircleValue = data.getStringExtra("dimension");
            boltCircleInput.setText(boltCircleValue);
            calculate();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bolt_circle_location);

            // get references to the user input GUI components
        angleInput = findViewById(R.id.angleToHoleTextbox);
        boltCircleInput = findViewById(R.id.BCmeasurementTextbox);
        xInput = findViewById(R.id.XmeasurementTextbox);
        yInput = findViewById(R.id.YmeasurementTextbox);

        //get references to GUI components to display calculation results
        xPositionView = findViewById(R.id.x_PositionTextView);
        yDimensionView = findViewById(R.id.y_dimensionTextView);

        //get refereces to the measure buttons
        measureBcButton = findViewById(R.id.measure_BC);
        measureXButton = findViewById(R.id.measure_x);
        measureYButton = findViewById(R.id.measure_y);

        //get a reference to the ImageView to set the viewport of base data shown
        backgroundView = findViewById(R.id.background);

        //set editor action listeners
        angleInput.setOnEditorActionListener(this);
        boltCircleInput.setOnEditorActionListener(this);
        xInput.setOnEditorActionListener(this);
        yInput.setOnEditorActionListener(this);

    }

    public boolean onEditorAction (TextView textView, int actionId, KeyEvent event) {

        // if the "next" button on the keyboard is pressed, change where the cursor is.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {

            // Focus advances angle -> bolt circle -> X -> Y. The Y field has no case, so focus
            // stays there.
            switch (textView.getId()) {
                case R.id.angleToHoleTextbox:
                    boltCircleInput.requestFocus();
                    boltCircleInput.selectAll();
                    break;
                case R.id.BCmeasurementTextbox:
                    xInput.requestFocus();
                    xInput.selectAll();
                    break;
                case R.id.XmeasurementTextbox:
                    yInput.requestFocus();
                    yInput.selectAll();
                    break;

                default:
                    break;
            }
        }

        //begin calculation
        calculate();
        // Consumes every editor action, so the keyboard's default handling does not run.
        return true;
    }

    public void onClick(View v) {

    }
}
