// Stand-in for the Egame SMS billing SDK (billing, not rebuilt): it answers unpaid. It asks to
// confirm the charge; cancelling calls payCancel, confirming calls payFailed, since no SMS can be
// sent here. It never calls paySuccess.
package cn.egame.terminal.smspay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class EgamePay {
	public static void pay(Activity activity, final String payCode, final EgamePayListener listener) {
		new AlertDialog.Builder(activity)
		.setTitle("确认支付")
		.setMessage("计费点 " + payCode)
		.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.payFailed(payCode, -1); // no SMS could be sent
			}
		})
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.payCancel(payCode);
			}
		})
		.setCancelable(false)
		.show();
	}
}
