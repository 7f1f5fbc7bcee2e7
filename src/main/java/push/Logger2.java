/*
 * Every log call first appends to a shared text file when the SHARED_FILE_LOGS_ENABLED preference
 * is on. It then writes to logcat when debugEnabled is set. Last, it sends a broadcast when
 * broadcastEnabled is set and the context in contextRef is still alive. Until other code sets
 * contextRef, or once its referent is collected, only logcat output can happen. The four public
 * methods differ in log level, in whether an exception is attached, and in the text sent to each
 * output.
 */
package push;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;

import app.push2.ComposeSlotUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Locale;

/**
 * Logs messages and exceptions to logcat, to a shared log file and as broadcasts, each when enabled.
 */
public abstract class Logger2 {

    /**
     * Prefixed to logcat tags and broadcast text, so the tag "g" logs as "[XPush]-g".
     */
    public static final String LOG_PREFIX = "[XPush]-";

    /**
     * Computed once when the class loads, from the external storage root plus "/Documents/";
     * writeLogFile appends the file name to it.
     */
    public static final String LOG_DIRECTORY = Environment.getExternalStorageDirectory() + "/Documents/";

    /**
     * A weak reference never keeps the context alive; once it is collected, file output and
     * broadcasts stop without any error.
     */
    public static WeakReference contextRef;

    /**
     * Gates only logcat output; file and broadcast output do not depend on it.
     */
    public static boolean debugEnabled;

    public static boolean broadcastEnabled;

    /**
     * Logs an exception and broadcasts it when broadcasting is enabled.
     *
     * @param tag the tag to be used when logging
     * @param e the exception to be logged
     */
    public static void logException(String tag, Exception e) {
    	// The file entry holds the tag and the full stack trace and is written regardless of
    	// debugEnabled.
    	writeLogFile(ComposeSlotUtils.prefixed(tag, " - ").append(Log.getStackTraceString(e)).toString());
        if(debugEnabled){
            Log.e(LOG_PREFIX + tag, "Exception: ", e);
        }
        // The second null check below covers the referent being collected between the two get
        // calls.
        if (contextRef != null && contextRef.get() != null) {
        	Context context = (Context) contextRef.get();
	        if (context != null && broadcastEnabled) {
	        	StringBuilder message = new StringBuilder();
	            message.append(LOG_PREFIX);
	            // The broadcast text is the prefix plus the stack trace only; the tag is not
	            // included.
	            message.append(Log.getStackTraceString(e));
	
	            Intent eventMessage = new Intent("ie.imobile.extremepush.action_event_message");
	            eventMessage.putExtra("extras_message", message.toString());
	            // setPackage limits delivery to receivers in the app's own package.
	            eventMessage.setPackage(context.getPackageName());
	            context.sendBroadcast(eventMessage);
	        }
        }
    }

    /**
     * Logs a message and broadcasts it when broadcasting is enabled.
     *
     * @param tag the tag to be used when logging
     * @param msg the message to be logged (and broadcast)
     */
    public static void logError(String tag, String msg) {
    	// The file gets "tag - msg", while the broadcast carries "[XPush]-msg" without the tag.
    	writeLogFile(tag + " - " + msg);
        if (debugEnabled) {
            Log.e(LOG_PREFIX + tag, msg);
        }
        if (contextRef != null && contextRef.get() != null) {
        	Context context = (Context) contextRef.get();
	        if (context != null && broadcastEnabled) {
	            Intent eventMessage = new Intent("ie.imobile.extremepush.action_event_message");
	            eventMessage.putExtra("extras_message", LOG_PREFIX + msg);
	            eventMessage.setPackage(context.getPackageName());
	            context.sendBroadcast(eventMessage);
	        }
        }
    }
    
    /**
     * Unlike logException, the file gets tag and message without the stack trace, and logcat gets
     * both message and exception. The broadcast gets the stack trace without the message.
     */
    public static void logExceptionMessage(String tag, String msg, Exception e) {
    	writeLogFile(tag + " - " + msg);
        if (debugEnabled) {
            Log.e(LOG_PREFIX + tag, msg, e);
        }
        if (contextRef != null && contextRef.get() != null) {
        	Context context = (Context) contextRef.get();
	        if (context != null && broadcastEnabled) {
	        	StringBuilder message = new StringBuilder();
	            message.append(LOG_PREFIX);
	            message.append(Log.getStackTraceString(e));
	
	            Intent eventMessage = new Intent("ie.imobile.extremepush.action_event_message");
	            eventMessage.putExtra("extras_message", message.toString());
	            eventMessage.setPackage(context.getPackageName());
	            context.sendBroadcast(eventMessage);
	        }
        }
    }

    /**
     * Logs a message and broadcasts it when broadcasting is enabled.
     *
     * @param tag the tag to be used when logging
     * @param msg the message to be logged (and broadcast)
     */
    public static void logDebug(String tag, String msg) {
    	// Behaves like logError except that logcat output is at debug level instead of error
    	// level.
    	writeLogFile(tag + " - " + msg);
        if (debugEnabled) {
            Log.d(LOG_PREFIX + tag, msg);
        }
        if (contextRef != null && contextRef.get() != null) {
        	Context context = (Context) contextRef.get();
	        if (context != null && broadcastEnabled) {
	        	Intent eventMessage = new Intent("ie.imobile.extremepush.action_event_message");
	            eventMessage.putExtra("extras_message", LOG_PREFIX + msg);
	            eventMessage.setPackage(context.getPackageName());
	            context.sendBroadcast(eventMessage);
	        }
        }
    }
    
    /**
     * Failures here go only to logcat under the tag "Logging" and are never rethrown. It logs
     * through Log directly, not the methods above, which would call back into writeLogFile.
     */
    public static void writeLogFile(String message) {
    	try {
    		if (contextRef != null && contextRef.get() != null) {
    			Context context = (Context) contextRef.get();
        		// The preference is read on every call with false as the default, so file logging
        		// stays off unless explicitly turned on.
        		if (com.facebook.imagepipeline.nativecode.b_2.getBoolean(context, "SHARED_FILE_LOGS_ENABLED", false)) {
        			// Generate message in format: "date \t message"
	        		String m = "";
	    			Calendar now = Calendar.getInstance(Locale.ENGLISH);
		            now.setTimeInMillis(System.currentTimeMillis());
		            // Each line is the time in dd-MM-yyyy kk:mm:ss form, a tab, then the message,
		            // ended by the platform line separator.
		            String timeString = (DateFormat.format("dd-MM-yyyy kk:mm:ss", now)).toString();
		            m += timeString + "\t" + message;
		            
		            File folder = new File(LOG_DIRECTORY);
		    		// The mkdir result is ignored; if the folder cannot be made, the later file
		    		// calls fail and are logged by the catch blocks below.
		    		folder.mkdir();
		    		
		    		String filePath = LOG_DIRECTORY + "XPushLogsTxt.txt";
		    		File file = new File(filePath);
		    		if (!file.exists()) {
		    			file.createNewFile();
		    		}
		    		// Append mode keeps earlier entries, and try-with-resources closes the stream
		    		// even when the write throws.
		    		try (FileOutputStream writer = new FileOutputStream(file,true)) {
		    			writer.write((m+System.getProperty("line.separator")).getBytes());
		    		}
        		}
    		}
    	} catch (FileNotFoundException e) {
    		Log.d("Logging", e.getMessage());
    	} catch (IOException e) {
    		Log.d("Logging", e.getMessage());
    	}
    }
}
