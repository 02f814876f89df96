/*
 * Sets R.layout.if_ as the content view once the base class has finished its onCreate work.
 */
package com.evrivo.packapp.firststubs;

import android.app.Activity;
import android.os.Bundle;

import com.hmx.huimengxuan.R;

public class FirstStub5Activity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.if_);
	}

}
