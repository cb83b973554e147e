/*
 * Shows a seven-slot daily reward screen, decides from stored preferences whether the player's
 * collection streak continues, and pays out the chip amount for the current slot when the collect
 * button is tapped. onCreate binds and sizes every view through the shared DisplayUtils singleton
 * and FontHelper. It then compares displayUtils.currentDay with the stored collect day to keep or
 * zero the stored streak count, and that count picks both the highlighted slot and the reward in
 * chipAmounts. updateDayViews labels earlier slots Collected, the current one Today and the next
 * one Tomorrow, wrapping to the first slot after the seventh. onClick plays effects, advances and
 * wraps the count, writes chips, count, collect day and other flags to PreferenceManager, notifies
 * Dashboard's handler if one is set, and schedules finish after a delay; the back key is
 * swallowed, so that scheduled task is how the screen closes.
 */
package com.cytavan.skipbo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.effects.particles.ParticleSystem;
import com.effects.particles.modifiers.AlphaModifier;
import com.effects.particles.modifiers.ScaleModifier;

import mimelin.DisplayUtils;
import mimelin.FontHelper;
import mimelin.PreferenceManager;
import mimelin.SoundManager;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements View.OnClickListener so that the taps of both closeButton and collectButton reach
 * this activity's onClick, which tells them apart by comparing the view against the fields.
 */
public class DailyBonus extends Activity implements View.OnClickListener{

	private TextView titleText;
	/**
	 * These seven collect texts are separate fields rather than an array; this class only sizes
	 * them and gives them the font in onCreate.
	 */
	private TextView coinCollectText1,coinCollectText2,coinCollectText3,coinCollectText4,coinCollectText5,coinCollectText6,coinCollectText7;
	private ImageView closeButton;
	private LinearLayout topLayout,bottomLayout,innerLayout,dayLayout1,dayLayout2;
	private LinearLayout dayLayout3,dayLayout4,dayLayout5,dayLayout6,dayLayout7,coinLayout1,coinLayout2,coinLayout3,coinLayout4,coinLayout5,coinLayout6,coinLayout7,collectLayout;
	private FrameLayout dayFrame1,dayFrame2,dayFrame3,dayFrame4,dayFrame5,dayFrame6,dayFrame7;
	
	/**
	 * Per-slot view arrays: index 0 is the first day of the streak and index 6 the seventh, the
	 * same indexes used for chipAmounts and for the stored streak count.
	 */
	private TextView[] dayLabels = new TextView[7];
	private TextView[] congratsLabels = new TextView[7];
	private ImageView[] todayIcons = new ImageView[7];
	/**
	 * The entry at todayIndex anchors the particle burst in onClick and is the image whose running
	 * animation is cleared on collect.
	 */
	ImageView[] coinImages= new ImageView[7];
	private ImageView[] dayBackgrounds = new ImageView[7];
	/**
	 * Reward per streak slot, stored as decimal strings and parsed with Long.valueOf when the
	 * screen opens; slot 0 pays 250 and slot 6 pays 5000. The stored streak count is used directly
	 * as an index here, so it has to stay within 0 to 6.
	 */
	private String[] chipAmounts = { "250", "500", "1000", "2000", "3000", "4000","5000" };

	private Button collectButton;
	/**
	 * Holds this activity itself and is passed to FontHelper.init.
	 */
	private Context context;
	/**
	 * finishDailyBonusTask extends TimerTask but is run through a Handler, not through this Timer.
	 */
	private Timer timer = new Timer();
	/**
	 * Shared singleton: besides the scaling helpers it carries currentDay and dailyBonusCount,
	 * which this screen reads and writes.
	 */
	private DisplayUtils displayUtils;

	/**
	 * Both this and todayIndex are set from the stored streak count in onCreate and hold the same
	 * value throughout this class; updateDayViews relies on that by treating the last slot it
	 * visits as today.
	 */
	int lastDayIndex;
	int todayIndex;
	/**
	 * Chip reward for the todayIndex slot, fixed in onCreate, then both credited to the stored
	 * total and sent to Dashboard in onClick.
	 */
	private long winChip;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated first; every findViewById below would return null if this came
		// later.
		setContentView(R.layout.dailybonus);
		
		// Assigned before FontHelper.init, which receives it a few lines down.
		context = this;
		
		// The singleton is pointed at this activity before any DisplayUtils scaling call below
		// runs.
		displayUtils = DisplayUtils.getInstance();
		displayUtils.context = this;
		displayUtils.activity= this;
		
		// Called before any of the FontHelper.setSize calls and FontHelper.typeface reads further
		// down in this method.
		FontHelper.init(context);
		
