package com.fenlaria.machinistcalculator;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenlaria.machinistcalculator.lite.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

//On start-up, the MainActivity class is created. This class contains a 
//fully functional 4-function calculator.
public class MainActivity extends CommonComponents {

    private TextView display;
    private TextView operatorDisplay;
	private String inputText = "";
	private BigDecimal value;
	private BigDecimal memory;
	private BigDecimal accumulator;
	private BigDecimal storedOperand;
	private String currentOperator = "";
	/**
	 * lastOperator and storedOperand hold the operation that repeated presses of equals reapply.
	 */
	private String lastOperator = "";
	private String pressedDigit = "";
	/**
	 * True when the display shows a result, so the next digit starts a new number and unary keys
	 * act on the accumulator instead of the typed text.
	 */
	private boolean newEntry = true;
    /**
     * True right after an operator key; a second operator then only swaps the pending operator
     * without committing the display again.
     */
    private boolean operatorPressed = false;
    
	// sets up the calculator display and its initial values.
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        
       this.display = this.findViewById(R.id.display); 
       this.operatorDisplay = this.findViewById(R.id.operator_display); 
       
       //Initialize all BigDecimal values as 0.
       this.accumulator = new BigDecimal("0");
       this.accumulator.setScale(32);
        
       this.value = new BigDecimal("0");
       this.value.setScale(32);
        
       this.memory = new BigDecimal("0");
       this.memory.setScale(32);
       
