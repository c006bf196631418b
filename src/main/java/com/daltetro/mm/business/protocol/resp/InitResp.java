package com.daltetro.mm.business.protocol.resp;

import java.util.List;

/** The server's answer to init, filled from its JSON by the loading app. */
public class InitResp {

    private List<CustomAdInfo> customAdInfos;
    private VungleInfo vungleInfo;

    /** The entry named name, or null when there is none. */
    public CustomAdInfo findCustomAdInfo(String name) {
        for (CustomAdInfo info : customAdInfos) {
            if (name.equals(info.getName())) return info;
        }
        return null;
    }

    public VungleInfo getVungleInfo() {
        return vungleInfo;
    }
}
