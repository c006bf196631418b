// Stand-in for the Vungle SDK's ad event callbacks (no registry serves the SDK; ad services are not
// rebuilt).
package com.vungle.publisher;

public interface VungleAdEventListener {

    void onAdEnd(String placementReferenceId, boolean wasSuccessFulView, boolean wasCallToActionClicked);

    void onAdStart(String placementReferenceId);

    void onUnableToPlayAd(String placementReferenceId, String reason);

    void onAdAvailabilityUpdate(String placementReferenceId, boolean isAdAvailable);
}
