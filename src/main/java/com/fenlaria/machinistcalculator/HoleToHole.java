package com.fenlaria.machinistcalculator;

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

/**
 * Finds a dimension between two holes: outside mode subtracts both radii from the measurement,
 * inside mode adds them. Holes of 0.500 and 0.250 with a 2.000 measurement give 1.6250 outside and
 * 2.3750 inside.
 */
public class HoleToHole extends CommonComponents 
			implements View.OnFocusChangeListener, TextView.OnEditorActionListener {
	
	private TextView dimensionView;
	private TextView measurementLabel;
	private EditText holeOneInput;
	private EditText holeTwoInput;
	private EditText xMeasurementInput;
	private Button changeInsideOutsideButton;
	private ImageView backgroundImage;
	
	private String holeOneText = "";
	private String holeTwoText = "";
	private String xMeasurementText = "";
	
	private float holeOneRadius = 0;
	private float holeTwoRadius = 0;
	private float xMeasurement = 0;
	
	/**
	 * Starts false, so the outside formula applies first, the reverse of HoleToEdge.
	 */
	private boolean inside = false;
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hole_to_hole);
        
        this.holeOneInput = this.findViewById(R.id.holeOneTextbox);
    	this.holeTwoInput = this.findViewById(R.id.holeTwoTextbox);
    	this.xMeasurementInput = this.findViewById(R.id.XmeasurementTextbox);
    	this.dimensionView = this.findViewById(R.id.DimensionTextView);
    	this.measurementLabel = this.findViewById(R.id.measurementLabel);
    	this.changeInsideOutsideButton = this.findViewById(R.id.change_inside_outside);
    	this.backgroundImage = this.findViewById(R.id.background);
        
    	this.holeOneInput.setOnEditorActionListener(this);
    	this.holeOneInput.setOnFocusChangeListener(this);
        this.holeTwoInput.setOnEditorActionListener(this);
        this.holeTwoInput.setOnFocusChangeListener(this);
        this.xMeasurementInput.setOnEditorActionListener(this);
        this.xMeasurementInput.setOnFocusChangeListener(this);
    	
    }
	
	// When an edittext gains or loses focus, this will calculate.
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			this.calculate();
		}
		
		// When one of three edittexts has action performed on it, this will calculate 
	    // and set correct focus to obtain next measurement.	
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				this.xMeasurementInput.selectAll();
			}
			// Next moves from hole one to hole two to the measurement, selecting the text so new
			// typing replaces it.
			if (actionId == EditorInfo.IME_ACTION_NEXT) {
				switch (v.getId()) {
				
					case R.id.holeOneTextbox:
						this.holeTwoInput.requestFocus();
						this.holeTwoInput.selectAll();
						break;
					
					case R.id.holeTwoTextbox:
						this.xMeasurementInput.requestFocus();
						this.xMeasurementInput.selectAll();
						break;
				}
			}
			this.calculate();
			return true;
		}
	
		//perform all necessary calculations using inputs.
		public void calculate() {
			//storage objects for initial measured values, as TextFields
			//return String objects.
			this.holeOneText = this.holeOneInput.getText().toString();
			this.holeTwoText = this.holeTwoInput.getText().toString();
			// All three fields must read as numbers and not be exactly "0"; otherwise the earlier
			// result is left unchanged.
			this.xMeasurementText = this.xMeasurementInput.getText().toString();
			
			//If textfields are not empty or zero, run calculation.
			if (isNumber(this.holeOneText) && !this.holeOneText.equals("0")
					&& isNumber(this.holeTwoText) && !this.holeTwoText.equals("0")
					&& isNumber(this.xMeasurementText) && !this.xMeasurementText.equals("0")) {
			
				//Converts String values from textfields to floats
				this.holeOneRadius = (Float.parseFloat(this.holeOneText)/2);
				// Hole fields hold diameters; halving each gives its radius.
				this.holeTwoRadius = (Float.parseFloat(this.holeTwoText)/2);
				this.xMeasurement = (Float.parseFloat(this.xMeasurementText));
				
				//Generates a number format for easy display of calculations.
				NumberFormat nf = NumberFormat.getNumberInstance();
				nf.setMinimumFractionDigits(4);
			
				if (this.inside == false) {
					this.dimensionView.setText(nf.format(this.xMeasurement - this.holeOneRadius - this.holeTwoRadius));
				}
				if (this.inside == true) {
					this.dimensionView.setText(nf.format(this.xMeasurement + this.holeOneRadius + this.holeTwoRadius));
				}
			}
		}
		
		//switches between Inside and Outside calculation methods. 
		//Outside calculation is default.
		public void change(View view){
			// Takes a View so it can serve as a button click handler; recalculating keeps the
			// result in step with the new mode.
			if(this.inside==false){
				this.inside=true;
				this.backgroundImage.setImageResource(R.drawable.machinist_calc_two_holes_inside_background);
				this.measurementLabel.setText(R.string.inside_measurement_label);
				this.changeInsideOutsideButton.setText(R.string.change_to_outside);
			}	
			else{
				this.inside=false;
				this.backgroundImage.setImageResource(R.drawable.machinist_calc_two_holes_outside_background);
				this.measurementLabel.setText(R.string.outside_measurement_label);
				this.changeInsideOutsideButton.setText(R.string.change_to_inside);
			}
				
			this.calculate();
		}
}