		// Each id must exist in the dailybonus layout with the view type cast here; a wrong type
		// throws at the cast, and a missing id gives null, which fails at the later
		// getLayoutParams call.
		titleText = (TextView) findViewById(R.id.tvTitledailybonus);
		closeButton = (ImageView) findViewById(R.id.ivClosedailybonus);
		innerLayout = (LinearLayout) findViewById(R.id.llinner);
		topLayout = (LinearLayout) findViewById(R.id.lltop);
		bottomLayout = (LinearLayout) findViewById(R.id.llbottom);
		collectLayout = (LinearLayout) findViewById(R.id.llcolact);
		dayLayout1 = (LinearLayout) findViewById(R.id.llc1);
		dayLayout2 = (LinearLayout) findViewById(R.id.llc2);
		dayLayout3 = (LinearLayout) findViewById(R.id.llc3);
		dayLayout4 = (LinearLayout) findViewById(R.id.llc4);
		dayLayout5 = (LinearLayout) findViewById(R.id.llc5);
		dayLayout6 = (LinearLayout) findViewById(R.id.llc6);
		dayLayout7 = (LinearLayout) findViewById(R.id.llc7);
		coinLayout1 = (LinearLayout) findViewById(R.id.lldataCoin1);
		coinLayout2 = (LinearLayout) findViewById(R.id.lldataCoin2);
		coinLayout3 = (LinearLayout) findViewById(R.id.lldataCoin3);
		coinLayout4 = (LinearLayout) findViewById(R.id.lldataCoin4);
		coinLayout5 = (LinearLayout) findViewById(R.id.lldataCoin5);
		coinLayout6 = (LinearLayout) findViewById(R.id.lldataCoin6);
		coinLayout7 = (LinearLayout) findViewById(R.id.lldataCoin7);
		dayFrame1 = (FrameLayout) findViewById(R.id.frmday1);
		dayFrame2 = (FrameLayout) findViewById(R.id.frmday2);
		dayFrame3 = (FrameLayout) findViewById(R.id.frmday3);
		dayFrame4 = (FrameLayout) findViewById(R.id.frmday4);
		dayFrame5 = (FrameLayout) findViewById(R.id.frmday5);
		dayFrame6 = (FrameLayout) findViewById(R.id.frmday6);
		dayFrame7 = (FrameLayout) findViewById(R.id.frmday7);
		// The arrays are filled slot by slot, so index k refers to the views of day k+1 everywhere
		// else in the class.
		dayBackgrounds[0] = (ImageView) findViewById(R.id.ivbg1);
		dayBackgrounds[1] = (ImageView) findViewById(R.id.ivbg2);
		dayBackgrounds[2] = (ImageView) findViewById(R.id.ivbg3);
		dayBackgrounds[3] = (ImageView) findViewById(R.id.ivbg4);
		dayBackgrounds[4] = (ImageView) findViewById(R.id.ivbg5);
		dayBackgrounds[5] = (ImageView) findViewById(R.id.ivbg6);
		dayBackgrounds[6] = (ImageView) findViewById(R.id.ivbg7);
		
		todayIcons[0] = (ImageView) findViewById(R.id.ivtoday1);
		todayIcons[1] = (ImageView) findViewById(R.id.ivtoday2);
		todayIcons[2] = (ImageView) findViewById(R.id.ivtoday3);
		todayIcons[3] = (ImageView) findViewById(R.id.ivtoday4);
		todayIcons[4] = (ImageView) findViewById(R.id.ivtoday5);
		todayIcons[5] = (ImageView) findViewById(R.id.ivtoday6);
		todayIcons[6] = (ImageView) findViewById(R.id.ivtoday7);
		
		dayLabels[0] = (TextView) findViewById(R.id.txtday1);
		dayLabels[1] = (TextView) findViewById(R.id.txtday2);
		dayLabels[2] = (TextView) findViewById(R.id.txtday3);
		dayLabels[3] = (TextView) findViewById(R.id.txtday4);
		dayLabels[4] = (TextView) findViewById(R.id.txtday5);
		dayLabels[5] = (TextView) findViewById(R.id.txtday6);
		dayLabels[6] = (TextView) findViewById(R.id.txtday7);
		congratsLabels[0] = (TextView) findViewById(R.id.txtcongratulate1);
		congratsLabels[1] = (TextView) findViewById(R.id.txtcongratulate2);
		congratsLabels[2] = (TextView) findViewById(R.id.txtcongratulate3);
		congratsLabels[3] = (TextView) findViewById(R.id.txtcongratulate4);
		congratsLabels[4] = (TextView) findViewById(R.id.txtcongratulate5);
		congratsLabels[5] = (TextView) findViewById(R.id.txtcongratulate6);
		congratsLabels[6] = (TextView) findViewById(R.id.txtcongratulate7);

		coinImages[0] = (ImageView) findViewById(R.id.ivcoin1);
		coinImages[1] = (ImageView) findViewById(R.id.ivcoin2);
		coinImages[2] = (ImageView) findViewById(R.id.ivcoin3);
		coinImages[3] = (ImageView) findViewById(R.id.ivcoin4);
		coinImages[4] = (ImageView) findViewById(R.id.ivcoin5);
		coinImages[5] = (ImageView) findViewById(R.id.ivcoin6);
		coinImages[6] = (ImageView) findViewById(R.id.ivcoin7);
		
		coinCollectText1 = (TextView) findViewById(R.id.txtcoincollact1);
		coinCollectText2 = (TextView) findViewById(R.id.txtcoincollact2);
		coinCollectText3 = (TextView) findViewById(R.id.txtcoincollact3);
		coinCollectText4 = (TextView) findViewById(R.id.txtcoincollact4);
		coinCollectText5 = (TextView) findViewById(R.id.txtcoincollact5);
		coinCollectText6 = (TextView) findViewById(R.id.txtcoincollact6);
		coinCollectText7 = (TextView) findViewById(R.id.txtcoincollact7);
		
		collectButton = (Button) findViewById(R.id.btncollact);

		//-------------------------- sizing and positioning -------------------------

