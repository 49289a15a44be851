/*
 * Shows a full-screen Activity with no title bar or status bar, made of one image that fills a
 * vertical LinearLayout. The "buttonValue" intent extra picks which of six picture files
 * JoyAdUtils.GetPicFromFile loads as the image background.
 */
package com.garsario.adunion.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garsario.adunion.mix.JoyAdUtils;

public class JoyAdJoymeng extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// requestWindowFeature must be called before content is set, so it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// this makes the screen
														// having no title
		Window myWindow = this.getWindow();
		myWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // this makes the
																// full screen
																// (with no
																// status bar on
																// the top)

		super.onCreate(savedInstanceState);

		// create a LinerLayout in a vertical layout
		LinearLayout linearLayout = new LinearLayout(this);
		// set content
		super.setContentView(linearLayout);
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		ImageView image = new ImageView(this);
		image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		linearLayout.addView(image);
		// 获取buttonValue 的名称
		Intent intent = getIntent();
		// The extra must be present, because value is dereferenced by the checks below.
		String value = intent.getStringExtra("buttonValue");
		// Each key maps to one file, so at most one check matches; "gameexit", for example, loads
		// AdDemo_QuitGame.png. Any other value leaves the image without a background.
		if (value.equals("gamestart")) {

			image.setBackgroundDrawable(JoyAdUtils.GetPicFromFile(this,
					"AdDemo_GameStart.png"));
		}
		if (value.equals("gameexit")) {

			image.setBackgroundDrawable(JoyAdUtils.GetPicFromFile(this,
					"AdDemo_QuitGame.png"));
		}
		if (value.equals("gamedefault")) {

			image.setBackgroundDrawable(JoyAdUtils.GetPicFromFile(this,
					"AdDemo_MoreGame.png"));
		}
		if (value.equals("gamegift")) {

			image.setBackgroundDrawable(JoyAdUtils.GetPicFromFile(this,
					"AdDemo_Gift.png"));
		}
		if (value.equals("gamepause")) {

			image.setBackgroundDrawable(JoyAdUtils.GetPicFromFile(this,
					"AdDemo_Custom.png"));
		}
		if (value.equals("gamedetail")) {

			image.setBackgroundDrawable(JoyAdUtils.GetPicFromFile(this,
					"AdDemo_Rate.png"));
		}

	}
}
