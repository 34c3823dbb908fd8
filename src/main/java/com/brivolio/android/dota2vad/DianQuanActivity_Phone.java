/*
 * The public open methods take a View, the signature click handlers use. The two card methods
 * differ only in their target page and share openCardPage, which passes the trimmed inputs as
 * code1 and code2.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * The points hub (点券): the offer wall, its help (shown by itself on the first visit) and the card
 * pages, which query a game card by its number and password.
 */
public class DianQuanActivity_Phone extends Activity {
	EditText cardNo;
	EditText cardPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dianquan);
		cardNo = (EditText) findViewById(R.id.dianquan_card_no);
		cardPassword = (EditText) findViewById(R.id.dianquan_card_password);
		// HuodongHelp clears first_huodong when it is shown.
		if (getSharedPreferences("setting", MODE_PRIVATE).getBoolean("first_huodong", true)) {
			startActivity(new Intent(this, HuodongHelp.class));
		}
	}

	public void openAdWall(View view) {
		startActivity(new Intent(this, AdWallActivity.class));
	}

	public void openHelp(View view) {
		startActivity(new Intent(this, HuodongHelp.class));
	}

	public void openJwCode(View view) {
		openCardPage(JwCodeActivity.class);
	}

	public void openJwCodeDh(View view) {
		openCardPage(JwCodeActivity_dh.class);
	}

	private void openCardPage(Class<?> page) {
		Intent intent = new Intent(this, page);
		// The text is trimmed so that spaces typed around the number are dropped. Empty fields are
		// still passed, as empty strings.
		intent.putExtra("code1", cardNo.getText().toString().trim());
		intent.putExtra("code2", cardPassword.getText().toString().trim());
		startActivity(intent);
	}
}
