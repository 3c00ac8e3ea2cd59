/*
 * initType clears the row and rebuilds it, giving each button a 1-based index that it hands to
 * goScene or doStudy. Both of those methods read the host's rolevo and launch through the host, so
 * the view works only when its context is a MyLoveActivity, which the constructor casts it to. The
 * id of the first button is kept so callers can reach it through getMinButtonid.
 */
package com.game.mylove2.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.game.mylove2.ActionActivity;
import com.game.mylove2.MyLoveActivity;
import com.game.mylove2.R;
import com.game.mylove2.SceneActivity;
import com.game.vo.BaseData;
import com.game.vo.DialogData;
import com.game.vo.RoleVO;
import com.game.vo.StudyData;

/**
 * A row of buttons filled by initType: type 1 one per place, opening SceneActivity there; type 2
 * the four exercises, opening ActionActivity with action type 5 to 8 when thew and gold are
 * enough. Both start for result with request code 1 on the MyLoveActivity that holds this view.
 */
public class ButtonListView extends LinearLayout {
	MyLoveActivity mylove;
	int minButtonid;

	public ButtonListView(Context context,AttributeSet attrs) {
		super(context,attrs);
		// The cast throws ClassCastException if this view is inflated by any activity other than
		// MyLoveActivity.
		mylove=(MyLoveActivity) context;
	}

	public void initType(final int type) {
		removeAllViews();
		// The string array must hold at least count entries, or names[i] throws for the later
		// buttons.
		String[] names=getResources().getStringArray(type==1?R.array.places:R.array.exercises);
		// Type 1 gets one button per entry of DialogData.scenes, which is six. Any other type gets
		// four.
		int count=type==1?DialogData.scenes.length:4;
		for(int i=0;i<count;i++) {
			Button button=new Button(getContext());
			button.setId(View.generateViewId());
			if(i==0)
				minButtonid=button.getId();
			button.setText(names[i]);
			// The index is 1-based. For example, the first button (i=0) opens place 1, or runs
			// exercise 1, which doStudy maps to action type 5.
			final int index=i+1;
			button.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(type==1)
						goScene(index);
					else
						doStudy(index);
				}
			});
			addView(button);
		}
	}

	//外出：引导中进入引导场景
	void goScene(int sceneid) {
		Intent intent=new Intent(mylove, SceneActivity.class);
		intent.putExtra("sceneid", sceneid);
		// Status is 1 while the tutorial is unfinished (leaderFinish is not 1), and 0 after it.
		intent.putExtra("status", mylove.rolevo.getLeaderFinish()!=1?1:0);
		mylove.startActivityForResult(intent, 1);
	}

	//锻炼：体力不足时和打工一样处理，金币不足时弹出金币礼包
	void doStudy(int studytype) {
		RoleVO rolevo=mylove.rolevo;
		StudyData sdata=BaseData.getStudyData(studytype, rolevo.getDate());
		// A run starts only when both thew and gold cover the StudyData cost. For example,
		// studytype 4 starts action type 8.
		if(rolevo.getCurThew()>=sdata.needthew&&rolevo.getGold()>=sdata.needmoney) {
			Intent intent=new Intent(mylove, ActionActivity.class);
			intent.putExtra("actiontype", 4+studytype);
			mylove.startActivityForResult(intent, 1);
		} else if(rolevo.getCurThew()>=sdata.needthew) {
			mylove.directBuyGold();
			mylove.playNoMoney();
		} else {
			// With restfree at 1 the player is pointed to rest by a toast. Otherwise the thew
			// offer opens. The no-thew sound plays in both cases.
			if(rolevo.getRestfree()==1)
				Toast.makeText(mylove, "体力不足,请点击休息恢复体力!", Toast.LENGTH_SHORT).show();
			else
				mylove.directBuyThew();
			mylove.playNoThew();
		}
	}

	public int getMinButtonid() {
		return minButtonid;
	}
}
