// Stands in for the Renren SDK's com.renn.rennsdk.RennResponse: the answer to a Renren API call.
package com.renn.rennsdk;

import org.json.JSONObject;

import java.util.Map;

public class RennResponse {
	private final JSONObject response;

	RennResponse(Map<String, String> values) {
		response = new JSONObject(values);
	}

	@Override
	public String toString() {
		return response.toString();
	}
}
