/*
 * Builds the game's full-screen activity and loads every sprite into one renderer. onCreate sets
 * the window flags, inflates the layout, records the screen size, creates a GameRenderer, hands it
 * to the VortexView, places two ad views, then decodes asset images and registers each as a
 * SimplePlane tagged with an M.TPYE value. The add helpers differ only in scale reference, offset
 * and copy count. Meshes reach the renderer in call order, so multi-frame sequences are registered
 * back to back. onResume and onPause call static helpers on M, and onResume chooses between them
 * from M.GameScreen and M.setValue.
 */
package com.pribezo.game.soccerjumper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.io.InputStream;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Start extends Activity {
	AdView adView;
	/**
	 * Creates an IAB_MRECT ad, attaches it to the addgame container and requests a load; it relies
	 * on setContentView having run, since findViewById finds nothing before that.
	 */
	void callAds(){
		adView=new AdView(this, AdSize.IAB_MRECT, M.MY_AD_UNIT_ID);
			LinearLayout lnAd=findViewById(R.id.addgame);
			lnAd.addView(adView);
			AdRequest adRequest=new AdRequest();
			adView.loadAd(adRequest);
		// Initialize the Ad.
	}
	AdView adView1=null;
	/**
	 * Same as callAds but with a BANNER-size ad, top gravity, placed in the addgame1 container.
	 */
	void callAds1(){
		adView1=new AdView(this, AdSize.BANNER, M.MY_AD_UNIT_ID);
			LinearLayout lnAd=findViewById(R.id.addgame1);
			adView1.setGravity(Gravity.TOP);
			lnAd.addView(adView1);
			AdRequest adRequest=new AdRequest();
			adView1.loadAd(adRequest);
		// Initialize the Ad.
	}
	/**
	 * Shared by onCreate, every add helper, font and the banner thread, so it must be assigned
	 * before any sprite is added.
	 */
	GameRenderer renderer = null;
	private static Context CONTEXT;
	/**
	 * Reference pixel sizes: a bitmap's size divided by these gives its plane scale, e.g. a
	 * 160x120 image against 320x480 scales to 0.5 by 0.25.
	 */
	float mMaxX;
	float mMaxY;
	/**
	 * Second reference size, used only by addplane480800.
	 */
	float mMaxX1;
	float mMaxY1;
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		// Set first because every add helper divides by these values.
		mMaxX=320;
		mMaxY=480;
		mMaxX1=480;
		mMaxY1=800;
		M.mStart = this;
		CONTEXT = this;
		M.GameScreen = M.GameStart;
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to precede setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);    
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.game);
		WindowManager mWinMgr = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		M.ScreenWidth =  mWinMgr.getDefaultDisplay().getWidth();
		M.ScreenHeight = mWinMgr.getDefaultDisplay().getHeight();
		renderer = new GameRenderer(this);
		// Integer.parseInt throws NumberFormatException if the stored text is not a whole number.
		renderer.root.HScore = Integer.parseInt(M.ReadSettings(this, M.score));
		VortexView vortexview = findViewById(R.id.vortexview);
		vortexview.setRenderer(renderer);
		vortexview.showRenderer(renderer);
		callAds();
		callAds1();
		// An exception here stops all remaining loads, while sprites already added stay
		// registered.
		try {
			Bitmap bitmap=LoadImgfromAsset("splash.jpg");
			addBG(renderer, bitmap,M.TPYE.BG_MENU);
			bitmap=LoadImgfromAsset("play_select.png");
			// Each button and its _SEL counterpart get identical offsets, e.g. PLAY and PLAY_SEL
			// both at (0, -0.8), so the two images overlay.
			addMenu(renderer, bitmap,M.TPYE.PLAY,0,-0.8f);
			bitmap=LoadImgfromAsset("sound_select.png");
			addMenu(renderer, bitmap,M.TPYE.SOUND_ON,-0.45f,-0.8f);
			bitmap=LoadImgfromAsset("soundoff.png");
			addMenu(renderer, bitmap,M.TPYE.SOUND_OFF,-0.45f,-0.8f);
			bitmap=LoadImgfromAsset("more_select.png");
			addMenu(renderer, bitmap,M.TPYE.MORE,-0.8f,-0.65f);
			bitmap=LoadImgfromAsset("highscore_select.png");
			addMenu(renderer, bitmap,M.TPYE.HS,0.45f,-0.8f);
			bitmap=LoadImgfromAsset("exit_select.png");
			addMenu(renderer, bitmap,M.TPYE.EXIT,0.8f,-0.65f);
			
			bitmap=LoadImgfromAsset("play.png");
			addMenu(renderer, bitmap,M.TPYE.PLAY_SEL,0,-0.8f);
			bitmap=LoadImgfromAsset("sound_on.png");
			addMenu(renderer, bitmap,M.TPYE.SOUND_SEL,-0.45f,-0.8f);
			bitmap=LoadImgfromAsset("more.png");
			addMenu(renderer, bitmap,M.TPYE.MORE_SEL,-0.8f,-0.65f);
			bitmap=LoadImgfromAsset("high_sore.png");
			addMenu(renderer, bitmap,M.TPYE.HS_SEL,0.45f,-0.8f);
			bitmap=LoadImgfromAsset("exit.png");
			addMenu(renderer, bitmap,M.TPYE.EXIT_SEL,0.8f,-0.65f);
			
			bitmap=LoadImgfromAsset("bg.jpg");
			addBG480(renderer, bitmap,M.TPYE.BG);
			bitmap=LoadImgfromAsset("sound_a_0.png");
			addMenu(renderer, bitmap,M.TPYE.GAMEPLAYSOUNDON,0.85f,-0.85f);
			bitmap=LoadImgfromAsset("sound_a_1.png");
			addMenu(renderer, bitmap,M.TPYE.GAMEPLAYSOUNDOFF,0.85f,-0.85f);
			
			bitmap=LoadImgfromAsset("soundsel.png");
			addMenu(renderer, bitmap,M.TPYE.GAMEPLAYSOUNDSEL,0.85f,-0.85f);
			
			bitmap=LoadImgfromAsset("nest.png");
			// addstep registers six copies of this one image.
			addstep(renderer, bitmap,M.TPYE.STEP);
			bitmap=LoadImgfromAsset("egg_nest.png");
			addplane(renderer, bitmap,M.TPYE.STEP_EGG);
			
			
			// Files are numbered from 1, so i = 0..6 loads fly1.png to fly7.png.
			for (int i = 0; i < 7; i++) {
				bitmap=LoadImgfromAsset("power/fly"+(i+1)+".png");
				addplane(renderer, bitmap,M.TPYE.FLAY);
			}
			
			// The same seven frames, mirrored, tagged FLAYFLIP.
			for (int i = 0; i < 7; i++) {
				bitmap=FlipHorizontal("power/fly"+(i+1)+".png");
				addplane(renderer, bitmap,M.TPYE.FLAYFLIP);
			}
			
			bitmap=LoadImgfromAsset("egg.png");
			addplane(renderer, bitmap,M.TPYE.EGG);
			bitmap=LoadImgfromAsset("egg01.png");
			addMenu(renderer, bitmap,M.TPYE.BIG2SMALL,0,-0.8f);
			
			// These files are numbered from 0: up0.png to up4.png.
			for (int i = 0; i < 5; i++) {
				bitmap=LoadImgfromAsset("exp/up"+i+".png");
				addplane(renderer, bitmap,M.TPYE.JUMP);
			}
			
			for (int i = 0; i < 12; i++) {
				bitmap=LoadImgfromAsset("exp/"+i+".png");
				addplane(renderer, bitmap,M.TPYE.REST);
			}
			
			bitmap=LoadImgfromAsset("exp/wings.png");
			addplane(renderer, bitmap,M.TPYE.FLAYWING1);
			bitmap=LoadImgfromAsset("exp/wings01.png");
			addplane(renderer, bitmap,M.TPYE.FLAYWING2);
			
			for (int i = 0; i < 10; i++) {
				bitmap=LoadImgfromAsset("power/circal"+(i+1)+".png");
				addplane(renderer, bitmap,M.TPYE.CIRCLE);
			}
			
			bitmap=LoadImgfromAsset("star.png");
			addplane(renderer, bitmap,M.TPYE.STAR);
			
			bitmap=LoadImgfromAsset("wings_nest.png");
			addplane(renderer, bitmap,M.TPYE.WING_TOKRI);
			
			bitmap=LoadImgfromAsset("over.png");
			// Sized against 480x800 rather than 320x480.
			addplane480800(renderer, bitmap,M.TPYE.GAMEOVER,0,0.2f);
			
			bitmap=LoadImgfromAsset("again.png");
			addMenu(renderer, bitmap,M.TPYE.AGAIN,-0.6f,-0.2f);
			
			bitmap=LoadImgfromAsset("menu.png");
			addMenu(renderer, bitmap,M.TPYE.MENU,0.6f,-0.2f);
			
			bitmap=LoadImgfromAsset("again_select.png");
			addMenu(renderer, bitmap,M.TPYE.AGAIN_SEL,-0.6f,-0.2f);
			
			bitmap=LoadImgfromAsset("menu_select.png");
			addMenu(renderer, bitmap,M.TPYE.MENU_SEL,0.6f,-0.2f);
			
			bitmap=LoadImgfromAsset("pause.png");
			addplane480800(renderer, bitmap,M.TPYE.GAMEPAUSE,0,0.2f);
			
			bitmap=LoadImgfromAsset("hs.png");
			addMenu(renderer, bitmap,M.TPYE.HSCORE,0f,-0.4f);
			bitmap=LoadImgfromAsset("back.png");
			addMenu(renderer, bitmap,M.TPYE.BACK,0.8f,-0.85f);
			bitmap=LoadImgfromAsset("back_select.png");
			addMenu(renderer, bitmap,M.TPYE.BACK_SEL,0.8f,-0.85f);

			
			bitmap=LoadImgfromAsset("icnpause.png");
			addMenu(renderer, bitmap,M.TPYE.ICNPAUSE,-0.835f,-0.89f);
			bitmap=LoadImgfromAsset("icnplay.png");
			addMenu(renderer, bitmap,M.TPYE.ICNPLAY,-0.835f,-0.89f);
			
			// Runs after renderer is assigned, since font passes it to addplane.
			font();
		} catch (Exception e) {

		}

		// The banner is fetched off the main thread, where Android forbids network access, and
		// added after every other sprite.
		new Thread() {
			public void run() {
				Bitmap bitmap = M.DownloadImgFromUrl(M.Banner);
				// A null download skips the banner; otherwise the plane is added on this worker
				// thread, possibly after onCreate has returned.
				if (bitmap != null)
					addMenu(renderer, bitmap, M.TPYE.BENNAR, 0, 0.92f);
			}
		}.start();
	}


	/**
	 * Full-size plane at scale 1x1; the moveY of 2 applies only to type BG, so the BG_MENU call
	 * here keeps its default.
	 */
	void addBG(GameRenderer renderer, Bitmap bitmap,M.TPYE type) {
		SimplePlane bg = new SimplePlane(1, 1, 1, 1);
		bg.type=type;
		if(type==M.TPYE.BG)
			bg.moveY = 2;
		bg.loadBitmap(bitmap);
		renderer.addMesh(bg);
		
	}
	
	/**
	 * Called with BG, so its background gets moveY = 2.
	 */
	void addBG480(GameRenderer renderer, Bitmap bitmap,M.TPYE type) {
		SimplePlane bg = new SimplePlane(1, 1, 1, 1);
		bg.type=type;
		if(type==M.TPYE.BG)
			bg.moveY = 2;
		bg.loadBitmap(bitmap);
		renderer.addMesh(bg);
		
	}
	/**
	 * Scales by pixel size with no offset, e.g. a 64x48 image becomes 0.2 by 0.1.
	 */
	void addplane(GameRenderer renderer, Bitmap bitmap, M.TPYE type) {
		float mbX = bitmap.getWidth() / mMaxX;
		float mbY = bitmap.getHeight() / mMaxY;
		SimplePlane bg = new SimplePlane(1, 1, mbX, mbY);
		bg.type=type;
		bg.loadBitmap(bitmap);
		renderer.addMesh(bg);
		
	}
	
	/**
	 * Like addMenu but against 480x800, e.g. a 480x400 image scales to 1.0 by 0.5 before the
	 * offset is applied.
	 */
	void addplane480800(GameRenderer renderer, Bitmap bitmap, M.TPYE type,float x,float y) {
		float mbX = bitmap.getWidth() / mMaxX1;
		float mbY = bitmap.getHeight() / mMaxY1;
		SimplePlane bg = new SimplePlane(1, 1, mbX, mbY);
		bg.type=type;
		bg.moveX = x;
		bg.moveY = y;
		bg.loadBitmap(bitmap);
		renderer.addMesh(bg);
	}
	
	void addMenu(GameRenderer renderer, Bitmap bitmap, M.TPYE type,float x,float y) {
		float mbX = bitmap.getWidth() / mMaxX;
		float mbY = bitmap.getHeight() / mMaxY;
		SimplePlane bg = new SimplePlane(1, 1, mbX, mbY);
		bg.type=type;
		bg.moveX = x;
		bg.moveY = y;
		bg.loadBitmap(bitmap);
		renderer.addMesh(bg);
	}

	/**
	 * Adds six planes from one bitmap with moveY 4, 3.5, 3, 2.5, 2 and 1.5, each with vx 0.01.
	 */
	void addstep(GameRenderer renderer, Bitmap bitmap, M.TPYE type) {
		for (int i = 0; i < 6; i++) {
			float mbX = bitmap.getWidth() / mMaxX;
			float mbY = bitmap.getHeight() / mMaxY;
			SimplePlane bg = new SimplePlane(1, 1, mbX, mbY);
			bg.type=type;
			bg.moveY = 4 - (i * 0.5f);
			bg.vx = 0.01f;
			bg.loadBitmap(bitmap);
			renderer.addMesh(bg);
		}
	}
	/**
	 * Returns null when the asset cannot be opened or decoded, after logging the error under the
	 * asset path as tag.
	 */
	Bitmap LoadImgfromAsset(String ID) {
		Bitmap bitmap = null;
		try {
			InputStream istr = getAssets().open(ID);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (Exception e) {
			Log.d(""+ID, "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"+e.getMessage());
		}
		return bitmap;
	}

	/**
	 * Mirrors the image across the x axis with a (-1, 1) scale and filtered resampling; returns
	 * null only when opening or decoding throws.
	 */
	Bitmap FlipHorizontal(String ID) {
		Bitmap bitmap = null;
		try {
			InputStream istr = getAssets().open(ID);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (Exception e) {
			Log.d(""+ID, "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"+e.getMessage());
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(-1.0f, 1.0f);
		matrix.postRotate(0);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		return bitmap;
	}
	

	
	/**
	 * Cuts font_strip.png into 11 equal columns by integer division, e.g. a 330-pixel strip gives
	 * 30-pixel columns starting at 30*i, and registers all 11 as ZERO planes in order.
	 */
	void font() {
		Bitmap fontbmp=LoadImgfromAsset("font_strip.png");
		for (int i = 0; i < 10; i++) 
			addplane(renderer, Bitmap.createBitmap(fontbmp, fontbmp.getWidth() * i / 11, 0,  fontbmp.getWidth() / 11, fontbmp.getHeight(), null, true),M.TPYE.ZERO);	
		// Column 10, the last of the eleven.
		addplane(renderer, Bitmap.createBitmap(fontbmp, fontbmp.getWidth() * 10 / 11, 0,  fontbmp.getWidth() / 11, fontbmp.getHeight(), null, true),M.TPYE.ZERO);	
	}
	
	/**
	 * Returns the Start from the latest onCreate, or null before any has run.
	 */
	public static Context getContext() {
        return CONTEXT;
    } 

	
	@Override
	protected void onPause()
	{
		super.onPause();
		M.stop(this);
	}
	void confirmExit()
	{
		// The positive button sets M.GameScreen and finishes the activity; the negative one does
		// nothing beyond the dialog's default dismissal.
		new AlertDialog.Builder(Start.this)
        .setIcon(R.drawable.icon)
        .setTitle("Do you want to Exit?")
        .setPositiveButton("Now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
              M.GameScreen=M.GameStart;
              finish();
            }   
        })
        .setNegativeButton("Later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
              
            }
        })
     .show();
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		// playgamebg runs only when GameScreen is GamePlay and setValue is set. Every other case
		// calls Stopgamebg.
		if(M.GameScreen==M.GamePlay)
		{
		if(M.setValue)
		{
			M.playgamebg(this, R.drawable.gamebg);	
		}
		else
		{
			M.Stopgamebg();
		}
		}
		else
		{
			M.Stopgamebg();
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
}
