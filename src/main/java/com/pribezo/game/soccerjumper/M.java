/*
 * Holds the game's shared static state and helpers: screen and gameplay constants, six MediaPlayer
 * instances for effects and background music, private-file reads and writes, and blocking HTTP
 * downloads of a file or a bitmap. The players are created lazily, either all together by
 * loadSound or one at a time by the soundN methods and playgamebg. stop releases every player and
 * nulls its field, so either path can create it again. setValue is checked before every start
 * call, so clearing it blocks new sounds but does not stop ones already playing. The download
 * methods block the calling thread and report failure as false or null.
 */
package com.pribezo.game.soccerjumper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

public class M {
	public static final String Link="https://play.google.com/store/apps/developer?id=Sample+Developer";
	/**
	 * DownloadFromUrl opens its output file through this instance, so it must be non-null before
	 * that call.
	 */
	static Start mStart=null;
	 public static float ScreenWidth;
	 public static float ScreenHeight;

	 /**
	  * Life and GameGoingtoStart both equal 5, so a value of 5 matches either name.
	  */
	 public static  int GameScreen=0;// 0 Start - 1 Game Play - 2 Game over -3 hightscore - 4 re Start
	 public static final int GameStart=0,GamePlay=1,GameOver=2,GameHighScore=3,GameRetry2Start=4,Life=5,GameGoingtoStart=5,GameGoingtoUp=6,GamePause=7;
	 public static int Diff=200,gapWidth=20,SJump=-20,decMy=10;
	 public final static int Dc=1,TotalSep=6,xIncSlow=1,xIncNormal=2,xIncFast=4,bounce=6;
	 public static int xInc=xIncNormal;
	 private static MediaPlayer mp=null;
	
	 
	 /**
	  * When false, the soundN methods and playgamebg skip start(); players that are already
	  * playing keep going.
	  */
	 public static boolean setValue=true;
	 private static MediaPlayer   mpEffect=null;
 	 private static MediaPlayer   mpEffect2=null;
 	 private static MediaPlayer   mpEffect3=null;
 	 private static MediaPlayer   mpEffect4=null;
 	 private static MediaPlayer   mpEffect5=null;


 	 private static MediaPlayer   mpEffect6=null;
	 public static boolean pause=false;

