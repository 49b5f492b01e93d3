/*
 * Holds app-wide mutable static state: a preferences name, a quote list, a list of file path
 * strings and a single path. Any class in the process can read or change it, and nothing here
 * synchronizes access.
 */
package com.zaldavia.bithdayframes.greetings.songs.utility;

import com.zaldavia.bithdayframes.greetings.songs.model.BewafaQuote;

import java.util.ArrayList;
import java.util.List;

public class Global {

	public static String sharedPreferences = "LoveGujaratiShayari";
	public static List<BewafaQuote> imageArry = new ArrayList<>();
	public static  List<String> FilePathStrings = new ArrayList<String>();
	public static  String path;
}
