/*
 * Stand-in for the SMS billing SDK, which cannot be had here: the requests and size of a pay
 * dialog.
 */
package mm.sms.purchasesdk.dialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogConfig {
	private final Map<String, PayRequest> requestMap = new HashMap<String, PayRequest>();
	private final List<String> requestKeys = new ArrayList<String>();
	private final int width;
	private final int height;

	public DialogConfig(PayRequest request, int width, int height) {
		requestMap.put(request.getPaycode(), request);
		requestKeys.add(request.getPaycode());
		this.width = width;
		this.height = height;
	}

	public Map<String, PayRequest> getRequestMap() {
		return requestMap;
	}

	public List<String> getRequestKeys() {
		return requestKeys;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
