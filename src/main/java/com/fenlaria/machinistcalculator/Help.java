/*
 * Shows a help screen. After the layout is inflated, three text views are each filled with a help
 * string resource parsed by Html.fromHtml, so markup in those strings shows as styled text rather
 * than raw tags.
 */
package com.fenlaria.machinistcalculator;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.fenlaria.machinistcalculator.lite.R;

public class Help extends CommonComponents  {
	
	TextView boltCircleLocationView;
	TextView chamferCountersinkView;
	TextView truePositionHelpView;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, or findViewById returns null and the
        // setText calls throw.
        setContentView(R.layout.activity_help);
        
        
        boltCircleLocationView = this.findViewById(R.id.bolt_circle_Location);  
        boltCircleLocationView.setText(Html.fromHtml(getString(R.string.BC_location_help)));
        
        chamferCountersinkView = this.findViewById(R.id.chamfer_countersink);  
        chamferCountersinkView.setText(Html.fromHtml(getString(R.string.chamfer_countersink_help)));
        
        truePositionHelpView = this.findViewById(R.id.true_position_help);  
        truePositionHelpView.setText(Html.fromHtml(getString(R.string.true_position_help)));
        
        
    }	
	
	
}
