/*
 * Shows a spinning image for about one second, then opens the home page and finishes itself.
 * ActivityStorage.closeAllActivity runs before the timer and the animation start.
 */
package com.talvilin.krishnaleela;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.talvilin.config.ActivityStorage;

public class SplashScreenActivity extends Activity {

	private Animation rotateimage;
	private ImageView imageview;
	private static final String TAG = SplashScreenActivity.class.getName();

	@Override
	public void onCreate(Bundle savedInstanceState){

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreenlayout);
		ActivityStorage.closeAllActivity();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Waits about one second before navigating. callHomePage sits in finally, so it still runs
		// if the sleep is interrupted. It is posted to the UI thread, which owns the animation.
		Thread timer=new Thread(){
			public void run(){
				try{
					sleep(1001);
				}catch (InterruptedException e1) {
					e1.printStackTrace();
				}finally{
					runOnUiThread(new Runnable() {
						public void run() {
							callHomePage();
						}
					});
				}
			}
		};timer.start();
		try {
			rotateimage = AnimationUtils.loadAnimation(this, R.anim.custom_anim);
			imageview = (ImageView) findViewById(R.id.chakra);
			imageview.startAnimation(rotateimage);
		} catch(Exception e) {
			Toast.makeText(getApplicationContext(), "Exception:="+ e, Toast.LENGTH_LONG).show();
		}


	}

	/**
	 * The empty body swallows the back press, so the splash can only be left through the timer.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Stops the rotation, then finishes the splash so the back button from home does not return to
	 * it.
	 */
	public void callHomePage() {
		if(rotateimage != null) {
			rotateimage.cancel();
		}
		Intent myIntent = new Intent("com.talvilin.krishnaleela.HomeActivity");
		startActivity(myIntent);
		finish();
	}
}
