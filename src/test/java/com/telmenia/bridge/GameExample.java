/*
 * Runs the app under Robolectric and feeds each non-blank line to doCommand unchanged. After each
 * line, it lists every child of the content frame as an ad, in child order.
 */
package com.telmenia.bridge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gaoge.idiomboss.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Plays the game's part: starts the app, prints the config, then sends each line of the file
 * named by -Dcommands to GameToJava and prints the reply and the ads on the screen.
 * mvn -q test -Dtest=GameExample -Dcommands=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void play() throws Exception {
		AppActivity act = Robolectric.buildActivity(AppActivity.class).setup().get();
		System.out.println("config: " + GameToJava.getGameConfig());
		ViewGroup content = act.findViewById(android.R.id.content);
		for (String line : Files.readAllLines(Paths.get(System.getProperty("commands")))) {
			// Blank lines are skipped, so the command file may be spaced out.
			if (line.isBlank()) {
				continue;
			}
			System.out.println("> " + line + "\n< " + GameToJava.doCommand(line));
			StringBuilder ads = new StringBuilder("  ads on screen:");
			for (int i = 0; i < content.getChildCount(); i++) {
				// Each child is cast to TextView, so a child of any other kind would throw here.
				TextView ad = (TextView) content.getChildAt(i);
				// Any visibility other than VISIBLE prints as hidden, for example [banner 5
				// hidden].
				ads.append(" [").append(ad.getText()).append(ad.getVisibility() == View.VISIBLE ? "]" : " hidden]");
			}
			System.out.println(ads);
		}
	}
}
