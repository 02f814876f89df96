/*
 * Inflates R.layout.ic as its content; it has no fields, input handling or other lifecycle
 * overrides.
 */
package com.evrivo.packapp.firststubs;

import android.app.Activity;
import android.os.Bundle;

import com.hmx.huimengxuan.R;

public class FirstStub2Activity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ic);
	}

}
