/*
 * Dialog button listener that just dismisses the clicked dialog, whichever button fired; the
 * constructor ignores its handler argument.
 */
package obvetec.main.ch.ad;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	DismissClickListener(ProgressAlertHandler progressAlertHandler){
	
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}
}