	 //---------------------------------------------------------------------
	    public static void loadSound(Context context){
	    	// A player is created only if its field is null, so repeated calls reuse existing
	    	// players and only recreate those that stop has released.
	    	if(mpEffect == null)
	    	    	mpEffect = MediaPlayer.create(context,R.drawable.jumpsound);
	    	if(mpEffect2 == null)
	    	    	mpEffect2 = MediaPlayer.create(context,R.drawable.birdsound);
	    	if(mpEffect3 == null)
	    	    	mpEffect3 = MediaPlayer.create(context,R.drawable.rotsound);
	    	if(mpEffect4 == null)
	    	    	mpEffect4 = MediaPlayer.create(context,R.drawable.landsound);
	    	if(mpEffect5 == null)
	    	    	mpEffect5 = MediaPlayer.create(context,R.drawable.gameov);
	    	if(mpEffect6 == null)
	    	    	mpEffect6 = MediaPlayer.create(context,R.drawable.gamebg);

	    }
	    /**
	     * Each non-null player is stopped, released and then nulled, so later calls build a fresh
	     * player instead of using a released one. The context argument is not used.
	     */
	    public static void stop (Context context){
	    	if(mpEffect != null){
	    		mpEffect.stop();
	    		mpEffect.release();
	    		mpEffect=null;
		    }
	    	if(mpEffect2 != null){
	    		mpEffect2.stop();
	    		mpEffect2.release();
	    		mpEffect2=null;
		    }
	    	if(mpEffect3 != null){
	    		mpEffect3.stop();
	    		mpEffect3.release();
	    		mpEffect3=null;
		    }
	    	if(mpEffect4 != null){
	    		mpEffect4.stop();
	    		mpEffect4.release();
	    		mpEffect4=null;
		    }
	    	if(mpEffect5 != null){
	    		mpEffect5.stop();
	    		mpEffect5.release();
	    		mpEffect5=null;
	    	}
	    	if(mpEffect6 != null){
	    		mpEffect6.stop();
	    		mpEffect6.release();
	    		mpEffect6=null;
		    }
	    }
	    public static void sound1(Context context,int x){
	    	// The id x is used only when the player is null; once loadSound has run, the existing
	    	// player keeps its own resource and x is ignored.
	    	if(mpEffect == null)
    	    	mpEffect = MediaPlayer.create(context,x);
	    	// A clip that is already playing is not restarted, so a repeated trigger during
	    	// playback is dropped.
	    	if(!mpEffect.isPlaying()){
	    	if(setValue){
	    		mpEffect.start();
	    	}
	    }
	    }
	    public static void sound2(Context context,int x){
			 	if(mpEffect2 == null)
	    	    	mpEffect2 = MediaPlayer.create(context,x);
			 	if(!mpEffect2.isPlaying()){
			 	if(setValue){
			    	mpEffect2.start();
			 	}}
		}     
	    public static void sound3(Context context,int x){
	    	if(mpEffect3 == null)
    	    	mpEffect3 = MediaPlayer.create(context,x);
	    	if(!mpEffect3.isPlaying()){
	    	if(setValue){
		    	mpEffect3.start();						    
		    }}}
	    public static void sound4(Context context,int x){
	    	if(mpEffect4 == null)
    	    	mpEffect4 = MediaPlayer.create(context,x);
	    	if(!mpEffect4.isPlaying()){
	    	if(setValue){
		    	mpEffect4.start();						    
		    }
	    	}
	    }
	    public static void sound5(Context context,int x){
	    	if(mpEffect5 == null)
    	    	mpEffect5 = MediaPlayer.create(context,x);
	    	if(!mpEffect5.isPlaying()){
	    	if(setValue){
		    	mpEffect5.start();	
		    	
		    }
	    	}
	    }
	    public static void playgamebg(Context context,int Sound){
	    	try{
	    		// All six players are released first, so the background track is always recreated
	    		// and starts from the beginning, and any effect that is playing is cut off.
	    		stop(context);
				if(setValue){
					if(mpEffect6 == null)
	    	    	mpEffect6 = MediaPlayer.create(context,Sound);
			    	if(!mpEffect6.isPlaying()){
			    	// Looping is turned on for every id except R.style.AppTheme; with that id the
			    	// track plays once.
			    	if(Sound!=R.style.AppTheme)
			    	mpEffect6.setLooping(true);
			    	mpEffect6.start();
					}
			    }
	    		}catch(Exception e){
				}
	    }
    //---------------------------------------------------------------------    
	    public static void Stopgamebg(){
	    	// Any exception from pause is swallowed.
	    	try{
	    	if(mpEffect6 != null){
	            	Log.d("=================", "=====================loopStop========================================");
	            	// The player is paused, not released; a later playgamebg still releases it
	            	// through stop and plays the track from the start.
	            	mpEffect6.pause();
		    	}
	    	}
	    	catch(Exception ex){}
	}
	//File Controler Part	
	public static final String score="score.dat";
	public static void WriteSettings(Context context,String Filename,String data) 
	{ 
		FileOutputStream fOut = null; 
		OutputStreamWriter osw = null; 
		try 
		{ 
			// The cast requires an Activity; a ClassCastException or an I/O failure is caught and
			// logged. MODE_PRIVATE replaces any earlier content of the file.
			fOut = ((Activity)context).openFileOutput(Filename,Context.MODE_PRIVATE); 
			osw = new OutputStreamWriter(fOut); 
			osw.write(data); 
			osw.flush(); 
		}catch(Exception e){
			Log.d(e.toString(), "EWEEEEEEEEEEEEEEEEEEEEEE");
		}finally 
		{ 
			try 
			{ 
				// The writer is closed before the stream it wraps.
				if ( osw != null ) 
					osw.close(); 
				if ( fOut != null ) 
					fOut.close(); 
			} catch (IOException e){e.printStackTrace();} 
		} 
	} 

	public static String ReadSettings(Context context,String Filename){
		FileInputStream fIn=null;  
		byte[] inputBuffer = new byte[255]; 
		String data = null; 
		               
		try 
		{ 
			fIn = ((Activity)context).openFileInput(Filename); 
		  
			if(fIn != null) 
			{ 
				// The string length comes from available(), and a single read fills at most the
				// 255-byte buffer.
				int l = fIn.available(); 
				fIn.read(inputBuffer); 
				data = new String(inputBuffer, 0, l ); 
			} 
		}catch(Exception e){e.printStackTrace();}finally{ 
			try 
			{ 
				 
				if ( fIn != null ) 
					fIn.close(); 
			} catch (IOException e){e.printStackTrace();} 
		} 
		// A missing file or a failed read leaves data null, so callers get "0". For example, a
		// first run with no score file returns "0".
		if(null==data)
			data="0";
		return data; 
	}
	
