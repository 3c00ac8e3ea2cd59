/*
 * Lets the player toggle the sound and media settings, keeping the picks in curSound and curMedia.
 * Each pair of on/off buttons shows the 01 image on the active choice. Nothing is stored until
 * SetSave, which saves both values through the application. If the sound setting changed, SetSave
 * also stops or starts the main menu's background music. SetClose leaves without saving.
 */
package com.game.mylove2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.game.vo.RoleVO;

public class SetActivity extends Activity {
	
	RoleVO rolevo;
	/**
	 * The old values keep the settings at open time, so SetSave can tell whether sound changed.
	 */
	int curSound,curMedia,oldSound,oldMedia;
	MyLoveApplication application;
	
	ImageButton soundonButton,soundoffButton,mediaonButton,mediaoffButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		this.setContentView(R.layout.setactivity);
		soundonButton=(ImageButton)this.findViewById(R.id.soundOnButton);
		soundoffButton=(ImageButton)this.findViewById(R.id.soundOffButton);
		mediaonButton=(ImageButton)this.findViewById(R.id.mediaOnButton);
		mediaoffButton=(ImageButton)this.findViewById(R.id.mediaOffButton);
		

		application = ((MyLoveApplication)this.getApplication());
		rolevo = application.getRole();
		oldSound= curSound = application.getSoundSet();
		oldMedia= curMedia = application.getMediaSet();
		// A value of 0 highlights the off button, and any other value highlights the on button.
		// Media follows the same rule below.
		if(curSound ==0){
			soundonButton.setBackgroundResource(R.drawable.soundon02);
			soundoffButton.setBackgroundResource(R.drawable.soundoff01);
		}
		else{
			soundonButton.setBackgroundResource(R.drawable.soundon01);
			soundoffButton.setBackgroundResource(R.drawable.soundoff02);
		}
		if(curMedia ==0){
			mediaonButton.setBackgroundResource(R.drawable.mediaon02);
			mediaoffButton.setBackgroundResource(R.drawable.mediaoff01);
		}
		else{
			mediaonButton.setBackgroundResource(R.drawable.mediaon01);
			mediaoffButton.setBackgroundResource(R.drawable.mediaoff02);
		}
	}
	
	public void SoundOn(View view){
		curSound = 1;
		soundonButton.setBackgroundResource(R.drawable.soundon01);
		soundoffButton.setBackgroundResource(R.drawable.soundoff02);
		
	}
	
	public void SoundOff(View view){
		curSound = 0;
		soundonButton.setBackgroundResource(R.drawable.soundon02);
		soundoffButton.setBackgroundResource(R.drawable.soundoff01);
	}
	
	public void MediaOn(View view){
		curMedia = 1;
		mediaonButton.setBackgroundResource(R.drawable.mediaon01);
		mediaoffButton.setBackgroundResource(R.drawable.mediaoff02);
		
	}
	
	public void MediaOff(View view){
		curMedia = 0;
		mediaonButton.setBackgroundResource(R.drawable.mediaon02);
		mediaoffButton.setBackgroundResource(R.drawable.mediaoff01);
		
	}
	
	public void SetClose(View view){
		this.finish();
	}
	
	public void SetSave(View view){
		application.saveSet(curSound, curMedia);
		// Music is toggled only when sound changed: a change to 0 stops it and a change to 1
		// starts it. Media changes are only saved.
		if(curSound!= oldSound){
			if(curSound ==0){
				MainMenuActivity.stopBgMp();
			}else{
				MainMenuActivity.playerBgMp();
			}
		}
		this.finish();
	}
	
	protected void onPause()
	{
		super.onPause();
	}
	
	protected void onResume()
	{
		super.onResume();
	}
}
