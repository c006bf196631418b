package com.daltetro.mm.business.protocol.resp;

/** Vungle's part of the init answer: the app's game id and one setting per placement. */
public class VungleInfo {

    private String gameId;
    private Setting[] settings;

    public String getGameId() {
        return gameId;
    }

    public Setting[] getSettings() {
        return settings;
    }

    public static class Setting {

        private String placementId;

        public String getPlacementId() {
            return placementId;
        }
    }
}
