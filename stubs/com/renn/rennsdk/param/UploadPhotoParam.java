// Stands in for the Renren SDK's com.renn.rennsdk.param.UploadPhotoParam: uploading a photo with a
// description.
package com.renn.rennsdk.param;

import com.renn.rennsdk.RennParam;

import java.io.File;

public class UploadPhotoParam extends RennParam {
	public void setDescription(String description) {
		values.put("description", description);
	}

	public void setFile(File file) {
		values.put("file", file.getPath());
	}
}
