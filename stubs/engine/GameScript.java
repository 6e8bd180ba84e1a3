// Stand-in for the game engine's script side, which is not part of this project: it prints each
// event that the app sends to the game and keeps them in a list.
package engine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameScript {
	public static final List<String> events = new CopyOnWriteArrayList<>();

	public static void onEvent(String json) {
		System.out.println("game event: " + json);
		events.add(json);
	}
}
