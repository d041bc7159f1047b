/*
 * Wraps one MediaPlayer for one sound URI and drives it with integer action codes passed to
 * runAudioAction. CREATE must come first; PLAY, MUTE, UNMUTE and STOP do nothing while the player
 * is null. isPrepared is shared by PLAY, STOP and the completion callback, and decides whether
 * prepare() runs again before start(). CONT mode loops the sound and SINGLE plays it once.
 * nullObjects releases the player.
 */
package syvilin.racewithmoto;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class AudioPlayer implements MediaPlayer.OnCompletionListener 
{
	/**
	 * Values for playerMode: SINGLE plays once per PLAY and CONT loops.
	 */
	public static final int SINGLE = 0;
    public static final int CONT = 1;
	
	/**
	 * Action codes accepted by runAudioAction; an unknown code falls to the default branch and
	 * does nothing.
	 */
	public static final int CREATE = 0;
    public static final int PLAY = 1;
    public static final int MUTE = 2;
    public static final int UNMUTE = 3;
    public static final int STOP = 4;
	
    private int soundid;
    private MediaPlayer mediaPlayer;
	private int playerMode = SINGLE;
	private String playerName = null;
	private String soundFile;
	
	boolean isPrepared = false;
	
	/**
	 * The same level is applied to both channels when the player is created and again on UNMUTE,
	 * so unmuting restores this value and not any other.
	 */
	float volume = 0.7f;
	
	public int playerState = 0;
	public int ACTION;
	 
	public AudioPlayer(String name, int mode, String file, int id) 
    {
		playerName = name;
		playerMode = mode;
		soundFile =  file;
		soundid = id;
    }
	
	/**
	 * On any failure the half-built player is released and dropped, so later actions do nothing.
	 */
	private void createPlayer(Context ct) 
	{
		try 
	    {
			mediaPlayer = new MediaPlayer();
			// The file string is parsed as a URI, so it must be in a form the given Context can
			// resolve, not a plain file path.
			mediaPlayer.setDataSource(ct, Uri.parse(soundFile));
			mediaPlayer.prepare();
			isPrepared = true;
			// The listener and volume are set only after prepare() succeeds.
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setVolume(volume, volume);
		}
	    catch (Exception e) 
	    {
			e.printStackTrace();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * Resets the flag that PLAY checks before calling prepare() again.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
	      synchronized(this)
	      {
	          this.isPrepared = false;
	      }
	}
	
	public void runAudioAction(int action, Context ct) 
	{
	
        switch (action) 
        {
	        case CREATE:
	        {
	        	createPlayer(ct);
	            break;
	        }
	        case PLAY:
	        {
	            if(mediaPlayer != null)
	            {
	                // Looping is switched on at every PLAY. A looping MediaPlayer does not report
	                // completion, so isPrepared stays true while it loops.
	                if(playerMode == CONT)
	                {
	                    mediaPlayer.setLooping(true);
	                    if(!mediaPlayer.isPlaying())
	                    {
	                        try
	                        {
	                            // The flag is false after STOP, so playback resumes through
	                            // prepare() and then start().
	                            if(!isPrepared)
	                            {
	                            	mediaPlayer.prepare();	        	                          
	                            }
	                            mediaPlayer.start();
	                        }
	                        catch(IllegalStateException ex)
	                        {
	                            ex.printStackTrace();
	                        } 
	                        catch (IOException e) 
	                        {
	                            e.printStackTrace();
	                        }
	                    }//ends if mediaPlayer.isPlaying()
	                }//ends if(playerMode == CONT)
	                else
	                {
	                    if(!mediaPlayer.isPlaying())
	                    {
	                        mediaPlayer.setLooping(false);
	                        try
	                        {
	                            // A stopped player is prepared again before start(); stop()
	                            // first brings a completed one to that same state.
	                            if(!isPrepared)
	                            {
	                                mediaPlayer.stop();
	                                mediaPlayer.prepare();
	                                isPrepared = true;
	                            }
	                            mediaPlayer.start();
	                        }
	                        catch (IOException e)
	                        {
	                            e.printStackTrace();
	                        }
	                    }
	                }//ends else
	            }//ends if(mediaPlayer != null)
	            break;
	        }//ends case PLAY
	        // Muting only sets the volume to zero and leaves playback running; UNMUTE restores the
	        // volume field.
	        case MUTE:
	        {
	            if(mediaPlayer != null)
	            {
	            	mediaPlayer.setVolume(0.0f,0.0f);
	            }
	            break;
	        }//ends case MUTE
	        case UNMUTE:
	        {
	            if(mediaPlayer != null)
	            {
	            	mediaPlayer.setVolume(volume,volume);
	            }
	            break;
	        }//ends case UNMUTE
	        case STOP:
	        {
	            if(mediaPlayer != null)
	            {
	                // stop() is only called while playing; clearing isPrepared makes the next play
	                // call prepare() first.
	                if(mediaPlayer.isPlaying())
	                {
	                	mediaPlayer.stop();
	                    isPrepared = false;
	                }
	            }//ends if(mediaPlayer != null)
	            break;
	        }//ends case STOP
	        default:
	        {
	            break;
	        }//ends default
        }//ends switch
    }

	/**
	 * Reads the player directly, so it must only be called between a successful CREATE and
	 * nullObjects.
	 */
	public boolean isPlaying()
	{
		boolean res = false;
		
		if(mediaPlayer.isPlaying())
		res = true;
		
		return res;
	}
	/**
	 * Frees the native player. Until another CREATE, every later action is a no-op because of the
	 * null checks.
	 */
	public void nullObjects() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
