/*
 * Runs the full-screen main menu. It starts with the title layout shown and the button layout
 * hidden, swaps them when ShowButton is tapped, and routes each button to another screen or to
 * exit. A single static MediaPlayer holds the looping menu music: onResume builds and starts it,
 * onPause pauses it, and onDestroy or exit releases it. The static application reference set in
 * onCreate is what playerBgMp reads for the sound setting, so onCreate must run before any music
 * call.
 */
package com.game.mylove2;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.game.mylove2.views.LogoHeartView;
import com.game.vo.RoleVO;

import plugin.hook.core.ActivityHook;

public class MainMenuActivity extends BaseActivity {
	RoleVO rolevo;
	RelativeLayout titleRelativeLayout;
	RelativeLayout buttonRelativeLayout;
	/**
	 * Static so the static music methods can read the sound setting; it stays null until the first
	 * onCreate.
	 */
	public static MyLoveApplication application;
	LogoHeartView heartview;
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHook.attach(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mainmenuactivity);
		application = (MyLoveApplication) getApplication();
		titleRelativeLayout = (RelativeLayout) findViewById(R.id.titleRelativeLayout);
		buttonRelativeLayout = (RelativeLayout) findViewById(R.id.buttonRelativeLayout);
		heartview = (LogoHeartView) findViewById(R.id.logoHeartView1);
		
		
		
		titleRelativeLayout.setVisibility(View.VISIBLE);
		buttonRelativeLayout.setVisibility(View.INVISIBLE);
		init(this);
	}
	
	/**
	 * Shared by every instance. It is null before loadBgMp and again after releaseBgMp, and the
	 * static methods catch and print the exception their calls then throw.
	 */
	public static MediaPlayer bgmp;

	/**
	 * Builds the player only once.
	 */
	private void loadBgMp() {
		if (bgmp == null) {
			bgmp = MediaPlayer.create(this, R.raw.mainbg);
		}
	}

	/**
	 * Plays only when the stored sound setting is 1 and the player is not already running, so
	 * repeated onResume calls do not restart the track.
	 */
	public static void playerBgMp() {
		try {
			if (application.getSoundSet() == 1) {
				if (!bgmp.isPlaying()) {
					bgmp.setLooping(true);
					bgmp.start();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void stopBgMp() {
		try {
			if (bgmp.isPlaying()) {
				bgmp.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nulling the field after release lets the next loadBgMp build a fresh player instead of
	 * reusing a released one.
	 */
	public static void releaseBgMp() {
		try {
			bgmp.release();
			bgmp = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void ShowButton(View v) {
		titleRelativeLayout.setVisibility(View.INVISIBLE);
		buttonRelativeLayout.setVisibility(View.VISIBLE);
	}

	public void NewGame(View v) {

		// Type 0 in the extras, versus 1 in LoadGame, is what separates a new game from a loaded
		// one for LoadingActivity.
		Intent intent = new Intent();  
        intent.setClass(MainMenuActivity.this, LoadingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        intent.putExtras(bundle);   
        startActivityForResult(intent, 1);
		stopBgMp();
	}
	
	public void LoadGame(View v) {
		
		Intent intent = new Intent();  
        intent.setClass(MainMenuActivity.this, LoadingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        intent.putExtras(bundle);   
        startActivityForResult(intent, 1);
		
		
		stopBgMp();
		
	}
	
	public void Setting(View v) {
		Intent intent = new Intent();  
        intent.setClass(MainMenuActivity.this, SetActivity.class);
        startActivity(intent);
	}
	public void Help(View v) {
		Intent intent = new Intent();  
        intent.setClass(MainMenuActivity.this, HelpActivity.class);
        startActivity(intent);
	}
	public void About(View v) {
		Intent intent = new Intent();  
        intent.setClass(MainMenuActivity.this, AboutActivity.class);
        startActivity(intent);
		
	}
	public void Exit(View v) {
		exit();
		
	}
	
	/**
	 * Empty, so the result of the loading screen started with request code 1 is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			
	}
	
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	Log.d("keycode",event.getAction()+"");
    	Log.d("keycode",event.getKeyCode()+"");

        // Only key-down events act: the back key exits the whole process, while home and search
        // are just logged.
        switch(event.getAction()){
            case KeyEvent.ACTION_DOWN:
            	Log.d("keycode",event.getKeyCode()+"");

                switch(event.getKeyCode()){
                    case KeyEvent.KEYCODE_BACK://返回键
                    	exit();
                         break;
                    case KeyEvent.KEYCODE_HOME:  //home键
                    case KeyEvent.KEYCODE_SEARCH:
                    	Log.d("keycode","home or search");
                         break;
                }
                break;
        }
        // Always reports the event as unhandled, without passing it to the superclass.
        return false;
      }

    @Override
    protected void onPause() {
    	stopBgMp();
    	super.onPause();
    	System.out
				.println("mainmenu onPause");
    }

    @Override
    protected void onResume() {
    	loadBgMp();
    	playerBgMp();
    	super.onResume();	  	
    	System.out
				.println("mainmenu onResume");
    }

    @Override
    protected void onDestroy() {
    	releaseBgMp();
    	super.onDestroy();
    	System.out
				.println("mainmenu onDestroy");
    }

	/**
	 * Releases the music first, then finishes and ends the process, so no other activity of the
	 * app survives.
	 */
	public void exit() {  	
		releaseBgMp();
		finish();  
		System.exit(0);
    }

	@Override
	public void dealPay(String paycode) {
	}

	@Override
	public void dealPayFail(String paycode, String error) {
			
	}
}
