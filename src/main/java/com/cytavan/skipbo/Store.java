/*
 * Activity that lists five packs (four chip packs and one ad-removal item) and sells them through
 * in-app billing. onCreate sizes and styles the views, fills parallel arrays indexed 0..4
 * (buttons, frames, rows, product ids, chip counts, labels), binds to the Play billing service and
 * starts a BillingHelper whose setup and purchase results go to listener objects that each hold
 * this activity. A click on a pack's button, frame or row is mapped back to its index and, when
 * online, launches the purchase flow for productIDs[index]. The flow's activity result is routed
 * back into mHelper through onActivityResult. creditPack writes a bought pack into
 * PreferenceManager, and failures or lost connectivity are reported in reusable dialogs built from
 * the alert1 layout.
 */
package com.cytavan.skipbo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.billing.BillingHelper;
import com.billing.ConsumeFinishedListener;
import com.billing.InventoryQueryListener;
import com.billing.PurchaseFinishedListener;
import com.inapp.billing.service.BillingService;

import mimelin.DisplayUtils;
import mimelin.FontHelper;
import mimelin.PreferenceManager;
import mimelin.SoundManager;

/**
 * This class is used for in-app purchases.
 */
public class Store extends Activity implements View.OnClickListener{
	
	private Context mContext;
	
	private ImageView mCloseIcon;
	private TextView mTitle;

	private LinearLayout mStoreLayout;
	
	private LinearLayout mLintop;
	private LinearLayout mLinbottom;
	
	
	private LinearLayout mLincoin1;
	private LinearLayout mLincoin2;
	private LinearLayout mLincoin3;
	private LinearLayout mLincoin4;
	private LinearLayout mLincoin5;
	private LinearLayout mLincoin6;
	
	
	private FrameLayout mFrmcoin1_store;
	private FrameLayout mFrmcoin2_store;
	private FrameLayout mFrmcoin3_store;
	private FrameLayout mFrmcoin4_store;
	private FrameLayout mFrmcoin5_store;
	private FrameLayout mFrmcoin6_store;
	
	private TextView mTxtcoin1;
	private TextView mTxtcoin2;
	private TextView mTxtcoin3;
	private TextView mTxtcoin4;
	private TextView mTxtcoin5;
	private TextView mTxtcoin6;
	
	private Button mBtncoin1;
	private Button mBtncoin2;
	private Button mBtncoin3;
	private Button mBtncoin4;
	private Button mBtncoin5;
	private Button mBtncoin6;
	
	private ImageView mIvtag1;
	private ImageView mIvtag2;
	private ImageView mIvtag3;
	
	
	
	
	//============
	
	private Animation mRotateAnimation;
   
    private String mScreenName = "Settings Activity";
    
    private int[] mButtonIDs = {
            R.id.btncoin1
            ,R.id.btncoin2
            ,R.id.btncoin3
            ,R.id.btncoin4
            ,R.id.btncoin5};
    
    private String[] mPacksIDs;
    private String[] mPacksPrice;
    
    private boolean[] mPacksVisible;
    
    /*
     * Button objects
     */
    Button[] mButtons = new Button[5];
    
    /**
     * Together with mButtons and mLincoin_, indexed 0..4 in the same order as productIDs and
     * mPacksCoins; onClick turns a clicked view back into that index. Only the first five of the
     * six frames and rows are stored here.
     */
    private FrameLayout[] mFrmcoin_store = new FrameLayout[5];
    
    private LinearLayout[] mLincoin_ = new LinearLayout[5];
    
    
    /*
     * Coins in each pack
     */
    private int[] mPacksCoins;
    
    /**
     * Fixed label text put on mButtons[i] in onCreate, so index i must stay aligned with
     * productIDs[i].
     */
    private String[] mPrice = {
            "$12.99"
            , "$6.49"
            , "$3.99"
            , "$1.49"
            , "$3.99"};
   
    /**
     * Shared DisplayUtils instance; onCreate stores this activity in it before any scaling call.
     */
    private DisplayUtils mGameUtils = DisplayUtils.getInstance();
    
    
    /**
     * Each field holds at most one live dialog; the builders dismiss and drop the previous
     * instance before making a new one.
     */
    Dialog purchaseFailedDialog;
    Dialog noInternetDialog;
    

    
    
//    For In-App Purchase
    
    private ServiceConnection mServiceConn;
    /**
     * Null until onCreate creates it; onActivityResult, onClick and onDestroy all test it for null
     * before use.
     */
    BillingHelper mHelper;
	/**
	 * Ids passed to launchPurchaseFlow; index 4 is the ad-removal item, which onClick and
	 * creditPack treat differently from the chip packs.
	 */
	String productIDs[];
	
