// Stand-in for the Egame SMS billing SDK's listener: the answers that EgamePay.pay gives.
package cn.egame.terminal.smspay;

public interface EgamePayListener {
	void paySuccess(String payCode);

	void payFailed(String payCode, int errorCode);

	void payCancel(String payCode);
}
