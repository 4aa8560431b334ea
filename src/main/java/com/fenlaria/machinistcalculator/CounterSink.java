/*
 * Computes the Z-axis offset needed to bring a chamfer or countersink to size, from a measured
 * width, the wanted width and an angle either chosen from a spinner or typed in. The first spinner
 * switches between chamfer and countersink mode, which swaps the angle spinner's list and the
 * picture. The angle spinner either sets the angle field or reveals the other-angle field. Every
 * spinner pick, focus change and keyboard action ends in calculate, which rereads the text fields.
 * The angle, measured, dimension and isChamfer fields keep the last accepted values between those
 * calls.
 */
package com.fenlaria.machinistcalculator;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenlaria.machinistcalculator.lite.R;

public class CounterSink extends CommonComponents
        implements View.OnFocusChangeListener, AdapterView.OnItemSelectedListener,
        TextView.OnEditorActionListener {

    private Spinner chamferSpinner;
    private Spinner angleSpinner;
    private EditText measuredInput;
    private EditText dimensionInput;
    private EditText otherInput;
    private TextView zAdjustView;
    private TextView otherLabel;
    private TextView chamferAngleLabel;
    private TextView countersinkAngleLabel;

    private ArrayAdapter<CharSequence> chamferAdapter;
    private ArrayAdapter<CharSequence> chamferAngleAdapter;
    private ArrayAdapter<CharSequence> countersinkAngleAdapter;

    /**
     * Angle in degrees fed to the tangent. A spinner preset stores the listed value as is in both
     * modes, while a typed value is halved in countersink mode, so typing 90 stores 45.
     */
    private double  angle =     0;
    private double  measured =  0;
    private double  dimension = 0;

    /**
     * True while the first spinner is at position 0; it chooses the chamfer formula, the chamfer
     * angle list and whether a typed angle is halved.
     */
    private boolean isChamfer = true;

    private ImageView backgroundView;

    /** Calculates z axis offset */
    public void calculate(){

        // create Double from EditText with other angle
        String otherString = otherInput.getText().toString();
        // An other field that reads as a number always overrides the spinner angle, which is why
        // picking a preset clears that field.
        if(isNumber(otherString)) {
            // When this field is blank or not a number, angle keeps whatever the last preset or
            // typed value set.
            angle = Double.parseDouble(otherString);
            // if a countersink, divide angle in half to find angle of side
            if (!isChamfer) {
                angle = angle / 2;
            }
        }

        // create Doubles from dimension inputs
        String measuredString = measuredInput.getText().toString();
        if(isNumber(measuredString)) {
            // Both the measured and dimension fields must read as numbers; otherwise the result is
            // left unchanged.
            measured = Double.parseDouble(measuredString);
            String dimensionString = dimensionInput.getText().toString();
            if(isNumber(dimensionString)) {
                dimension = Double.parseDouble(dimensionString);
                // Only an angle of exactly 30 or 45 gets past this check. Any other value,
                // including presets 41, 50, 55 and 60, shows the mode's lite message and clears
                // the result. The check uses the angle after halving, so a countersink value of 60
                // or 90 typed into the other field passes.
                if ("lite".equals("lite") &&
                        (angle!=30 && angle!=45)) {

                    if (isChamfer) {
                        toast.setText(R.string.lite_chamfer_message);
                    } else {
                        toast.setText(R.string.lite_C_Sink_message);
                    }
                    toast.show();
                    zAdjustView.setText("");
                } else {
                    // calculate the z axis offset from datum
                    if (angle != 0 && dimension !=0) {
                        // Chamfer: wanted 0.250, measured 0.200, angle 45 gives -(0.050 / 1) =
                        // -0.0500. Countersink: wanted 0.500, measured 0.400, angle 45 gives
                        // -((0.100 / 2) / 1) = -0.0500, because the diameter change is split
                        // across both sides. Z is negative whenever the wanted size is larger than
                        // the measured one.
                        double z = isChamfer ? 0 - ((dimension - measured) / Math.tan(Math.toRadians(angle))) : 0 - (((dimension - measured) / 2) / Math.tan(Math.toRadians(angle)));
                        zAdjustView.setText(numberFormat.format(z));
                    }
                }
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counter_sink);

        backgroundView = findViewById(R.id.background);

        // get references to GUI components
        chamferSpinner = findViewById(R.id.chamfer_countersink);
        angleSpinner = findViewById(R.id.chamfer_countersink_angle);
        measuredInput = findViewById(R.id.measured_editText);
        dimensionInput = findViewById(R.id.dimension_editText);
        otherInput = findViewById(R.id.other_editText);
        otherLabel = findViewById(R.id.other_textView);
        zAdjustView = findViewById(R.id.z_adjust);
        chamferAngleLabel = findViewById(R.id.chamfer_angle_label);
        countersinkAngleLabel = findViewById(R.id.countersink_angle_label);

        //create array adapter for spinners
        chamferAdapter = ArrayAdapter.createFromResource(this,
                R.array.chamfer_countersink, android.R.layout.simple_spinner_item);
        chamferAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        chamferSpinner.setAdapter(chamferAdapter);

        chamferAngleAdapter = ArrayAdapter.createFromResource(this,
                R.array.chamfer_angle, android.R.layout.simple_spinner_item);
        chamferAngleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        angleSpinner.setAdapter(chamferAngleAdapter);

        countersinkAngleAdapter = ArrayAdapter.createFromResource(this,
                R.array.countersink_angle, android.R.layout.simple_spinner_item);
        // The countersink adapter is only built here; it is attached to the angle spinner when
        // countersink mode is picked.
        countersinkAngleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //set input listeners
        measuredInput.setOnFocusChangeListener(this);
        measuredInput.setOnEditorActionListener(this);

        dimensionInput.setOnFocusChangeListener(this);
        dimensionInput.setOnEditorActionListener(this);

        otherInput.setOnFocusChangeListener(this);
        otherInput.setOnEditorActionListener(this);


        // create inner class listeners
        chamferSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, final View view,
                                               int position, long id) {

                        // The angle spinner's position is read before the adapter swap and set
                        // again after it, so the same index stays selected across the two lists.
                        int angleSpinnerPosition = angleSpinner.getSelectedItemPosition();

                        if(position == 0) {
                            angleSpinner.setAdapter(chamferAngleAdapter);
                            isChamfer = true;
                            backgroundView.setImageResource(R.drawable.machinist_calc_chamfer);
                            countersinkAngleLabel.setVisibility(View.INVISIBLE);
                            chamferAngleLabel.setVisibility(View.VISIBLE);
                        }else {
                            angleSpinner.setAdapter(countersinkAngleAdapter);
                            isChamfer = false;
                            backgroundView.setImageResource(R.drawable.machinist_calc_countersink);
                            countersinkAngleLabel.setVisibility(View.VISIBLE);
                            chamferAngleLabel.setVisibility(View.INVISIBLE);
                        }

                        angleSpinner.setSelection(angleSpinnerPosition);

                        calculate();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                }
        );

        angleSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The other-angle field and its label are hidden on every pick and shown
                        // again only for the last entry.
                        otherInput.setVisibility(View.INVISIBLE);
                        otherLabel.setVisibility(View.INVISIBLE);

                        // Presets clear the typed field because calculate lets any numeric text
                        // there override angle. Position 6 leaves angle unchanged until a number
                        // is typed.
                        switch (position) {
                            //set angle to abreviated values
                            case 0:
                                angle = 30;
                                otherInput.setText("");
                                break;
                            case 1:
                                angle = 41;
                                otherInput.setText("");
                                break;
                            case 2:
                                angle = 45;
                                otherInput.setText("");
                                break;
                            case 3:
                                angle = 50;
                                otherInput.setText("");
                                break;
                            case 4:
                                angle = 55;
                                otherInput.setText("");
                                break;
                            case 5:
                                angle = 60;
                                otherInput.setText("");
                                break;
                            case 6:
                                otherInput.setVisibility(View.VISIBLE);
                                otherLabel.setVisibility(View.VISIBLE);
                                otherInput.requestFocus();
                                break;
                        }

                        // This runs on every pick, including the first selection that the spinner
                        // reports once it is laid out.
                        calculate();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                }
        );

    }

    // managed the user pressing the keyboard “next” and “return” buttons.
    @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            // The keyboard action moves focus from the other-angle field to measured and from
            // measured to wanted size, while the wanted-size field keeps focus. Returning true
            // marks the action as handled.
            switch (v.getId()) {
                case R.id.other_editText:
                    measuredInput.requestFocus();
                    break;

                case R.id.measured_editText:
                    dimensionInput.requestFocus();
                    break;
            }
            calculate();
            return true;
        }

    /**
     * Both gaining and losing focus recalculate, so leaving a field updates the result.
     */
    public void onFocusChange(View v, boolean hasFocus) {
        calculate();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