       this.storedOperand = new BigDecimal("0");
       this.storedOperand.setScale(32);
       
    }
    
    
	// SineBar button takes the sine of the accumulator value, multiplies by five,
	// and displays in the display screen. 
    public void sineBar(View view){
    	
    	if(this.newEntry == true){
    		// Takes the accumulator as degrees and multiplies its sine by five; 30 gives 2.5000.
    		this.accumulator=new BigDecimal((Math.sin(Math.toRadians(this.accumulator.doubleValue())))*5);
            this.displayValue(this.accumulator);
    	}
    	else{
    		this.inputText = this.display.getText().toString();
    		
    		if (!this.inputText.equals("")) {
    			double inputValue = Double.valueOf(this.inputText);
    			this.accumulator = new BigDecimal((Math.sin(Math.toRadians(inputValue)))*5);
        		this.displayValue(this.accumulator);
			} 
    	}
		this.newEntry = true;
        // Clearing lastOperator stops a following equals from repeating an earlier operation on
        // this new result.
        this.lastOperator = "";
        this.operatorPressed = false;
    }
    
    //*******************************************************************
	//Unit conversions.
    
    //converts accumulator or displayed value from inches to millimeters.
    public void in_mm(View view){
    	
    	this.inputText = this.accumulator.toString();
    	
    	// A zero accumulator, or typing in progress, falls through to converting the displayed
    	// text. 1 inch gives 25.4000.
    	if (!this.inputText.equals("") && !this.inputText.equals("0") 
				&& !this.inputText.equals("0.") && this.newEntry ==true) {
			this.accumulator=this.accumulator.multiply(new BigDecimal("25.4"));
			this.displayValue(accumulator);
		}
		else{
			this.inputText = this.display.getText().toString();
    	
			if (!this.inputText.equals("") && !this.inputText.equals("0") 
					&& !this.inputText.equals("0.")) {
				this.value = new BigDecimal(this.inputText);
				this.accumulator = this.value.multiply(new BigDecimal("25.4"));
				this.displayValue(this.accumulator);
			}
		}
		this.newEntry = true;
        this.lastOperator = "";
        this.operatorPressed = false;
    }
    
    //converts accumulator or displayed value from millimeters to inches.
    public void mm_in(View view){
    	
    	this.inputText = this.accumulator.toString();
    	
    	if (!this.inputText.equals("") && !this.inputText.equals("0") 
				&& !this.inputText.equals("0.") && this.newEntry ==true) {
			this.value = new BigDecimal(this.inputText);
			// 1/25.4 does not terminate, so divide needs a scale; without one BigDecimal throws
			// ArithmeticException. 10 mm gives 0.3937.
			this.accumulator=this.value.divide(new BigDecimal("25.4"), 32, RoundingMode.HALF_UP);
			this.displayValue(accumulator);
		}
		else{
			this.inputText = this.display.getText().toString();
    	
			if (!this.inputText.equals("") && !this.inputText.equals("0") 
					&& !this.inputText.equals("0.")) {
				this.value = new BigDecimal(this.inputText);
				this.accumulator = this.value.divide(new BigDecimal("25.4"), 32, RoundingMode.HALF_UP);
				this.displayValue(this.accumulator);
			}
		}
		this.newEntry = true;
        this.lastOperator = "";
        this.operatorPressed = false;
    }
    //*******************************************************************
	//Calculator operations.
    
    //keeps track of what mathematic operator needs to be performed. 
    public void applyOperator(BigDecimal valueToApply) {
		// An empty operator means nothing is pending, so the operand simply becomes the
		// accumulator. Division and "s" by a zero operand show a message and leave the accumulator
		// as it is. These strings must match those the key handlers set, such as "X" while the
		// display shows "x".
		if ((this.currentOperator.equals("÷") || this.currentOperator.equals("s"))
				&& valueToApply.signum() == 0) {
			this.toast.setText("Cannot divide by zero");
			this.toast.show();
		} else if (this.currentOperator.equals("+")) {
			this.accumulator = this.accumulator.add(valueToApply);
		} else if (this.currentOperator.equals("-")) {
			this.accumulator = this.accumulator.subtract(valueToApply);
		} else if (this.currentOperator.equals("X")) {
			this.accumulator = this.accumulator.multiply(valueToApply);
		} else if (this.currentOperator.equals("÷")) {
			this.accumulator = this.accumulator.divide(valueToApply, 32, RoundingMode.HALF_UP);
		} else if (this.currentOperator.equals("s")) {
			// "s" multiplies by 3.82 and divides by the operand: 100, SFM, 0.5, equals gives
			// 764.0000.
			this.accumulator=this.accumulator.multiply(new BigDecimal(3.82));
			this.accumulator=this.accumulator.divide(valueToApply, 32, RoundingMode.HALF_UP);
		}else if (this.currentOperator.equals("")) {
			this.accumulator = valueToApply;
		}
		this.displayValue(this.accumulator);
	}
    
    //rounds the value to 4 decimal places and updates the display.
	public void displayValue(BigDecimal displayValue) {
    	// Always shows exactly four decimals, so 2.5 becomes 2.5000. Other handlers read this text
    	// back with new BigDecimal, so it must stay in plain BigDecimal syntax.
    	BigDecimal cleanValue = displayValue.stripTrailingZeros().setScale(4, RoundingMode.HALF_UP);
		String displayInput = cleanValue.toString();
		this.display.setText(displayInput);
		
	}
	
	//commits display value and sets current operator to addition
	public void add(View view) {
        // Skipped right after another operator, so pressing + then X only changes the pending
        // operator.
        if(this.operatorPressed==false){
        	this.commitDisplayValue();
        }
        this.operatorDisplay.setText("+");
        this.currentOperator = "+";
        this.lastOperator = ""; 
        this.operatorPressed=true;
    }
	
    // accepts numbers and decimal if user has not clicked on another 
    // mathematical operator or equals. If user has not, then a new
    // input value is created for the display.
	public void number(View view) {

		switch (view.getId()) {
			case R.id.button7:
				this.pressedDigit = "7";
				break;
			case R.id.button8:
				this.pressedDigit = "8";
				break;
			case R.id.button9:
				this.pressedDigit = "9";
				break;
			case R.id.button4:
				this.pressedDigit = "4";
				break;
			case R.id.button5:
				this.pressedDigit = "5";
				break;
			case R.id.button6:
				this.pressedDigit = "6";
				break;
			case R.id.button1:
				this.pressedDigit = "1";
				break;
			case R.id.button2:
				this.pressedDigit = "2";
				break;
			case R.id.button3:
				this.pressedDigit = "3";
				break;
			case R.id.button0:
				this.pressedDigit = "0";
				break;
			case R.id.button10:
				this.pressedDigit = ".";
				break;
		}
		
		this.operatorPressed = false;
		
		// if user has not pressed an operator, display value is set equal 
		// to entered input.
		if (this.newEntry == true) {
			// The first digit after a result or operator replaces the display instead of appending
			// to it.
			this.display.setText("");
			this.newEntry = false;
		}

		this.inputText = this.display.getText().toString();

		// appends entered value to current input values.
		if ((this.inputText.equals("0") || this.inputText.equals("")) 
				&& !this.pressedDigit.equals(".")) {
			// A digit replaces a lone 0, so the display never shows 05.
			this.inputText = this.pressedDigit;
		} else if ((this.inputText.equals("0") || this.inputText.equals("")) 
				&& this.pressedDigit.equals(".")) {
			this.inputText = "0.";
		} else if (!this.inputText.equals("0") && !this.inputText.equals("") 
				&& this.pressedDigit.equals(".")) {
			// A second decimal point is ignored.
			if (this.inputText.indexOf(".") == -1) {
				this.inputText = this.inputText + this.pressedDigit;
			}
		} else if (!this.inputText.equals("0") && !this.inputText.equals("")) {
			this.inputText = this.inputText + this.pressedDigit;
		}
		this.display.setText(this.inputText);

	}

	// commits display value and sets current operator to subtraction
	public void subtract(View view) {
        if(this.operatorPressed==false){
        	this.commitDisplayValue();
        }
        this.operatorDisplay.setText("-");
        this.currentOperator = "-";
        this.lastOperator = ""; 
        this.operatorPressed=true;
    }
	
	// commits display value and sets current operator to multiplication
    public void multiply(View view) {
        if(this.operatorPressed==false){
        	this.commitDisplayValue();
        }
        this.operatorDisplay.setText("x");
        this.currentOperator = "X";
        this.lastOperator = ""; 
        this.operatorPressed=true;
    }
    
    // commits display value and sets current operator to division
    public void divide(View view) {
        if(this.operatorPressed==false){
        	this.commitDisplayValue();
        }
        this.operatorDisplay.setText("÷");
        this.currentOperator = "÷";
        this.lastOperator = ""; 
        this.operatorPressed=true;
    }
    
    
    // Equals button can either apply the highlighted operator to the display value
    // if no operator is highlighted, or can complete the current operation and then
    // save the current operator if the display value has been changed.
    // If more than one operation is done on display value without changing it, then
    // pressing equals repeatedly will repeat the stored operation.
    public void equals (View view){
        // With no new digits since the last equals, the stored operation is reapplied: 5 + 3 =
        // gives 8, and each further = adds 3 again, giving 11, then 14.
        if(this.newEntry==true && !this.lastOperator.equals("")){
             this.currentOperator=this.lastOperator;
             this.applyOperator(this.storedOperand);
        }
        else{
        	this.commitDisplayValue();
        	// Keeps the operand and operator just used so repeated equals can replay them.
        	this.storedOperand=this.value;
        	this.lastOperator=this.currentOperator;
        }
        
        this.operatorDisplay.setText("=");
        // With no pending operator, a number typed after equals and then committed replaces the
        // accumulator instead of combining with it.
        this.currentOperator="";
        this.operatorPressed=false;
    }
    
    // divides the accumulator or displayed value by two
    // and displays new accumulator value in display.
    public void divideByTwo (View view){
       
        if(this.newEntry==true){
        	this.accumulator = this.accumulator.divide(new BigDecimal("2.0"), 32, RoundingMode.HALF_UP);
            this.displayValue(this.accumulator);
        }
        else{
        	this.inputText = this.display.getText().toString();
    		
    		if (!this.inputText.equals("")) {
    			this.value = new BigDecimal(this.inputText);
    			this.accumulator = this.value.divide(new BigDecimal("2.0"), 32, RoundingMode.HALF_UP);
        		this.displayValue(this.accumulator);
			} 
        }
        this.newEntry=true;
        this.lastOperator = "";
        this.operatorPressed=false;
        //operator display is left unchanged so as to keep the operator that user has 
        //pressed clear on screen.
    }
    
    // multiplies the accumulator or displayed value by two
    // and displays new accumulator value in display.
    public void timesTwo (View view){
        if(this.newEntry==true){
        	
            this.accumulator = this.accumulator.multiply(new BigDecimal("2.0"));
            this.displayValue(this.accumulator);
        }
        else{
        	this.inputText = this.display.getText().toString();
        	
			if (!this.inputText.equals("")) {
				this.value  = new BigDecimal(this.inputText);
				this.accumulator = this.value.multiply(new BigDecimal("2.0"));
				this.displayValue(this.accumulator);
			}
        }
        this.newEntry=true;
        this.lastOperator = "";
        this.operatorPressed=false;
        //operator display is left unchanged so as to keep the operator that user has 
        //pressed clear on screen.
    }
    
    //commits display value because user has clicked on another operator.
    public void commitDisplayValue(){
    	this.inputText = this.display.getText().toString();
    	// The operand is the display text, so a result on screen enters at its four-decimal
    	// rounding.
    	this.value = new BigDecimal(this.inputText);
    	this.applyOperator(this.value);
 
        this.newEntry = true;
    }
    
    //SFM (Surface Feet per Minute) Button
    public void SFM (View view){
    	if(this.operatorPressed==false){
        	this.commitDisplayValue();
        }
        this.operatorDisplay.setText("s");
        this.currentOperator = "s";
        this.lastOperator = ""; 
        this.operatorPressed=true;
    }
    
  //Deletes last entered character from display input.
    public void delete(View view){
        this.inputText = this.display.getText().toString();
        
		if (!this.inputText.equals("") && !this.inputText.equals("0")) {
			int indexOfLastDigit = this.inputText.length() - 1;
        
			this.inputText = this.inputText.substring(0, indexOfLastDigit);
			// Deleting the last digit, or all but a minus sign, leaves 0, so the display still
			// reads as a number for the keys that parse it.
			if (this.inputText.equals("") || this.inputText.equals("-")) {
				this.inputText = "0";
			}
        
			this.display.setText(this.inputText);
        
			// Further digits append to the shortened text instead of starting a new number.
			this.newEntry = false;
			this.operatorPressed = false;
		}
    }
    
    //This method changes the sign of the accumulator value when no new value
    //has been entered, and otherwise changes the sign of the displayed value.
    public void changeSign(View view){
        if(this.newEntry==true){
            this.accumulator=this.accumulator.negate();
            this.displayValue(this.accumulator);
        }
        else{
        	// While typing, only the displayed text is negated; the accumulator changes once the
        	// value is committed. newEntry stays false, so digits keep appending.
        	this.inputText = this.display.getText().toString();
        	
			this.value  = new BigDecimal(this.inputText);
			this.value = this.value.negate();
			
			// A trailing decimal point is kept, so the digits typed next stay in the fraction.
			this.display.setText(this.value.toPlainString() + (this.inputText.endsWith(".") ? "." : ""));
		}
    }
    
    //recalls the value saved in memory to the display.
    public void memoryRecall(View view){
    	// Setting newEntry means a following operator commits the displayed four-decimal value,
    	// not the full stored memory.
    	this.displayValue(this.memory);
    	// With no operation pending, the recalled value becomes the accumulator, so the keys that
    	// act on it (x2, /2, sine bar, conversions, MS) use the value shown.
    	if (this.currentOperator.equals("")) {
    		this.accumulator = this.memory;
    	}
        this.newEntry = true;
        // A following operator commits the recalled value instead of only swapping the pending one.
        this.operatorPressed = false;
    }
    
    //saves the value in display to memory.
    public void memorySave(View view){
    	
    	if(this.newEntry==true){
            // Saves the accumulator at full precision, not the rounded display.
            this.memory= this.accumulator;
        }
        else{
            this.memory= new BigDecimal (this.display.getText().toString());
            // Extending the scale is exact, so the typed value is unchanged.
            this.memory= this.memory.setScale(32);
            this.newEntry = true;
        }
        
    }
    
    //clears all current input operations, display values, and accumulator values.
    public void clear(View view){
        // Memory, value and the stored operand are kept.
        this.accumulator=new BigDecimal ("0");
        this.display.setText("0");
        this.operatorDisplay.setText("");
        this.currentOperator="";
        this.lastOperator="";
        this.operatorPressed=false;
    }
    
    //adds display value to stored memory value
    public void memoryAdd(View view){
        // Uses the display text, which is the four-decimal rounding when a result is showing.
        this.memory= this.memory.add(new BigDecimal(this.display.getText().toString()));
        this.newEntry = true;
    }
    
    //subtracts display value from stored memory value
    public void memoryMinus(View view){
        this.memory = this.memory.subtract(new BigDecimal(this.display.getText().toString()));
        this.newEntry=true;
    }
}
