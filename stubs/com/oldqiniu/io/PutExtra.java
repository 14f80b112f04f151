// Stand-in for the repackaged old Qiniu upload SDK (com.oldqiniu.io.PutExtra): optional upload parameters.
package com.oldqiniu.io;

import java.util.HashMap;

public class PutExtra {
    public HashMap<String, String> params = new HashMap<String, String>();
    public String mimeType;
}
