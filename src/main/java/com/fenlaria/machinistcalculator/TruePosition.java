/*
 * Computes a true-position figure: twice the straight-line distance of the X and Y deviations. The
 * deviations come either from measured values minus nominal dimensions, or straight from the two
 * dimension fields in variance mode. Editor actions, mode switches and returned measurements all
 * call calculate, which rereads every field each time instead of keeping running state. The X or Y
 * measurement can be filled by starting HoleToEdge for a result; onActivityResult writes the
 * returned text into the matching field and recalculates. In the lite flavor, calculate shows a
 * toast instead of writing the result.
 */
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

import com.fenlaria.machinistcalculator.lite.BuildConfig;
import com.fenlaria.machinistcalculator.lite.R;

import java.text.NumberFormat;

public class TruePosition extends CommonComponents implements TextView.OnEditorActionListener {

	ImageView backgroundImage;

	EditText xMeasurementInput;
	EditText yMeasurementInput;
	EditText xDimensionInput;
	EditText yDimensionInput;

	TextView xMeasurementLabel;
	TextView yMeasurementLabel;
	TextView xDimensionLabel;
	TextView yDimensionLabel;
	TextView resultView;

	/**
	 * The two measure buttons and the measurement inputs and labels are hidden in variance mode
	 * and shown again in measurement mode.
	 */
	Button measureXButton;
	Button measureYButton;
	Button varianceButton;

	/**
	 * Parsed copies of the inputs, set only when every field needed passes isNumber; calculate
	 * uses them only in that case.
	 */
	double xMeasured;
	double yMeasured;
	String xMeasurementText;
	String yMeasurementText;

	double xDimension;
	double yDimension;
	String xDimensionText;
	String yDimensionText;

