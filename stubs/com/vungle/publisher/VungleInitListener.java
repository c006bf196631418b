// Stand-in for the Vungle SDK's init callback (no registry serves the SDK; ad services are not
// rebuilt).
package com.vungle.publisher;

public interface VungleInitListener {

    void onSuccess();

    void onFailure(Throwable throwable);
}
