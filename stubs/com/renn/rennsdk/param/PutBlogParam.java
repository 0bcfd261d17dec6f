// Stands in for the Renren SDK's com.renn.rennsdk.param.PutBlogParam: posting a blog entry.
package com.renn.rennsdk.param;

import com.renn.rennsdk.RennParam;

public class PutBlogParam extends RennParam {
	public void setTitle(String title) {
		values.put("title", title);
	}

	public void setContent(String content) {
		values.put("content", content);
	}
}
