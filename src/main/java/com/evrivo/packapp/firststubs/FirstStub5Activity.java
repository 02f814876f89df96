package com.evrivo.packapp.firststubs;

import android.app.Activity;
import android.os.Bundle;

public class FirstStub5Activity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Raw resource id, valid only while the generated resource table keeps it.
		setContentView(2131558739);
	}

}
