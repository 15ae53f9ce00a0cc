// Stand-in for Acp (com.mylhyl.acp.AcpListener): the answer to a permission request.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    /** 全部已授权 */
    void onGranted();

    /** 被拒绝的权限 */
    void onDenied(List<String> permissions);
}
