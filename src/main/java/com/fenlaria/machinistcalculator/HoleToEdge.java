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

/**
 * Finds a hole-to-edge dimension from a hole diameter and a measurement: inside mode adds half the
 * diameter, outside mode subtracts it. A 0.500 hole with a 1.000 measurement gives 1.2500 inside
 * and 0.7500 outside.
 */
public class HoleToEdge extends CommonComponents implements View.OnClickListener,
		View.OnFocusChangeListener, TextView.OnEditorActionListener {

	private ImageView backgroundImage;
	private TextView measurementLabel;
	private EditText holeTwoInput;
	private EditText xMeasurementInput;
	private TextView dimensionView;
	private Button changeInsideOutsideButton;
	private Button returnButton;

	private String holeTwoText = "";
	private String xMeasurementText = "";

	private float halfHole = 0;
	private float xMeasurement = 0;

	private boolean inside = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hole_to_edge);
		this.holeTwoInput = this.findViewById(R.id.holeTwoTextbox);
		this.xMeasurementInput = this.findViewById(R.id.XmeasurementTextbox);
		this.dimensionView = this.findViewById(R.id.DimensionTextView);
		this.measurementLabel = this.findViewById(R.id.measurementLabel);
		this.changeInsideOutsideButton = this.findViewById(R.id.change_inside_outside);
		this.returnButton = this.findViewById(R.id._return);
		this.backgroundImage = this.findViewById(R.id.background);

		this.holeTwoInput.setOnEditorActionListener(this);
		this.holeTwoInput.setOnFocusChangeListener(this);
		this.xMeasurementInput.setOnEditorActionListener(this);
		this.xMeasurementInput.setOnFocusChangeListener(this);
		this.changeInsideOutsideButton.setOnClickListener(this);
		
		Intent intent = getIntent();
		// A nonzero "request" extra means the screen was opened for a result, as TruePosition does
		// with 1; only then is the return button shown.
		int requestCode=intent.getIntExtra("request", 0);
		
		if(requestCode!=0){
			this.returnButton.setVisibility(View.VISIBLE);
		}	
	}

	// When an edittext gains or loses focus, this will calculate.
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Runs on both gaining and losing focus, so the result follows every field change.
		this.calculate();
	}

	// When one of two edittexts has action performed on it, this will calculate
	// and set correct focus to obtain next measurement.
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			this.xMeasurementInput.selectAll();
		}
		if (actionId == EditorInfo.IME_ACTION_NEXT) {
			switch (v.getId()) {

			case R.id.holeTwoTextbox:
				this.xMeasurementInput.requestFocus();
				this.xMeasurementInput.selectAll();
				break;
			}
		}
		this.calculate();
		// Returning true marks the action handled, so the keyboard's default action does not run;
		// focus moves only as set above.
		return true;
	}

	// perform all necessary calculations using inputs.
	public void calculate() {
		// storage objects for initial measured values, as TextFields return
		// String objects.
		this.holeTwoText = this.holeTwoInput.getText().toString();
		// Both fields must read as numbers, and the "0" check compares text literally, so "0.0" or
		// "00" still pass. If a field fails, the earlier result stays on screen. The hole field
		// holds a diameter, which is halved.
		this.xMeasurementText = this.xMeasurementInput.getText().toString();

		// If textfields are not empty or zero, run calculation.
		if (isNumber(this.holeTwoText) && !this.holeTwoText.equals("0") && isNumber(this.xMeasurementText) && !this.xMeasurementText.equals("0")) {

			// Converts String values from textfields to floats
			this.halfHole = (Float.parseFloat(this.holeTwoText) / 2);
			this.xMeasurement = (Float.parseFloat(this.xMeasurementText));

			// Generates a number format for easy display of calculations.
			NumberFormat nf = NumberFormat.getNumberInstance();
			// Raising the minimum to four also raises the default maximum, so results show exactly
			// four decimals in the device locale's format.
			nf.setMinimumFractionDigits(4);

			if (this.inside == false) {
				this.dimensionView.setText(nf.format(this.xMeasurement- this.halfHole));
			} else {
				this.dimensionView.setText(nf.format(this.xMeasurement+ this.halfHole));
			}
		} 

	}

	

	// switches between Inside and Outside calculation methods. Inside
	// calculation is default.
	@Override
	public void onClick(View v) {
		if (this.inside == false) {
			
			this.inside=true;
			this.backgroundImage.setImageResource(R.drawable.machinist_calc_hole_to_edge_inside_background);
			this.measurementLabel.setText(R.string.inside_measurement_label);
			this.changeInsideOutsideButton.setText(R.string.change_to_outside);
		} else {
			
			this.inside = false;
			this.backgroundImage.setImageResource(R.drawable.machinist_calc_hole_to_edge_outside_background);
			this.measurementLabel.setText(R.string.outside_measurement_label);
			this.changeInsideOutsideButton.setText(R.string.change_to_inside);
		}
		this.calculate();
	}
	
	public void _return(View v){
		// Hands the current result text back under "dimension" with RESULT_OK, whatever the view
		// holds at the time.
		Intent intent = new Intent();
		Log.d("BC_location", "back intent created");
		intent.putExtra("dimension", this.dimensionView.getText().toString());
		Log.d("BC_location", "extra set");
		setResult(RESULT_OK, intent);
		Log.d("BC_location", "result set");
		this.finish();
		Log.d("BC_location", "finish");
	}
}