		// Title
		FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) titleText.getLayoutParams();
		// Distances in this block are given in design units and converted with
		// DisplayUtils.scaleWidth, vertical margins such as this one included.
		titleParams.topMargin = DisplayUtils.scaleWidth(40);	
		
		// Close button
		DisplayUtils.computeScale(100, 100);
		// scaledWidth and scaledHeight are static fields read right after a computeScale call.
		// Each block makes its own call first so that it reads the values for its own design size
		// rather than those left by the block before it.
		FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
		closeParams.width = DisplayUtils.scaledWidth;
		closeParams.height = DisplayUtils.scaledHeight;
		// A negative margin, converted like the positive ones, pushes the button outward by 20
		// design units instead of insetting it.
		closeParams.rightMargin = DisplayUtils.scaleWidth(-20);	
		closeParams.topMargin = DisplayUtils.scaleWidth(20);
			
		DisplayUtils.computeScale(1030, 460);
		FrameLayout.LayoutParams innerParams = (FrameLayout.LayoutParams) innerLayout.getLayoutParams();
		// Centered in its FrameLayout parent with wrap-content size, so its extent follows its
		// children rather than a fixed scaled box.
		innerParams.gravity = Gravity.CENTER;
		innerParams.width = LayoutParams.WRAP_CONTENT;
		innerParams.height = LayoutParams.WRAP_CONTENT;
		
		DisplayUtils.computeScale(1030, 230);
		// The top and bottom rows share the 1030 by 230 design size; the top row gets a 120 gap
		// above it, the bottom row only 15.
		LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
		topParams.width =DisplayUtils.scaledWidth;
		topParams.height = DisplayUtils.scaledHeight;
		topParams.topMargin = DisplayUtils.scaleWidth(120);	
		
		DisplayUtils.computeScale(1030, 230);
		LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
		bottomParams.width = DisplayUtils.scaledWidth;
		bottomParams.height = DisplayUtils.scaledHeight;
		bottomParams.topMargin = DisplayUtils.scaleWidth(15);
		
		DisplayUtils.computeScale(200, 70);
		LinearLayout.LayoutParams collectParams = (LinearLayout.LayoutParams) collectButton.getLayoutParams();
		collectParams.width = DisplayUtils.scaledWidth;
		collectParams.height = DisplayUtils.scaledHeight;
		
		DisplayUtils.computeScale(1030, 70);
		// The collect row is sized on its own, separately from the 200 by 70 button, and is lifted
		// 35 design units from the bottom of its FrameLayout parent.
		FrameLayout.LayoutParams collectlParams = (FrameLayout.LayoutParams) collectLayout.getLayoutParams();
		collectlParams.width =DisplayUtils.scaledWidth;
		collectlParams.height = DisplayUtils.scaledHeight;
		collectlParams.bottomMargin = DisplayUtils.scaleWidth(35);


		