	public static String localfile="d.dat";
	// returns the index of the first occurrence of c, or the length of s if there is none
	static int split(String s, char c)
	{
		int i = 0; // iterates string

		// For example, split("ab:c", ':') stops at index 2, and split("abc", ':') runs to the end
		// and returns 3.
		for (i = 0; i < s.length(); i++)
			if (s.charAt(i) == c)
				break;

		return i;
	}

	public static String apkFILE="1.apk";
	public static Boolean DownloadFromUrl(String manourl) {
    	boolean downloaded=false;
	      try {
	             URL url = new URL(manourl);
	             File file = new File(localfile);
	             if(file.isFile())
	             {
	              if(file.delete())
	               Log.d("","file deleted");
	              else
	               Log.d("","file delete Error");
	              }
	             /* Making a connection to url */
	   URLConnection ucon = url.openConnection();
	   // Only the connect step is limited to 3000 ms; no timeout is set here for reading the
	   // response.
	   ucon.setConnectTimeout(3000);
	   ucon.connect();
	             
	   /* Defining InputStreams to read from the URLConnection. */
	   InputStream is = ucon.getInputStream();
	   BufferedInputStream bis = new BufferedInputStream(is);
	   
	   /*
	    * Read bytes to the Buffer until there is nothing more to read(-1).
	    */
	   ByteArrayBuffer baf = new ByteArrayBuffer(50);
	   int current = 0;
	   try {
	   // Bytes are read one at a time into a buffer that starts at 50 bytes and grows, so the
	   // whole response is held in memory before anything is written.
	   while ((current = bis.read()) != -1) {
	    baf.append((byte) current);
	   }
	   } finally {
	    bis.close();
	   }
	   
	   // openFileOutput is reached only after the full body has been read, so a read failure never
	   // opens the private file.
	   FileOutputStream fos = mStart.openFileOutput(localfile,Context.MODE_PRIVATE);
	   try {
	    fos.write(baf.toByteArray());
	   } finally {
	    fos.close();
	   }
	   // This is set only when every step has succeeded; an IOException at any point returns
	   // false.
	   downloaded=true;
	   Log.d("","---------------<==>--------------");
	 } catch (IOException e) {

	 }
	  return downloaded;
    }
//==================================================================================================================================
	public static enum TPYE{BG_MENU,PLAY,SOUND_ON,SOUND_OFF,MORE,HS,EXIT,PLAY_SEL,SOUND_SEL,MORE_SEL,HS_SEL,EXIT_SEL,BG,STEP,SNOW,BALL,STEP_EGG,EGG,JUMP,FLAYWING1,BIG2SMALL,FLAYWING2,REST,FLAY,FLAYFLIP,CIRCLE,STAR,WING_TOKRI,GAMEOVER,AGAIN,MENU,AGAIN_SEL,MENU_SEL,ZERO,GAMEPAUSE,HSCORE,BACK_SEL,BACK,ICNPLAY,ICNPAUSE,BENNAR,NOTHING,GAMEPLAYSOUNDON,GAMEPLAYSOUNDOFF,GAMEPLAYSOUNDSEL};
	/**
	 * Returns null when the connection or the read throws an IOException, or when BitmapFactory
	 * cannot decode the data.
	 */
	public static Bitmap DownloadImgFromUrl(String manourl) {
		Bitmap bitmap=null;
	      try {
	             URL url = new URL(manourl);
	             /* Making a connection to url */
	   URLConnection ucon = url.openConnection();
	   ucon.setConnectTimeout(3000);
	   ucon.connect();
	             
	   /* Defining InputStreams to read from the URLConnection. */
	   InputStream is = ucon.getInputStream();
	   BufferedInputStream bis = new BufferedInputStream(is);
	   
	   bitmap = BitmapFactory.decodeStream(bis);
	   bis.close();
	   is.close();
	  } catch (IOException e) {

	  } 
	  return bitmap;
    }
	public static String appId="1";
	public static String manoURL="http://www.studio.example/wap/index.php";
	public static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	/**
	 * Banner and APK are built from appId once at class load; changing appId later leaves them
	 * unchanged.
	 */
	public static String Banner="http://www.studio.example/wap/images/app/"+appId+"/banner320.png";
	public static String APK="http://www.studio.example/wap/index.php?id="+appId+"&&file=apk";


}
