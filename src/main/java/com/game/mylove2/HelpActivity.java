/*
 * Full-screen page showing fixed help text; HelpClose finishes it and returns to the screen that
 * opened it.
 */
package com.game.mylove2;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.game.vo.RoleVO;

public class HelpActivity extends Activity {
	RoleVO rolevo;
	MyLoveApplication application;
		@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        setContentView(R.layout.helpactivity);
	        
	        application = (MyLoveApplication)getApplication();
	        rolevo = application.getRole();
	        
	        TextView text = (TextView)findViewById(R.id.helpDetail);
	        // Lets the TextView scroll its own long text without being wrapped in a ScrollView.
	        text.setMovementMethod(ScrollingMovementMethod.getInstance());
	        text.setText("游戏在每天休息之后自动存档。\n在寂寞的城市中你是一个寂寞的男孩，但是在你的生命中，有三个女孩闯入了你的生活，能否把握住她们，并能够和她们中的一位女孩牵手成功，将是你的终极目标哦。\n在你追女孩的过程中，将会遇到很多生活中的现实问题，需要通过你的智慧，勇气，努力以及一点点的感情，就可以轻松达到成功的彼岸，祝愿天下有情人能够终成眷属！\n爱情小技巧：\n1.\t在爱情的道路上不要企图走捷径！\n2.\t一句温暖的话比999朵玫瑰更迷人！\n3.\t懂得为你心爱的人打扮自己，因为她也会为你撑足了面子！\n4.\t不要对女孩子的小性子认真，认真你就输了～\n5.\t你要有足够的主见，才能给她足够的安全感！\n");
	    }
		
		public void HelpClose(View view){
			finish();
		}
		
		@Override
		protected void onPause() {
			super.onPause();
		}

		@Override
		protected void onResume() {
			super.onResume();
		}

}