	/**
	 * True means deviation = measured − dimension; false means the dimension fields hold the
	 * deviations themselves.
	 */
	boolean dimensionMode = true;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_true_position);
		this.xMeasurementInput = this.findViewById(R.id.XmeasurementTextbox);
		this.yMeasurementInput = this.findViewById(R.id.YmeasurementTextbox);
		this.xDimensionInput = this.findViewById(R.id.XdimensionTextbox);
		this.yDimensionInput = this.findViewById(R.id.YdimensionTextbox);

		this.measureXButton = this.findViewById(R.id.measure_x);
		this.measureYButton = this.findViewById(R.id.measure_y);
		this.varianceButton = this.findViewById(R.id.measure_variance);

		this.resultView = this.findViewById(R.id.TruePositionTextView);
		this.xMeasurementLabel = this.findViewById(R.id.XmeasurementLabel);
		this.yMeasurementLabel = this.findViewById(R.id.YmeasurementLabel);
		this.xDimensionLabel = this.findViewById(R.id.XdimensionLabel);
		this.yDimensionLabel = this.findViewById(R.id.YdimensionLabel);

		this.backgroundImage = this.findViewById(R.id.background);

		this.xMeasurementInput.setOnEditorActionListener(this);
		this.xDimensionInput.setOnEditorActionListener(this);
		this.yMeasurementInput.setOnEditorActionListener(this);
		this.yDimensionInput.setOnEditorActionListener(this);

	}

	// When one of the edittexts has action performed on it, this will
	// calculate
	// and set correct focus to obtain next measurement.
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Done also recalculates below, so calculate runs twice on this action.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			this.yDimensionInput.selectAll();
			this.calculate();
		}
		if (actionId == EditorInfo.IME_ACTION_NEXT) {
			// Next moves X measurement → X dimension → Y measurement → Y dimension; the last field
			// keeps focus and only reselects its text.
			if (this.dimensionMode) {
				switch (v.getId()) {

				case R.id.XdimensionTextbox:
					this.yMeasurementInput.requestFocus();
					this.yMeasurementInput.selectAll();
					break;

				case R.id.YmeasurementTextbox:
					this.yDimensionInput.requestFocus();
					this.yDimensionInput.selectAll();
					break;

				case R.id.XmeasurementTextbox:
					this.xDimensionInput.requestFocus();
					this.xDimensionInput.selectAll();
					break;

				case R.id.YdimensionTextbox:
					this.yDimensionInput.selectAll();
					break;
				}
			} else {
				// In variance mode only the two dimension fields are visible, so Next goes X
				// dimension → Y dimension.
				switch (v.getId()) {

				case R.id.XdimensionTextbox:
					this.yDimensionInput.requestFocus();
					this.yDimensionInput.selectAll();
					break;

				case R.id.YdimensionTextbox:
					this.yDimensionInput.selectAll();
					break;

				}
			}
		}
		// Every editor action recalculates and returns true, so the action counts as handled.
		this.calculate();
		return true;
	}

	// perform all necessary calculations using inputs.
	public void calculate() {
		double xVariance = 0;
		double yVariance = 0;
		double truePosition = 0;

		// Raising the minimum fraction digits to 4 also raises the maximum to 4, so 0.011662
		// displays as 0.0117.
		NumberFormat nf = NumberFormat.getNumberInstance();
		nf.setMinimumFractionDigits(4);

		this.xMeasurementText = this.xMeasurementInput.getText().toString();
		this.yMeasurementText = this.yMeasurementInput.getText().toString();
		this.xDimensionText = this.xDimensionInput.getText().toString();
		this.yDimensionText = this.yDimensionInput.getText().toString();

		// Any field that is empty or does not read as a number makes both deviations zero, so the
		// result reads 0.0000. Unlike the hole screens, "0" is accepted as a real value.
		if (this.dimensionMode) {
			if (isNumber(this.xMeasurementText)
					&& isNumber(this.yMeasurementText)
					&& isNumber(this.xDimensionText)
					&& isNumber(this.yDimensionText)) {

				this.xMeasured = Double.parseDouble(this.xMeasurementText);
				this.yMeasured = Double.parseDouble(this.yMeasurementText);
				this.xDimension = Double.parseDouble(this.xDimensionText);
				this.yDimension = Double.parseDouble(this.yDimensionText);

				// Example: measured 1.005 against 1.000 gives 0.005; 2.003 against 2.000 gives
				// 0.003.
				xVariance = this.xMeasured - this.xDimension;
				yVariance = this.yMeasured - this.yDimension;
			} else {
				xVariance = 0;
				yVariance = 0;
			}
		} else {
			if (isNumber(this.xDimensionText)
					&& isNumber(this.yDimensionText)) {

				this.xDimension = Double.parseDouble(this.xDimensionText);
				this.yDimension = Double.parseDouble(this.yDimensionText);

				// The sign of an entered deviation does not matter, because each one is squared
				// below.
				xVariance = this.xDimension;
				yVariance = this.yDimension;
			} else {
				xVariance = 0;
				yVariance = 0;
			}
		}
		
		// the lite version shows a message instead of the result.
		if("lite".equals(BuildConfig.FLAVOR)){
			
			// In this branch resultView is never written, so it keeps whatever text it already
			// had.
			this.toast.setText(R.string.lite_version_message);
			this.toast.show();
			
		}else{
			 // With deviations 0.005 and 0.003: sqrt(0.000025 + 0.000009) ≈ 0.005831. Doubled,
			 // that is about 0.011662, shown as 0.0117.
			 truePosition = Math.sqrt((xVariance * xVariance)
					+ (yVariance * yVariance));
				// Doubling gives the diameter of the position zone rather than its radius.
				truePosition = truePosition * 2;
				this.resultView.setText(nf.format(truePosition));
		}
	}

	// switches between measurement and variance input modes. Measurement
	// mode is default.
	public void measure_variance(View v) {
		if (this.dimensionMode) {
			this.dimensionMode = false;

			this.varianceButton.setText(R.string.use_measurement);

			// INVISIBLE keeps the hidden views' layout space. Their text is kept and ignored until
			// measurement mode returns.
			this.xMeasurementInput.setVisibility(View.INVISIBLE);
			this.yMeasurementInput.setVisibility(View.INVISIBLE);
			this.xMeasurementLabel.setVisibility(View.INVISIBLE);
			this.yMeasurementLabel.setVisibility(View.INVISIBLE);
			this.measureXButton.setVisibility(View.INVISIBLE);
			this.measureYButton.setVisibility(View.INVISIBLE);
			this.xDimensionLabel.setText(R.string.x_variance);
			this.yDimensionLabel.setText(R.string.y_variance);

		} else {

			this.dimensionMode = true;

			this.varianceButton.setText(R.string.use_variance);

			this.xMeasurementInput.setVisibility(View.VISIBLE);
			this.yMeasurementInput.setVisibility(View.VISIBLE);
			this.xMeasurementLabel.setVisibility(View.VISIBLE);
			this.yMeasurementLabel.setVisibility(View.VISIBLE);
			this.measureXButton.setVisibility(View.VISIBLE);
			this.measureYButton.setVisibility(View.VISIBLE);
			this.xDimensionLabel.setText(R.string.x_dimension);
			this.yDimensionLabel.setText(R.string.y_dimension);
			
			// On returning to measurement mode, focus starts at X measurement, the first field in
			// the Next order.
			this.xMeasurementInput.requestFocus();
		}

		// Recalculating at once makes the result follow the new mode without another edit.
		this.calculate();
	}

	/**
	 * HoleToEdge shows its return button only for a nonzero "request" extra. requestCodeOne fills
	 * the X measurement and requestCodeTwo the Y; both must match onActivityResult.
	 */
	public void xMeasure(View v) {
		Intent intent = new Intent(this, HoleToEdge.class);
		intent.putExtra("request", 1);
		startActivityForResult(intent, requestCodeOne);
	}

	public void yMeasure(View v) {
		Intent intent = new Intent(this, HoleToEdge.class);
		intent.putExtra("request", 1);
		startActivityForResult(intent, requestCodeTwo);
	}

	/**
	 * Only results for the two known request codes with RESULT_OK are used. Any other result, such
	 * as the user backing out, leaves the fields unchanged.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == requestCodeOne) {
			if (resultCode == RESULT_OK) {

				// The text is what HoleToEdge's result view showed, already formatted with four
				// decimals, and it is copied as a string, not parsed.
				String returnValue = data.getStringExtra("dimension");

				this.xMeasurementInput.setText(returnValue);
				
				// Setting the text does not call calculate through any listener here, so the
				// result is refreshed explicitly.
				this.calculate();
			}

		} else if (requestCode == requestCodeTwo) {
			if (resultCode == RESULT_OK) {

				String returnValue=data.getStringExtra("dimension");

				this.yMeasurementInput.setText(returnValue);
				
				this.calculate();
			}

		}
	}

	

}
