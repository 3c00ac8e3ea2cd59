/*
 * Runs a scripted tutorial over the game screen as a numbered step machine held in leadstep. Three
 * stacked children share the layout: MyView draws character bitmaps with fading alpha and blinking
 * outlines around target buttons, cgView shows full-screen pictures, and an inflated dialog box
 * shows a speaker and a line from leaderDialog or cgDialog. begin() loads the bitmaps and starts a
 * Timer whose ticks let MyView.run() advance the timed steps from inside onDraw, while
 * LeaderDialogClick() advances the dialog steps one row per click. setLeadStep() does each step's
 * entry work and is also the public way to move to any step. A touch filter on MyView lets a touch
 * pass only inside the outline of the current step, and showCg() reuses the same dialog box for
 * picture scenes under steps 1001 and 1002.
 */
package com.game.mylove2.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.mylove2.MyLoveActivity;
import com.game.mylove2.MyLoveApplication;
import com.game.mylove2.R;
import com.game.utils.DisplayUtil;
import com.game.utils.ViewUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The constructor casts its Context to MyLoveActivity, so this layout can only be created inside
 * that activity. R.layout.leader must also contain the four dialog ids looked up right after
 * inflation.
 */
public class LeaderRelativeLayout extends RelativeLayout {
	/**
	 * Holds the number of the screen branch the constructor took. Being static, it keeps the value
	 * from the most recent construction, shared by every instance.
	 */
	public static  int ccase =   0;//分辨率适配编号
	MyLoveActivity mylove;
	Context context;
	RelativeLayout dialogLayout;
	RelativeLayout dialogNameLayout ;
	MyTextView dialogText;
	TextView  dialogNameText;
	/**
	 * 320 and 480 are only starting values: the constructor replaces both with
	 * MyLoveApplication.SCREEN_WIDTH and SCREEN_HEIGHT before any branch or position calculation
	 * reads them.
	 */
	int screenwidth=320;
	int screenheight=480;

	/**
	 * Index into leaderDialog's first dimension for the dialog now on screen. Each dialog step in
	 * setLeadStep sets it together with cursentenceIndex = 0, so the two always change as a pair.
	 */
	int curdialogId;
	/**
	 * Row within the current dialog, shared by guide dialogs and picture dialogs.
	 * LeaderDialogClick increments it before reading, and a dialog ends once it reaches the row
	 * count of its entry.
	 */
	int cursentenceIndex;	

	/**
	 * Both are set by showCg. cgDialog is indexed as [curgirlid][curcgid - 1], so curgirlid runs 0
	 * to 2 while curcgid counts from 1.
	 */
	int  curgirlid;
	int  curcgid;
	ImageView girlcg1;
	/**
	 * Read in the constructor; several screen branches pick their rectangles by whether this
	 * equals 320, and one size also requires 240.
	 */
	int densityDpi;
	
	/**
	 * These rectangles are compared against MyView's touch coordinates by the touch filter and
	 * drawn by myDrawRect, so the outline the player sees is also the only area where a touch
	 * passes. The constructor fills them from a fixed table per screen, and init1 to init4 later
	 * replace them with rectangles read from the activity's views.
	 */
	Rect leftRect;//left操作按钮
	Rect menuRect;//menu操作按钮
	Rect action1Rect;//action1操作按钮
	Rect action2Rect;//action2操作按钮
	Rect action3Rect;//action3操作按钮
	Rect action4Rect;//action4操作按钮
	Rect scene1Rect;
	Rect scene2Rect;
	Rect dataRect;
	/**
	 * Picture-scene lines indexed [girl 0 to 2][picture curcgid - 1][row][0 speaker, 1 text]. Each
	 * girl has two entries: the first has one row, and the second has 8, 13 and 8 rows for girls
	 * 0, 1 and 2. The row count decides which branch of case 1001 in LeaderDialogClick a click
	 * takes.
	 */
	public static final String[][][][] cgDialog=
		{
			//高怡
		  {
			{{"\u6211\uff1a","\u4f60\u4e0e\u6211\u4e4b\u95f4\uff0c\u7231\u60c5\u7adf\u5982\u6b64\u4f18\u96c5\u3001\u51b7\u9759\u800c\u53c8\u7eaf\u6d01\uff0c\u8c61\u900f\u660e\u7684\u7a7a\u6c14\uff0c\u8c61\u6e05\u6f88\u7684\u6d41\u6c34\uff0c\u5728\u90a3\u5929\u4e0a\u6708\u548c\u6c34\u4e2d\u6708\u4e4b\u95f4\u5954\u6d8c\u3002\n\u6211\u7231\u4f60\uff01"}},
			{
				{"\u6211\uff1a","\u9ad8\u6021\uff0c\u53ef\u2026\u2026\u53ef\u4ee5\uff0c\u5ac1\u2026\u2026\u5ac1\u7ed9\u6211\u5417\uff1f"},
				{"\u9ad8\u6021\uff1a","\u4f60\u8bf4\u4ec0\u4e48\uff0c\u53ef\u4ee5\u5927\u70b9\u58f0\u97f3\u5417\uff1f"},
				{"\u6211\uff1a","\u6211\u8bf4\uff0c\u4f60\uff0c\u4f60\uff0c\u4f60\u2026\u2026\u53ef\u4ee5\u5ac1\u7ed9\u6211\u5417\uff01\uff1f"},
				{"\u9ad8\u6021\uff1a","\u5475\u5475\uff0c\u770b\u4f60\u8138\u7ea2\u7684\uff0c\u90a3\u4e5f\u6ca1\u4ec0\u4e48\u8868\u793a\u561b\u2026\u2026"},
				{"\u6211\uff1a","\u54e6\uff0c\u54e6\uff0c\u6212\u6307\uff0c\u6212\u6307\u2026\u2026\u554a\uff0c\u4f60\u540c\u610f\u4e86\uff1f"},
				{"\u9ad8\u6021\uff1a","\u5475\u5475\uff0c\u4f60\u624d\u53cd\u5e94\u8fc7\u6765\u554a\uff01\u771f\u7b28\uff01"},
				{"\u6211\uff1a","\u563f\u563f~\u6211\u4ee5\u540e\u4f1a\u597d\u597d\u7231\u4f60\u7684\uff01"},
				{"\u9ad8\u6021\uff1a","\u90a3\u5c31\u8981\u770b\u4f60\u7684\u8868\u73b0\u4e86\u54e6~"}
			}
		  },
		  //衡青
		  {
			{{"\u6211\uff1a","\u7275\u624b\u7684\u90a3\u4e00\u523b\uff0c\u5c31\u6ce8\u5b9a\u6211\u4e00\u751f\u7684\u65c5\u7a0b\uff0c\u4e0d\u518d\u5b64\u72ec\u524d\u884c\uff1b\n\u7275\u624b\u7684\u90a3\u4e00\u523b\uff0c\u5c31\u6ce8\u5b9a\u4f60\u7684\u5e78\u798f\u4e0e\u5feb\u4e50\uff0c\u662f\u6211\u552f\u4e00\u7684\u822a\u6807\u706f\uff1b\n\u7275\u624b\u7684\u90a3\u4e00\u523b\uff0c\u5c31\u6ce8\u5b9a\uff0c\u6211\u4eec\u662f\u5f7c\u6b64\u7684\u751f\u547d"}},
			{
				{"\u6211\uff1a","\u8861\u9752\uff0c\u6211\u53ef\u4ee5\u5ac1\u7ed9\u4f60\u5417\uff1f"},
				{"\u8861\u9752\uff1a","\u2026\u2026"},
				{"\u6211\uff1a","\u54e6\uff0c\u4e0d\u5bf9\uff0c\u4f60\u53ef\u4ee5\u5ac1\u7ed9\u6211\u5417\uff1f"},
				{"\u8861\u9752\uff1a","\u54c8\u54c8\u54c8\u54c8\uff0c\u90a3\u6211\u95ee\u4f60\uff0c\u4f60\u53ef\u4ee5\u4e70\u623f\u4e70\u8f66\u5417\uff1f"},
				{"\u6211\uff1a","\u6211\u2026\u2026\u6211\u2026\u2026\u6211\u4f1a\u52aa\u529b\u7684\uff0c\u4e0d\u8fc7\u4f60\u9700\u8981\u7b49\u7b49\u6211\u2026\u2026"},
				{"\u8861\u9752\uff1a","\u54c8\u54c8\uff0c\u9017\u4f60\u73a9\u7684\uff0c\u9017\u4f60\u8fd8\u771f\u597d\u73a9~"},
				{"\u6211\uff1a","\u8861\u9752\uff0c\u6211\u662f\u8ba4\u771f\u7684\uff01"},
				{"\u8861\u9752\uff1a","\u6211\u4e5f\u662f\u8ba4\u771f\u7684\u554a\uff01"},
				{"\u6211\uff1a","\u554a\uff01\uff1f"},
				{"\u8861\u9752\uff1a","\u60f3\u6211\u505a\u4f60\u7684\u5f00\u5fc3\u679c\u5417\uff1f"},
				{"\u6211\uff1a","\u6069\uff0c\u6069~"},
				{"\u8861\u9752\uff1a","\u90a3\u5c31\u8981\u505a\u4e00\u8f88\u5b50\u54e6\uff01"},
				{"\u6211\uff1a","\u6069\uff01\u4e00\u8f88\u5b50\uff01"}
			}
		  },
		  //瑾萱
		  {
		    {{"\u6211\uff1a","\u6211\u786e\u4fe1\uff0c\u6211\u4eec\u7684\u76f8\u8bc6\uff0c\u59cb\u4e8e\u9065\u8fdc\u7684\u524d\u751f\uff0c\u8981\u4e0d\u7136\u4e3a\u4ec0\u4e48\u5728\u832b\u832b\u4eba\u6d77\u4e2d\uff0c\u53ea\u4e00\u56de\u7738\uff0c\u5c31\u80fd\u611f\u89c9\u5f7c\u6b64\u6026\u7136\u7684\u5fc3\u52a8\u3002\n\u8fd8\u662f\u90a3\u53cc\u719f\u6089\u7684\u773c\u775b\uff0c\u6e05\u6f88\u800c\u575a\u5b9a\uff0c\u76ee\u5149\u6240\u53ca\u6240\u6709\u7684\u65e5\u5b50\uff0c\u5982\u521d\u590f\u7684\u73ab\u7470\u7efd\u653e\u4e00\u751f\u7684\u67d4\u60c5\u3002\u95ed\u4e0a\u773c\u775b\uff0c\u503e\u542c\u4f60\u6e29\u67d4\u7684\u811a\u6b65\u58f0\uff0c\u8f7b\u8f7b\u5730\u8d70\u5165\u68a6\u5883\u3002\n\u8d70\u8fdb\u7a7a\u65f7\u7684\u5fc3\u7075\uff0c\u968f\u98ce\u98d8\u6563\u7684\u8bb0\u5fc6\uff0c\u91cd\u805a\u6210\u5f62\uff0c\u8885\u5a1c\u5730\u7f20\u7ed5\u5728\u6bcf\u4e2a\u7f8e\u4e3d\u7684\u9ec4\u660f\u548c\u9ece\u660e\u3002"}},
		    {
		    	{"\u6211\uff1a","\u747e\u8431\uff0c\u6211\u7231\u4f60\u2026\u2026"},
		    	{"\u747e\u8431\uff1a","\u554a\uff01\u2026\u2026\u5413\u6211\u4e00\u8df3\uff01\u4f60\u521a\u624d\u8bf4\u4ec0\u4e48\uff1f"},
		    	{"\u6211\uff1a","\u6211\u8bf4\uff0c\u6211\u7231\u4f60\uff01"},
		    	{"\u747e\u8431\uff1a","\u4f60\u2026\u2026\uff0c55555555555\u2026\u2026"},
		    	{"\u6211\uff1a","\u747e\u8431\uff0c\u747e\u8431\uff0c\u4f60\u8fd9\u662f\u600e\u4e48\u4e86\uff1f"},
		    	{"\u747e\u8431\uff1a","55555\u2026\u2026\u6ca1\u4ec0\u4e48\uff0c\u6ca1\u4ec0\u4e48\uff0c\u6211\u9ad8\u5174\u7684\u3002"},
		    	{"\u6211\uff1a","\u50bb\u4e2b\u5934\u2026\u2026\u4ee5\u540e\u5c31\u7531\u6211\u6765\u6491\u8d77\u4f60\u7684\u4e16\u754c\uff0c\u63a5\u4f4f\u4f60\u7684\u6bcf\u4e00\u6ef4\u773c\u6cea!"},
		    	{"\u747e\u8431\uff1a","\u6069\uff0c\u4e00\u751f\u4e00\u4e16\uff01"}
		    }
		  }
	  };
	