	Bundle bundle = new Bundle();

	
	private String sku = "";
	private String item_name= "";
	
	BillingService mPA;

	private int m_item_index = -1;    
	
	
	

	  /*
	   ***********************************************************
	   * shows Purchased failed dialog
	   */
	  final void showPurchaseFailedDialog(final String msg) {

		  // Any earlier instance is dismissed if showing and released, so repeated failures never
		  // stack two dialogs.
		  if (purchaseFailedDialog != null) {
				if (purchaseFailedDialog.isShowing()
						|| purchaseFailedDialog != null) {
					
					if (purchaseFailedDialog.isShowing()) {
						purchaseFailedDialog.dismiss();
					}
					purchaseFailedDialog = null;
				}
			}
			// Built with no window title because the alert1 layout supplies its own title view.
			purchaseFailedDialog = new Dialog(this,
					R.style.Theme_Transparent);
			purchaseFailedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			purchaseFailedDialog.setContentView(R.layout.alert1);
			// The window animation style is set before show() so it already applies when the
			// dialog first appears.
			purchaseFailedDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			
			
			
			TextView titleView = (TextView) purchaseFailedDialog
					.findViewById(R.id.tvTitle);
			titleView.setPadding(
					DisplayUtils.scaleWidth(20), DisplayUtils.scaleHeight(20),
					DisplayUtils.scaleWidth(20), DisplayUtils.scaleHeight(20));

			titleView.setTypeface(FontHelper.typeface);
			FontHelper.setSize(titleView,20);

			titleView.setText("Purchase Failed!");
			
			// These layout params are changed in place before show(), so the first layout pass
			// picks them up without a setLayoutParams call.
			LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) purchaseFailedDialog
					.findViewById(R.id.line).getLayoutParams();
			
			lineParams.height = DisplayUtils.scaleHeight(4);
			lineParams.width = DisplayUtils.scaleWidth(600);
					
			final TextView tvDescription = (TextView) purchaseFailedDialog
					.findViewById(R.id.tvMessage);
			// The repeat limit only has an effect if the message view is set to ellipsize as a
			// marquee.
			tvDescription.setMarqueeRepeatLimit(100);
			tvDescription.setTypeface(FontHelper.typeface);
			FontHelper.setSize(tvDescription,15);
			Button freeChips = (Button) purchaseFailedDialog
					.findViewById(R.id.button1);
			freeChips.setTypeface(FontHelper.typeface);
			FontHelper.setSize(freeChips,15);
			freeChips.setText("Free Chips");
			// The failed-purchase dialog offers only Cancel; the Free Chips button is inflated but
			// hidden with GONE so it takes no space.
			freeChips.setVisibility(View.GONE);

			Button cancel = (Button) purchaseFailedDialog
					.findViewById(R.id.button2);
			cancel.setTypeface(FontHelper.typeface);
			FontHelper.setSize(cancel,15);
			cancel.setText("Cancel");
			cancel.setVisibility(View.VISIBLE);
			
			LinearLayout.LayoutParams freeChipsParams = (LinearLayout.LayoutParams) purchaseFailedDialog
					.findViewById(R.id.button1).getLayoutParams();
			freeChipsParams.height = DisplayUtils.scaleHeight(70);
			freeChipsParams.width = DisplayUtils.scaleWidth(180);
					
			LinearLayout.LayoutParams messageParams = (LinearLayout.LayoutParams) purchaseFailedDialog
					.findViewById(R.id.tvMessage)
					.getLayoutParams();
			messageParams.topMargin = DisplayUtils.scaleHeight(30);
			
			LinearLayout.LayoutParams buttonsParams = (LinearLayout.LayoutParams) purchaseFailedDialog
					.findViewById(R.id.llButtons)
					.getLayoutParams();
			buttonsParams.topMargin = DisplayUtils.scaleHeight(30);
			
			
			
			LinearLayout.LayoutParams cancelParams = (LinearLayout.LayoutParams) purchaseFailedDialog
					.findViewById(R.id.button2).getLayoutParams();
			 
			cancelParams.height = DisplayUtils.scaleHeight(70);
			cancelParams.width = DisplayUtils.scaleWidth(180);
					
			// Concatenating with "" turns a null msg into the text "null" instead of throwing.
			tvDescription.setText("" + msg);

			

