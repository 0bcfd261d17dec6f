// Stands in for the Renren SDK's com.renn.rennsdk.RennParam: the parameters of a Renren API call.
package com.renn.rennsdk;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class RennParam {
	protected final Map<String, String> values = new LinkedHashMap<String, String>();
}
