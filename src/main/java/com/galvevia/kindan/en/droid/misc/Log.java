package com.galvevia.kindan.en.droid.misc;

/** The game's log, written to android.util.Log. */
public class Log
{
	public static void w(String tag, String msg) {
		android.util.Log.w(tag, msg);
	}
}
