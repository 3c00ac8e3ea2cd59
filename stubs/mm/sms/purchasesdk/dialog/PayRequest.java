/*
 * Stand-in for the SMS billing SDK, which cannot be had here: one order's request.
 */
package mm.sms.purchasesdk.dialog;

public class PayRequest {
	private final String paycode;

	public PayRequest(String paycode) {
		this.paycode = paycode;
	}

	public String getPaycode() {
		return paycode;
	}
}
