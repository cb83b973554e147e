/*
 * Shows the player's profile screen: name, chip count and won, played and lost counts read from
 * PreferenceManager, plus a round avatar. When the "Fromwhere" extra is false, edit buttons
 * appear; the image edit button walks the permission list one entry at a time, then offers a
 * Gallery, Camera or Cancel dialog. Results return through onActivityResult: a gallery image is
 * copied into sourcePhotoFile, the camera result goes straight on, and both lead to startCrop,
 * whose result path is saved as the user picture and shown. View sizes come from DisplayUtils;
 * each computeScale call is followed at once by reads of DisplayUtils.scaledWidth and
 * scaledHeight, so those reads must stay right after the call they belong to.
 */
package com.cytavan.skipbo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.janmuller.android.simplecropimage.CropImage;

import mimelin.CircularImageView;
import mimelin.DisplayUtils;
import mimelin.FontHelper;
import mimelin.PreferenceManager;
import mimelin.SoundManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Profile extends Activity implements View.OnClickListener  {
	
	private String activityTag = "Settings Activity";
	/**
	 * Shared DisplayUtils instance; onCreate points its activity and context fields at this
	 * screen.
	 */
	DisplayUtils gameUtils = DisplayUtils.getInstance();
	
	/**
	 * Static, so the position survives across Profile instances for the life of the process; once
	 * it has passed the last entry, later taps go straight to the image source dialog without
	 * checking again.
	 */
	private static int permissionIndex = 0;
	/**
	 * Read from the "Fromwhere" extra in onCreate; true hides both edit buttons.
	 */
	private Boolean viewOnly = true;
	
	/**
	 * Parallel to permissions by index: entry i is the request code used when permissions[i] is
	 * asked, so both arrays must keep the same length and order.
	 */
	private static int[] permissionRequestCodes = new int[] {
		3001,
		3002,
		3003,
		3005,
		3008,
		3010
	};
	
	/**
	 * Checked in this order; requestPermissions asks for at most one of them per call.
	 */
	private String[] permissions = new String[]{
		Manifest.permission.INTERNET,
		Manifest.permission.ACCESS_NETWORK_STATE, 
		Manifest.permission.WAKE_LOCK,
		Manifest.permission.WRITE_EXTERNAL_STORAGE,
		Manifest.permission.VIBRATE,
		Manifest.permission.READ_EXTERNAL_STORAGE
	};
	
	// Asks for the listed permissions one at a time; once all are handled, shows the image source dialog
	private void requestPermissions() {
		try {
			// With six entries, an index of 6 means every entry has been checked or granted, so
			// the picker dialog is shown.
			if (permissionIndex > (permissions.length - 1)) {
				showImageSourceDialog();
				return;
			}
			// A missing permission is requested and this call stops there. The index stays until
			// onRequestPermissionsResult reports it granted and walks on; a denied one is asked
			// again on the next tap on the edit button.
			if (checkSelfPermission(permissions[permissionIndex]) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{permissions[permissionIndex]} , permissionRequestCodes[permissionIndex]);
			} else {
				// Already granted: step to the next entry and recurse, so at most six nested calls
				// happen in one pass.
				permissionIndex++;				
				requestPermissions();
			}
		} catch (Exception e) {
			// Any exception ends the walk quietly, leaving permissionIndex where it stood.
			e.printStackTrace();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			requestPermissions();
		}
	}

	// Shows a one-button alert with the given title, message and button text
	static void showAlertDialog(Profile profile, String alertTitle, String alertMessage, String buttonLabel) {
		Dialog dialog = new Dialog(profile,R.style.Theme_Transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert);
		dialog.setCancelable(false);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		
		FrameLayout mainFrame = (FrameLayout) dialog.findViewById(R.id.main_frame);
		LinearLayout mainLinear = (LinearLayout) dialog.findViewById(R.id.main_linear);
		TextView title = (TextView)dialog.findViewById(R.id.title);
		ImageView line = (ImageView)dialog.findViewById(R.id.line);
		TextView message = (TextView)dialog.findViewById(R.id.message);
		Button button1 = (Button) dialog.findViewById(R.id.button1);
		
		title.setTypeface(FontHelper.typeface);
			FontHelper.setSize(title,20);
		message.setTypeface(FontHelper.typeface);
			FontHelper.setSize(message, 15);
		button1.setTypeface(FontHelper.typeface);
			FontHelper.setSize(button1, 15);
		
		// Prefixing with "" turns a null argument into the text "null" instead of failing in
		// setText.
		title.setText(""+alertTitle);
		message.setText(""+alertMessage);
		button1.setText(""+buttonLabel);
		
		// Sizes are in a 1280 by 720 design space; multiplying and dividing by the same number
		// makes the outer frame fill the whole screen.
		int scaledWidth = (DisplayUtils.screenWidth * 1280) / 1280;
		int scaledHeight = (DisplayUtils.screenHeight * 720) / 720;
		mainFrame.setLayoutParams(new FrameLayout.LayoutParams(scaledWidth,scaledHeight,Gravity.CENTER));
		
		// The content column is 650/1280 of the screen width, for example 975 px on a 1920 px wide
		// screen.
		scaledWidth = (DisplayUtils.screenWidth * 650) / 1280;
		mainLinear.setLayoutParams(new FrameLayout.LayoutParams(scaledWidth,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER));
		scaledWidth = (DisplayUtils.screenWidth * 160) / 1280;
		// The divider keeps a 160:6 ratio; at 1920 px it is 240 px wide and 9 px tall. Its 15 px
		// margins are raw pixels and do not scale.
		int lineHeight = (scaledWidth * 6) / 160;
		LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(scaledWidth,lineHeight);
		lineParam.bottomMargin = 15;
		lineParam.topMargin = 15;
		line.setLayoutParams(lineParam);
		
		scaledHeight = (DisplayUtils.screenHeight * 15) / 720;
		LinearLayout.LayoutParams messageParam = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		messageParam.topMargin = scaledHeight;
		messageParam.bottomMargin = scaledHeight;
		message.setLayoutParams(messageParam);
		
		scaledWidth = (DisplayUtils.screenWidth * 177) / 1280;
		// The button keeps a 177:77 ratio; at 1920 px it is 265 wide and 115 tall, with a 23 px
		// top margin (a fifth of the height).
		scaledHeight = (scaledWidth * 77) / 177;
		LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(scaledWidth,scaledHeight);
		buttonParam.topMargin = scaledHeight/5;
		button1.setLayoutParams(buttonParam);
		
		button1.setOnClickListener(new DialogDismissListener(profile,dialog));
		DisplayUtils.showDialogSafely(dialog);
	}

	  /**
	   * Copies in 1 KB chunks until read returns -1. It closes neither stream; the caller owns
	   * both.
	   */
	  private static void copyStream(InputStream input, OutputStream output) throws IOException {
		    byte[] buffer = new byte[1024];
		    int bytesRead;
		    while ((bytesRead = input.read(buffer)) != -1) {
		      output.write(buffer, 0, bytesRead);
		    }
		  }
	/**
	 * Uses the same alert layout as showAlertDialog, but with all three buttons made visible and
	 * labeled Gallery, Camera and Cancel.
	 */
	private void showImageSourceDialog () {
		Dialog dialog = new Dialog(this,R.style.Theme_Transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert);
		dialog.setCancelable(false);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		
		FrameLayout mainFrame = (FrameLayout) dialog.findViewById(R.id.main_frame);
		LinearLayout mainLinear = (LinearLayout) dialog.findViewById(R.id.main_linear);
		TextView title = (TextView)dialog.findViewById(R.id.title);
		ImageView line = (ImageView)dialog.findViewById(R.id.line);
		TextView message = (TextView)dialog.findViewById(R.id.message);
		Button button1 = (Button) dialog.findViewById(R.id.button1);
		Button button2 = (Button) dialog.findViewById(R.id.button2);
		Button button3 = (Button) dialog.findViewById(R.id.button3);
		
		title.setTypeface(FontHelper.typeface);
			FontHelper.setSize(title,20);
		message.setTypeface(FontHelper.typeface);
			FontHelper.setSize(message, 15);
		button1.setTypeface(FontHelper.typeface);
			FontHelper.setSize(button1, 15);
		button2.setTypeface(FontHelper.typeface);
			FontHelper.setSize(button2, 15);
		button3.setTypeface(FontHelper.typeface);
			FontHelper.setSize(button3, 15);
		
		button3.setText("Cancel");
		button1.setText("Gallery");
		button2.setText("Camera");
		title.setText("Profile Pic!");
		message.setText("Select Avatar from");
		button1.setVisibility(View.VISIBLE);
		button2.setVisibility(View.VISIBLE);
		button3.setVisibility(View.VISIBLE);
		
		
		int scaledWidth = (gameUtils.screenWidth * 1280) / 1280;
		int scaledHeight = (gameUtils.screenHeight * 720) / 720;
		mainFrame.setLayoutParams(new FrameLayout.LayoutParams(scaledWidth,scaledHeight,Gravity.CENTER));
		
		scaledWidth = (gameUtils.screenWidth * 650) / 1280;
		mainLinear.setLayoutParams(new FrameLayout.LayoutParams(scaledWidth,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER));
		scaledWidth = (gameUtils.screenWidth * 160) / 1280;
		int lineHeight = (scaledWidth * 6) / 160;
		LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(scaledWidth,lineHeight);
		lineParam.bottomMargin = 15;
		lineParam.topMargin = 15;
		line.setLayoutParams(lineParam);
		
		scaledHeight = (gameUtils.screenHeight * 15) / 720;
		LinearLayout.LayoutParams messageParam = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		messageParam.topMargin = scaledHeight;
		messageParam.bottomMargin = scaledHeight;
		message.setLayoutParams(messageParam);
		
		// Picker buttons keep a 210:80 ratio; at 1920 px they are 315 wide and 120 tall. button1
		// and button3 share this one params object, with a 24 px top margin.
		scaledWidth = (gameUtils.screenWidth * 210) / 1280;
		scaledHeight = (scaledWidth * 80) / 210;
		LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(scaledWidth,scaledHeight);
		buttonParam.topMargin = scaledHeight/5;
		button1.setLayoutParams(buttonParam);
		button3.setLayoutParams(buttonParam);
		
		// button2 gets its own params: a larger top margin (a quarter of the height, 30 px at
		// 1920) and a left margin of a tenth of the width, 31 px.
		LinearLayout.LayoutParams buttonParam2 = new LinearLayout.LayoutParams(scaledWidth,scaledHeight);
		buttonParam2.topMargin = scaledHeight/4;
		buttonParam2.leftMargin = scaledWidth/10;
		button2.setLayoutParams(buttonParam2);
		
		button1.setOnClickListener(new PickImageClickListener(this,dialog));
		button2.setOnClickListener(new CaptureImageClickListener(this,dialog));
		button3.setOnClickListener(new DismissPickerClickListener(this,dialog));
		
		// The permission callback can arrive while the activity is closing, so the dialog is shown
		// only if it is not finishing.
		if (!Profile.this.isFinishing()) {
			DisplayUtils.showDialogSafely(dialog);
		}
	}
	
	/**
	 * Both temp files are placed in onCreate, on external storage if it is mounted, otherwise in
	 * the app's files directory. sourcePhotoFile has package visibility; croppedPhotoFile is
	 * private.
	 */
	File sourcePhotoFile;
	private File croppedPhotoFile;
	
	private String croppedPhotoName = "temp_photo.jpg";
	private String sourcePhotoName = "temp_photo1.jpg";
	
	/**
	 * Activity result codes 1 to 3 kept apart from the 3001+ permission codes; onActivityResult
	 * tells the three flows apart by them.
	 */
	private int galleryRequestCode = 1;
	private int cameraRequestCode = 2;
	private int cropRequestCode = 3;
	
	private Context  context;
	private TextView titleText;
	private ImageView  closeImage;
	private LinearLayout profileLayout, profileImageLayout, coinLayout;
	private LinearLayout statisticLayout, topStatisticLayout, wonStatisticLayout, playedStatisticLayout,
							bottomStatisticLayout;
	TextView userNameText;
	private TextView coinText,wonGameText, gamesPlayText, gamesPlayedCountText, gamesLostText, gamesLostCountText,
						gamesWonCountText;
	private FrameLayout profileFrame, profileImageFrame;
	private ImageButton imageEditButton, editNameButton;
	private ImageView coinImage;
	private CircularImageView profileImage;
	
	/**
	 * Only delegates to Activity.finish.
	 */
	@Override
	public void finish() {
		super.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.profile);
		
		// Other code reading the shared DisplayUtils fields now gets this activity.
		gameUtils.activity = this;
		gameUtils.context = this;
		
		// Precondition: the starting intent must carry extras, since getExtras() is used without a
		// null check. If the extras exist but lack "Fromwhere", getBoolean yields false and the
		// screen opens in edit mode.
		viewOnly = getIntent().getExtras().getBoolean("Fromwhere");
		
		
		// keep the screen on
		this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	
		try {
			// Calls the activity's own onTrimMemory callback directly; any exception is printed
			// and ignored.
			onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		this.context = this;
		
		// Must run before the setTypeface calls below read FontHelper.typeface.
		FontHelper.init(this.context);
		// get UI Objects from layout xml
		titleText = (TextView) this.findViewById(R.id.tvTitleprofile);
		closeImage = (ImageView) this.findViewById(R.id.ivCloseprofile);
		profileLayout = (LinearLayout) this.findViewById(R.id.profile_lin);
		profileImageLayout = (LinearLayout) this.findViewById(R.id.profile_image_lin);
		coinLayout = (LinearLayout) this.findViewById(R.id.profile_coinlin);
		statisticLayout = (LinearLayout) this.findViewById(R.id.profile_statastic);
		topStatisticLayout = (LinearLayout) this.findViewById(R.id.top_statastic);
		wonStatisticLayout = (LinearLayout) this.findViewById(R.id.won_statastic);
		gamesWonCountText = (TextView) this.findViewById(R.id.txtGamewon_count);
		playedStatisticLayout = (LinearLayout) this.findViewById(R.id.played_statastic);
		bottomStatisticLayout = (LinearLayout) this.findViewById(R.id.bottom_statastic);
		userNameText = (TextView) this.findViewById(R.id.user_name);
		coinText = (TextView) this.findViewById(R.id.txt_profile_coin);
		wonGameText = (TextView) this.findViewById(R.id.txtwon_game);
		gamesPlayText = (TextView) this.findViewById(R.id.txtGames_play);
		gamesPlayedCountText = (TextView) this.findViewById(R.id.txtGameplayed_count);
		gamesLostText= (TextView) this.findViewById(R.id.txtGames_Lost);
		gamesLostCountText= (TextView) this.findViewById(R.id.txtGamelost_count);
		profileFrame= (FrameLayout) this.findViewById(R.id.profile_frame);
		profileImageFrame= (FrameLayout) this.findViewById(R.id.profile_image_frame);
		imageEditButton = (ImageButton) this.findViewById(R.id.btn_image_edit);
		coinImage = (ImageView) this.findViewById(R.id.img_coinprofile);
		profileImage= (CircularImageView) this.findViewById(R.id.profile_image);
		editNameButton= (ImageButton) this.findViewById(R.id.btn_edit_name);
		
		// Scaling Title text params
		FrameLayout.LayoutParams titleTextParam = (FrameLayout.LayoutParams) titleText.getLayoutParams();
		titleTextParam.topMargin = DisplayUtils.scaleWidth(40);
		
		// Scaling close button params
		DisplayUtils.computeScale(100, 100);
		LayoutParams closeImageParam = (LayoutParams) closeImage.getLayoutParams();
		closeImageParam.width = DisplayUtils.scaledWidth;
		closeImageParam.height = DisplayUtils.scaledHeight;
		closeImageParam.gravity = Gravity.RIGHT|Gravity.TOP;
		closeImageParam.rightMargin = DisplayUtils.scaleWidth(14);
		closeImageParam.topMargin = DisplayUtils.scaleWidth(5);
		
		// Scaling Profile Layout params
		LayoutParams profileLayoutParam = (LayoutParams) profileLayout.getLayoutParams();
		profileLayoutParam.width = LayoutParams.WRAP_CONTENT;
		profileLayoutParam.height = LayoutParams.WRAP_CONTENT;
		profileLayoutParam.topMargin = DisplayUtils.scaleWidth(50);
		
		LinearLayout.LayoutParams proImageLayoutPara =  (LinearLayout.LayoutParams )profileImageLayout.getLayoutParams();
		// Height is scaled by width, so it grows with screen width rather than height.
		proImageLayoutPara.height = DisplayUtils.scaleWidth(290);
		
		// Scaling profile frame params
		DisplayUtils.computeScale(170, 170);
		LinearLayout.LayoutParams profFramePara = (LinearLayout.LayoutParams) profileFrame.getLayoutParams();
		profFramePara.height = DisplayUtils.scaledHeight;
		profFramePara.width = DisplayUtils.scaledWidth;
		
		// Scaling profile image  params
		DisplayUtils.computeScale(170, 170);
		FrameLayout.LayoutParams proImagFramePara = (FrameLayout.LayoutParams) profileImageFrame.getLayoutParams();
		proImagFramePara.width = DisplayUtils.scaledWidth;
		proImagFramePara.height = DisplayUtils.scaledHeight;
		
		// Scaling editimage button params
		DisplayUtils.computeScale(60, 60);
		LayoutParams editImageBtnPara = (LayoutParams)  imageEditButton.getLayoutParams();
		editImageBtnPara.width = DisplayUtils.scaledWidth;
		editImageBtnPara.height = DisplayUtils.scaledHeight;
		editImageBtnPara.gravity=  Gravity.RIGHT;
		editImageBtnPara.topMargin = DisplayUtils.scaleWidth(90);
				
		// Scaling coin layout params
		DisplayUtils.computeScale(300, 70);
		LinearLayout.LayoutParams coinPara = (LinearLayout.LayoutParams) coinLayout.getLayoutParams();
		coinPara.height = DisplayUtils.scaledHeight;
		coinPara.width = DisplayUtils.scaledWidth;
		
		// Scaling coin image params
		DisplayUtils.computeScale(30, 30);
		LinearLayout.LayoutParams coinImaPara = (LinearLayout.LayoutParams) coinImage.getLayoutParams();
		coinImaPara.height = DisplayUtils.scaledHeight;
		coinImaPara.width = DisplayUtils.scaledWidth;
		
		// Scaling statistic layout params
		LinearLayout.LayoutParams statPara = (LinearLayout.LayoutParams) statisticLayout.getLayoutParams();
		statPara.height = LayoutParams.MATCH_PARENT;
		statPara.width = LayoutParams.MATCH_PARENT;
		
		LinearLayout.LayoutParams topStatPara = (LinearLayout.LayoutParams) topStatisticLayout.getLayoutParams();
		topStatPara.height = DisplayUtils.scaleWidth(100);
		
		DisplayUtils.computeScale(240, 100);
		LinearLayout.LayoutParams wonStatisParam = (LinearLayout.LayoutParams) wonStatisticLayout.getLayoutParams();
		wonStatisParam.height = DisplayUtils.scaledHeight;
		wonStatisParam.width = DisplayUtils.scaledWidth;
		wonStatisParam.rightMargin = DisplayUtils.scaleWidth(90);
		
		DisplayUtils.computeScale(250, 60);
		LinearLayout.LayoutParams gamesWonParam = (LinearLayout.LayoutParams) gamesWonCountText.getLayoutParams();
		gamesWonParam.height = DisplayUtils.scaledHeight;
		gamesWonParam.width = DisplayUtils.scaledWidth;
		
		DisplayUtils.computeScale(240, 100);
		LinearLayout.LayoutParams playedStatPara = (LinearLayout.LayoutParams) playedStatisticLayout.getLayoutParams();
		playedStatPara.height = DisplayUtils.scaledHeight;
		playedStatPara.width = DisplayUtils.scaledWidth;
		playedStatPara.leftMargin = DisplayUtils.scaleWidth(90);
		
		DisplayUtils.computeScale(250, 60);
		LinearLayout.LayoutParams gamesPlayedCPara = (LinearLayout.LayoutParams) gamesPlayedCountText.getLayoutParams();
		gamesPlayedCPara.height = DisplayUtils.scaledHeight;
		gamesPlayedCPara.width = DisplayUtils.scaledWidth;
		
		LinearLayout.LayoutParams botStatPara = (LinearLayout.LayoutParams) bottomStatisticLayout.getLayoutParams();
		// No computeScale here: height and width are scaled one at a time from a 240 by 100 design
		// size.
		botStatPara.height = DisplayUtils.scaleHeight(100);
		botStatPara.width = DisplayUtils.scaleWidth(240);
		botStatPara.gravity = Gravity.CENTER;
		
		DisplayUtils.computeScale(250, 60);
		LinearLayout.LayoutParams gamesLostparam = (LinearLayout.LayoutParams) gamesLostCountText.getLayoutParams();
		gamesLostparam.height = DisplayUtils.scaledHeight;
		gamesLostparam.width = DisplayUtils.scaledWidth;
		
		// Scaling Profile image params 
		DisplayUtils.computeScale(170, 170);
		FrameLayout.LayoutParams imPara = (FrameLayout.LayoutParams) profileImage.getLayoutParams();
		imPara.width = DisplayUtils.scaledWidth;
		imPara.height = DisplayUtils.scaledHeight;
		
		// Scaling coin params
		LinearLayout.LayoutParams coParam = (LinearLayout.LayoutParams) coinText.getLayoutParams();
		coParam.leftMargin = DisplayUtils.scaleWidth(20);
		
		// Scaling editname params
		DisplayUtils.computeScale(60, 60);
		LinearLayout.LayoutParams nameEditBtnPara = (LinearLayout.LayoutParams)  editNameButton.getLayoutParams();
		// Both sides come from scaledWidth, which keeps the button square.
		nameEditBtnPara.height = nameEditBtnPara.width = DisplayUtils.scaledWidth;
		nameEditBtnPara.leftMargin = DisplayUtils.scaleWidth(20);
		
				
		//setting font
		titleText.setTypeface(FontHelper.typeface);
		FontHelper.setSize(titleText, 20);
		userNameText.setTypeface(FontHelper.typeface);
		FontHelper.setSize(userNameText,19);
		coinText.setTypeface(FontHelper.typeface);
		FontHelper.setSize(coinText, 15);
		wonGameText.setTypeface(FontHelper.typeface);
		FontHelper.setSize(wonGameText, 15);
		gamesWonCountText.setTypeface(FontHelper.typeface);
		FontHelper.setSize(gamesWonCountText,15);
		gamesPlayText.setTypeface(FontHelper.typeface);
		FontHelper.setSize(gamesPlayText,15);
		gamesPlayedCountText.setTypeface(FontHelper.typeface);
		FontHelper.setSize(gamesPlayedCountText,15);
		gamesLostText.setTypeface(FontHelper.typeface);
		FontHelper.setSize(gamesLostText,15);
		gamesLostCountText.setTypeface(FontHelper.typeface);
		FontHelper.setSize(gamesLostCountText,15);
		
		//Set Listner for the Views!
		closeImage.setOnClickListener(this);
		imageEditButton.setOnClickListener(this);
		profileImage.setOnClickListener(this);
		editNameButton.setOnClickListener(this);
		
		
		if (viewOnly) {
			imageEditButton.setVisibility(View.GONE);
			editNameButton.setVisibility(View.GONE);
		} else {
			imageEditButton.setVisibility(View.VISIBLE);
			editNameButton.setVisibility(View.VISIBLE);
		}
		
		// A disabled view gets no clicks, so the profileImage branch in onClick stays idle and
		// only imageEditButton opens the picker.
		profileImage.setEnabled(false);
		
		try {
			System.gc();
			onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// setting score board params
			
			userNameText.setText(""+PreferenceManager.getUsername());
			// The chip count is turned into a string before formatNumber formats it for display.
			coinText.setText(""+PreferenceManager.formatNumber(""+PreferenceManager.getChips()));
			gamesLostCountText.setText(""+PreferenceManager.getGamelose());
			gamesPlayedCountText.setText(""+PreferenceManager.getGamePlayed());
			gamesWonCountText.setText(""+PreferenceManager.getGamewon());
		
			try {
				// An empty stored path shows the default avatar. Otherwise the file is decoded and
				// stretched to 256 by 256 without keeping its aspect ratio; a null path or an
				// undecodable file throws, which is caught, and the layout's image stays.
				if (PreferenceManager.getUserPicture().equals("")) {		
					profileImage.setImageResource(R.drawable.avatar10);
					
				} else {
					Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(PreferenceManager.getUserPicture()), 256, 256, false);
					profileImage.setImageBitmap(bitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// "mounted" is the value of Environment.MEDIA_MOUNTED.
			boolean isMounted = "mounted".equals(Environment.getExternalStorageState());
			if (isMounted) {
				croppedPhotoFile = new File(Environment.getExternalStorageDirectory(),croppedPhotoName);
				sourcePhotoFile = new File(Environment.getExternalStorageDirectory(),sourcePhotoName);
			} else {
				croppedPhotoFile = new File(getFilesDir(),croppedPhotoName);
				sourcePhotoFile = new File(getFilesDir(),sourcePhotoName);
			}
			
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results of any of the three requests are ignored.
		if (resultCode != RESULT_OK ) return;
		
		try { 
			if (requestCode == this.galleryRequestCode) {
				try {
					// Both streams are closed, also when the copy throws, and before startCrop so
					// the copied file is complete when the crop screen reads it.
					try (InputStream inputStream = this.getContentResolver().openInputStream(data.getData());
							FileOutputStream fileOutputStream = new FileOutputStream(this.sourcePhotoFile)) {
						copyStream(inputStream, fileOutputStream);
					}
					startCrop();

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (requestCode == this.cameraRequestCode) {
				// No copy step here, unlike the gallery branch; cropping starts from the temp
				// paths at once.
				startCrop();
			} else if (requestCode == this.cropRequestCode) {
				// The crop screen returns its output under the same "image-path" key that
				// startCrop sent.
				String path = data.getStringExtra("image-path");
				if (path == null) {
					return;
				}
				// The path is saved before decoding, so a file that then fails to decode stays
				// stored and onCreate tries it again on the next visit.
				PreferenceManager.setUserPicture(path);
				try {
					Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(PreferenceManager.getUserPicture()), 256, 256, false);
					profileImage.setImageBitmap(bitmap);
					
				} catch (Exception e) {
					
				}
			}
		} catch (OutOfMemoryError e) {
			
		}
	}
	
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes the activity; the click sound and the close
		// transition follow.
		super.onBackPressed();
		SoundManager.playClick();
		finish();
		
		this.overridePendingTransition(R.anim.none,  R.anim.close_from_right);
	}
	
	private void startCrop() {
		try {
			// Explicit intent to the library's CropImage activity, answered under cropRequestCode.
			Intent i = new Intent(this.getApplicationContext(), CropImage.class);
			// Both temp paths go to the crop screen; sourcePhotoFile holds the gallery copy made in
			// onActivityResult.
			i.putExtra("image-path", this.croppedPhotoFile.getPath());
			i.putExtra("image-path1", this.sourcePhotoFile.getPath());
			i.putExtra("scale", true);
			// Equal aspect values ask for a square crop, matching the round avatar view.
			i.putExtra("aspectX", 6);
			i.putExtra("aspectY", 6);
			startActivityForResult(i,this.cropRequestCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void onClick(View view) {
		// Returns before the open transition at the end of the method.
		if (view == closeImage) {
			SoundManager.playClick();
			finish();
			this.overridePendingTransition(R.anim.none,  R.anim.close_from_right);
			return;
			
		} else if (view == imageEditButton || view == profileImage ) {
			SoundManager.playClick();
			// Starts or resumes the permission walk; the picker dialog appears only after it
			// reaches the end.
			requestPermissions();
		} else if (view == editNameButton) {
			SoundManager.playClick();
			Dialog dialog = new Dialog(this,R.style.Theme_Transparent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.alert);
			// Cancelable, unlike the other two dialogs, so back or an outside touch closes it
			// without saving.
			dialog.setCancelable(true);
			dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			
			FrameLayout mainFrame = (FrameLayout) dialog.findViewById(R.id.main_frame);
			LinearLayout mainLinear = (LinearLayout) dialog.findViewById(R.id.main_linear);
			TextView title = (TextView)dialog.findViewById(R.id.title);
			ImageView line = (ImageView)dialog.findViewById(R.id.line);
			TextView message = (TextView)dialog.findViewById(R.id.message);
			Button button1 = (Button) dialog.findViewById(R.id.button1);
			EditText edit = (EditText)dialog.findViewById(R.id.edit_name);
			
			title.setTypeface(FontHelper.typeface);
				FontHelper.setSize(title,20);
			message.setTypeface(FontHelper.typeface);
				FontHelper.setSize(message, 15);
			edit.setTypeface(FontHelper.typeface);
				// Text size in pixels scales with width: 30/1280, so 45 px on a 1920 px screen.
				edit.setTextSize(TypedValue.COMPLEX_UNIT_PX,(DisplayUtils.screenWidth * 30) / 1280);
			button1.setTypeface(FontHelper.typeface);
				FontHelper.setSize(button1, 15);
				
			message.setVisibility(View.GONE);
			edit.setVisibility(View.VISIBLE);
				
			title.setText("Edit Name");
			button1.setText("OK");
			edit.setText(""+PreferenceManager.getUsername());
			
			int scaledWidth = (DisplayUtils.screenWidth * 1280) / 1280;
			int scaledHeight = (DisplayUtils.screenHeight * 720) / 720;
			mainFrame.setLayoutParams(new FrameLayout.LayoutParams(scaledWidth,scaledHeight,Gravity.CENTER));
			
			scaledWidth = (DisplayUtils.screenWidth * 650) / 1280;
			mainLinear.setLayoutParams(new FrameLayout.LayoutParams(scaledWidth,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER));
			scaledWidth = (DisplayUtils.screenWidth * 160) / 1280;
			int lineHeight = (scaledWidth * 6) / 160;
			LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(scaledWidth,lineHeight);
			lineParam.bottomMargin = 15;
			lineParam.topMargin = 15;
			line.setLayoutParams(lineParam);
			
			scaledWidth = (DisplayUtils.screenWidth * 550) / 1280;
			// The name field keeps a 550:60 ratio; at 1920 px it is 825 wide and 90 tall, with 22
			// px side padding set below.
			int editHeight = (scaledWidth * 60) / 550;
			LinearLayout.LayoutParams editParam = new LinearLayout.LayoutParams(scaledWidth,editHeight);
			editParam.bottomMargin = 15;
			editParam.topMargin = 15;
			edit.setLayoutParams(editParam);
			
			int scaledPadding = (DisplayUtils.screenWidth * 15) / 1280;
			edit.setPadding(scaledPadding, 0, scaledPadding, 0);
			
			scaledWidth = (DisplayUtils.screenWidth * 177) / 1280;
			scaledHeight = (scaledWidth * 77) / 177;
			LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(scaledWidth,scaledHeight);
			buttonParam.topMargin = scaledHeight/5;
			button1.setLayoutParams(buttonParam);
			
			// The listener gets both the field and the dialog, so it can read the typed name and
			// close the dialog.
			button1.setOnClickListener(new PlayerNameClickListener(this,edit,dialog));
			if (!Profile.this.isFinishing()) {
				DisplayUtils.showDialogSafely(dialog);
			}

		} else {
			// Any other view leaves without playing a sound or a transition.
			return;
		}
		// Reached only after the image edit and name edit branches; the close branch returned
		// earlier.
		this.overridePendingTransition(R.anim.open_from_right, 0);
		
	}

}
