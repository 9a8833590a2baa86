// Stand-in for AndroidAcp's com.mylhyl.acp.AcpListener (no registry serves the library).
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