			// Cancel closes it through StoreDismissListener, which holds this activity; unlike the
			// no-internet dialog this one keeps the default cancelable behaviour, so back also
			// closes it.
			cancel.setOnClickListener(new StoreDismissListener(this));

		  // Showing a dialog whose activity is finishing can fail with a bad window token, so the
		  // show is skipped in that case.
		  if(!isFinishing()){
		  purchaseFailedDialog.show();}
	  }

	@Override
	public void finish() {
		super.finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With no helper the result is dropped completely and the superclass never receives it.
		if(mHelper==null) return;
		// The superclass only sees the result when mHelper.handleActivityResult returns false.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
		super.onActivityResult(requestCode, resultCode, data);
		}
		}

	@Override
	public void onBackPressed() {
		// overridePendingTransition is called right after finish() so the none/close_from_right
		// pair replaces the default exit transition.
		super.onBackPressed();
		SoundManager.playClick();
		finish();
		overridePendingTransition(R.anim.none, R.anim.close_from_right);

	}

	  public void onClick(View v) {

		  // The close icon takes the same exit path as the back button: click sound, finish,
		  // custom transition.
		  if (v == mCloseIcon) {
				SoundManager.playClick();
				finish();
				overridePendingTransition(R.anim.none, R.anim.close_from_right);
			} else {

				// Finds the index of the clicked view in the three parallel arrays; e.g. a tap on
				// mFrmcoin3_store matches mFrmcoin_store[2] and buys productIDs[2]. Views outside
				// the arrays, such as the sixth frame or row, match no index and the click does
				// nothing.
				for (int i = 0; i < mButtons.length; i++) {
					if (v == mButtons[i] || v == mFrmcoin_store[i]||v==mLincoin_[i]) {
						SoundManager.playClick();
						// Picks between starting a purchase and building the no-internet dialog.
						if (PreferenceManager.isConnected()) {
							try {
								// For index 4, when isAd() is already true (creditPack sets it
								// after the ad-removal purchase), a message to restore is shown
								// instead of a second purchase.
								if (PreferenceManager.isAd() && i == 4)
									showPurchaseFailedDialog("You have already purchase this package. Please Restore it.");
								else{
									// If any guard fails the click does nothing visible; 10001
									// must match what mHelper.handleActivityResult expects in
									// onActivityResult.
									if(mHelper!=null && mPurchaseFinishedListener!=null && productIDs[i].length()>0)
									{
										// 10001 is the request code that comes back through
										// onActivityResult to mHelper.handleActivityResult.
										mHelper.launchPurchaseFlow(this, productIDs[i], 10001, mPurchaseFinishedListener); // BUY
									}
								}
							} catch (Exception e) {
								// An exception while starting the flow is only printed; the player
								// gets no dialog for it.
								e.printStackTrace();
							}
						} else {
							
							// Same dismiss-and-release step as in showPurchaseFailedDialog,
							// keeping a single no-internet dialog.
							if (noInternetDialog != null) {
								if (noInternetDialog.isShowing()
										|| noInternetDialog != null) {
									
									if (noInternetDialog.isShowing()) {
										noInternetDialog.dismiss();
									}
									noInternetDialog = null;
								}
							}
							
							noInternetDialog = new Dialog(this,
									R.style.Theme_Transparent);
							noInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							
							noInternetDialog.setContentView(R.layout.alert1);
							// Not cancelable, so back and outside taps do not close it; only the
							// Ok button does.
							noInternetDialog.setCancelable(false);
							noInternetDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
							
							
							
							TextView titleView = (TextView) noInternetDialog
									.findViewById(R.id.tvTitle);
							titleView.setPadding(
									DisplayUtils.scaleWidth(20), DisplayUtils.scaleHeight(20),
									DisplayUtils.scaleWidth(20), DisplayUtils.scaleHeight(20));

							titleView.setTypeface(FontHelper.typeface);
							FontHelper.setSize(titleView,20);
							titleView.setText("No Internet");
							
							LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) noInternetDialog
									.findViewById(R.id.line).getLayoutParams();
							
							lineParams.height = DisplayUtils.scaleHeight(4);
							lineParams.width = DisplayUtils.scaleWidth(600);
							
							

							final TextView tvDescription = (TextView) noInternetDialog
									.findViewById(R.id.tvMessage);
							tvDescription.setTypeface(FontHelper.typeface);
							FontHelper.setSize(tvDescription,15);
							
							Button ok = (Button) noInternetDialog
									.findViewById(R.id.button1);
							ok.setTypeface(FontHelper.typeface);
							FontHelper.setSize(ok,20);
							ok.setText("Ok");

							Button cancel = (Button) noInternetDialog
									.findViewById(R.id.button2);
							// Cancel is hidden so the dialog shows a single Ok button.
							cancel.setVisibility(View.GONE);	
							
							LinearLayout.LayoutParams okParams = (LinearLayout.LayoutParams) noInternetDialog
									.findViewById(R.id.button1).getLayoutParams();
							okParams.height = DisplayUtils.scaleHeight(60);
							okParams.width = DisplayUtils.scaleWidth(120);
									
							LinearLayout.LayoutParams messageParams = (LinearLayout.LayoutParams) noInternetDialog
									.findViewById(R.id.tvMessage)
									.getLayoutParams();
							messageParams.topMargin = DisplayUtils.scaleHeight(30);
							
							LinearLayout.LayoutParams buttonsParams = (LinearLayout.LayoutParams) noInternetDialog
									.findViewById(R.id.llButtons)
									.getLayoutParams();
							buttonsParams.topMargin = DisplayUtils.scaleHeight(30);
							
							tvDescription.setText("Please check your Internet Connection...");

							
							

							// Ok closes the dialog through StoreDialogDismissListener, which holds
							// this activity.
							ok.setOnClickListener(new StoreDialogDismissListener(this));

						
						  // Same isFinishing guard as the failed-purchase dialog, avoiding a show
						  // on a window that is going away.
						  if(!isFinishing()){
						noInternetDialog.show();}
						}
					}
				}
			}
	 }

	@SuppressLint("SetTextI18n")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The store layout must be inflated before any findViewById call below, or every lookup
		// returns null.
		setContentView(R.layout.store);
		
		mContext = this;
		// The shared DisplayUtils instance is pointed at this activity before the scaling calls
		// that follow.
		mGameUtils.context = this;
		mGameUtils.activity = this;
		// Called before the setTypeface(FontHelper.typeface) calls below.
		FontHelper.init(mContext);
		
		mTitle = (TextView) findViewById(R.id.tvTitlestore);
        mCloseIcon = (ImageView) findViewById(R.id.ivClosestore);
        
        mStoreLayout = (LinearLayout) findViewById(R.id.store_lin);
        mLintop = (LinearLayout) findViewById(R.id.lntop);
        mLinbottom = (LinearLayout) findViewById(R.id.lnbottom);
        
        mLincoin1 = (LinearLayout) findViewById(R.id.lncoin1);
        mLincoin2 = (LinearLayout) findViewById(R.id.lncoin2);
        mLincoin3 = (LinearLayout) findViewById(R.id.lncoin3);
        mLincoin4 = (LinearLayout) findViewById(R.id.lncoin4);
        mLincoin5 = (LinearLayout) findViewById(R.id.lncoin5);
        mLincoin6 = (LinearLayout) findViewById(R.id.lncoin6);
        
        // Only rows 1..5 enter the array; row 6 gets a listener but never maps to a pack index.
        mLincoin_[0] = mLincoin1;
        mLincoin_[1] = mLincoin2;
        mLincoin_[2] = mLincoin3;
        mLincoin_[3] = mLincoin4;
        mLincoin_[4] = mLincoin5;
        
		mFrmcoin1_store = (FrameLayout) findViewById(R.id.frmcoin1_store);
		mFrmcoin2_store = (FrameLayout) findViewById(R.id.frmcoin2_store);
		mFrmcoin3_store = (FrameLayout) findViewById(R.id.frmcoin3_store);
		mFrmcoin4_store = (FrameLayout) findViewById(R.id.frmcoin4_store);
		mFrmcoin5_store = (FrameLayout) findViewById(R.id.frmcoin5_store);
		mFrmcoin6_store = (FrameLayout) findViewById(R.id.frmcoin6_store);
		 
		// Frames 1..5 fill the array in pack order; frame 6 stays outside it.
		mFrmcoin_store[0] = mFrmcoin1_store;
		mFrmcoin_store[1] = mFrmcoin2_store;
		mFrmcoin_store[2] = mFrmcoin3_store;
		mFrmcoin_store[3] = mFrmcoin4_store;
		mFrmcoin_store[4] = mFrmcoin5_store;
		  
		mTxtcoin1 = (TextView) findViewById(R.id.txtcoin1);
		mTxtcoin2 = (TextView) findViewById(R.id.txtcoin2);
		mTxtcoin3 = (TextView) findViewById(R.id.txtcoin3);
		mTxtcoin4 = (TextView) findViewById(R.id.txtcoin4);
		mTxtcoin5 = (TextView) findViewById(R.id.txtcoin5);
		mTxtcoin6 = (TextView) findViewById(R.id.txtcoin6);
		
		mBtncoin1 = (Button) findViewById(R.id.btncoin1);
		mBtncoin2 = (Button) findViewById(R.id.btncoin2);
		mBtncoin3 = (Button) findViewById(R.id.btncoin3);
		mBtncoin4 = (Button) findViewById(R.id.btncoin4);
		mBtncoin5 = (Button) findViewById(R.id.btncoin5);
		mBtncoin6 = (Button) findViewById(R.id.btncoin6);
		
        
		// Buttons 1..5 fill the array that onCreate labels and onClick matches; button 6 is styled
		// but not part of any pack.
		mButtons[0] = mBtncoin1;
		mButtons[1] = mBtncoin2;
		mButtons[2] = mBtncoin3;
		mButtons[3] = mBtncoin4;
		mButtons[4] = mBtncoin5;

		mIvtag1 = (ImageView) findViewById(R.id.ivtag1);
		mIvtag2 = (ImageView) findViewById(R.id.ivtag2);
		mIvtag3 = (ImageView) findViewById(R.id.ivtag3);
		
		 // Title wraps its text and sits centred at the top with a scaled top margin.
		 FrameLayout.LayoutParams mTitleParam = (FrameLayout.LayoutParams) mTitle.getLayoutParams();
		 
		 mTitleParam.width = LayoutParams.WRAP_CONTENT;
		 mTitleParam.height = LayoutParams.WRAP_CONTENT;
		 mTitleParam.topMargin = DisplayUtils.scaleWidth(15);
		 mTitleParam.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		 
		 
		 // scaledWidth and scaledHeight are read straight after the computeScale call made for
		 // that view, so each read must stay below its own call; e.g. computeScale(100, 100) sizes
		 // the close icon and computeScale(1034, 500) the store panel.
		 mGameUtils.computeScale(100, 100);
		 
		 FrameLayout.LayoutParams mCloseIconParam = (FrameLayout.LayoutParams)mCloseIcon.getLayoutParams();
		 
		 mCloseIconParam.width = mGameUtils.scaledWidth;
		 mCloseIconParam.height = mGameUtils.scaledHeight;
		 // Margins go through scaleWidth here even for the vertical topMargin.
		 mCloseIconParam.rightMargin = DisplayUtils.scaleWidth(14);
	     mCloseIconParam.topMargin = DisplayUtils.scaleWidth(5);
	      
		 mGameUtils.computeScale(1034, 500);
		 
		 FrameLayout.LayoutParams mStoreLayoutParam = (FrameLayout.LayoutParams)mStoreLayout.getLayoutParams();
		 
		 mStoreLayoutParam.width = mGameUtils.scaledWidth;
		 mStoreLayoutParam.height = mGameUtils.scaledHeight;
		 mStoreLayoutParam.topMargin = DisplayUtils.scaleWidth(40);
		 
		 mGameUtils.computeScale(240, 260);
		 // Every frame uses the same 240 by 260 scale; frames 2, 3 and 5 also get a scaled 40 left
		 // margin, while 1, 4 and 6 have none.
		 LinearLayout.LayoutParams mFrmcoin1_storeparam = (LinearLayout.LayoutParams)mFrmcoin1_store.getLayoutParams();
		 mFrmcoin1_storeparam.width = mGameUtils.scaledWidth;
		 mFrmcoin1_storeparam.height = mGameUtils.scaledHeight;
		 
		 mGameUtils.computeScale(240, 260);
		 LinearLayout.LayoutParams mFrmcoin2_storeparam = (LinearLayout.LayoutParams)mFrmcoin2_store.getLayoutParams();
		 mFrmcoin2_storeparam.width = mGameUtils.scaledWidth;
		 mFrmcoin2_storeparam.height = mGameUtils.scaledHeight;
		 mFrmcoin2_storeparam.leftMargin = DisplayUtils.scaleWidth(40);
		 
		 mGameUtils.computeScale(240, 260);
		 LinearLayout.LayoutParams mFrmcoin3_storeparam = (LinearLayout.LayoutParams)mFrmcoin3_store.getLayoutParams();
		 mFrmcoin3_storeparam.width = mGameUtils.scaledWidth;
		 mFrmcoin3_storeparam.height = mGameUtils.scaledHeight;
		 mFrmcoin3_storeparam.leftMargin = DisplayUtils.scaleWidth(40);
		 
		 mGameUtils.computeScale(240, 260);
		 LinearLayout.LayoutParams mFrmcoin4_storeparam = (LinearLayout.LayoutParams)mFrmcoin4_store.getLayoutParams();
		 mFrmcoin4_storeparam.width = mGameUtils.scaledWidth;
		 mFrmcoin4_storeparam.height = mGameUtils.scaledHeight;		 
		
		 mGameUtils.computeScale(240, 260);
		 LinearLayout.LayoutParams mFrmcoin5_storeparam = (LinearLayout.LayoutParams)mFrmcoin5_store.getLayoutParams();
		 mFrmcoin5_storeparam.width = mGameUtils.scaledWidth;
		 mFrmcoin5_storeparam.height = mGameUtils.scaledHeight;		 
		 mFrmcoin5_storeparam.leftMargin = DisplayUtils.scaleWidth(40);
		 
		 mGameUtils.computeScale(240, 260);
		 LinearLayout.LayoutParams mFrmcoin6_storeparam = (LinearLayout.LayoutParams)mFrmcoin6_store.getLayoutParams();
		 mFrmcoin6_storeparam.width = mGameUtils.scaledWidth;
		 mFrmcoin6_storeparam.height = mGameUtils.scaledHeight;		 
	       
		 
	      
		 // The three tag images share a 170 by 50 scale and are pulled left by a scaled -13
		 // margin; the third also gets a small top margin.
		 mGameUtils.computeScale(170, 50);
		 FrameLayout.LayoutParams mIvtag1Param = (FrameLayout.LayoutParams) mIvtag1.getLayoutParams();
		 
		 mIvtag1Param.width = mGameUtils.scaledWidth;
		 mIvtag1Param.height = mGameUtils.scaledHeight;
		 mIvtag1Param.leftMargin = DisplayUtils.scaleWidth(-13);
		 
		 mGameUtils.computeScale(170, 50);
		 FrameLayout.LayoutParams mIvtag2Param = (FrameLayout.LayoutParams) mIvtag2.getLayoutParams();
		 
		 mIvtag2Param.width = mGameUtils.scaledWidth;
		 mIvtag2Param.height = mGameUtils.scaledHeight;
		 mIvtag2Param.leftMargin = DisplayUtils.scaleWidth(-13);
		 
		 mGameUtils.computeScale(170, 50);
		 FrameLayout.LayoutParams mIvtag3Param = (FrameLayout.LayoutParams) mIvtag3.getLayoutParams();
		 
		 mIvtag3Param.width = mGameUtils.scaledWidth;
		 mIvtag3Param.height = mGameUtils.scaledHeight;
		 mIvtag3Param.leftMargin = DisplayUtils.scaleWidth(-13);
	     mIvtag3Param.topMargin = DisplayUtils.scaleWidth(3);
	      
		 
	      
		 // Only the scaled width is used for the buttons; height is WRAP_CONTENT, so the 49 passed
		 // to computeScale has no effect on their height.
		 mGameUtils.computeScale(208, 49);
		 LinearLayout.LayoutParams mBtncoin1Param = (LinearLayout.LayoutParams) mBtncoin1.getLayoutParams();
		 
		 mBtncoin1Param.width = mGameUtils.scaledWidth;
	     mBtncoin1Param.height = LayoutParams.WRAP_CONTENT;
	     mBtncoin1Param.topMargin = DisplayUtils.scaleWidth(120);
	      
	     mGameUtils.computeScale(208, 49);
		 LinearLayout.LayoutParams mBtncoin2Param = (LinearLayout.LayoutParams) mBtncoin2.getLayoutParams();
		 mBtncoin2Param.width = mGameUtils.scaledWidth;
	     mBtncoin2Param.height = LayoutParams.WRAP_CONTENT;
	     mBtncoin2Param.topMargin = DisplayUtils.scaleWidth(120);
	      
	     mGameUtils.computeScale(208, 49);
		 LinearLayout.LayoutParams mBtncoin3Param = (LinearLayout.LayoutParams) mBtncoin3.getLayoutParams();
		 mBtncoin3Param.width = mGameUtils.scaledWidth;
	     mBtncoin3Param.height = LayoutParams.WRAP_CONTENT;
	     mBtncoin3Param.topMargin = DisplayUtils.scaleWidth(120);
	     
	     mGameUtils.computeScale(208, 49);
		 LinearLayout.LayoutParams mBtncoin4Param = (LinearLayout.LayoutParams) mBtncoin4.getLayoutParams();
		 mBtncoin4Param.width = mGameUtils.scaledWidth;
	     mBtncoin4Param.height = LayoutParams.WRAP_CONTENT;
	     mBtncoin4Param.topMargin = DisplayUtils.scaleWidth(120);
	     
	     mGameUtils.computeScale(208, 49);
		 LinearLayout.LayoutParams mBtncoin5Param = (LinearLayout.LayoutParams) mBtncoin5.getLayoutParams();
		 mBtncoin5Param.width = mGameUtils.scaledWidth;
	     mBtncoin5Param.height = LayoutParams.WRAP_CONTENT;
	     // Button 5 uses a 50 top margin where every other button uses 120.
	     mBtncoin5Param.topMargin = DisplayUtils.scaleWidth(50);  
	 
	     mGameUtils.computeScale(208, 49);
		 LinearLayout.LayoutParams mBtncoin6Param = (LinearLayout.LayoutParams) mBtncoin6.getLayoutParams();
		 mBtncoin6Param.width = mGameUtils.scaledWidth;
	     mBtncoin6Param.height = LayoutParams.WRAP_CONTENT;
	     mBtncoin6Param.topMargin = DisplayUtils.scaleWidth(120);  
	 
	      
		 // FontHelper.typeface is read here, after FontHelper.init ran earlier in this method.
		 mTitle.setTypeface(FontHelper.typeface);
		 FontHelper.setSize(mTitle,30);
		 
		 mTxtcoin1.setTypeface(FontHelper.typeface);
		 FontHelper.setSize(mTxtcoin1,12);
		 
		 mTxtcoin2.setTypeface(FontHelper.typeface);
		 FontHelper.setSize(mTxtcoin2,12);
		 
		 mTxtcoin3.setTypeface(FontHelper.typeface);
		 FontHelper.setSize(mTxtcoin3,12);
		 
		 mTxtcoin4.setTypeface(FontHelper.typeface);
		 FontHelper.setSize(mTxtcoin4,12);
		 
		 mTxtcoin5.setTypeface(FontHelper.typeface);
		 FontHelper.setSize(mTxtcoin5,12);
		 
		 mTxtcoin6.setTypeface(FontHelper.typeface);
		 FontHelper.setSize(mTxtcoin6,12);
		 
		 mBtncoin1.setTypeface(FontHelper.typeface);
		 FontHelper.setSize(mBtncoin1,22);
		 
		 mBtncoin2.setTypeface(FontHelper.typeface);
		 FontHelper.setSize(mBtncoin2,22);
		 
		 mBtncoin3.setTypeface(FontHelper.typeface);
		 FontHelper.setSize(mBtncoin3,22);
		 
		 mBtncoin4.setTypeface(FontHelper.typeface);
		 FontHelper.setSize(mBtncoin4,22);
		 
		 mBtncoin5.setTypeface(FontHelper.typeface);
		 FontHelper.setSize(mBtncoin5,22);
		 
		 mBtncoin6.setTypeface(FontHelper.typeface);
		 FontHelper.setSize(mBtncoin6,22);

		 
		 // Frames and rows get this listener here, and the loop further down sets it again on
		 // indices 0..4; the second call just replaces the same listener.
		 mCloseIcon.setOnClickListener(this);
		 mFrmcoin1_store.setOnClickListener(this);
		 mFrmcoin2_store.setOnClickListener(this);
	     mFrmcoin3_store.setOnClickListener(this);
		 mFrmcoin4_store.setOnClickListener(this);
		 mFrmcoin5_store.setOnClickListener(this);
		 mFrmcoin6_store.setOnClickListener(this);
		 
		 mLincoin1.setOnClickListener(this);
		 mLincoin2.setOnClickListener(this);
	     mLincoin3.setOnClickListener(this);
		 mLincoin4.setOnClickListener(this);
		 mLincoin5.setOnClickListener(this);
		 mLincoin6.setOnClickListener(this);
		 
		 
		 mRotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotateanim);
			
		/*
		 * Load Data
		 */
		mPacksIDs = new String[5];
		mPacksPrice = new String[5];
		productIDs = new String[5];
	    
	    mPacksCoins = new int[5];
	    mPacksVisible = new boolean[5];
	    
	    /*
	     * Load Data
	     */
	    
	    mPacksIDs[0] = "0";
	    mPacksIDs[1] = "1";
	    mPacksIDs[2] = "2";
	    mPacksIDs[3] = "3";
	    mPacksIDs[4] = "4";
		
	    mPacksPrice[0] = "9.99";
	    mPacksPrice[1] = "4.99";
	    mPacksPrice[2] = "2.99";
	    mPacksPrice[3] = "0.99";
	    mPacksPrice[4] = "3.99";
	    
	    
	    
	    // Index order runs from the largest chip pack at 0 down to the smallest at 3, with the
	    // ad-removal item at 4; mPrice, mPacksCoins and the buttons follow the same order.
	    productIDs[0]	= "skipbocoinpack4";
		productIDs[1]	= "skipbocoinpack3";
		productIDs[2]	= "skipbocoinpack2";
		productIDs[3]	= "skipbocoinpack1";
		productIDs[4]	= "skipboremoveads";
		
	    // Chips added by creditPack for each index; index 4 is 0 because creditPack gives that
	    // item ad flags instead of chips.
	    mPacksCoins[0] = 5000000;
	    mPacksCoins[1] = 1500000;
	    mPacksCoins[2] = 500000;
	    mPacksCoins[3] = 100000;
	    mPacksCoins[4] = 0;
	    
	    for (int i = 0; i < mPacksVisible.length; i++) {
	        mPacksVisible[i] = true;
	    }

	    /*
	     * Show Payment Data
	     */
	    for (int i = 0; i < 5; i++) {
	        // The loop bound of 5 matches every per-pack array; adding a sixth pack would mean
	        // enlarging all of them and the view arrays.
	        mButtons[i].setText("" + mPrice[i]);
	        
	        mButtons[i].setOnClickListener(this);
	        
	        mLincoin_ [i].setOnClickListener(this);
	        mFrmcoin_store [i].setOnClickListener(this);
	    }
	    
	    
	    

	    final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	    StoreMessageCallback msgHandler = new StoreMessageCallback(this);
		new Handler(msgHandler);
		
        // Create the helper, passing it our context and the public key to verify signatures with

        try {
        	 
            // Binding and helper creation happen only once per instance, skipped if a helper
            // already exists.
            if(mHelper==null)
            {
            // The connection keeps mPA and asks the service for the packs' prices.
            mServiceConn = new StoreServiceConnection(this);

            // The explicit package makes this an explicit intent, which bindService requires for
            // service intents on Android 5.0 and later.
            Intent i = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            i.setPackage("com.android.vending");
            try {
                // BIND_AUTO_CREATE creates the service while the binding lasts; a failed bind is
                // only printed and helper setup still goes ahead.
                bindService(i, mServiceConn, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        
        mHelper = new BillingHelper(Store.this, base64EncodedPublicKey);
	    // enable debug logging
        mHelper.enableDebugLogging(true);

        // Setup reports back through StoreSetupListener, which holds this activity.
        mHelper.startSetup(new StoreSetupListener(this));
        
        }
        } catch (Exception e) {
            e.printStackTrace();
        }

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
		// The helper is disposed before unbinding; unbindService throws IllegalArgumentException
		// if the connection was never bound, and the catch absorbs that.
		if (mHelper != null) mHelper.dispose();
		unbindService(mServiceConn);
		} catch (Exception e) {
        e.printStackTrace();
    }
		// A no-internet dialog still showing is dismissed so its window does not outlive the
		// destroyed activity.
		if(noInternetDialog!=null&&
				noInternetDialog.isShowing())
		{
			noInternetDialog.dismiss();
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		
	}
	
	/*
	 * Runs a task with the given billing data on the UI thread
	 */
	void querySkuDetails(Store store, Bundle data) {
		// Lets billing callbacks that arrive off the main thread touch views through
		// StoreSkuDetailsRunnable.
		runOnUiThread(new StoreSkuDetailsRunnable(store, data));
	}

	/**
	 * Gives the player what a purchase of productIDs[i] bought: the pack's chips, or for the
	 * ad-removal item the ad flags that Setting's restore also writes.
	 */
	void creditPack(int i) {
		// Index 4 sets the two ad flags and adds no chips; any other index adds its chip count,
		// e.g. i = 1 adds mPacksCoins[1] = 1,500,000 to the stored total.
		if (i == 4) {
			PreferenceManager.setAdd(false);
			PreferenceManager.setAd(true);
		} else
			PreferenceManager.setChips(PreferenceManager.getChips() + mPacksCoins[i]);
	}
	
	
	 /**
	  * Field initialisers run when the activity is constructed, before onCreate, so these
	  * listeners already exist by the time onClick checks mPurchaseFinishedListener; each holds
	  * this activity.
	  */
	 InventoryQueryListener mGotInventoryListener = new StoreInventoryListener(this);
	 
	 PurchaseFinishedListener mPurchaseFinishedListener = new StorePurchaseListener(this);
	   
	 ConsumeFinishedListener mConsumeFinishedListener = new StoreConsumeListener(this);

}
