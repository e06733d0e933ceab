/*
 * Reads the emoji.txt asset as UTF-8 into a list of lines, one per entry, which EmojiManager then
 * parses.
 */
package com.welbetec.greenchat.emoji;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class EmojiLoader {
	public static List<String> readEmojiLines(Context context) {
		try {
			List<String> emojiList = new ArrayList<String>();
			String path = "emoji.txt";
			InputStream inputStream = context.getResources().getAssets().open(path);
			// Closing the reader also closes the asset stream it wraps.
			try (BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"))) {
				String line;
				while ((line = br.readLine()) != null) {
					emojiList.add( line);
				}
			}
			return emojiList;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
