// Stand-in for the GroMore ad network, which is not served here: an ad is a plain placeholder
// view, one solid colour for each ad type, with a word naming the type and the position.
package adnet;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdNetwork {

	/** adType 1 reward video, 7 banner, 8 insert. */
	public static View load(Context context, int adType, int pos) {
		TextView ad = new TextView(context);
		ad.setText((adType == 1 ? "video " : adType == 7 ? "banner " : "insert ") + pos);
		ad.setBackgroundColor(adType == 1 ? 0xff283593 : adType == 7 ? 0xff2e7d32 : 0xffc62828);
		ad.setTextColor(Color.WHITE);
		ad.setGravity(Gravity.CENTER);
		ad.setPadding(40, 40, 40, 40);
		return ad;
	}
}
