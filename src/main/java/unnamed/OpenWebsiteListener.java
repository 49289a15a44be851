/*
 * Website button handler: opens a fixed web address in an external viewer by starting an
 * ACTION_VIEW intent from the game activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import hll.kxyfyh.act.GameMain;

class OpenWebsiteListener implements ClickListener {
	
	final MainMenuLayer owner ;

	OpenWebsiteListener(MainMenuLayer owner) {
		this.owner = owner ;
	}
	
	@Override
	public void onClick(SelectableNode button) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://list.example/android?language=en&tag=store")) ;
		GameMain.instance.startActivity(intent) ;
	}
	
}
