/*
 * Inflates R.layout.j0 as its content; the class defines no other lifecycle methods or input
 * handling.
 */
package com.evrivo.packapp.secondstubs;

import android.app.Activity;
import android.os.Bundle;

import com.hmx.huimengxuan.R;

public class SecondStub3Activity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.j0);
	}

}
