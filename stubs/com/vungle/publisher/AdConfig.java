// Stand-in for the Vungle SDK's per-play settings (no registry serves the SDK; ad services are not
// rebuilt). The plug-in passes none, so it holds nothing.
package com.vungle.publisher;

public class AdConfig {
}