	/**
	 * Tutorial lines indexed [dialog 0 to 11][row][column]: column 0 is the speaker label and
	 * column 1 the text passed to setMyText. setLeadStep maps steps to dialogs as 1→0, 4→1, 10→2,
	 * 14→3, 19→4, 24→5, 26→6, 28→7, 29→8, 32→9, 35→10 and 36→11. Rows per dialog range from 1 to
	 * 7, so a one-row dialog ends on the first click.
	 */
	public String  leaderDialog[][][]=
	{
	  {
		{"\u4f17\u7f8e\u5973\uff1a","\u5e05\u54e5\u201c~\u201d\u60f3\u548c\u6211\u4eec\u201c\u7ea6\u4f1a\u201d\u5417\uff1f","0","1"},
		{"\u6211\uff1a","\u554a\uff1f\u96be\u9053\u6211\u5728\u505a\u68a6\u5417\uff1f\uff1f\u8fd9\u4e0d\u662f\u9ad8\u6021\uff0c\u747e\u8431\uff0c\u8861\u9752\u5417\uff01\uff1f","0","0"},
		{"\u4f17\u7f8e\u5973\uff1a","\u9ad8\u6021\u4eca\u5929\u7a7f\u9ed1\u4e1d~\n\u747e\u8431\u4eca\u5929\u7a7f\u70ed\u88e4~\n\u8861\u9752\u66f4\u662f\u6e05\u51c9\u88c5\u5662~","0","1"},
		{"\u6211\uff1a","\u96be\u9053\u662f\u6211\u7684\u5e78\u798f\u751f\u6d3b\u5230\u6765\u4e86\uff1fMM\u4eec\u522b\u8d70\u554a\uff0c\u6211\u6765\u4e86\uff01","0","0"}
	  },
	  {	  
		{"\u9ad8\u6021\uff1a","\u5475\u5475~\u522b\u6025\u5662\uff0c\u6211\u6765\u4e86~ \n\u8ddf\u6211\u4e00\u8d77\u719f\u6089\u4e00\u4e0b\u65e5\u5e38\u751f\u6d3b\uff0c\u5973\u751f\u662f\u4e0d\u559c\u6b22\u6ca1\u6709\u751f\u6d3b\u89c4\u5f8b\u7684\u7537\u751f\u7684\u5662\uff01","0","2"},
		{"\u9ad8\u6021\uff1a","\u70b9\u51fb\u5c4f\u5e55\u5de6\u4e0b\u65b9\u7684\u4e66\u672c\uff0c\u53ef\u4ee5\u9009\u62e9\u65e5\u5e38\u7684\u64cd\u4f5c\uff0c\u5148\u8bd5\u8bd5\u770b","0","1"}
	  },
	  {
		{"\u8861\u9752\uff1a","\u600e\u4e48\u8fd9\u4e48\u4e45\u624d\u56de\u6765\uff1f\n\u867d\u7136\u521a\u624d\u9ad8\u6021\u544a\u8bc9\u4e86\u4f60\u5728\u54ea\u91cc\u53ef\u4ee5\u9047\u5230\u6211\u4eec\uff0c\u4f46\u662f\u60f3\u8ffd\u672c\u5c0f\u59d0\u4f60\u73b0\u5728\u80fd\u529b\u8fd8\u4e0d\u591f\u770b\u5462\uff01\n\u73b0\u5728\u6211\u6765\u6559\u4f60\u600e\u6837\u63d0\u9ad8\u81ea\u5df1\u7684\u5c5e\u6027\u3002","0","1"},
		{"\u6211\uff1a","\u55ef\uff1f\u6211\u7684\u80fd\u529b\uff1f\u5c5e\u6027\uff1f\u6211\u80fd\u770b\u5230\u5417\uff1f","0","0"},
		{"\u8861\u9752\uff1a","\u5f53\u7136\uff01\u5728\u6211\u4eec\u5973\u751f\u773c\u91cc\u7537\u751f\u4e5f\u6709\u4e09\u516d\u4e5d\u7b49\uff0c\u4f46\u662f\u5c31\u7b97\u9ad8\u5bcc\u5e05\u4e5f\u522b\u60f3\u6253\u672c\u5c0f\u59d0\u4e3b\u610f\uff01\n\u4e0d\u8fc7\u53ef\u4ee5\u7ed9\u4f60\u900f\u9732\u4e00\u4e0b\u5973\u751f\u773c\u91cc\u7684\u7537\u751f\u8981\u5177\u5907\u7684\u57fa\u672c\u80fd\u529b\u7d20\u8d28\u5662\uff01\u5206\u522b\u662f\u5916\u8c8c\uff0c\u624d\u80fd\uff0c\u54c1\u5fb7\uff0c\u6574\u6d01","0","2"},
		{"\u8861\u9752\uff1a","\u53ea\u6709\u5f53\u80fd\u529b\u8fbe\u5230\u4e00\u5b9a\u7684\u6570\u503c\u624d\u80fd\u5728\u573a\u666f\u4e2d\u9047\u5230\u6211\u4eec\n\u4f60\u5f53\u524d\u7684\u80fd\u529b\u503c\u53ef\u4ee5\u5728\u5bb6\u91cc\u7684\u53f3\u4e0a\u89d2\u67e5\u770b\u5230\n\u73b0\u5728\u70b9\u51fb\u5c4f\u5e55\u5de6\u4e0b\u65b9\u7684\u4e66\u672c\uff0c\u8fd9\u6b21\u9009\u62e9\u201c\u884c\u52a8\u201d\u2014\u2014\u201c\u953b\u70bc\u201d\u7ed9\u672c\u5c0f\u59d0\u5c55\u793a\u4e00\u4e0b\u4f60\u5f3a\u5065\u7684\u808c\u8089\u5427\uff01\u54c8\u54c8\uff01","0","2"}
	  },
	  {
		{"\u8861\u9752\uff1a","\u4e0d\u9519\u7684\u808c\u8089\u5662\uff01\u8d85\u6c34\u5e73\u53d1\u6325\u5417\uff1f\u4e0d\u8fc7\u672c\u5c0f\u59d0\u559c\u6b22\uff01\n\u4f60\u5e94\u8be5\u6ce8\u610f\u5230\u63d0\u5347\u5c5e\u6027\u4e0d\u662f\u514d\u8d39\u7684\uff0c\u6bcf\u6b21\u953b\u70bc\u90fd\u4f1a\u6d88\u8017\u91d1\u5e01\u3002\u73b0\u5728\u6559\u4f60\u53bb\u54ea\u91cc\u8d5a\u53d6\u91d1\u5e01\u3002","0","5"},
		{"\u8861\u9752\uff1a","\u8fd8\u662f\u70b9\u51fb\u5c4f\u5e55\u5de6\u4e0b\u65b9\u7684\u4e66\u672c\u3002\n\u8fd9\u6b21\u9009\u62e9\u201c\u884c\u52a8\u201d\u2014\u2014\u201c\u6253\u5de5\u201d\uff0c\u8bd5\u8bd5\u770b\u3002","0","1"}
	  },
	  {
		{"\u6211\uff1a","\u8861\u9752\uff0c\u6211\u6253\u5b8c\u5de5\u4e86\uff0c\u8d5a\u4e86\u4e0d\u5c11\u94b1\u5462\uff01\n\u55ef\uff1f\u8861\u9752\uff0c\u4eba\u5462\uff1f\u600e\u4e48\u4e0d\u89c1\u4e86","0","0"},
		{"\u747e\u8431\uff1a","\u8ba8\u538c\uff0c\u4eba\u5bb6\u624d\u51fa\u6765\uff0c\u4f60\u5c31\u56b7\u7740\u8981\u8861\u9752\u59d0\u3002","0","3"},
		{"\u6211\uff1a","\u5475\u5475~\u522b\u751f\u6c14\u561b\uff0c\u53ea\u662f\u4f60\u7a81\u7136\u51fa\u73b0\uff0c\u6211\u6709\u70b9\u4e0d\u77e5\u6240\u63aa\u4e86\u3002","0","0"},
		{"\u747e\u8431\uff1a","\u5475\u5475\uff0c\u8fd9\u8fd8\u5dee\u4e0d\u591a\uff0c\u4eba\u5bb6\u53ef\u662f\u4e00\u76f4\u60f3\u7740\u4f60\u7684\u5662\uff01\n\u5176\u5b9e\u4eba\u5bb6\u662f\u6765\u544a\u8bc9\u4f60\uff0c\u6211\u4eec\u548c\u4f60\u662f\u6709\u4e00\u79cd\u5fae\u5999\u7684\u7275\u7eca\u5662\uff0c\u6211\u4eec\u5973\u5b69\u5b50\u79f0\u5b83\u4e3a\u201c\u597d\u611f\u201d\u3002\u50cf\u4f60\u4e00\u5f00\u59cb\u8bf4\u90a3\u4e9b\u6ca1\u5934\u8111\u7684\u8bdd\uff0c\u53ef\u662f\u8981\u6263\u597d\u611f\u7684\u5662\uff01","0","2"},
		{"\u6211\uff1a","\u90a3\u2026\u2026\u90a3\uff0c\u4e0d\u597d\u610f\u601d\uff0c\u521a\u624d\u786e\u5b9e\u662f\u9c81\u83bd\u4e86\u3002\n\u90a3\u6709\u4ec0\u4e48\u529e\u6cd5\u5f25\u8865\u6216\u589e\u52a0\u597d\u611f\u5417\uff1f","0","2"},
		{"\u747e\u8431\uff1a","\u5475\u5475\uff0c\u4eba\u5bb6\u53c8\u4e0d\u662f\u5c0f\u6c14\u9b3c\uff0c\u624d\u4e0d\u751f\u4f60\u7684\u6c14\u5462\u3002\u4f60\u9700\u8981\u4e0d\u65ad\u63d0\u5347\u80fd\u529b\uff0c\u624d\u80fd\u5728\u4e0d\u540c\u7684\u573a\u666f\u548c\u6211\u4eec\u89c1\u9762\uff0c\u5e76\u4e14\u4ed4\u7ec6\u56de\u7b54\u6211\u4eec\u7684\u95ee\u9898\uff0c\u5c31\u53ef\u4ee5\u589e\u52a0\u548c\u6211\u4eec\u4e4b\u95f4\u7684\u597d\u611f\u4e86\u3002\u5f53\u597d\u611f\u8fbe\u5230\u4e00\u5b9a\u6570\u503c\u540e\uff0c\u5c31\u53ef\u4ee5\u8868\u767d\u5566\uff01\u771f\u8ba8\u538c\uff0c\u4eba\u5bb6\u5bb3\u7f9e\u5566~","0","5"},
		{"\u747e\u8431\uff1a","\u597d\u5566\uff0c\u4f60\u548c\u5927\u5bb6\u7684\u5173\u7cfb\u5728\u201c\u884c\u52a8\u201d\u2014\u2014\u201c\u597d\u611f\u201d\u91cc\uff0c\u4f60\u53ef\u4ee5\u5728\u5bb6\u91cc\u67e5\u770b\u5662\uff01\n\u70b9\u51fb\u5c4f\u5e55\u5de6\u4e0b\u65b9\u7684\u4e66\u672c\uff0c\u8fd9\u6b21\u9009\u62e9\u201c\u884c\u52a8\u201d\u2014\u2014\u201c\u597d\u611f\u201d\uff0c\u8bd5\u8bd5\u770b~","0","1"}
	  },
	  {	  
		{"\u747e\u8431\uff1a","\u8bb0\u4f4f\u8981\u591a\u6512\u597d\u611f\u5ea6\u5662\uff01\u7ea2\u5fc3\u6ee1\u4e86\u5c31\u80fd\u8868\u767d\u6210\u529f\u5566\uff0c\u4eba\u5bb6\u5728\u90a3\u91cc\u7b49\u4f60\u5662\uff01","0","1"}
	  },
	  {
		{"\u9ad8\u6021\uff1a","\u4e0d\u8981\u5fd8\u8bb0\u521a\u624d\u6211\u4eec\u8bf4\u7684\u8bdd\uff0c\u8fd9\u4e9b\u90fd\u662f\u5f88\u91cd\u8981\u7684\uff01","0","1"},
		{"\u8861\u9752\uff1a","\u4f60\u73b0\u5728\u7684\u80fd\u529b\u8fd8\u4e0d\u591f\u770b\u54c8\uff01\n\u5982\u679c\u4f60\u771f\u6709\u8fd9\u4e2a\u672c\u4e8b\u7684\u8bdd\uff0c\u672c\u5c0f\u59d0\u7b49\u7740\u4f60\u6765\u63a8\u5012\u5662\uff01\u54c8\u54c8","0","1"},
		{"\u747e\u8431\uff1a","\u4eba\u5bb6\u5728\u90a3\u91cc\u7b49\u4f60\u5662\uff01\u4e0d\u8981\u8001\u662f\u8ba9\u4eba\u5bb6\u8fd9\u4e48\u4e3b\u52a8\u561b\uff0c\u597d\u8ba8\u538cHO~","0","1"},
		{"\u6211\uff1a","\u8fd9\u662f\u4ec0\u4e48\u60c5\u51b5\uff0c\u96be\u9053\u6211\u7684\u6843\u82b1\u8fd0\u6765\u4e86\uff1f","0","0"}
	  },
	  {
		{"\u6211\uff1a","\u94db\uff5e\u94db\uff5e\u94db\uff5e\u94db\uff5e\u94db\uff5e","0","0"},
		{"\u6211\uff1a","\u2026\u2026\u554a\uff01\u539f\u6765\u771f\u662f\u4e00\u573a\u68a6\u554a\u2026\u2026","0","0"},
		{"\u6211\uff1a","\u8981\u662f\u771f\u7684\u5c31\u597d\u4e86\uff0c\u56de\u60f3\u5f53\u521d\u80fd\u591f\u8ba4\u8bc6\u5979\u4eec\u4e5f\u7b97\u662f\u4e00\u79cd\u798f\u6c14\u554a\u2026\u2026","0","0"}
	  },
	  {
	    //高怡的资料
		{"\u9ad8\u6021","\u90bb\u5bb6\u5973\u5b69\uff0c\u6709\u6c14\u8d28\n\u6211\u4eec\u5728\u73cd\u7231\u7f51\u4e0a\u5076\u9047\uff0c\u51fa\u6765\u89c1\u8fc7\u9762\uff0c\u53ea\u6068\u5f53\u65f6\u804a\u5929\u4e0d\u5f97\u8981\u9886\uff0c\u50cf\u6237\u53e3\u8c03\u67e5\u4e00\u6837\uff0c\u8ba9\u9ad8\u6021\u611f\u89c9\u6709\u70b9\u62db\u67b6\u4e0d\u4f4f\u3002\u4f46\u662f\u6211\u60f3\uff0c\u5979\u5bf9\u6211\u7684\u8001\u5b9e\u8fd8\u662f\u7559\u6709\u4e00\u4e1d\u597d\u611f\u7684\u3002","0","0"},
		{"\u9ad8\u6021","\u9ad8\u6021\u662f\u5f88\u4e56\u7684\u4e00\u4e2a\u5973\u751f\uff0c\u751f\u6d3b\u6559\u517b\u5f88\u597d\uff0c\u4e3a\u4eba\u5904\u4e8b\u4e5f\u76f8\u5bf9\u6bd4\u8f83\u6210\u719f\u3002\u5979\u559c\u6b22\u6210\u719f\u7a33\u91cd\uff0c\u6709\u5b89\u5168\u611f\u7684\u7537\u751f\uff0c\u6bdb\u5934\u6bdb\u811a\u7684\u8fd8\u662f\u522b\u81ea\u8ba8\u6ca1\u8da3\u4e86\u3002","0","0"}
	  },
	  {
		// 衡青的资料
		{"\u8861\u9752","\u8861\u9752\u662f\u6211\u7684\u9ad8\u4e2d\u540c\u5b66\uff0c\u5728\u4e00\u6b21\u540c\u5b66\u805a\u4f1a\u4e0a\u91cd\u9022\u3002\u5b66\u751f\u65f6\u4ee3\uff0c\u8bb8\u8861\u9752\u662f\u4e2a\u5f88\u5e73\u51e1\u7684\u5973\u751f\uff0c\u5e76\u6ca1\u6709\u90a3\u4e48\u51fa\u4f17\u7684\u5916\u8868\u3002\u800c\u4e14\u90a3\u65f6\u6211\u6bd4\u8f83\u6728\u8872\uff0c\u5728\u6bd5\u4e1a\u7684\u90a3\u5929\u6211\u5c45\u7136\u62d2\u7edd\u4e86\u8861\u9752\u7684\u544a\u767d\uff0c\u50bb\u50bb\u5730\u76ee\u9001\u4e86\u5979\u4f24\u5fc3\u7684\u8fdc\u53bb\u3002\u6bd5\u4e1a\u540e\u8fdb\u5165\u5927\u5b66\uff0c\u5927\u5bb6\u90fd\u56de\u5230\u4e86\u5404\u81ea\u7684\u751f\u6d3b\u4e2d\u3002\u5982\u4eca\u8bb8\u8861\u9752\u8715\u53d8\u6210\u4e00\u4e2a\u65f6\u5c1a\u7684\u90fd\u5e02\u5973\u5b69\uff0c\u6253\u626e\u65f6\u9ae6\uff0c\u8bf4\u8bdd\u5e7d\u9ed8\uff0c\u662f\u7537\u751f\u773c\u4e2d\u516c\u8ba4\u7684\u201c\u82b1\u513f\u201d\u3002","0","0"}
	  },
	  {
		// 瑾萱的资料
		{"\u747e\u8431","\u548c\u747e\u8431\u7684\u76f8\u9047\u662f\u4e00\u79cd\u7f18\u5206\uff0c\u5979\u5f88\u559c\u6b22\u82b1\uff0c\u957f\u5f97\u4e5f\u50cf\u82b1\u4e00\u822c\u8ff7\u4eba\u3002\u90a3\u6b21\u6bcd\u4eb2\u8282\u6211\u53bb\u82b1\u5e97\u7ed9\u6bcd\u4eb2\u4e70\u82b1\uff0c\u78b0\u5de7\u82b1\u5e97\u7684\u5eb7\u4e43\u99a8\u6700\u540e\u4e00\u675f\uff0c\u6211\u5927\u65b9\u7684\u8ba9\u7ed9\u4e86\u5979\uff0c\u5374\u7ed3\u8bc6\u4e86\u50cf\u5979\u8fd9\u4e48\u53ef\u7231\u7684\u5973\u5b69\u3002","0","0"},
		{"\u747e\u8431","\u5979\u5bf9\u6211\u7ed9\u6bcd\u4eb2\u4e70\u82b1\u8c8c\u4f3c\u5f88\u6b23\u8d4f\uff0c\u61c2\u5f97\u5b5d\u987a\u7684\u7537\u4eba\u5bf9\u4e8e\u5973\u751f\u4e5f\u662f\u4e00\u79cd\u9b45\u529b\uff01\u4ece\u6b64\u6211\u4eec\u4f1a\u6709\u4e00\u4e9b\u8054\u7cfb\uff0c\u77ed\u4fe1\u548cQQ\u90fd\u804a\uff0c\u4e0d\u77e5\u9053\u6211\u548c\u5979\u4eca\u751f\u6709\u7f18\u5417\uff1f","0","0"}
	  },
	  {
		{"\u6211\uff1a","\u5e78\u798f\u4e00\u5b9a\u8981\u9760\u81ea\u5df1\u6765\u6253\u62fc\u7684\uff01","0","0"},
		{"\u6211\uff1a","\u6211\u51b3\u5b9a\u4e86\uff01\u4e00\u5b9a\u8981\u628a\u5979\u4eec\u4e09\u4e2a\u4e2d\u7684\u4e00\u4f4d\u8ffd\u5230\u624b\uff01","0","0"},
		{"\u6211\uff1a","\u867d\u7136\u4e0d\u77e5\u9053\u672a\u6765\u4f1a\u600e\u6837\uff0c\u4f46\u662f\u7a81\u7136\u611f\u89c9\u6d51\u8eab\u5145\u6ee1\u4e86\u529b\u91cf\uff01","0","0"},
		{"\u6211\uff1a","\u4eca\u5929\u662f\u793c\u62dc\u5929\uff0c\u53bb\u7535\u5f71\u9662\u770b\u770b\u5982\u4f55\uff1f\u542c\u8bf4\u7535\u5f71\u9662\u662f\u8fd9\u4e2a\u4e16\u754c\u4e0a\u7684\u5076\u9047\u5929\u5802\uff01","0","0"}
	  }
	};
	/**
	 * Current guide step. Values 0 to 37 make up the tutorial run, with 131 and 281 as extra steps
	 * (281 sits between 28 and 29), and 1001 and 1002 drive picture dialogs. drawGirl, run(), the
	 * touch filter and LeaderDialogClick all switch on this one value, so any step added here
	 * needs a matching case in each of them.
	 */
	public int leadstep = 0;
	MyView myView;
	/**
	 * Created in begin(). Both timer and task are cancelled at step 37 and in releaseAll().
	 */
	Timer timer;
	TimerTask task;
	Animation showAnim;
	Animation disappear;
	/**
	 * Duration in milliseconds of every cgView fade in this class, so each picture takes 2.4 s to
	 * appear or disappear.
	 */
	int showalphatime=2400;
	