// dailybonus screen scalled & aligned
		DisplayUtils.computeScale(200, 200);
		// Every day slot is 200 by 200 design units. Left margins of 30 are set only on slots 2 to
		// 4 and 6 to 7; slots 1 and 5 keep whatever margin the layout file gives them.
		LinearLayout.LayoutParams day1Params = (LinearLayout.LayoutParams) dayLayout1.getLayoutParams();
		day1Params.width = DisplayUtils.scaledWidth;
		day1Params.height = DisplayUtils.scaledHeight;
		
		DisplayUtils.computeScale(200, 200);
		LinearLayout.LayoutParams day2Params = (LinearLayout.LayoutParams) dayLayout2.getLayoutParams();
		day2Params.width = DisplayUtils.scaledWidth;
		day2Params.height = DisplayUtils.scaledHeight;
		day2Params.leftMargin = DisplayUtils.scaleWidth(30);
		
		DisplayUtils.computeScale(200, 200);
		LinearLayout.LayoutParams day3Params = (LinearLayout.LayoutParams) dayLayout3.getLayoutParams();
		day3Params.width = DisplayUtils.scaledWidth;
		day3Params.height = DisplayUtils.scaledHeight;
		day3Params.leftMargin = DisplayUtils.scaleWidth(30);
		
		DisplayUtils.computeScale(200, 200);
		LinearLayout.LayoutParams day4Params = (LinearLayout.LayoutParams) dayLayout4.getLayoutParams();
		day4Params.width = DisplayUtils.scaledWidth;
		day4Params.height = DisplayUtils.scaledHeight;
		day4Params.leftMargin = DisplayUtils.scaleWidth(30);
		
		
		DisplayUtils.computeScale(200, 200);
		LinearLayout.LayoutParams day5Params = (LinearLayout.LayoutParams) dayLayout5.getLayoutParams();
		day5Params.width = DisplayUtils.scaledWidth;
		day5Params.height = DisplayUtils.scaledHeight;
		
		DisplayUtils.computeScale(200, 200);
		LinearLayout.LayoutParams day6Params = (LinearLayout.LayoutParams) dayLayout6.getLayoutParams();
		day6Params.width = DisplayUtils.scaledWidth;
		day6Params.height = DisplayUtils.scaledHeight;
		day6Params.leftMargin = DisplayUtils.scaleWidth(30);
		
		DisplayUtils.computeScale(200, 200);
		LinearLayout.LayoutParams day7Params = (LinearLayout.LayoutParams) dayLayout7.getLayoutParams();
		day7Params.width = DisplayUtils.scaledWidth;
		day7Params.height = DisplayUtils.scaledHeight;
		day7Params.leftMargin = DisplayUtils.scaleWidth(30);
				
		// Each of the seven day labels is inset 10 design units from the left.
		LinearLayout.LayoutParams dayTextparams0 = (LinearLayout.LayoutParams) dayLabels[0].getLayoutParams();
		dayTextparams0.leftMargin = DisplayUtils.scaleWidth(10);
		
		LinearLayout.LayoutParams dayTextparams1 = (LinearLayout.LayoutParams) dayLabels[1].getLayoutParams();
		dayTextparams1.leftMargin = DisplayUtils.scaleWidth(10);
		
		LinearLayout.LayoutParams dayTextparams2 = (LinearLayout.LayoutParams) dayLabels[2].getLayoutParams();
		dayTextparams2.leftMargin = DisplayUtils.scaleWidth(10);

		LinearLayout.LayoutParams dayTextparams3 = (LinearLayout.LayoutParams) dayLabels[3].getLayoutParams();
		dayTextparams3.leftMargin = DisplayUtils.scaleWidth(10);
		
		LinearLayout.LayoutParams dayTextparams4 = (LinearLayout.LayoutParams) dayLabels[4].getLayoutParams();
		dayTextparams4.leftMargin = DisplayUtils.scaleWidth(10);

		LinearLayout.LayoutParams dayTextparams5 = (LinearLayout.LayoutParams) dayLabels[5].getLayoutParams();
		dayTextparams5.leftMargin = DisplayUtils.scaleWidth(10);
				
		LinearLayout.LayoutParams dayTextparams6 = (LinearLayout.LayoutParams) dayLabels[6].getLayoutParams();
		dayTextparams6.leftMargin = DisplayUtils.scaleWidth(10);
		
		
		DisplayUtils.computeScale(200, 180);
		// Each slot's frame is 200 by 180 design units. The backgrounds, coin blocks and today
		// icons below use FrameLayout.LayoutParams, so they are placed by left margins within a
		// frame rather than stacked one after another.
		LinearLayout.LayoutParams dayFrameParams1 = (LinearLayout.LayoutParams) dayFrame1.getLayoutParams();
		dayFrameParams1.height = DisplayUtils.scaledHeight;
		dayFrameParams1.width = DisplayUtils.scaledWidth;
		
		DisplayUtils.computeScale(200, 180);
		LinearLayout.LayoutParams dayFrameParams2 = (LinearLayout.LayoutParams) dayFrame2.getLayoutParams();
		dayFrameParams2.height = DisplayUtils.scaledHeight;
		dayFrameParams2.width = DisplayUtils.scaledWidth;
		
		DisplayUtils.computeScale(200, 180);
		LinearLayout.LayoutParams dayFrameParams3 = (LinearLayout.LayoutParams) dayFrame3.getLayoutParams();
		dayFrameParams3.height = DisplayUtils.scaledHeight;
		dayFrameParams3.width = DisplayUtils.scaledWidth;
		
		DisplayUtils.computeScale(200, 180);
		LinearLayout.LayoutParams dayFrameParams4 = (LinearLayout.LayoutParams) dayFrame4.getLayoutParams();
		dayFrameParams4.height = DisplayUtils.scaledHeight;
		dayFrameParams4.width = DisplayUtils.scaledWidth;
		
		DisplayUtils.computeScale(200, 180);
		LinearLayout.LayoutParams dayFrameParams5 = (LinearLayout.LayoutParams) dayFrame5.getLayoutParams();
		dayFrameParams5.height = DisplayUtils.scaledHeight;
		dayFrameParams5.width = DisplayUtils.scaledWidth;
		
		DisplayUtils.computeScale(200, 180);
		LinearLayout.LayoutParams dayFrameParams6 = (LinearLayout.LayoutParams) dayFrame6.getLayoutParams();
		dayFrameParams6.height = DisplayUtils.scaledHeight;
		dayFrameParams6.width = DisplayUtils.scaledWidth;
		
		DisplayUtils.computeScale(200, 180);
		LinearLayout.LayoutParams dayFrameParams7 = (LinearLayout.LayoutParams) dayFrame7.getLayoutParams();
		dayFrameParams7.height = DisplayUtils.scaledHeight;
		dayFrameParams7.width = DisplayUtils.scaledWidth;
		
		DisplayUtils.computeScale(180, 180);
		// Square 180 by 180 backgrounds, each inset 20 design units from the left.
		FrameLayout.LayoutParams dbg1Params = (FrameLayout.LayoutParams) dayBackgrounds[0].getLayoutParams();
		dbg1Params.height = DisplayUtils.scaledHeight;
		dbg1Params.width = DisplayUtils.scaledWidth;
		dbg1Params.leftMargin =  DisplayUtils.scaleWidth(20);
		
		DisplayUtils.computeScale(180, 180);
		FrameLayout.LayoutParams dbg2Params = (FrameLayout.LayoutParams) dayBackgrounds[1].getLayoutParams();
		dbg2Params.height = DisplayUtils.scaledHeight;
		dbg2Params.width = DisplayUtils.scaledWidth;
		dbg2Params.leftMargin =  DisplayUtils.scaleWidth(20);
		
		DisplayUtils.computeScale(180, 180);
		FrameLayout.LayoutParams dbg3Params = (FrameLayout.LayoutParams) dayBackgrounds[2].getLayoutParams();
		dbg3Params.height = DisplayUtils.scaledHeight;
		dbg3Params.width = DisplayUtils.scaledWidth;
		dbg3Params.leftMargin =  DisplayUtils.scaleWidth(20);
		
		DisplayUtils.computeScale(180, 180);
		FrameLayout.LayoutParams dbg4Params = (FrameLayout.LayoutParams) dayBackgrounds[3].getLayoutParams();
		dbg4Params.height = DisplayUtils.scaledHeight;
		dbg4Params.width = DisplayUtils.scaledWidth;
		dbg4Params.leftMargin =  DisplayUtils.scaleWidth(20);
		
		
		DisplayUtils.computeScale(180, 180);
		FrameLayout.LayoutParams dbg5Params = (FrameLayout.LayoutParams) dayBackgrounds[4].getLayoutParams();
		dbg5Params.height = DisplayUtils.scaledHeight;
		dbg5Params.width = DisplayUtils.scaledWidth;
		dbg5Params.leftMargin =  DisplayUtils.scaleWidth(20);
		
		DisplayUtils.computeScale(180, 180);
		FrameLayout.LayoutParams dbg6Params = (FrameLayout.LayoutParams) dayBackgrounds[5].getLayoutParams();
		dbg6Params.height = DisplayUtils.scaledHeight;
		dbg6Params.width = DisplayUtils.scaledWidth;
		dbg6Params.leftMargin =  DisplayUtils.scaleWidth(20);
		
		
		
		DisplayUtils.computeScale(180, 180);
		FrameLayout.LayoutParams dbg7Params = (FrameLayout.LayoutParams) dayBackgrounds[6].getLayoutParams();
		dbg7Params.height = DisplayUtils.scaledHeight;
		dbg7Params.width = DisplayUtils.scaledWidth;
		dbg7Params.leftMargin =  DisplayUtils.scaleWidth(20);
		
		DisplayUtils.computeScale(150, 150);
		// Square 150 by 150 coin blocks, each inset 10 design units from the left.
		FrameLayout.LayoutParams cdParams1 = (FrameLayout.LayoutParams) coinLayout1.getLayoutParams();
		cdParams1.height = DisplayUtils.scaledHeight;
		cdParams1.width = DisplayUtils.scaledWidth;
		cdParams1.leftMargin =  DisplayUtils.scaleWidth(10);
		
		DisplayUtils.computeScale(150, 150);
		FrameLayout.LayoutParams cdParams2 = (FrameLayout.LayoutParams) coinLayout2.getLayoutParams();
		cdParams2.height = DisplayUtils.scaledHeight;
		cdParams2.width = DisplayUtils.scaledWidth;
		cdParams2.leftMargin =  DisplayUtils.scaleWidth(10);
		
		DisplayUtils.computeScale(150, 150);
		FrameLayout.LayoutParams cdParams3 = (FrameLayout.LayoutParams) coinLayout3.getLayoutParams();
		cdParams3.height = DisplayUtils.scaledHeight;
		cdParams3.width = DisplayUtils.scaledWidth;
		cdParams3.leftMargin =  DisplayUtils.scaleWidth(10);
		
		DisplayUtils.computeScale(150, 150);
		FrameLayout.LayoutParams cdParams4 = (FrameLayout.LayoutParams) coinLayout4.getLayoutParams();
		cdParams4.height = DisplayUtils.scaledHeight;
		cdParams4.width = DisplayUtils.scaledWidth;
		cdParams4.leftMargin =  DisplayUtils.scaleWidth(10);
	
		DisplayUtils.computeScale(150, 150);
		FrameLayout.LayoutParams cdParams5 = (FrameLayout.LayoutParams) coinLayout5.getLayoutParams();
		cdParams5.height = DisplayUtils.scaledHeight;
		cdParams5.width = DisplayUtils.scaledWidth;
		cdParams5.leftMargin =  DisplayUtils.scaleWidth(10);
		
		DisplayUtils.computeScale(150, 150);
		FrameLayout.LayoutParams cdParams6 = (FrameLayout.LayoutParams) coinLayout6.getLayoutParams();
		cdParams6.height = DisplayUtils.scaledHeight;
		cdParams6.width = DisplayUtils.scaledWidth;
		cdParams6.leftMargin =  DisplayUtils.scaleWidth(10);
	
		DisplayUtils.computeScale(150, 150);
		FrameLayout.LayoutParams cdParams7 = (FrameLayout.LayoutParams) coinLayout7.getLayoutParams();
		cdParams7.height = DisplayUtils.scaledHeight;
		cdParams7.width = DisplayUtils.scaledWidth;
		cdParams7.leftMargin =  DisplayUtils.scaleWidth(10);
		
			// Each congratulation label sits 3 design units below the view before it in its
			// LinearLayout.
			LinearLayout.LayoutParams day1colletParams = (LinearLayout.LayoutParams) congratsLabels[0].getLayoutParams();
			day1colletParams.topMargin = DisplayUtils.scaleWidth(3);
			
			LinearLayout.LayoutParams day2colletParams = (LinearLayout.LayoutParams) congratsLabels[1].getLayoutParams();
			day2colletParams.topMargin = DisplayUtils.scaleWidth(3);
			
			LinearLayout.LayoutParams day3colletParams = (LinearLayout.LayoutParams) congratsLabels[2].getLayoutParams();
			day3colletParams.topMargin = DisplayUtils.scaleWidth(3);
			
			
			LinearLayout.LayoutParams day4colletParams = (LinearLayout.LayoutParams) congratsLabels[3].getLayoutParams();
			day4colletParams.topMargin = DisplayUtils.scaleWidth(3);
			
			LinearLayout.LayoutParams day5colletParams = (LinearLayout.LayoutParams) congratsLabels[4].getLayoutParams();
			day5colletParams.topMargin = DisplayUtils.scaleWidth(3);
			
			LinearLayout.LayoutParams day6colletParams = (LinearLayout.LayoutParams) congratsLabels[5].getLayoutParams();
			day6colletParams.topMargin = DisplayUtils.scaleWidth(3);
			
			LinearLayout.LayoutParams day7colletParams = (LinearLayout.LayoutParams) congratsLabels[6].getLayoutParams();
			day7colletParams.topMargin = DisplayUtils.scaleWidth(3);
		
		//-------------------------- coinImage scale & aligned -------------------------------------
			
			DisplayUtils.computeScale(70, 70);
			LinearLayout.LayoutParams coinImg1 = (LinearLayout.LayoutParams) coinImages[0].getLayoutParams();
			// Coin images keep their drawable's own size through WRAP_CONTENT; slots 2 to 7 are
			// also centered horizontally, while no gravity is set here for slot 1.
			coinImg1.height = LayoutParams.WRAP_CONTENT;
			coinImg1.width = LayoutParams.WRAP_CONTENT;
			
			DisplayUtils.computeScale(70, 70);
			LinearLayout.LayoutParams coinImg2 = (LinearLayout.LayoutParams) coinImages[1].getLayoutParams();
			coinImg2.gravity = Gravity.CENTER_HORIZONTAL;
			coinImg2.height = LayoutParams.WRAP_CONTENT;
			coinImg2.width = LayoutParams.WRAP_CONTENT;

			DisplayUtils.computeScale(70, 70);
			LinearLayout.LayoutParams coinImg3 = (LinearLayout.LayoutParams) coinImages[2].getLayoutParams();
			coinImg3.height = LayoutParams.WRAP_CONTENT;
			coinImg3.width = LayoutParams.WRAP_CONTENT;
			coinImg3.gravity = Gravity.CENTER_HORIZONTAL;
			
			DisplayUtils.computeScale(70, 70);
			LinearLayout.LayoutParams coinImg4 = (LinearLayout.LayoutParams) coinImages[3].getLayoutParams();
			coinImg4.height = LayoutParams.WRAP_CONTENT;
			coinImg4.width = LayoutParams.WRAP_CONTENT;
			coinImg4.gravity = Gravity.CENTER_HORIZONTAL;
			
			DisplayUtils.computeScale(70, 70);
			LinearLayout.LayoutParams coinImg5 = (LinearLayout.LayoutParams) coinImages[4].getLayoutParams();
			coinImg5.height = LayoutParams.WRAP_CONTENT;
			coinImg5.width = LayoutParams.WRAP_CONTENT;
			coinImg5.gravity = Gravity.CENTER_HORIZONTAL;
			
			DisplayUtils.computeScale(70, 70);
			LinearLayout.LayoutParams coinImg6 = (LinearLayout.LayoutParams) coinImages[5].getLayoutParams();
			coinImg6.height = LayoutParams.WRAP_CONTENT;
			coinImg6.width = LayoutParams.WRAP_CONTENT;
			coinImg6.gravity = Gravity.CENTER_HORIZONTAL;
				
				DisplayUtils.computeScale(70, 70);
			LinearLayout.LayoutParams coinImg7 = (LinearLayout.LayoutParams) coinImages[6].getLayoutParams();
			coinImg7.height = LayoutParams.WRAP_CONTENT;
			coinImg7.width = LayoutParams.WRAP_CONTENT;
			coinImg7.gravity = Gravity.CENTER_HORIZONTAL;
			
			LinearLayout.LayoutParams coinTxt1 = (LinearLayout.LayoutParams) coinCollectText1.getLayoutParams();
			// Only the first collect text gets a bottom margin; all seven get a 45 top margin and
			// horizontal centering.
			coinTxt1.gravity = Gravity.CENTER_HORIZONTAL;
			coinTxt1.bottomMargin=DisplayUtils.scaleWidth(10);
			coinTxt1.topMargin=DisplayUtils.scaleWidth(45);
			
			LinearLayout.LayoutParams coinTxt2 = (LinearLayout.LayoutParams) coinCollectText2.getLayoutParams();
			coinTxt2.topMargin=DisplayUtils.scaleWidth(45);
			coinTxt2.gravity = Gravity.CENTER_HORIZONTAL;
		
			LinearLayout.LayoutParams coinTxt3 = (LinearLayout.LayoutParams) coinCollectText3.getLayoutParams();
			coinTxt3.topMargin=DisplayUtils.scaleWidth(45);
			coinTxt3.gravity = Gravity.CENTER_HORIZONTAL;
		
			LinearLayout.LayoutParams coinTxt4 = (LinearLayout.LayoutParams) coinCollectText4.getLayoutParams();
			coinTxt4.topMargin=DisplayUtils.scaleWidth(45);
			coinTxt4.gravity = Gravity.CENTER_HORIZONTAL;
		
			LinearLayout.LayoutParams coinTxt5 = (LinearLayout.LayoutParams) coinCollectText5.getLayoutParams();
			coinTxt5.topMargin=DisplayUtils.scaleWidth(45);
			coinTxt5.gravity = Gravity.CENTER_HORIZONTAL;
			
			LinearLayout.LayoutParams coinTxt6 = (LinearLayout.LayoutParams) coinCollectText6.getLayoutParams();
			coinTxt6.topMargin=DisplayUtils.scaleWidth(45);
			coinTxt6.gravity = Gravity.CENTER_HORIZONTAL;
			
			LinearLayout.LayoutParams coinTxt7 = (LinearLayout.LayoutParams) coinCollectText7.getLayoutParams();
			coinTxt7.topMargin=DisplayUtils.scaleWidth(45);
			coinTxt7.gravity = Gravity.CENTER_HORIZONTAL;
			
			DisplayUtils.computeScale(60, 50);
			// Today icons are 60 by 50 and inset 15; updateDayViews later hides the icon of every
			// slot up to and including today.
			FrameLayout.LayoutParams todayIconslp0 = (FrameLayout.LayoutParams) todayIcons[0].getLayoutParams();
			todayIconslp0.height = DisplayUtils.scaledHeight;
			todayIconslp0.width = DisplayUtils.scaledWidth;
			todayIconslp0.leftMargin = DisplayUtils.scaleWidth(15);
			
			DisplayUtils.computeScale(60, 50);
			FrameLayout.LayoutParams todayIconslp1 = (FrameLayout.LayoutParams) todayIcons[1].getLayoutParams();
			todayIconslp1.height = DisplayUtils.scaledHeight;
			todayIconslp1.width = DisplayUtils.scaledWidth;
			todayIconslp1.leftMargin = DisplayUtils.scaleWidth(15);
			
			DisplayUtils.computeScale(60, 50);
			FrameLayout.LayoutParams todayIconslp2 = (FrameLayout.LayoutParams) todayIcons[2].getLayoutParams();
			todayIconslp2.height = DisplayUtils.scaledHeight;
			todayIconslp2.width = DisplayUtils.scaledWidth;
			todayIconslp2.leftMargin = DisplayUtils.scaleWidth(15);
			
			DisplayUtils.computeScale(60, 50);
			FrameLayout.LayoutParams todayIconslp3 = (FrameLayout.LayoutParams) todayIcons[3].getLayoutParams();
			todayIconslp3.height = DisplayUtils.scaledHeight;
			todayIconslp3.width = DisplayUtils.scaledWidth;
			todayIconslp3.leftMargin = DisplayUtils.scaleWidth(15);
			
			DisplayUtils.computeScale(60, 50);
			FrameLayout.LayoutParams todayIconslp4 = (FrameLayout.LayoutParams) todayIcons[4].getLayoutParams();
			todayIconslp4.height = DisplayUtils.scaledHeight;
			todayIconslp4.width = DisplayUtils.scaledWidth;
			todayIconslp4.leftMargin = DisplayUtils.scaleWidth(15);
			
			DisplayUtils.computeScale(60, 50);
			FrameLayout.LayoutParams todayIconslp5 = (FrameLayout.LayoutParams) todayIcons[5].getLayoutParams();
			todayIconslp5.height = DisplayUtils.scaledHeight;
			todayIconslp5.width = DisplayUtils.scaledWidth;
			todayIconslp5.leftMargin = DisplayUtils.scaleWidth(15);
			
			DisplayUtils.computeScale(60, 50);
			FrameLayout.LayoutParams todayIconslp6 = (FrameLayout.LayoutParams) todayIcons[6].getLayoutParams();
			todayIconslp6.height = DisplayUtils.scaledHeight;
			todayIconslp6.width = DisplayUtils.scaledWidth;
			todayIconslp6.leftMargin = DisplayUtils.scaleWidth(15);
			
			
			
			 
		//------------------------ FONT SCALLING-----------------------------
	
			FontHelper.setSize(titleText, 20);
			titleText.setTypeface(FontHelper.typeface);
			
	
			// Text sizes are given in design units: 20 for the title, 13 for the day labels, 12
			// for the congratulation texts, the collect texts and the button, all in the shared
			// FontHelper.typeface.
			FontHelper.setSize(dayLabels[0], 13);
			dayLabels[0].setTypeface(FontHelper.typeface);
		
			FontHelper.setSize(dayLabels[1], 13);
			dayLabels[1].setTypeface(FontHelper.typeface);
		
			FontHelper.setSize(dayLabels[2], 13);
			dayLabels[2].setTypeface(FontHelper.typeface);
			
			FontHelper.setSize(dayLabels[3], 13);
			dayLabels[3].setTypeface(FontHelper.typeface);
		    
			FontHelper.setSize(dayLabels[4], 13);
			dayLabels[4].setTypeface(FontHelper.typeface);
			
			FontHelper.setSize(dayLabels[5], 13);
			dayLabels[5].setTypeface(FontHelper.typeface);
			
			FontHelper.setSize(dayLabels[6], 13);
			dayLabels[6].setTypeface(FontHelper.typeface);

			FontHelper.setSize(congratsLabels[0], 12);
			congratsLabels[0].setTypeface(FontHelper.typeface);
		
			FontHelper.setSize(congratsLabels[1], 12);
			congratsLabels[1].setTypeface(FontHelper.typeface);
		
			FontHelper.setSize(congratsLabels[2], 12);
			congratsLabels[2].setTypeface(FontHelper.typeface);

			FontHelper.setSize(congratsLabels[3], 12);
			congratsLabels[3].setTypeface(FontHelper.typeface);
			
			FontHelper.setSize(congratsLabels[4], 12);
			congratsLabels[4].setTypeface(FontHelper.typeface);
			
			FontHelper.setSize(congratsLabels[5], 12);
			congratsLabels[5].setTypeface(FontHelper.typeface);
			
			FontHelper.setSize(congratsLabels[6], 12);
			congratsLabels[6].setTypeface(FontHelper.typeface);
			
			FontHelper.setSize(coinCollectText1, 12);
			coinCollectText1.setTypeface(FontHelper.typeface);
		
			FontHelper.setSize(coinCollectText2, 12);
			coinCollectText2.setTypeface(FontHelper.typeface);
		
			FontHelper.setSize(coinCollectText3, 12);
			coinCollectText3.setTypeface(FontHelper.typeface);
			
			FontHelper.setSize(coinCollectText4, 12);
			coinCollectText4.setTypeface(FontHelper.typeface);
			
			FontHelper.setSize(coinCollectText5, 12);
			coinCollectText5.setTypeface(FontHelper.typeface);
			
			FontHelper.setSize(coinCollectText6, 12);
			coinCollectText6.setTypeface(FontHelper.typeface);
			
			FontHelper.setSize(coinCollectText7, 12);
			coinCollectText7.setTypeface(FontHelper.typeface);
			
			FontHelper.setSize(collectButton, 12);
			collectButton.setTypeface(FontHelper.typeface);	
			
		//-------- OnClick event------------
		closeButton.setOnClickListener(this);
		// Both views share this listener; onClick decides what to do by comparing the tapped view
		// with these two fields.
		collectButton.setOnClickListener(this);
		
		//Create Sound Manger Instance ;
		new SoundManager(getApplicationContext());
		

		
		//-------------------- Daily bonus logic--------------------------
		
		collectButton.setClickable(true);
		// This is the currentDay value saved by the last collect in onClick through
		// setDbCollectDay, compared against displayUtils.currentDay in the streak check below.
		int lastDayCollected = PreferenceManager.getDbCollectDay();
		
		// the streak is kept only if the last collection was yesterday, also across the turn of the year
		if (displayUtils.currentDay - lastDayCollected != 1
				&& (displayUtils.currentDay != 1 || lastDayCollected != 365)
				&& (displayUtils.currentDay != 1 || lastDayCollected != 366)) {
			// Examples: stored 120 with current 121 keeps the streak; stored 365 or 366 with
			// current 1 keeps it; stored 120 with current 123 fails all three exceptions, lands
			// here and restarts at slot 0.
			displayUtils.dailyBonusCount=0;
			// The reset must be stored before getDbCount is read just below. Otherwise the old
			// count would come back and the streak would continue.
			PreferenceManager.setDbCount(displayUtils.dailyBonusCount);
		}
		// After a reset this reads back 0; otherwise it is the count onClick saved last time,
		// which was already advanced past the slot claimed then.
		lastDayIndex = PreferenceManager.getDbCount();
		
		// Today is therefore the slot right after the last one claimed. Example: slot 2 claimed
		// yesterday, 3 was saved, so today is slot 3.
		todayIndex = lastDayIndex;
		
		// Long.valueOf parses the slot's string; with index 3 the reward is 2000 chips.
		winChip = Long.valueOf(chipAmounts[todayIndex]);
		// Runs after todayIndex and lastDayIndex are set, since it reads both.
		updateDayViews();
		//------------ Logic Ended ----------------
		Animation shake = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.midle_shake);
		// The shake is started on the collect button after all the views are placed and labelled.
		collectButton.startAnimation(shake);

	}

	/**
	 * Walks slots 0 through lastDayIndex. Because todayIndex equals lastDayIndex, every earlier
	 * slot is marked Collected and only the final iteration takes the Today branch, which also
	 * labels the following slot Tomorrow. Slots beyond that keep their layout defaults. Example:
	 * with index 2, slots 0 and 1 read Collected, slot 2 reads Today and slot 3 reads Tomorrow.
	 */
	private void updateDayViews() {
		for (int i = 0; i <= lastDayIndex; i++) {
			if (i == todayIndex) {
				// In the today slot the icon is hidden and the congratulation text is shown in its
				// place.
				todayIcons[i].setVisibility(View.GONE);
				congratsLabels[i].setVisibility(View.VISIBLE);
				dayLabels[i].setText("Today");
				// At index 6 there is no next slot, so Tomorrow wraps to slot 0. Slot 0 was
				// labelled Collected earlier in this same loop, and this later write replaces that
				// text.
				if (lastDayIndex != 6) {
					dayLabels[i + 1].setText("Tomorrow");
					dayLabels[i+1].setVisibility(View.VISIBLE);
				} else {
					dayLabels[0].setText("Tomorrow");
					dayLabels[0].setVisibility(View.VISIBLE);
				}
			} else {				
				// Earlier slots hide both the congratulation text and the today icon and show only
				// the Collected label.
				dayLabels[i].setText("Collected");
				congratsLabels[i].setVisibility(View.GONE);
				todayIcons[i].setVisibility(View.GONE);
			}
		}

	}
	
	@Override
	public void finish() 
	{
		// Adds nothing to Activity.finish; it is reached through finishDailyBonusTask after a
		// collect.
		super.finish();
	}
	
	/**
	 * The empty body swallows the back key, so the screen does not close on back; it closes only
	 * through the task scheduled in onClick.
	 */
	@Override
	 public void onBackPressed() {
	 }

	/**
	 * Handles a collect in this order: the click sound and particle burst, then the streak count
	 * advance and the preference writes, then the Dashboard notice, with finish deferred by 1500
	 * ms.
	 */
	@Override
	public void onClick(View v) {
		// Only a tap on collectButton passes this test; a tap on closeButton fails the first
		// comparison, so the method returns with no effect.
		if (v != closeButton && v == collectButton) {
			SoundManager.playClick();
			// If today's coin image still has an animation attached, it is stopped and the image
			// hidden before the burst is emitted from it; with no animation the image stays
			// visible.
			if (coinImages[todayIndex].getAnimation() != null) {
				coinImages[todayIndex].clearAnimation();
				coinImages[todayIndex].setVisibility(View.INVISIBLE);
			}
			
			// The burst is anchored on coinImages[todayIndex]. This relies on todayIndex still
			// pointing at the slot just claimed, because only displayUtils.dailyBonusCount moves
			// below.
			new ParticleSystem(this, 4, R.drawable.dust, 1000L)
			.setSpeedByComponentsRange(-0.025f, 0.025f, -0.06f, -0.08f)
			.setAcceleration(0.00001f,30).setInitialRotationRange(0, 360)
			.addModifier(new AlphaModifier(255, 0, 750L, 1250L))
			.addModifier(new ScaleModifier(0.5f, 1.5f, 0L, 1250L))
			.oneShot(coinImages[todayIndex], 4);
			
			
			// The Handler is created on the main thread here, so the runner is posted to its
			// looper and runs 150 ms later, well before the 1500 ms finish below.
			new Handler().postDelayed(new DailyBonusRunner(this) , 150);

			// Taps on the button are ignored from here on, so it cannot pay out a second time
			// during the delay before finish.
			collectButton.setClickable(false);
			
			// Advances from the value held on the shared DisplayUtils instance, which onCreate
			// itself sets only on a streak reset. Example: 6 becomes 7 and wraps to 0 below, so
			// after a seventh-day claim the next opening starts again at slot 0 with 250 chips.
			displayUtils.dailyBonusCount = displayUtils.dailyBonusCount+1;
			if(displayUtils.dailyBonusCount > 6)
  	         {        	
				displayUtils.dailyBonusCount=0;
  	         }
			
			// Adds winChip to the stored chip total; the read and the write are two separate
			// PreferenceManager calls.
			PreferenceManager.setChips(PreferenceManager.getChips() + winChip);
			// This persisted count is what getDbCount returns on the next launch. It must be
			// the wrapped value, or the chipAmounts lookup would go out of range.
			PreferenceManager.setDbCount(displayUtils.dailyBonusCount);
			
			// Today's currentDay value becomes the reference for next launch's "was it yesterday"
			// check. Opening on currentDay + 1 keeps the streak.
			PreferenceManager.setDbCollectDay(displayUtils.currentDay);
			
			// These three values are only written here. Calendar.DATE gives the day of the month
			// from the system calendar, a separate value from the currentDay used for the streak.
			PreferenceManager.setDbCollected(true);
			PreferenceManager.setDbDate(Calendar.getInstance().get(Calendar.DATE));
			PreferenceManager.setLastBonusTime(0L);
			
			// finishDailyBonusTask is a TimerTask and therefore a Runnable, so this Handler runs
			// it directly on the main thread after 1500 ms.
			new Handler().postDelayed(new finishDailyBonusTask(this) , 1500);

			// Dashboard is notified only when its static handler is set; the message carries
			// winChip boxed as a Long in obj, with what set to 7777.
			if (Dashboard.handler != null) {
				Message message = new Message();
				message.what = 7777;
				message.obj = winChip;
				Dashboard.handler.sendMessage(message);
			}
		}
		}

	@Override
	protected void onResume() {
		// Adds nothing to the base onResume.
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Nothing is scheduled on the Timer, but its thread runs from construction until cancelled.
		timer.cancel();
		super.onDestroy();
	}
	
	/**
	 * Holds the activity to close and calls finish on it when run. Posted to a Handler in onClick,
	 * so the call happens on the main thread.
	 */
	class finishDailyBonusTask extends TimerTask 
	{
		/**
		 * Set once by the constructor; run uses it without a null check, so a non-null activity
		 * has to be passed in.
		 */
		Activity activity;
		
		public finishDailyBonusTask(Activity activity) 
		{
			this.activity=activity;
		}

		@Override
		public void run() 
		{
			activity.finish();
		}

	}
}
