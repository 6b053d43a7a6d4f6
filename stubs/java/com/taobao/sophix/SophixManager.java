// Stand-in for Alibaba Sophix's SophixManager (hot fix): there is no patch server here, so no
// patch is ever found or loaded.
package com.taobao.sophix;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void queryAndLoadNewPatch() {
    }
}
