/*
 * Full-screen page showing one love-guide entry, whose id DicActivity passes as dicid;
 * LetterClose finishes it and returns to the guide.
 */
package com.game.mylove2;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.game.vo.BaseData;
import com.game.vo.DicVO;

/**
 * Full-screen activity that looks up the love-guide entry named by the intent's dicid and shows
 * its title and scrollable content.
 */
public class LetterActivity extends Activity {
		@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
			// Must run before setContentView, because Android rejects a window feature request
			// once content has been added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        setContentView(R.layout.letteractivity);
	        
	        // The starting intent must carry extras, and the looked-up entry is used directly, so
	        // dicid must match an entry. getInt gives 0 when the key is absent.
	        DicVO dic = BaseData.getDicById(getIntent().getExtras().getInt("dicid"));
	        ((TextView)findViewById(R.id.letterTitle)).setText(dic.getTitle());
	        TextView text = (TextView)findViewById(R.id.letterContent);
	        // Lets content longer than the text view scroll inside it.
	        text.setMovementMethod(ScrollingMovementMethod.getInstance());
	        text.setText(dic.getContent());
	    }
		
		public void LetterClose(View view){
			finish();
		}
}