	/**
	 * Builds the three children in drawing order, reads the screen size and density, chooses the
	 * fixed button rectangles for that screen, and installs the touch filter. Any Context other
	 * than MyLoveActivity throws ClassCastException at the cast below.
	 */
	public LeaderRelativeLayout(Context context,AttributeSet attrs) {
		super(context,attrs);
		this.context = context;
		mylove = (MyLoveActivity) context;
		// MyView is added first, so it draws beneath cgView and beneath the dialog layout added
		// after it.
		myView=new MyView(context);
		addView(myView);
		// cgView fills the parent and starts invisible; only setLeadStep's picture steps and
		// showCg make it visible.
		cgView=new ImageView(context);
		cgView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		addView(cgView);
		cgView.setVisibility(View.INVISIBLE);


		// Inflating with a null root drops the layout attributes on the XML root element, so
		// addView gives the inflated tree this RelativeLayout's default parameters.
		LayoutInflater inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout=inflater.inflate(R.layout.leader, null);
		addView(layout);
		// These lookups must follow addView, because findViewById searches this layout's own
		// children; run before it, they would return null and the casts would leave the fields
		// null.
		dialogLayout=(RelativeLayout) findViewById(R.id.dialog_relativeLayout2);
		dialogNameLayout=(RelativeLayout) findViewById(R.id.dialogName_relativeLayou);
		dialogText=(MyTextView) findViewById(R.id.dialogText);
		dialogNameText=(TextView) findViewById(R.id.dialogName);
		// curdialogId is still its default 0 here, so the name field starts out with the first
		// speaker of dialog 0.
		dialogNameText.setText(leaderDialog[curdialogId][0][0]);
		
		// The screen size comes from the application class. Every screen test below and the girl
		// positions in begin() use these pixel values.
		screenwidth = MyLoveApplication.SCREEN_WIDTH;
		screenheight = MyLoveApplication.SCREEN_HEIGHT;
		
		  DisplayMetrics dm = getResources().getDisplayMetrics();
		  densityDpi = dm.densityDpi;
		  System.out.println("density:"+dm.densityDpi);
		   // Reset to 0 before the branch chain; every path through the chain then assigns a
		   // nonzero number.
		   ccase=0;
		 // The model test comes before any size test, so that one device model always gets ccase 1
		 // or 2 whatever its screen size. Within it, density 320 picks the smaller rectangle set.
		 if(MyLoveApplication.MODEL.equals("HTC X720d")){
			 if(densityDpi==320){
				 ccase=1;
				// Each Rect is built as (left, top, right, bottom) from values passed through
				// DisplayUtil.dip2px. Here the action rectangles are 56 units wide and 63 high;
				// for example, action1 spans 100 to 156 across and 281 to 344 down before
				// conversion.
				leftRect = new Rect(DisplayUtil.dip2px(context, 5f), DisplayUtil.dip2px(context, 312f), DisplayUtil.dip2px(context, 62f),
				DisplayUtil.dip2px(context, 312+44f));//left操作按钮
				
				// 128+191 = 319 and 128+128+123 = 379 give a menu target 60 units wide and 26 high
				// (129 to 155).
				menuRect = new Rect(DisplayUtil.dip2px(context, 128+191), DisplayUtil.dip2px(context, 129f), DisplayUtil.dip2px(context, 128+128+123)
				,DisplayUtil.dip2px(context, 155f));//menu操作按钮
			 
				// Sorted by left edge, action1 (100), action4 (190), action3 (280) and action2
				// (370) sit 90 units apart. Many of the later branches repeat this spacing with a
				// different start.
				action1Rect = new Rect(DisplayUtil.dip2px(context, 100),DisplayUtil.dip2px(context, 281f), DisplayUtil.dip2px(context, 100+56),
				DisplayUtil.dip2px(context, 281+63f));//action1操作按钮
		   
				action2Rect = new Rect(DisplayUtil.dip2px(context, 100+270),DisplayUtil.dip2px(context, 281f), DisplayUtil.dip2px(context, 100+270+56),
				DisplayUtil.dip2px(context, 281+63f));//action2操作按钮
				
				action3Rect = new Rect(DisplayUtil.dip2px(context, 100+180),DisplayUtil.dip2px(context, 281f), DisplayUtil.dip2px(context, 100+180+56),
				DisplayUtil.dip2px(context, 281+63f));//action3操作按钮
				
				action4Rect = new Rect(DisplayUtil.dip2px(context, 100+90),DisplayUtil.dip2px(context, 281f), DisplayUtil.dip2px(context, 100+90+56),
				DisplayUtil.dip2px(context, 281+63f));//action4操作按钮
				
			     // scene2Rect below is scene1Rect moved 26 units right and 2 down, and made 5
			     // units shorter: scene1 spans 256 to 331 and scene2 spans 258 to 328.
			     scene1Rect =new Rect(DisplayUtil.dip2px(context, 19+100),DisplayUtil.dip2px(context, 256f), DisplayUtil.dip2px(context, 19+100+56),
			   			DisplayUtil.dip2px(context, 256+75f));
			     
			     scene2Rect =new Rect(DisplayUtil.dip2px(context, 19+100+26),DisplayUtil.dip2px(context, 256+2f), DisplayUtil.dip2px(context, 19+100+56+26),
				   			DisplayUtil.dip2px(context, 256+75-3f));
			     
			     dataRect = new Rect(DisplayUtil.dip2px(context, 160+187), DisplayUtil.dip2px(context, 136f), DisplayUtil.dip2px(context, 160+187+60)
					,DisplayUtil.dip2px(context, 155+2f));//数据库按钮
			 }else{
				 // This set uses larger coordinates and 62-unit-wide action targets at 230, 320,
				 // 410 and 500. The same set appears again for ccase 10, 12 and 13.
				 ccase=2;
					leftRect = new Rect(DisplayUtil.dip2px(context, 5f), DisplayUtil.dip2px(context, 434f), DisplayUtil.dip2px(context, 62f),
					DisplayUtil.dip2px(context, 434+44f));//left操作按钮
					
					menuRect = new Rect(DisplayUtil.dip2px(context, 452f), DisplayUtil.dip2px(context, 188f), DisplayUtil.dip2px(context, 512f)
					,DisplayUtil.dip2px(context, 214f));//menu操作按钮
				 
					action1Rect = new Rect(DisplayUtil.dip2px(context, 230f),DisplayUtil.dip2px(context, 391f), DisplayUtil.dip2px(context, 230+62f),
					DisplayUtil.dip2px(context, 391+63f));//action1操作按钮
			   
					action2Rect = new Rect(DisplayUtil.dip2px(context, 500f),DisplayUtil.dip2px(context, 391f), DisplayUtil.dip2px(context, 500+62f),
					DisplayUtil.dip2px(context, 391+63f));//action2操作按钮
					
					action3Rect = new Rect(DisplayUtil.dip2px(context, 410f),DisplayUtil.dip2px(context, 391f), DisplayUtil.dip2px(context, 410+62f),
					DisplayUtil.dip2px(context, 391+63f));//action3操作按钮
					
					action4Rect = new Rect(DisplayUtil.dip2px(context, 320f),DisplayUtil.dip2px(context, 391f), DisplayUtil.dip2px(context, 320+62f),
					DisplayUtil.dip2px(context, 391+63f));//action4操作按钮
					
				     scene1Rect =new Rect(DisplayUtil.dip2px(context, 246f),DisplayUtil.dip2px(context, 391f), DisplayUtil.dip2px(context, 246+56f),
				   			DisplayUtil.dip2px(context, 391+75f));
				     
				     scene2Rect =new Rect(DisplayUtil.dip2px(context, 246+30f),DisplayUtil.dip2px(context, 391+2f), DisplayUtil.dip2px(context, 246+56+30f),
						DisplayUtil.dip2px(context, 391+75-3f));
				     dataRect = new Rect(DisplayUtil.dip2px(context, 160+319f), DisplayUtil.dip2px(context, 195f), DisplayUtil.dip2px(context, 160+319+60f)
							,DisplayUtil.dip2px(context, 216f));//数据库按钮
			 }
			 
		 }else   if(screenwidth==800){
			 ccase=3;
			 leftRect = new Rect(DisplayUtil.dip2px(context, 5f), DisplayUtil.dip2px(context, 274f), DisplayUtil.dip2px(context, 62f),
				DisplayUtil.dip2px(context, 274+44f));//left操作按钮
				
				menuRect = new Rect(DisplayUtil.dip2px(context, 128+164f), DisplayUtil.dip2px(context, 115f), DisplayUtil.dip2px(context, 128+128+96f)
				,DisplayUtil.dip2px(context, 115+26f));//menu操作按钮
				
				// 48+28 = 76 to 48+56+28 = 132 keeps the 56-unit width. The other actions start at
				// 166, 256 and 346, again 90 apart.
				action1Rect = new Rect(DisplayUtil.dip2px(context, 48+28f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+56+28f),
						DisplayUtil.dip2px(context, 231+63f));//action1操作按钮
				   
				action2Rect = new Rect(DisplayUtil.dip2px(context, 346f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 402f),
						DisplayUtil.dip2px(context, 231+63f));//action2操作按钮
				
				action3Rect = new Rect(DisplayUtil.dip2px(context, 256f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 312f),
						DisplayUtil.dip2px(context, 231+63f));//action3操作按钮
				
				action4Rect = new Rect(DisplayUtil.dip2px(context, 166f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 166+56f),
						DisplayUtil.dip2px(context, 231+63f));//action4操作按钮
				
					
			     // scene1 spans 84 to 140 and scene2 spans 114 to 170, so scene2 is the same width
			     // moved 30 units right.
			     scene1Rect =new Rect(DisplayUtil.dip2px(context, 19+65f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 140f),
			   			DisplayUtil.dip2px(context, 231+75f));
			     
			     scene2Rect =new Rect(DisplayUtil.dip2px(context, 19+95f),DisplayUtil.dip2px(context, 231+2f), DisplayUtil.dip2px(context, 170f),
				   			DisplayUtil.dip2px(context, 231+75-3f));
			     dataRect = new Rect(DisplayUtil.dip2px(context, 322f), DisplayUtil.dip2px(context, 115f), DisplayUtil.dip2px(context, 382f)
					,DisplayUtil.dip2px(context, 136f));//数据库按钮
		 }else	 if(screenwidth==854){//854        
			 ccase=4;
				 leftRect = new Rect(DisplayUtil.dip2px(context, 5f), DisplayUtil.dip2px(context, 274f), DisplayUtil.dip2px(context, 62f),
					DisplayUtil.dip2px(context, 274+44f));//left操作按钮
					
					menuRect = new Rect(DisplayUtil.dip2px(context, 128+182f), DisplayUtil.dip2px(context, 115f), DisplayUtil.dip2px(context, 128+128+114f)
					,DisplayUtil.dip2px(context, 115+26f));//menu操作按钮
					
					action1Rect = new Rect(DisplayUtil.dip2px(context, 48+46f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+56+46f),
							DisplayUtil.dip2px(context, 231+63f));//action1操作按钮
					   
					action2Rect = new Rect(DisplayUtil.dip2px(context, 48+316f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+316+56f),
							DisplayUtil.dip2px(context, 231+63f));//action2操作按钮
					
					action3Rect = new Rect(DisplayUtil.dip2px(context, 48+226f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+226+56f),
							DisplayUtil.dip2px(context, 231+63f));//action3操作按钮
					
					action4Rect = new Rect(DisplayUtil.dip2px(context, 184f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 240f),
							DisplayUtil.dip2px(context, 231+63f));//action4操作按钮
					
						
				     scene1Rect =new Rect(DisplayUtil.dip2px(context, 30+72f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 30+72+56f),
				   			DisplayUtil.dip2px(context, 231+75f));
				     
				     scene2Rect =new Rect(DisplayUtil.dip2px(context, 60+72f),DisplayUtil.dip2px(context, 231+2f), DisplayUtil.dip2px(context, 60+72+56f),
					   			DisplayUtil.dip2px(context, 231+75-3f));
				     dataRect = new Rect(DisplayUtil.dip2px(context, 182+158f), DisplayUtil.dip2px(context, 115f), DisplayUtil.dip2px(context, 182+158+60f)
						,DisplayUtil.dip2px(context, 136f));//数据库按钮
		 }else if(screenwidth==480){
			    ccase=5;
				 leftRect = new Rect(DisplayUtil.dip2px(context, 5f), DisplayUtil.dip2px(context, 274f), DisplayUtil.dip2px(context, 62f),
					DisplayUtil.dip2px(context, 274+44f));//left操作按钮
					
					menuRect = new Rect(DisplayUtil.dip2px(context, 128+134f), DisplayUtil.dip2px(context, 115f), DisplayUtil.dip2px(context, 128+128+66f)
					,DisplayUtil.dip2px(context, 115+26f));//menu操作按钮
					
					action1Rect = new Rect(DisplayUtil.dip2px(context, 48+0f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+56+0f),
							DisplayUtil.dip2px(context, 231+63f));//action1操作按钮
					   
					action2Rect = new Rect(DisplayUtil.dip2px(context, 48+270f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+270+56f),
							DisplayUtil.dip2px(context, 231+63f));//action2操作按钮
					
					action3Rect = new Rect(DisplayUtil.dip2px(context, 48+180f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+180+56f),
							DisplayUtil.dip2px(context, 231+63f));//action3操作按钮
					
					action4Rect = new Rect(DisplayUtil.dip2px(context, 48+90f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+90+56f),
							DisplayUtil.dip2px(context, 231+63f));//action4操作按钮
					
						
				     // 48+48 = 96 to 152 gives scene1 the usual 56-unit width, and scene2 starts
				     // 10 units further left at 86.
				     scene1Rect =new Rect(DisplayUtil.dip2px(context, 48+48f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 152f),
				   			DisplayUtil.dip2px(context, 231+75f));
				     
				     scene2Rect =new Rect(DisplayUtil.dip2px(context, 38+48f),DisplayUtil.dip2px(context, 231+2f), DisplayUtil.dip2px(context, 38+48+56f),
					   			DisplayUtil.dip2px(context, 231+75-3f));
				     dataRect = new Rect(DisplayUtil.dip2px(context, 164+128f), DisplayUtil.dip2px(context, 115f), DisplayUtil.dip2px(context, 164+128+60f)
						,DisplayUtil.dip2px(context, 136f));//数据库按钮
		 }else if(screenwidth==960  ){
			 if(densityDpi==320){
				 // Height 540 moves the left target down to 314 and the dialog-area targets to
				 // other positions than the generic 960 set.
				 if(screenheight==540){
					 ccase=6; 
					 leftRect = new Rect(DisplayUtil.dip2px(context, 5f), DisplayUtil.dip2px(context, 314f), DisplayUtil.dip2px(context, 62f),
							 DisplayUtil.dip2px(context, 314+44f));//left操作按钮
								
					 menuRect = new Rect(DisplayUtil.dip2px(context, 128+216f), DisplayUtil.dip2px(context, 115f), DisplayUtil.dip2px(context, 128+128+148f)
								,DisplayUtil.dip2px(context, 115+26f));//menu操作按钮
					 
					 action1Rect = new Rect(DisplayUtil.dip2px(context, 48+77f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+56+77f),
						DisplayUtil.dip2px(context, 231+63f));//action1操作按钮
						   
					 action2Rect = new Rect(DisplayUtil.dip2px(context, 48+347f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+347+56f),
						DisplayUtil.dip2px(context, 231+63f));//action2操作按钮
						
					 action3Rect = new Rect(DisplayUtil.dip2px(context, 48+257f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+257+56f),
						DisplayUtil.dip2px(context, 231+63f));//action3操作按钮
						
					 action4Rect = new Rect(DisplayUtil.dip2px(context, 48+167f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+167+56f),
						DisplayUtil.dip2px(context, 231+63f));//action4操作按钮
						
					 scene1Rect = new Rect(DisplayUtil.dip2px(context, 19+119f),DisplayUtil.dip2px(context, 271f), DisplayUtil.dip2px(context, 19+119+56f),
						DisplayUtil.dip2px(context, 271+75f));
				     
					 scene2Rect = new Rect(DisplayUtil.dip2px(context, 19+155f),DisplayUtil.dip2px(context, 273f), DisplayUtil.dip2px(context, 19+155+56f),
						DisplayUtil.dip2px(context, 273+70f));
				     
				
				     dataRect = new Rect(DisplayUtil.dip2px(context, 183+188f), DisplayUtil.dip2px(context, 136f), DisplayUtil.dip2px(context, 183+188+60f)
						,DisplayUtil.dip2px(context, 136+25f));//数据库按钮
					
				 }else{
					 // Like the generic layout, except that the menu top is 110 and the action row
					 // starts at 241 instead of 231.
					 ccase=7;
					 
					 leftRect = new Rect(DisplayUtil.dip2px(context, 5f), DisplayUtil.dip2px(context, 274f), DisplayUtil.dip2px(context, 62f),
								DisplayUtil.dip2px(context, 274+44f));
								
								menuRect = new Rect(DisplayUtil.dip2px(context, 128+134f), DisplayUtil.dip2px(context, 110f), DisplayUtil.dip2px(context, 128+128+66f)
								,DisplayUtil.dip2px(context, 110+26f));
								
								action1Rect = new Rect(DisplayUtil.dip2px(context, 48+0f),DisplayUtil.dip2px(context, 241f), DisplayUtil.dip2px(context, 48+56+0f),
										DisplayUtil.dip2px(context, 241+63f));
								   
								action2Rect = new Rect(DisplayUtil.dip2px(context, 48+270f),DisplayUtil.dip2px(context, 241f), DisplayUtil.dip2px(context, 48+270+56f),
										DisplayUtil.dip2px(context, 241+63f));
								
								action3Rect = new Rect(DisplayUtil.dip2px(context, 48+180f),DisplayUtil.dip2px(context, 241f), DisplayUtil.dip2px(context, 48+180+56f),
										DisplayUtil.dip2px(context, 241+63f));
								
								action4Rect = new Rect(DisplayUtil.dip2px(context, 48+90f),DisplayUtil.dip2px(context, 241f), DisplayUtil.dip2px(context, 48+90+56f),
										DisplayUtil.dip2px(context, 241+63f));
								
								
								 scene1Rect =new Rect(DisplayUtil.dip2px(context, 48+55f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 159f),
									   			DisplayUtil.dip2px(context, 231+75f));
							     
							     scene2Rect =new Rect(DisplayUtil.dip2px(context, 90f),DisplayUtil.dip2px(context, 231+2f), DisplayUtil.dip2px(context, 146f),
								   			DisplayUtil.dip2px(context, 231+75-3f));
							     dataRect = new Rect(DisplayUtil.dip2px(context, 164+128f), DisplayUtil.dip2px(context, 115f), DisplayUtil.dip2px(context, 164+128+60f)
									,DisplayUtil.dip2px(context, 136f));//数据库按钮

			 }
			}else{
				 if(screenheight==540){
					 // Matches ccase 6 rectangle for rectangle; only the recorded number differs.
					 ccase=16; 
					 leftRect = new Rect(DisplayUtil.dip2px(context, 5f), DisplayUtil.dip2px(context, 314f), DisplayUtil.dip2px(context, 62f),
							 DisplayUtil.dip2px(context, 314+44f));//left操作按钮
								
					 menuRect = new Rect(DisplayUtil.dip2px(context, 128+216f), DisplayUtil.dip2px(context, 115f), DisplayUtil.dip2px(context, 128+128+148f)
								,DisplayUtil.dip2px(context, 115+26f));//menu操作按钮
					 
					 action1Rect = new Rect(DisplayUtil.dip2px(context, 48+77f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+56+77f),
						DisplayUtil.dip2px(context, 231+63f));//action1操作按钮
						   
					 action2Rect = new Rect(DisplayUtil.dip2px(context, 48+347f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+347+56f),
						DisplayUtil.dip2px(context, 231+63f));//action2操作按钮
					
					 action3Rect = new Rect(DisplayUtil.dip2px(context, 48+257f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+257+56f),
						DisplayUtil.dip2px(context, 231+63f));//action3操作按钮
						
					 action4Rect = new Rect(DisplayUtil.dip2px(context, 48+167f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+167+56f),
						DisplayUtil.dip2px(context, 231+63f));//action4操作按钮
						
					 scene1Rect = new Rect(DisplayUtil.dip2px(context, 19+119f),DisplayUtil.dip2px(context, 271f), DisplayUtil.dip2px(context, 19+119+56f),
						DisplayUtil.dip2px(context, 271+75f));
				     
					 scene2Rect = new Rect(DisplayUtil.dip2px(context, 19+155f),DisplayUtil.dip2px(context, 273f), DisplayUtil.dip2px(context, 19+155+56f),
						DisplayUtil.dip2px(context, 273+70f));
				     
				
				     dataRect = new Rect(DisplayUtil.dip2px(context, 183+188f), DisplayUtil.dip2px(context, 136f), DisplayUtil.dip2px(context, 183+188+60f)
						,DisplayUtil.dip2px(context, 136+25f));//数据库按钮
					
				 }else{
					 // Matches ccase 7, except that the action row starts at 231 instead of 241
					 // and scene1 spans 106 to 162 instead of 103 to 159.
					 ccase=17;
					 
					 leftRect = new Rect(DisplayUtil.dip2px(context, 5f), DisplayUtil.dip2px(context, 274f), DisplayUtil.dip2px(context, 62f),
								DisplayUtil.dip2px(context, 274+44f));
								
								menuRect = new Rect(DisplayUtil.dip2px(context, 128+134f), DisplayUtil.dip2px(context, 110f), DisplayUtil.dip2px(context, 128+128+66f)
								,DisplayUtil.dip2px(context, 110+26f));
								
								action1Rect = new Rect(DisplayUtil.dip2px(context, 48+0f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+56+0f),
										DisplayUtil.dip2px(context, 231+63f));
								   
								action2Rect = new Rect(DisplayUtil.dip2px(context, 48+270f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+270+56f),
										DisplayUtil.dip2px(context, 231+63f));
								
								action3Rect = new Rect(DisplayUtil.dip2px(context, 48+180f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+180+56f),
										DisplayUtil.dip2px(context, 231+63f));
								
								action4Rect = new Rect(DisplayUtil.dip2px(context, 48+90f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+90+56f),
										DisplayUtil.dip2px(context, 231+63f));
								
								
								 scene1Rect =new Rect(DisplayUtil.dip2px(context, 48+58f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 162f),
									   			DisplayUtil.dip2px(context, 231+75f));
							     
							     scene2Rect =new Rect(DisplayUtil.dip2px(context, 90f),DisplayUtil.dip2px(context, 231+2f), DisplayUtil.dip2px(context, 146f),
								   			DisplayUtil.dip2px(context, 231+75-3f));
							     dataRect = new Rect(DisplayUtil.dip2px(context, 164+128f), DisplayUtil.dip2px(context, 115f), DisplayUtil.dip2px(context, 164+128+60f)
									,DisplayUtil.dip2px(context, 136f));//数据库按钮

			 }
				
			}
		 }else if(screenwidth==320){
			    ccase=8;
				 leftRect = new Rect(DisplayUtil.dip2px(context, 5f), DisplayUtil.dip2px(context, 274f), DisplayUtil.dip2px(context, 62f),
					DisplayUtil.dip2px(context, 274+44f));//left操作按钮
					
					menuRect = new Rect(DisplayUtil.dip2px(context, 128+104f), DisplayUtil.dip2px(context, 115f), DisplayUtil.dip2px(context, 128+128+36f)
					,DisplayUtil.dip2px(context, 115+26f));//menu操作按钮
					
					// 48-28 = 20 puts action1 at the smallest left edge of any branch.
					action1Rect = new Rect(DisplayUtil.dip2px(context, 48-28f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+56-28f),
							DisplayUtil.dip2px(context, 231+63f));//action1操作按钮
					   
					action2Rect = new Rect(DisplayUtil.dip2px(context, 48+242f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+242+56f),
							DisplayUtil.dip2px(context, 231+63f));//action2操作按钮
					
					action3Rect = new Rect(DisplayUtil.dip2px(context, 48+152f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+152+56f),
							DisplayUtil.dip2px(context, 231+63f));//action3操作按钮
					
					action4Rect = new Rect(DisplayUtil.dip2px(context, 48+62f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+62+56f),
							DisplayUtil.dip2px(context, 231+63f));//action4操作按钮
					
						
				     scene1Rect =new Rect(DisplayUtil.dip2px(context, 18+48f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 18+48+56f),
				   			DisplayUtil.dip2px(context, 231+75f));
				     
				     scene2Rect =new Rect(DisplayUtil.dip2px(context, 2+48f),DisplayUtil.dip2px(context, 231+2f), DisplayUtil.dip2px(context, 2+48+56f),
					   			DisplayUtil.dip2px(context, 231+75-3f));
				     dataRect = new Rect(DisplayUtil.dip2px(context, 134+128f), DisplayUtil.dip2px(context, 115f), DisplayUtil.dip2px(context, 134+128+60f)
						,DisplayUtil.dip2px(context, 136f));//数据库按钮
		 }else if(screenwidth==1184 && screenheight==720){
			 if(densityDpi==320){
				 ccase=9;
				leftRect = new Rect(DisplayUtil.dip2px(context, 5f), DisplayUtil.dip2px(context, 312f), DisplayUtil.dip2px(context, 62f),
				DisplayUtil.dip2px(context, 312+44f));//left操作按钮
					
				menuRect = new Rect(DisplayUtil.dip2px(context, 128+191), DisplayUtil.dip2px(context, 129f), DisplayUtil.dip2px(context, 128+128+123)
				,DisplayUtil.dip2px(context, 155f));//menu操作按钮
						 
				action1Rect = new Rect(DisplayUtil.dip2px(context, 100),DisplayUtil.dip2px(context, 281f), DisplayUtil.dip2px(context, 100+56),
						DisplayUtil.dip2px(context, 281+63f));//action1操作按钮
				   
				action2Rect = new Rect(DisplayUtil.dip2px(context, 100+270),DisplayUtil.dip2px(context, 281f), DisplayUtil.dip2px(context, 100+270+56),
						DisplayUtil.dip2px(context, 281+63f));//action2操作按钮
						
				action3Rect = new Rect(DisplayUtil.dip2px(context, 100+180),DisplayUtil.dip2px(context, 281f), DisplayUtil.dip2px(context, 100+180+56),
						DisplayUtil.dip2px(context, 281+63f));//action3操作按钮
						
				action4Rect = new Rect(DisplayUtil.dip2px(context, 100+90),DisplayUtil.dip2px(context, 281f), DisplayUtil.dip2px(context, 100+90+56),
						DisplayUtil.dip2px(context, 281+63f));//action4操作按钮
						
				     scene1Rect =new Rect(DisplayUtil.dip2px(context, 19+100),DisplayUtil.dip2px(context, 256f), DisplayUtil.dip2px(context, 19+100+56),
				   			DisplayUtil.dip2px(context, 256+75f));
				     
				     scene2Rect =new Rect(DisplayUtil.dip2px(context, 19+100+26),DisplayUtil.dip2px(context, 256+2f), DisplayUtil.dip2px(context, 19+100+56+26),
					   			DisplayUtil.dip2px(context, 256+75-3f));
				     
				     dataRect = new Rect(DisplayUtil.dip2px(context, 160+187), DisplayUtil.dip2px(context, 136f), DisplayUtil.dip2px(context, 160+187+60)
						,DisplayUtil.dip2px(context, 155+2f));//数据库按钮
					 }else{
						 ccase=10;
							leftRect = new Rect(DisplayUtil.dip2px(context, 5f), DisplayUtil.dip2px(context, 434f), DisplayUtil.dip2px(context, 62f),
							DisplayUtil.dip2px(context, 434+44f));//left操作按钮
							
							menuRect = new Rect(DisplayUtil.dip2px(context, 452f), DisplayUtil.dip2px(context, 188f), DisplayUtil.dip2px(context, 512f)
							,DisplayUtil.dip2px(context, 214f));//menu操作按钮
						 
							action1Rect = new Rect(DisplayUtil.dip2px(context, 230f),DisplayUtil.dip2px(context, 391f), DisplayUtil.dip2px(context, 230+62f),
							DisplayUtil.dip2px(context, 391+63f));//action1操作按钮
					   
							action2Rect = new Rect(DisplayUtil.dip2px(context, 500f),DisplayUtil.dip2px(context, 391f), DisplayUtil.dip2px(context, 500+62f),
							DisplayUtil.dip2px(context, 391+63f));//action2操作按钮
							
							action3Rect = new Rect(DisplayUtil.dip2px(context, 410f),DisplayUtil.dip2px(context, 391f), DisplayUtil.dip2px(context, 410+62f),
							DisplayUtil.dip2px(context, 391+63f));//action3操作按钮
							
							action4Rect = new Rect(DisplayUtil.dip2px(context, 320f),DisplayUtil.dip2px(context, 391f), DisplayUtil.dip2px(context, 320+62f),
							DisplayUtil.dip2px(context, 391+63f));//action4操作按钮
							
						     scene1Rect =new Rect(DisplayUtil.dip2px(context, 246f),DisplayUtil.dip2px(context, 391f), DisplayUtil.dip2px(context, 246+56f),
						   			DisplayUtil.dip2px(context, 391+75f));
						     
						     scene2Rect =new Rect(DisplayUtil.dip2px(context, 276f),DisplayUtil.dip2px(context, 391+2f), DisplayUtil.dip2px(context, 276+56f),
						   			DisplayUtil.dip2px(context, 391+75-3f));
						     dataRect = new Rect(DisplayUtil.dip2px(context, 160+319f), DisplayUtil.dip2px(context, 195f), DisplayUtil.dip2px(context, 160+319+60f)
								,DisplayUtil.dip2px(context, 216f));
					 }
		 }else if(screenwidth==1280 && screenheight==720){
			 if(densityDpi==320){  
					 ccase=11;
					leftRect = new Rect(DisplayUtil.dip2px(context, 5f), DisplayUtil.dip2px(context, 312f), DisplayUtil.dip2px(context, 62f),
							 DisplayUtil.dip2px(context, 312+44f));
								
								menuRect = new Rect(DisplayUtil.dip2px(context, 128+216f), DisplayUtil.dip2px(context, 129f), DisplayUtil.dip2px(context, 128+128+148f)
								,DisplayUtil.dip2px(context, 155f));
								
								action1Rect = new Rect(DisplayUtil.dip2px(context, 48+77f),DisplayUtil.dip2px(context, 281f), DisplayUtil.dip2px(context, 48+56+77f),
										DisplayUtil.dip2px(context, 281+63f));
								   
								action2Rect = new Rect(DisplayUtil.dip2px(context, 48+347f),DisplayUtil.dip2px(context, 281f), DisplayUtil.dip2px(context, 48+347+56f),
										DisplayUtil.dip2px(context, 281+63f));
								
								action3Rect = new Rect(DisplayUtil.dip2px(context, 48+257f),DisplayUtil.dip2px(context, 281f), DisplayUtil.dip2px(context, 48+257+56f),
										DisplayUtil.dip2px(context, 281+63f));
								
								action4Rect = new Rect(DisplayUtil.dip2px(context, 48+167f),DisplayUtil.dip2px(context, 281f), DisplayUtil.dip2px(context, 48+167+56f),
										DisplayUtil.dip2px(context, 281+63f));
								
								scene1Rect = new Rect(DisplayUtil.dip2px(context, 19+125f),DisplayUtil.dip2px(context, 256f), DisplayUtil.dip2px(context, 19+125+56f),
										DisplayUtil.dip2px(context, 256+75f));
								     
								     scene2Rect =new Rect(DisplayUtil.dip2px(context, 19+151f),DisplayUtil.dip2px(context, 256+2f), DisplayUtil.dip2px(context, 19+151+56f),
									   			DisplayUtil.dip2px(context, 256+75-3f));
								 
								     dataRect = new Rect(DisplayUtil.dip2px(context, 160+212f), DisplayUtil.dip2px(context, 136f), DisplayUtil.dip2px(context, 160+212+60f)
										,DisplayUtil.dip2px(context, 155+2f));
						 }else{
							 ccase=12;
								leftRect = new Rect(DisplayUtil.dip2px(context, 5f), DisplayUtil.dip2px(context, 434f), DisplayUtil.dip2px(context, 62f),
								DisplayUtil.dip2px(context, 434+44f));//left操作按钮
							
								menuRect = new Rect(DisplayUtil.dip2px(context, 452f), DisplayUtil.dip2px(context, 188f), DisplayUtil.dip2px(context, 512f)
								,DisplayUtil.dip2px(context, 214f));//menu操作按钮
					 
								action1Rect = new Rect(DisplayUtil.dip2px(context, 230f),DisplayUtil.dip2px(context, 391f), DisplayUtil.dip2px(context, 230+62f),
								DisplayUtil.dip2px(context, 391+63f));//action1操作按钮
						   
								action2Rect = new Rect(DisplayUtil.dip2px(context, 500f),DisplayUtil.dip2px(context, 391f), DisplayUtil.dip2px(context, 500+62f),
								DisplayUtil.dip2px(context, 391+63f));//action2操作按钮
								
								action3Rect = new Rect(DisplayUtil.dip2px(context, 410f),DisplayUtil.dip2px(context, 391f), DisplayUtil.dip2px(context, 410+62f),
								DisplayUtil.dip2px(context, 391+63f));//action3操作按钮
								
								action4Rect = new Rect(DisplayUtil.dip2px(context, 320f),DisplayUtil.dip2px(context, 391f), DisplayUtil.dip2px(context, 320+62f),
								DisplayUtil.dip2px(context, 391+63f));//action4操作按钮
								
							     scene1Rect =new Rect(DisplayUtil.dip2px(context, 246f),DisplayUtil.dip2px(context, 391f), DisplayUtil.dip2px(context, 246+56f),
							   			DisplayUtil.dip2px(context, 391+75f));
							     
							     scene2Rect =new Rect(DisplayUtil.dip2px(context, 276f),DisplayUtil.dip2px(context, 391+2f), DisplayUtil.dip2px(context, 276+56f),
							   			DisplayUtil.dip2px(context, 391+75-3f));
							     dataRect = new Rect(DisplayUtil.dip2px(context, 160+319f), DisplayUtil.dip2px(context, 195f), DisplayUtil.dip2px(context, 160+319+60f)
									,DisplayUtil.dip2px(context, 216f));
						 }
		 }else if( screenwidth==1280 && screenheight==768){
			      ccase=13;
			 leftRect = new Rect(DisplayUtil.dip2px(context, 5f), DisplayUtil.dip2px(context, 434f), DisplayUtil.dip2px(context, 62f),
				DisplayUtil.dip2px(context, 434+44f));//left操作按钮
				
				menuRect = new Rect(DisplayUtil.dip2px(context, 452f), DisplayUtil.dip2px(context, 188f), DisplayUtil.dip2px(context, 512f)
				,DisplayUtil.dip2px(context, 214f));//menu操作按钮
	 
				action1Rect = new Rect(DisplayUtil.dip2px(context, 230f),DisplayUtil.dip2px(context, 391f), DisplayUtil.dip2px(context, 230+62f),
				DisplayUtil.dip2px(context, 391+63f));//action1操作按钮
		   
				action2Rect = new Rect(DisplayUtil.dip2px(context, 500f),DisplayUtil.dip2px(context, 391f), DisplayUtil.dip2px(context, 500+62f),
				DisplayUtil.dip2px(context, 391+63f));//action2操作按钮
				
				action3Rect = new Rect(DisplayUtil.dip2px(context, 410f),DisplayUtil.dip2px(context, 391f), DisplayUtil.dip2px(context, 410+62f),
				DisplayUtil.dip2px(context, 391+63f));//action3操作按钮
				
				action4Rect = new Rect(DisplayUtil.dip2px(context, 320f),DisplayUtil.dip2px(context, 391f), DisplayUtil.dip2px(context, 320+62f),
				DisplayUtil.dip2px(context, 391+63f));//action4操作按钮
				
			     scene1Rect =new Rect(DisplayUtil.dip2px(context, 246f),DisplayUtil.dip2px(context, 391f), DisplayUtil.dip2px(context, 246+56f),
			   			DisplayUtil.dip2px(context, 391+75f));
			     
			     scene2Rect =new Rect(DisplayUtil.dip2px(context, 276f),DisplayUtil.dip2px(context, 391+2f), DisplayUtil.dip2px(context, 276+56f),
			   			DisplayUtil.dip2px(context, 391+75-3f));
			     dataRect = new Rect(DisplayUtil.dip2px(context, 160+319f), DisplayUtil.dip2px(context, 195f), DisplayUtil.dip2px(context, 160+319+60f)
					,DisplayUtil.dip2px(context, 216f));
		 }else if(screenwidth==888 && screenheight==540 && densityDpi==240){
			 ccase=18; 
			 leftRect = new Rect(DisplayUtil.dip2px(context, 5f), DisplayUtil.dip2px(context, 314f), DisplayUtil.dip2px(context, 62f),
					 DisplayUtil.dip2px(context, 314+44f));//left操作按钮
						
			 menuRect = new Rect(DisplayUtil.dip2px(context, 128+192f), DisplayUtil.dip2px(context, 115f), DisplayUtil.dip2px(context, 128+128+124f)
						,DisplayUtil.dip2px(context, 115+26f));//menu操作按钮
			 
			 action1Rect = new Rect(DisplayUtil.dip2px(context, 48+52f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+56+52f),
				DisplayUtil.dip2px(context, 231+63f));//action1操作按钮
				   
			 action2Rect = new Rect(DisplayUtil.dip2px(context, 48+322f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+322+56f),
				DisplayUtil.dip2px(context, 231+63f));//action2操作按钮
				
			 action3Rect = new Rect(DisplayUtil.dip2px(context, 48+232f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+232+56f),
				DisplayUtil.dip2px(context, 231+63f));//action3操作按钮
				
			 action4Rect = new Rect(DisplayUtil.dip2px(context, 48+142f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+142+56f),
				DisplayUtil.dip2px(context, 231+63f));//action4操作按钮
				
			 scene1Rect = new Rect(DisplayUtil.dip2px(context, 113f),DisplayUtil.dip2px(context, 271f), DisplayUtil.dip2px(context, 169f),
				DisplayUtil.dip2px(context, 271+75f));
		     
			 scene2Rect = new Rect(DisplayUtil.dip2px(context, 146f),DisplayUtil.dip2px(context, 273f), DisplayUtil.dip2px(context, 202f),
				DisplayUtil.dip2px(context, 273+70f));
		     
		
		     dataRect = new Rect(DisplayUtil.dip2px(context, 183+165f), DisplayUtil.dip2px(context, 134f), DisplayUtil.dip2px(context, 183+165+60f)
				,DisplayUtil.dip2px(context, 159f));//数据库按钮
			
		 }else if(screenwidth==1280 && screenheight==800 && densityDpi==320){
			 ccase=19;
			 leftRect = new Rect(DisplayUtil.dip2px(context, 5f), DisplayUtil.dip2px(context, 356f), DisplayUtil.dip2px(context, 62f),
					 DisplayUtil.dip2px(context, 356+44f));
						
						menuRect = new Rect(DisplayUtil.dip2px(context, 128+216f), DisplayUtil.dip2px(context, 150f), DisplayUtil.dip2px(context, 128+128+148f)
						,DisplayUtil.dip2px(context, 150+26f));
						
						action1Rect = new Rect(DisplayUtil.dip2px(context, 48+77f),DisplayUtil.dip2px(context, 321f), DisplayUtil.dip2px(context, 48+56+77f),
								DisplayUtil.dip2px(context, 321+63f));
						   
						action2Rect = new Rect(DisplayUtil.dip2px(context, 48+347f),DisplayUtil.dip2px(context, 321f), DisplayUtil.dip2px(context, 48+347+56f),
								DisplayUtil.dip2px(context, 321+63f));
						
						action3Rect = new Rect(DisplayUtil.dip2px(context, 48+257f),DisplayUtil.dip2px(context, 321f), DisplayUtil.dip2px(context, 48+257+56f),
								DisplayUtil.dip2px(context, 321+63f));
						
						action4Rect = new Rect(DisplayUtil.dip2px(context, 48+167f),DisplayUtil.dip2px(context, 321f), DisplayUtil.dip2px(context, 48+167+56f),
								DisplayUtil.dip2px(context, 321+63f));
						
						scene1Rect = new Rect(DisplayUtil.dip2px(context, 19+125f),DisplayUtil.dip2px(context, 296f), DisplayUtil.dip2px(context, 19+125+56f),
								DisplayUtil.dip2px(context, 296+75f));
						   
						     scene2Rect =new Rect(DisplayUtil.dip2px(context, 19+151f),DisplayUtil.dip2px(context, 296f), DisplayUtil.dip2px(context, 19+151+56f),
						   			DisplayUtil.dip2px(context, 296+70f));
						 
						     dataRect = new Rect(DisplayUtil.dip2px(context, 160+212f), DisplayUtil.dip2px(context, 155f), DisplayUtil.dip2px(context, 160+212+60f)
								,DisplayUtil.dip2px(context, 155+21f));
		 }else{
			 ccase=14;
			 leftRect = new Rect(DisplayUtil.dip2px(context, 5f), DisplayUtil.dip2px(context, 274f), DisplayUtil.dip2px(context, 62f),
				DisplayUtil.dip2px(context, 274+44f));//left操作按钮
				
				menuRect = new Rect(DisplayUtil.dip2px(context, 128+134f), DisplayUtil.dip2px(context, 115f), DisplayUtil.dip2px(context, 128+128+66f)
				,DisplayUtil.dip2px(context, 115+26f));//menu操作按钮
				
				action1Rect = new Rect(DisplayUtil.dip2px(context, 48+0f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+56+0f),
						DisplayUtil.dip2px(context, 231+63f));//action1操作按钮
				   
				action2Rect = new Rect(DisplayUtil.dip2px(context, 48+270f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+270+56f),
						DisplayUtil.dip2px(context, 231+63f));//action2操作按钮
				
				action3Rect = new Rect(DisplayUtil.dip2px(context, 48+180f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+180+56f),
						DisplayUtil.dip2px(context, 231+63f));//action3操作按钮
				
				action4Rect = new Rect(DisplayUtil.dip2px(context, 48+90f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 48+90+56f),
						DisplayUtil.dip2px(context, 231+63f));//action4操作按钮
				
					
			     scene1Rect =new Rect(DisplayUtil.dip2px(context, 48+48f),DisplayUtil.dip2px(context, 231f), DisplayUtil.dip2px(context, 152f),
			   			DisplayUtil.dip2px(context, 231+75f));
			     
			     scene2Rect =new Rect(DisplayUtil.dip2px(context, 38+48f),DisplayUtil.dip2px(context, 231+2f), DisplayUtil.dip2px(context, 38+48+56f),
				   			DisplayUtil.dip2px(context, 231+75-3f));
			     dataRect = new Rect(DisplayUtil.dip2px(context, 160+132f), DisplayUtil.dip2px(context, 115f), DisplayUtil.dip2px(context, 160+132+60f)
					,DisplayUtil.dip2px(context, 136f));//数据库按钮	
		 }
		  
		// For each step the filter names at most one target rectangle. A touch inside it returns
		// false, leaving the event unconsumed so Android's dispatch can offer it to other views.
		// Every other touch on MyView returns true and is consumed, and that includes all touches
		// during dialog, fade and picture steps.
		myView.setOnTouchListener(new OnTouchListener(){//场景可点击区域
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				System.out.println("leadstep:"+leadstep+"touch"+event.getX()+":"+event.getY());
				// Coordinates are truncated to int for Rect.contains, which counts the left and
				// top edges as inside but the right and bottom edges as outside. For example,
				// Rect(10, 20, 70, 80) contains (10, 20) but not (70, 50).
				int touchx=(int) event.getX();
				int touchy=(int) event.getY();
				switch(leadstep)
				{
				// Steps 5, 11, 15 and 20 all target the left button, and steps 6, 12, 16 and 21
				// the menu button. Each such pair is followed by a different action target: 7
				// action1, 13 action2, 17 action3 and 22 action4.
				case 5:
					if(leftRect.contains(touchx,touchy)) return false;
					break;
				case 6:
					if(menuRect.contains(touchx,touchy)) return false;
					break;
				// Step 7 uses action1Rect as set by init1 at step 1, not the constructor's value.
				case 7:
					if(action1Rect.contains(touchx,touchy)) return false;
					break;
				case 8:
					if(scene1Rect.contains(touchx,touchy)) return false;
					break;
				case 11:
					if(leftRect.contains(touchx,touchy)) return false;
					break;
				case 12:
					if(menuRect.contains(touchx,touchy)) return false;
					break;
				case 13:
					if(action2Rect.contains(touchx,touchy)) return false;
					break;
				case 15:
					if(leftRect.contains(touchx,touchy)) return false;
					break;
				case 16:
					if(menuRect.contains(touchx,touchy)) return false;
					break;
				case 17:
					if(action3Rect.contains(touchx,touchy)) return false;
					break;
				// Step 20 starts the fourth left, menu, action sequence, which ends on the data
				// target at step 23.
				case 20:
					if(leftRect.contains(touchx,touchy)) return false;
					break;
				case 21:
					if(menuRect.contains(touchx,touchy)) return false;
					break;
				case 22:
					if(action4Rect.contains(touchx,touchy)) return false;
					break;
				// Until run() calls init4 on the first tick of step 23, this test uses the
				// constructor's fixed dataRect.
				case 23:
					if(dataRect.contains(touchx,touchy)) return false;
					break;
				// setLeadStep(131) calls init3 before any touch can arrive, so this test uses the
				// measured scene2Rect.
				case 131:
					if(scene2Rect.contains(touchx,touchy)) return false;
					break;
				default:
					break;
				}
				// Steps not listed, and listed steps where the touch is outside the target,
				// consume the touch.
				return true;
			}
		});
	}
	
	/**
	 * Replaces the fixed rectangles for the left, menu and four action targets with ones read from
	 * the activity's views through ViewUtil.getViewRect. setLeadStep(1) calls it, so from the
	 * first dialog on, these six follow the real buttons instead of the constructor's table. The
	 * action numbers do not follow the button fields: action2 reads button5, action3 reads button3
	 * and action4 reads button2.
	 */
	public void init1()
	{//创建场景按钮
		leftRect=ViewUtil.getViewRect(mylove.Left_Button);
		menuRect=ViewUtil.getViewRect(mylove.mnbutton1);
		action1Rect=ViewUtil.getViewRect(mylove.button1);
		action2Rect=ViewUtil.getViewRect(mylove.button5);
		action3Rect=ViewUtil.getViewRect(mylove.button3);
		action4Rect=ViewUtil.getViewRect(mylove.button2);
		// Only the four action rectangles pass through DisplayUtil.addOff with arguments 0 and 4;
		// the left and menu rectangles are used exactly as read.
		DisplayUtil.addOff(action1Rect,0,4);
		DisplayUtil.addOff(action2Rect,0,4);
		DisplayUtil.addOff(action3Rect,0,4);
		DisplayUtil.addOff(action4Rect,0,4);
	}
	/**
	 * Called by setLeadStep(8) and again by run() on every tick while step 8 lasts, so scene1Rect
	 * is re-read from the view each tick.
	 */
	public void init2()
	{//创建场景按钮
		scene1Rect=ViewUtil.getViewRect(mylove.scene1);
	}
	/**
	 * Called by setLeadStep(131) and on every tick of step 131, so scene2Rect is re-read from the
	 * view while that step lasts.
	 */
	public void init3()
	{//创建场景按钮
		scene2Rect=ViewUtil.getViewRect(mylove.scene2);
	}
	/**
	 * Only run() calls this, on each tick of step 23. Before the first such tick, the outline and
	 * the touch filter use the constructor's dataRect.
	 */
	public void init4()
	{//创建场景按钮
		dataRect=ViewUtil.getViewRect(mylove.databutton);
	}
	/**
	 * A null or recycled field means the image is not loaded; loadGirlImg and releaseGirlImg both
	 * follow that rule.
	 */
	public Bitmap girl1Img=null ;
	public Bitmap girl2Img=null ;
	public Bitmap girl3Img=null ;
	/**
	 * Pixel offsets for each image's draw matrix; begin() assigns them.
	 */
	int girl1x;
	int girl1y;
	int girl2x;
	int girl2y;
	int girl3x;
	int girl3y;
	/**
	 * Recycles one of the three bitmaps, chosen by id 1 to 3, and clears its field; any other id
	 * does nothing. A bitmap that is already recycled is left in its field, and loadGirlImg treats
	 * that the same as null.
	 */
	public void releaseGirlImg(int girlid)
	{
		switch(girlid)
		{
		case 1:
			// A null field passes through without change, so releasing twice, as steps 281 and
			// releaseAll can, is harmless.
			if(girl1Img!=null)
			{
				if(!girl1Img.isRecycled())
				{
					girl1Img.recycle();
					girl1Img=null;
				}
			}
			break;
		case 2:
			if(girl2Img!=null)
			{
				if(!girl2Img.isRecycled())
				{
					girl2Img.recycle();
					girl2Img=null;
				}
			}
			break;
		case 3:
			if(girl3Img!=null)
			{
				if(!girl3Img.isRecycled())
				{
					girl3Img.recycle();
					girl3Img=null;
				}
			}
			break;
		}
	}
	/**
	 * Decodes the image for id 1 to 3 only when its field is null or recycled, so a call for an
	 * image that is already loaded does nothing. Any other id leaves all fields unchanged.
	 */
	public void loadGirlImg(int girlid)
	{
		switch(girlid)
		{
		case 1:
			// Each id maps to its own drawable, and the decode uses the Context's resources.
			if(girl1Img==null||girl1Img.isRecycled()) girl1Img=BitmapFactory.decodeResource(context.getResources(), R.drawable.girl12);
			break;
		case 2:
			if(girl2Img==null||girl2Img.isRecycled()) girl2Img=BitmapFactory.decodeResource(context.getResources(), R.drawable.girl22);
			break;
		case 3:
			if(girl3Img==null||girl3Img.isRecycled()) girl3Img=BitmapFactory.decodeResource(context.getResources(), R.drawable.girl32);
			break;
		}
	}
	
	/**
	 * Must run before the timed steps can advance: it loads all three images that step 0 draws,
	 * resets leadstep to 0, fixes the draw positions and starts the tick timer. The first tick
	 * comes one second later.
	 */
	public void begin()
	{ 
		loadGirlImg(1);
		loadGirlImg(2);
		loadGirlImg(3);
		// leadstep is reset here, but the alphas are not; step 0 counts each one up from its
		// current value.
		leadstep=0;
		showAnim = AnimationUtils.loadAnimation(context, R.anim.show);
		disappear = AnimationUtils.loadAnimation(context, R.anim.disappear);
		// girl1 starts 30 px past the left edge, and girls 2 and 3 sit 10 px below the top.
		girl1x=-30;
		girl1y=0;
		// Centers a span of dip2px(176) pixels. For example, on a 480-wide screen where dip2px
		// returns 264, girl2x = 240 - 132 = 108.
		girl2x=screenwidth/2-DisplayUtil.dip2px(context, 176f)/2;
		girl2y=10;
		// Places a span of dip2px(190) pixels so that it runs 10 px past the right edge. For
		// example, with a width of 480 and dip2px returning 285, girl3x = 480 - 285 + 10 = 205.
		girl3x=screenwidth-DisplayUtil.dip2px(context, 190f)+10;
		girl3y=10;
		
		// The task only raises MyView's isrun flag. The step work itself runs later inside onDraw
		// on the UI thread, so setLeadStep and the view calls it makes are never run on the timer
		// thread.
		task = new TimerTask() {
        	@Override
        	public void run() {
        		myView.setRun(true);
        	}
        };
        // new Timer(false) creates a non-daemon timer thread. schedule waits 1000 ms and then
        // repeats every MyLoveApplication.perspeed ms, and each period can trigger at most one
        // run().
        timer = new Timer(false);
        timer.schedule(task, 1000, MyLoveApplication.perspeed);
	}
	
	/**
	 * Stores the new step first, so drawGirl, run() and the touch filter switch at once, and then
	 * does that step's entry work: showing a dialog's first row, loading or releasing images,
	 * zeroing alphas, fading cgView, or ending the guide. Cases that are empty change only that
	 * per-step behaviour. At the end, the dialog views are invalidated if the box is visible.
	 */
	public void setLeadStep(int newstep)
	{
		leadstep=newstep;
		switch(leadstep)
		{
		// init1 runs before the dialog is shown, so the action and menu rectangles are measured
		// before any step that outlines them.
		case 1:
			init1();
			curdialogId=0;
			cursentenceIndex=0;
			dialogNameLayout.setVisibility(View.VISIBLE);
			dialogNameText.setText(leaderDialog[curdialogId][cursentenceIndex][0]);
			dialogText.setMyText(leaderDialog[curdialogId][cursentenceIndex][1]);
			break;
		// Step 2 needs no entry work: run() fades the three images out from the 255 that step 0
		// left.
		case 2:
			break;
		// Step 3 draws only girl 1, and step 2 has already taken alpha2 and alpha3 to 0, so images
		// 2 and 3 can be freed.
		case 3:
			releaseGirlImg(2);
			releaseGirlImg(3);
			break;
		case 4:
			curdialogId=1;
			cursentenceIndex=0;
			dialogNameLayout.setVisibility(View.VISIBLE);
			dialogNameText.setText(leaderDialog[curdialogId][cursentenceIndex][0]);
			dialogText.setMyText(leaderDialog[curdialogId][cursentenceIndex][1]);
			break;
		// Girl 1 is freed because the outline steps that follow draw no images. mylove.show() runs
		// as the guide hands over to the activity's own buttons.
		case 5:
			releaseGirlImg(1);
			mylove.show();
			break;
		case 6:
			break;
		case 7:break;
		// The entry call measures scene1Rect at once, so the first touch test at step 8 uses the
		// measured value.
		case 8:
			init2();
			break;
		// The reload must come before the next frame, because drawGirl at step 9 passes girl2Img
		// to drawBitmap. Zeroing alpha2 makes the fade in run() start from transparent.
		case	9:	loadGirlImg(2);
			alpha2=0;
			break;
		case	10:	curdialogId=2;
			cursentenceIndex=0;
			dialogNameLayout.setVisibility(View.VISIBLE);
			dialogNameText.setText(leaderDialog[curdialogId][cursentenceIndex][0]);
			dialogText.setMyText(leaderDialog[curdialogId][cursentenceIndex][1]);
			break;
		case	11:	releaseGirlImg(2);
			mylove.show();
			break;
		case	12:	break;
		case	13:	break;
		case	14:	loadGirlImg(2);
			curdialogId=3;
			cursentenceIndex=0;
			dialogNameLayout.setVisibility(View.VISIBLE);
			dialogNameText.setText(leaderDialog[curdialogId][cursentenceIndex][0]);
			dialogText.setMyText(leaderDialog[curdialogId][cursentenceIndex][1]);
			break;
		case	15:	releaseGirlImg(2);
			mylove.show();
			break;
		case	16:	break;
		case	17:	break;
		// Same as step 9 for image 3: reload first, then start the fade from alpha3 = 0.
		case	18:	loadGirlImg(3);
			alpha3=0;
			break;
		case	19:	curdialogId=4;
			cursentenceIndex=0;
			dialogNameLayout.setVisibility(View.VISIBLE);
			dialogNameText.setText(leaderDialog[curdialogId][cursentenceIndex][0]);
			dialogText.setMyText(leaderDialog[curdialogId][cursentenceIndex][1]);
			break;
		case	20:	releaseGirlImg(3);
			mylove.show();
			break;
		case	21:	break;
		case	22:	break;
		case	23:	break;
		// All three images come back because steps 25 to 27 draw all of them; step 24 itself draws
		// only image 3, at full opacity, while mylove.disappear() runs.
		case	24:	loadGirlImg(1);
			loadGirlImg(2);
			loadGirlImg(3);
			mylove.disappear();
			curdialogId=5;
			cursentenceIndex=0;
			dialogNameLayout.setVisibility(View.VISIBLE);
			dialogNameText.setText(leaderDialog[curdialogId][cursentenceIndex][0]);
			dialogText.setMyText(leaderDialog[curdialogId][cursentenceIndex][1]);
			break;
		// Zeroing all three restarts the staggered fade-in in run(), which ends with
		// setLeadStep(26) after 58 ticks. On tick 20 alpha1 clamps at 255 and alpha2 becomes 13;
		// on tick 39 alpha2 clamps and alpha3 becomes 13; on tick 58 alpha3 clamps.
		case	25:	alpha1=alpha2=alpha3=0;
			break;
		case	26:	curdialogId=6;
			cursentenceIndex=0;
			dialogNameLayout.setVisibility(View.VISIBLE);
			dialogNameText.setText(leaderDialog[curdialogId][cursentenceIndex][0]);
			dialogText.setMyText(leaderDialog[curdialogId][cursentenceIndex][1]);
			break;
		case	27:	break;
		case	28:	curdialogId=7;
			cursentenceIndex=0;
			dialogNameLayout.setVisibility(View.VISIBLE);
			dialogNameText.setText(leaderDialog[curdialogId][cursentenceIndex][0]);
			dialogText.setMyText(leaderDialog[curdialogId][cursentenceIndex][1]);
			break;
		// From here to step 37 no case of drawGirl draws an image, so all three are freed before
		// the first picture takes their place.
		case	281:	 
			releaseGirlImg(1);
			releaseGirlImg(2);
			releaseGirlImg(3);
			cgView.setBackgroundResource(R.drawable.girlcg11);
			AnimationSet as1=new AnimationSet(true);
			// AlphaAnimation(0, 1) takes cgView from transparent to opaque over showalphatime; its
			// visibility switches at once, and only the animation makes the change gradual.
			AlphaAnimation aa1=new AlphaAnimation(0,1);
			aa1.setDuration(showalphatime);
			as1.addAnimation(aa1);
			cgView.startAnimation(as1);
			// alpha1 starts at 0 here, left by step 27, and run() counts it up to time the move to
			// step 29.
			cgView.setVisibility(View.VISIBLE);
			break;
		case	29:	curdialogId=8;
			cursentenceIndex=0;
			dialogNameLayout.setVisibility(View.VISIBLE);
			dialogNameText.setText(leaderDialog[curdialogId][cursentenceIndex][0]);
			dialogText.setMyText(leaderDialog[curdialogId][cursentenceIndex][1]);
			break;
		// The picture fades out while run() counts alpha1 down from 255 with fadeStepSlow, and
		// step 31 follows when that count runs out.
		case	30:
			AnimationSet as2=new AnimationSet(true);
			AlphaAnimation aa2=new AlphaAnimation(1,0);
			aa2.setDuration(showalphatime);
			as2.addAnimation(aa2);
			cgView.startAnimation(as2);
			// ViewGroup still draws a child with a running animation even when the child is
			// INVISIBLE, so the fade-out stays on screen although the view is hidden at once.
			cgView.setVisibility(View.INVISIBLE);
			break;
		// The second picture fades in while run() counts alpha2 up from the 0 left by step 27, as
		// the timer for step 32.
		case	31:	cgView.setBackgroundResource(R.drawable.girlcg21);
			AnimationSet as3=new AnimationSet(true);
			AlphaAnimation aa3=new AlphaAnimation(0,1);
			aa3.setDuration(showalphatime);
			as3.addAnimation(aa3);
			cgView.startAnimation(as3);
			cgView.setVisibility(View.VISIBLE);
			break;
		case	32:	curdialogId=9;
			cursentenceIndex=0;
			dialogNameLayout.setVisibility(View.VISIBLE);
			dialogNameText.setText(leaderDialog[curdialogId][cursentenceIndex][0]);
			dialogText.setMyText(leaderDialog[curdialogId][cursentenceIndex][1]);
			break;
		case	33:
			AnimationSet asb=new AnimationSet(true);
			AlphaAnimation aab=new AlphaAnimation(1,0);
			aab.setDuration(showalphatime);
			asb.addAnimation(aab);
			cgView.startAnimation(asb);
			cgView.setVisibility(View.INVISIBLE);
			break;
		// The third picture fades in while run() counts alpha3 up from 0, as the timer for step
		// 35.
		case	34:	cgView.setBackgroundResource(R.drawable.girlcg31);
			AnimationSet asc=new AnimationSet(true);
			AlphaAnimation aac=new AlphaAnimation(0,1);
			aac.setDuration(showalphatime);
			asc.addAnimation(aac);
			cgView.startAnimation(asc);
			cgView.setVisibility(View.VISIBLE);
			break;
		case	35:	curdialogId=10;
			cursentenceIndex=0;
			dialogNameLayout.setVisibility(View.VISIBLE);
			dialogNameText.setText(leaderDialog[curdialogId][cursentenceIndex][0]);
			dialogText.setMyText(leaderDialog[curdialogId][cursentenceIndex][1]);
			break;
		// The last picture is hidden at once with no animation before the closing dialog 11.
		case	36:	cgView.setVisibility(View.INVISIBLE);
			curdialogId=11;
			cursentenceIndex=0;
			dialogNameLayout.setVisibility(View.VISIBLE);
			dialogNameText.setText(leaderDialog[curdialogId][cursentenceIndex][0]);
			dialogText.setMyText(leaderDialog[curdialogId][cursentenceIndex][1]);
			break;
		// Stops the tick source before handing control back through mylove.finishLeader(). MyView
		// keeps redrawing, but run() has no case for 37, so nothing changes the step again.
		case	37:	 
			if(timer!=null) timer.cancel();
			if(task!=null) task.cancel();
			mylove.finishLeader();
			break;
		case	131:	init3();
			break;
				
		}
		// Dialog steps set the box visible, while LeaderDialogClick hides it before switching
		// steps, so this redraw runs only when the new step shows a dialog or the box was already
		// up.
		if(dialogNameLayout.getVisibility()==View.VISIBLE)
		{
			dialogNameLayout.invalidate();
			dialogNameText.invalidate();
			dialogText.invalidate();
		}
		
	}
	
	/**
	 * Paint alpha per image, from 0 (transparent) to 255 (opaque). run() moves these values and
	 * drawGirl applies them. At steps 30, 31, 33, 34 and 281 no image is drawn, and the values act
	 * only as tick counters.
	 */
	int alpha1,alpha2,alpha3;
	int orix=0;
	int oriy=0;
	
	/**
	 * Advances the dialog on screen by one row per call. On a guide dialog step it shows the next
	 * row or, after the last row, hides the box and enters the next step; steps without a dialog
	 * ignore the call. Example: dialog 0 has four rows, so at step 1 the fourth call raises the
	 * index to 4, hides the box and calls setLeadStep(2).
	 */
	public void LeaderDialogClick()
	{
		// When dialogText.onClick() returns true, the click is used by the text view and the step
		// does not move.
		if(dialogText.onClick()) return;
		switch(leadstep)
		{
		case 1:
			cursentenceIndex++;
			// The index is incremented before this test, so reaching the row count means the
			// previous call showed the last row.
			if(cursentenceIndex>=leaderDialog[curdialogId].length)
			{
				// The box is hidden before setLeadStep, so the redraw check at the end of
				// setLeadStep is skipped unless the next step shows a new dialog.
				dialogNameLayout.setVisibility(View.INVISIBLE);
				setLeadStep(2);
			}else
			{
				dialogNameText.setText(leaderDialog[curdialogId][cursentenceIndex][0]);
				dialogText.setMyText(leaderDialog[curdialogId][cursentenceIndex][1]);
			}
			break;
		case 4:
			cursentenceIndex++;
			if(cursentenceIndex>=leaderDialog[curdialogId].length)
			{
				dialogNameLayout.setVisibility(View.INVISIBLE);
				setLeadStep(5);
			}else
			{
				dialogNameText.setText(leaderDialog[curdialogId][cursentenceIndex][0]);
				dialogText.setMyText(leaderDialog[curdialogId][cursentenceIndex][1]);
			}
			break;
		// A click during step 9's fade-in is ignored, the same as in any step not listed here.
		case 9:break;
		case 10:
			cursentenceIndex++;
			if(cursentenceIndex>=leaderDialog[curdialogId].length)
			{
				dialogNameLayout.setVisibility(View.INVISIBLE);
				setLeadStep(11);
			}else
			{
				dialogNameText.setText(leaderDialog[curdialogId][cursentenceIndex][0]);
				dialogText.setMyText(leaderDialog[curdialogId][cursentenceIndex][1]);
			}
			break;
		case 14:
			cursentenceIndex++;
			if(cursentenceIndex>=leaderDialog[curdialogId].length)
			{
				dialogNameLayout.setVisibility(View.INVISIBLE);
				setLeadStep(15);
			}else
			{
				dialogNameText.setText(leaderDialog[curdialogId][cursentenceIndex][0]);
				dialogText.setMyText(leaderDialog[curdialogId][cursentenceIndex][1]);
			}
			break;
		case 19:
			cursentenceIndex++;
			if(cursentenceIndex>=leaderDialog[curdialogId].length)
			{
				dialogNameLayout.setVisibility(View.INVISIBLE);
				setLeadStep(20);
			}else
			{
				dialogNameText.setText(leaderDialog[curdialogId][cursentenceIndex][0]);
				dialogText.setMyText(leaderDialog[curdialogId][cursentenceIndex][1]);
			}
			break;
		case 24:	
			cursentenceIndex++;
			if(cursentenceIndex>=leaderDialog[curdialogId].length)
			{
				dialogNameLayout.setVisibility(View.INVISIBLE);
				setLeadStep(25);
			}else
			{
				dialogNameText.setText(leaderDialog[curdialogId][cursentenceIndex][0]);
				dialogText.setMyText(leaderDialog[curdialogId][cursentenceIndex][1]);
			}
			break;
		case 26:	
			cursentenceIndex++;
			if(cursentenceIndex>=leaderDialog[curdialogId].length)
			{
				dialogNameLayout.setVisibility(View.INVISIBLE);
				setLeadStep(27);
			}else
			{
				dialogNameText.setText(leaderDialog[curdialogId][cursentenceIndex][0]);
				dialogText.setMyText(leaderDialog[curdialogId][cursentenceIndex][1]);
			}
			break;
		// Dialog 7 leads to step 281 rather than 29, so the first picture fades in between the two
		// dialogs.
		case 28:	
			cursentenceIndex++;
			if(cursentenceIndex>=leaderDialog[curdialogId].length)
			{
				dialogNameLayout.setVisibility(View.INVISIBLE);
				setLeadStep(281);
			}else
			{
				dialogNameText.setText(leaderDialog[curdialogId][cursentenceIndex][0]);
				dialogText.setMyText(leaderDialog[curdialogId][cursentenceIndex][1]);
			}
			break;
		case 29:	
			cursentenceIndex++;
			if(cursentenceIndex>=leaderDialog[curdialogId].length)
			{
				dialogNameLayout.setVisibility(View.INVISIBLE);
				setLeadStep(30);
			}else
			{
				dialogNameText.setText(leaderDialog[curdialogId][cursentenceIndex][0]);
				dialogText.setMyText(leaderDialog[curdialogId][cursentenceIndex][1]);
			}
			break;
		case 32:	
			cursentenceIndex++;
			if(cursentenceIndex>=leaderDialog[curdialogId].length)
			{
				dialogNameLayout.setVisibility(View.INVISIBLE);
				setLeadStep(33);
			}else
			{
				dialogNameText.setText(leaderDialog[curdialogId][cursentenceIndex][0]);
				dialogText.setMyText(leaderDialog[curdialogId][cursentenceIndex][1]);
			}
			break;
		case 35:	
			cursentenceIndex++;
			if(cursentenceIndex>=leaderDialog[curdialogId].length)
			{
				dialogNameLayout.setVisibility(View.INVISIBLE);
				setLeadStep(36);
			}else
			{
				dialogNameText.setText(leaderDialog[curdialogId][cursentenceIndex][0]);
				dialogText.setMyText(leaderDialog[curdialogId][cursentenceIndex][1]);
			}
			break;
		// Dialog 11 is the last tutorial dialog; finishing it enters step 37, which stops the
		// timer and calls finishLeader.
		case 36:	cursentenceIndex++;
			if(cursentenceIndex>=leaderDialog[curdialogId].length)
			{
				dialogNameLayout.setVisibility(View.INVISIBLE);
				setLeadStep(37);
			}else
			{
				dialogNameText.setText(leaderDialog[curdialogId][cursentenceIndex][0]);
				dialogText.setMyText(leaderDialog[curdialogId][cursentenceIndex][1]);
			}
			break;
		// Rows before the last are shown as they are; the last row is shown with cgView hidden;
		// one more click hides the box and this layout and calls mylove.refreshData(curgirlid).
		// With a one-row entry, as each girl's first entry is, the first click goes straight to
		// the final branch, since index 1 is neither below nor equal to 0.
		case 1001://cg对话
			cursentenceIndex++;
			if(cursentenceIndex<cgDialog[curgirlid][curcgid-1].length-1)
			{
				dialogNameText.setText(cgDialog[curgirlid][curcgid-1][cursentenceIndex][0]);
				dialogText.setMyText(cgDialog[curgirlid][curcgid-1][cursentenceIndex][1]);
			}else if(cursentenceIndex==cgDialog[curgirlid][curcgid-1].length-1)
			{
				// The picture disappears without animation as the last line appears.
				cgView.setVisibility(View.INVISIBLE);
				dialogNameText.setText(cgDialog[curgirlid][curcgid-1][cursentenceIndex][0]);
				dialogText.setMyText(cgDialog[curgirlid][curcgid-1][cursentenceIndex][1]);
			}else{
				// Hiding this whole layout also hides MyView and cgView with it.
				dialogNameLayout.setVisibility(View.INVISIBLE);
				setVisibility(View.INVISIBLE);
				mylove.refreshData(curgirlid);
			}
			break;
		// Same row pattern as 1001, but the last row is shown over the picture with dialogText's
		// size set to 35, and the final click also hides cgView and calls mylove.gameWin(). The
		// size 35 stays in effect for any later row that dialogText shows.
		case 1002:
			cursentenceIndex++;
			if(cursentenceIndex<cgDialog[curgirlid][curcgid-1].length-1)
			{
				dialogNameText.setText(cgDialog[curgirlid][curcgid-1][cursentenceIndex][0]);
				dialogText.setMyText(cgDialog[curgirlid][curcgid-1][cursentenceIndex][1]);
			}else if(cursentenceIndex==cgDialog[curgirlid][curcgid-1].length-1)
			{
				dialogNameText.setText(cgDialog[curgirlid][curcgid-1][cursentenceIndex][0]);
				// setTextSize comes before setMyText so the last line is laid out at the new size.
				dialogText.setTextSize(35f);
				dialogText.setMyText(cgDialog[curgirlid][curcgid-1][cursentenceIndex][1]);
			}else{
				dialogNameLayout.setVisibility(View.INVISIBLE);
				cgView.setVisibility(View.INVISIBLE);
				setVisibility(View.INVISIBLE);
				mylove.gameWin();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Full-screen picture layer, drawn above MyView and below the dialog layout.
	 */
	ImageView cgView ;
	
	/**
	 * Starts a picture dialog for a girl from 0 to 2. For cgid 1 it sets leadstep to 1001
	 * directly, so none of setLeadStep's cases run. It then shows this layout, chooses cgView's
	 * background from girlid and cgid, and fades cgView in.
	 */
	public void showCg(int girlid,int cgid)
	{
		// Both values are stored before any branch, because case 1001 and the animation listener
		// read the fields rather than the arguments.
		curgirlid=girlid;
		curcgid=cgid;
		if(curcgid==1)
		{
			leadstep=1001;
			// The background id below is a base constant plus cgid, with the base chosen by
			// girlid; a girlid outside 0 to 2 keeps the previous background.
			setVisibility(View.VISIBLE);
			//按女孩选取对应的cg图片资源id
			if(girlid==0)
					cgView.setBackgroundResource(2130837566+cgid);
			else
				if(girlid==1)
					    cgView.setBackgroundResource(2130837568+cgid);
				else
					if(girlid==2)
						cgView.setBackgroundResource(2130837570+cgid);
			// The listener is attached just after startAnimation and still fires, because the
			// animation begins only when the next frame is drawn.
			AnimationSet as2=new AnimationSet(true);
			AlphaAnimation aa2=new AlphaAnimation(0,1);
			aa2.setDuration(showalphatime);
			as2.addAnimation(aa2);
			cgView.startAnimation(as2);
			cgView.setVisibility(View.VISIBLE);
			// The first row and the dialog box appear only in onAnimationEnd, so the box shows up
			// after the picture has fully faded in.
			as2.setAnimationListener(new Animation.AnimationListener(){
				@Override
				public void onAnimationEnd(Animation arg0) {
					// Setting the index to 0 here pairs with case 1001, which increments before
					// reading, so the first click shows row 1.
					cursentenceIndex = 0;
					dialogNameText.setText(cgDialog[curgirlid][curcgid - 1][cursentenceIndex][0]);
					dialogText.setMyText(cgDialog[curgirlid][curcgid - 1][cursentenceIndex][1]);
					dialogNameLayout.setVisibility(View.VISIBLE);
				}
				@Override
				public void onAnimationRepeat(Animation arg0) {
				}
				@Override
				public void onAnimationStart(Animation arg0) {
				}});
	}else
		if(curcgid==2)
		{
		}
	}
	/**
	 * Stops the timer, stops MyView from drawing, frees the three images and drops the two loaded
	 * animations.
	 */
	public void releaseAll()
	{
		if(task!=null) task.cancel();
		
		if(timer!=null) timer.cancel();
		// Clearing isshow makes onDraw skip drawGirl and stop requesting new frames, so no later
		// frame passes the images freed below to drawBitmap.
		myView.isshow=false;
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Each release is a no-op for an image that is already null, so this is also harmless
		// after step 281 has freed all three.
		releaseGirlImg(1);
		releaseGirlImg(2);
		releaseGirlImg(3);
		if(showAnim!=null)
		{
			showAnim=null;
		}
		if(disappear!=null)
		{
			disappear=null;
		}
	}
	/**
	 * Drawing and timing surface of the guide. While isshow is true, each onDraw draws the current
	 * step and requests another frame, so the view redraws continuously. A timer tick only marks
	 * isrun, and the next frame uses up that mark by calling run() once.
	 */
	class MyView extends View{

		/**
		 * Written from the timer thread through setRun and cleared in onDraw. Ticks that arrive
		 * between two frames merge into a single run() call, so the speed of fades depends on both
		 * the timer period and the frame rate.
		 */
		boolean isrun=false;
		/**
		 * Starts true; releaseAll sets it to false, which stops drawing and the redraw loop.
		 */
		boolean isshow=true;
		/**
		 * Alpha change per tick for the normal fades; fadeStepSlow is used by the picture steps
		 * 30, 31, 33 and 34.
		 */
		int fadeStep=13;
		int fadeStepSlow=10;
		
		/**
		 * ARGB with an alpha byte of 0xff, so the outlines are drawn fully opaque.
		 */
		int rectColor=0xff0033ff;//矩形颜色
		
		/**
		 * Frame counter that drives the outline blinking in myDrawRect.
		 */
		int showrectindex=0;
		
		
		public MyView(Context context) {
			super(context);
			// With WRAP_CONTENT and no onMeasure override, View's default measuring takes all the
			// space the parent offers, so MyView covers the layout and can draw and receive
			// touches anywhere in it.
			ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			setLayoutParams(lp);
		}
		
		/**
		 * Called from the timer thread; the flag is read and cleared by onDraw.
		 */
		public void setRun(boolean b)
		{
			isrun=b;
		}

		/**
		 * This is the timed half of the guide state machine, driven by the timer through onDraw.
		 * fadeStep 13 takes an alpha from 0 to 255 in 20 ticks, since 13 * 20 = 260 and the value
		 * is clamped to 255. Fading out from 255 needs 20 ticks to go below zero (255 - 260 = -5).
		 * fadeStepSlow 10 needs 26 ticks either way.
		 */
		public void run() {
			switch(leadstep)
			{
			// Fades the three images in one after another, 58 ticks in all. Each later alpha
			// starts on the same tick that the one before it clamps at 255.
			case 0:
				alpha1+=fadeStep;
				if(alpha1>=255)
				{
					alpha1=255;
					alpha2+=fadeStep;
					if(alpha2>=255)
					{
						alpha2=255;
						alpha3+=fadeStep;
						if(alpha3>=255)
						{
							alpha3=255;
							setLeadStep(1);
						}
					}
				}
				break;
			// Fades out in reverse order, image 3 first. On tick 20 alpha3 reaches -5 and clamps
			// to 0, and alpha2 drops to 242 on that same tick; alpha1 reaches 0 on tick 58, which
			// enters step 3.
			case 2:
				alpha3-=fadeStep;
				if(alpha3<0)
				{
					alpha3=0;
					alpha2-=fadeStep;
					if(alpha2<0)
					{
						alpha2=0;
						alpha1-=fadeStep;
						if(alpha1<0)
						{
							alpha1=0;
							setLeadStep(3);
						}
					}
				}
				break;
			// alpha1 starts at 0, left by step 2, and reaching 255 enters step 4 with dialog 1.
			case 3:
				alpha1+=fadeStep;
				if(alpha1>=255)
				{
					alpha1=255;
					setLeadStep(4);
				}
				break;
			// Re-measures scene1Rect on every tick, so the outline and the touch target follow the
			// scene button's current rectangle.
			case 8:
				init2();
				break;
			case	9:	alpha2+=fadeStep;
				if(alpha2>=255)
				{
					alpha2=255;
					setLeadStep(10);
				}
				break;
			case	18:	alpha3+=fadeStep;
				if(alpha3>=255)
				{
					alpha3=255;
					setLeadStep(19);
				}
				break;
			case	23:	init4();
				break;
			case	25:	alpha1+=fadeStep;
				if(alpha1>=255)
				{
					alpha1=255;
					alpha2+=fadeStep;
					if(alpha2>=255)
					{
						alpha2=255;
						alpha3+=fadeStep;
						if(alpha3>=255)
						{
							alpha3=255;
							setLeadStep(26);
						}
					}
				}
				break;
			// Same staggered fade-out as step 2, ending in step 28 and dialog 7.
			case	27:	alpha3-=fadeStep;
				if(alpha3<0)
				{
					alpha3=0;
					alpha2-=fadeStep;
					if(alpha2<0)
					{
						alpha2=0;
						alpha1-=fadeStep;
						if(alpha1<0)
						{
							alpha1=0;
							setLeadStep(28);
						}
					}
				}
				break;
			// alpha1 enters this step at 255, set by step 281, so the countdown lasts as long as
			// cgView's fade-out and then switches to the second picture.
			case	30:	alpha1-=fadeStepSlow;
				if(alpha1<0)
				{
					alpha1=0;
					setLeadStep(31);
				}
				break;
			// alpha2 enters at 0, left by step 27, and reaching 255 opens dialog 9.
			case	31:	alpha2+=fadeStepSlow;
				if(alpha2>=255)
				{
					alpha2=255;
					setLeadStep(32);
				}
				break;
			// alpha2 enters at 255 from step 31; reaching 0 starts the third picture.
			case	33:	alpha2-=fadeStepSlow;
				if(alpha2<0)
				{
					alpha2=0;
					setLeadStep(34);
				}
				break;
			// alpha3 enters at 0, left by step 27; reaching 255 opens dialog 10.
			case	34:	alpha3+=fadeStepSlow;
				if(alpha3>=255)
				{
					alpha3=255;
					setLeadStep(35);
				}
				break;
			case	131:	init3();
				break;
			// Step 281 counts alpha1 up only as a 20-tick delay before step 29. The picture itself
			// is faded in by cgView's animation.
			case	281:	 alpha1+=fadeStep;
			if(alpha1>=255)
			{
				alpha1=255;
				setLeadStep(29);
			}
				break;
			}
		}
		/**
		 * drawGirl runs before run(), so each frame shows the state from before that frame's tick,
		 * and any step change made in run() first appears on the next frame.
		 */
		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			
			// When isshow is false, this skips the draw and the invalidate as well, so the
			// continuous redraw loop ends.
			if(isshow)
			{
				drawGirl(canvas,leadstep);
				if(isrun)
				{
					// The flag is cleared before run() so that a tick arriving during run() is
					// kept for the next frame.
					isrun=false;
					run();
				}
				// Requesting another frame on every draw keeps the blinking and the fades moving
				// even between ticks.
				invalidate();
			}
		}
		/**
		 * Kept across frames and reset before each use, so no translation builds up from one frame
		 * to the next.
		 */
		Matrix matrix1 = new Matrix(); 
		Matrix matrix2 = new Matrix();  
		Matrix matrix3 = new Matrix(); 
		/**
		 * Each step draws only the bitmaps that are loaded at that step. Steps 4, 10, 14, 19 and
		 * 24 use a fresh Paint, so they draw at full opacity. Steps 29 to 35 and 281 only reset
		 * matrices and draw nothing, because cgView shows the picture.
		 */
		private void drawGirl(Canvas canvas,int step)
		{
			// One Paint serves all three images within a step, so each drawBitmap must have its
			// own setAlpha just before it, or it would use the previous image's alpha.
			Paint paint=new Paint();
			Paint rectPaint=new Paint();
			switch(step)
			{
			// Steps 0, 1 and 2 draw the same three images; only the alpha values that run() sets
			// differ.
			case 0:
				matrix1.reset();  
				matrix1.postTranslate(girl1x, girl1y);  
				paint.setAlpha(alpha1);
				canvas.drawBitmap(girl1Img, matrix1, paint);

	
				matrix2.reset();  
				matrix2.postTranslate(girl2x, girl2y);  
				paint.setAlpha(alpha2);
				canvas.drawBitmap(girl2Img, matrix2, paint);

				matrix3.reset();  
				matrix3.postTranslate(girl3x, girl3y);  
				paint.setAlpha(alpha3);
				canvas.drawBitmap(girl3Img, matrix3, paint);
	
				break;
			case 1:
				matrix1.reset();  
				matrix1.postTranslate(girl1x, girl1y);  
				paint.setAlpha(alpha1);
				canvas.drawBitmap(girl1Img, matrix1, paint);
				
				matrix2.reset();  
				matrix2.postTranslate(girl2x, girl2y);  
				paint.setAlpha(alpha2);
				canvas.drawBitmap(girl2Img, matrix2, paint);
				
				matrix3.reset();  
				matrix3.postTranslate(girl3x, girl3y);  
				paint.setAlpha(alpha3);
				canvas.drawBitmap(girl3Img, matrix3, paint);
				break;
			case 2:
				matrix1.reset();  
				matrix1.postTranslate(girl1x, girl1y);  
				paint.setAlpha(alpha1);
				canvas.drawBitmap(girl1Img, matrix1, paint);
	
				matrix2.reset();  
				matrix2.postTranslate(girl2x, girl2y);  
				paint.setAlpha(alpha2);
				canvas.drawBitmap(girl2Img, matrix2, paint);
	
				matrix3.reset();  
				matrix3.postTranslate(girl3x, girl3y);  
				paint.setAlpha(alpha3);
				canvas.drawBitmap(girl3Img, matrix3, paint);

				break;
			// Only image 1 is drawn, because step 3 freed images 2 and 3.
			case 3:
				matrix1.reset();  
				matrix1.postTranslate(girl1x, girl1y);  
				paint.setAlpha(alpha1);
				canvas.drawBitmap(girl1Img, matrix1, paint);
				break;
			case 4:
				matrix1.reset();  
				matrix1.postTranslate(girl1x, girl1y);
				canvas.drawBitmap(girl1Img, matrix1, paint);
				break;
			// Outline steps draw no image, which is why entering these steps can free the images.
			case 5:
				rectPaint.setColor(rectColor);
				myDrawRect(canvas,leftRect,rectPaint);
				break;
			case 6:
				rectPaint.setColor(rectColor);
				myDrawRect(canvas,menuRect,rectPaint);
				break;
			case 7:
				rectPaint.setColor(rectColor);
				myDrawRect(canvas,action1Rect,rectPaint);
				break;
			case 8:
				rectPaint.setColor(rectColor);
				myDrawRect(canvas,scene1Rect,rectPaint);
				break;
			// girl2Img is reloaded in setLeadStep(9), which runs before this frame.
			case	9:	matrix2.reset();  
			matrix2.postTranslate(girl2x, girl2y);  
			paint.setAlpha(alpha2);
			canvas.drawBitmap(girl2Img, matrix2, paint);
			break;
			case	10:	matrix2.reset();  
			matrix2.postTranslate(girl2x, girl2y);  
			canvas.drawBitmap(girl2Img, matrix2, paint);
			break;
			case	11:	rectPaint.setColor(rectColor);
				myDrawRect(canvas,leftRect,rectPaint);
				break;
			case	12:	rectPaint.setColor(rectColor);
				myDrawRect(canvas,menuRect,rectPaint);
				break;
			case	13:	rectPaint.setColor(rectColor);
				myDrawRect(canvas,action2Rect,rectPaint);
				break;
			case	14:	matrix2.reset();  
			matrix2.postTranslate(girl2x, girl2y);  
			canvas.drawBitmap(girl2Img, matrix2, paint);
			break;
			case	15:	rectPaint.setColor(rectColor);
				myDrawRect(canvas,leftRect,rectPaint);
				break;
			case	16:	rectPaint.setColor(rectColor);
				myDrawRect(canvas,menuRect,rectPaint);
				break;
			case	17:	rectPaint.setColor(rectColor);
				myDrawRect(canvas,action3Rect,rectPaint);
				break;
			case	18:	matrix3.reset();  
			matrix3.postTranslate(girl3x, girl3y);  
			paint.setAlpha(alpha3);
			canvas.drawBitmap(girl3Img, matrix3, paint);
			break;
			case	19:	matrix3.reset();  
			matrix3.postTranslate(girl3x, girl3y);  
			canvas.drawBitmap(girl3Img, matrix3, paint);
			break;
			case	20:	rectPaint.setColor(rectColor);
				myDrawRect(canvas,leftRect,rectPaint);
				break;
			case	21:	rectPaint.setColor(rectColor);
				myDrawRect(canvas,menuRect,rectPaint);
				break;
			case	22:	rectPaint.setColor(rectColor);
				myDrawRect(canvas,action4Rect,rectPaint);
				break;
			case	23:	rectPaint.setColor(rectColor);
				myDrawRect(canvas,dataRect,rectPaint);
				break;
			case	24:	matrix3.reset();  
				matrix3.postTranslate(girl3x, girl3y);  
				canvas.drawBitmap(girl3Img, matrix3, paint);
				break;
			case	25:	matrix1.reset();  
					matrix1.postTranslate(girl1x, girl1y);  
					paint.setAlpha(alpha1);
					canvas.drawBitmap(girl1Img, matrix1, paint);
		

					matrix2.reset();  
					matrix2.postTranslate(girl2x, girl2y);  
					paint.setAlpha(alpha2);
					canvas.drawBitmap(girl2Img, matrix2, paint);

					matrix3.reset();  
					matrix3.postTranslate(girl3x, girl3y);  
					paint.setAlpha(alpha3);
					canvas.drawBitmap(girl3Img, matrix3, paint);
					break;
			case	26:		matrix1.reset();  
					matrix1.postTranslate(girl1x, girl1y);  
					paint.setAlpha(alpha1);
					canvas.drawBitmap(girl1Img, matrix1, paint);
		

					matrix2.reset();  
					matrix2.postTranslate(girl2x, girl2y);  
					paint.setAlpha(alpha2);
					canvas.drawBitmap(girl2Img, matrix2, paint);

					matrix3.reset();  
					matrix3.postTranslate(girl3x, girl3y);  
					paint.setAlpha(alpha3);
					canvas.drawBitmap(girl3Img, matrix3, paint);
					break;
			case	27:		matrix1.reset();  
					matrix1.postTranslate(girl1x, girl1y);  
					paint.setAlpha(alpha1);
					canvas.drawBitmap(girl1Img, matrix1, paint);
		

					matrix2.reset();  
					matrix2.postTranslate(girl2x, girl2y);  
					paint.setAlpha(alpha2);
					canvas.drawBitmap(girl2Img, matrix2, paint);

					matrix3.reset();  
					matrix3.postTranslate(girl3x, girl3y);  
					paint.setAlpha(alpha3);
					canvas.drawBitmap(girl3Img, matrix3, paint);
					break;
			// The picture steps draw nothing here; cgView shows the image, and the alpha values
			// only time the steps.
			case	29:	matrix1.reset();  
						matrix1.postTranslate(orix, oriy);  
						paint.setAlpha(alpha1);
				break;
			case	30:	matrix1.reset();  
						matrix1.postTranslate(orix, oriy);  
						paint.setAlpha(alpha1);
				break;
			case	31:		matrix2.reset();  
					matrix2.postTranslate(orix, oriy);  
					paint.setAlpha(alpha2);
				break;
			case	32:		matrix2.reset();  
					matrix2.postTranslate(orix, oriy);  
					paint.setAlpha(alpha2);
				break;
			case	33:		matrix2.reset();  
					matrix2.postTranslate(orix, oriy);  
					paint.setAlpha(alpha2);
				break;
			case	34:		matrix3.reset();  
					matrix3.postTranslate(orix, oriy);  
					paint.setAlpha(alpha3);
				break;
			case	35:		matrix3.reset();  
					matrix3.postTranslate(orix, oriy);  
					paint.setAlpha(alpha3);
				break;
			case 131:	rectPaint.setColor(rectColor);
			myDrawRect(canvas,scene2Rect,rectPaint);
			break;
			case 281:
				matrix1.reset();  
				matrix1.postTranslate(orix, oriy);  
				paint.setAlpha(alpha1);
				break;
			}
		}
		

		
		/**
		 * Draws r as a blinking outline 4 px thick: visible for 8 frames, then hidden for 8.
		 */
		void myDrawRect(Canvas canvas,Rect r,Paint p)
		{
			// The counter advances once per call, so the blink rate follows the frame rate, not
			// the timer.
			showrectindex++;
			// The wrap breaks the rhythm once: 10000 % 16 is 0, so 10000 is drawn, and the next
			// value 0 is also drawn, giving 9 visible frames in a row instead of 8.
			if(showrectindex>10000) showrectindex=0;
			// Values 0 to 7 modulo 16 draw the outline and 8 to 15 skip it.
			if(showrectindex%16<8)
			{
				// t is subtracted from every y value; at 0 the outline sits exactly on r.
				int t=0;
				// Each pass draws the four sides inset by i pixels. For Rect(10, 20, 70, 80), pass
				// 0 draws at x = 10 and 70 and at y = 20 and 80, and pass 3 draws at x = 13 and 67
				// and at y = 23 and 77, so the frame grows inward from r.
				for(int i=0;i<4;i++)
				{
					canvas.drawLine(r.left+i,r.top-t+i,r.left+i,r.bottom-t-i,p);
					canvas.drawLine(r.left+i,r.top-t+i,r.right-i,r.top-t+i,p);
					// The bottom line and the right line each run one pixel further than the top
					// and left lines, through the +1 on their end coordinates.
					canvas.drawLine(r.left+i,r.bottom-t-i,r.right-i+1,r.bottom-t-i,p);
					canvas.drawLine(r.right-i,r.top-t+i,r.right-i,r.bottom-t-i+1,p);
				}
			}
		}
	}
}
