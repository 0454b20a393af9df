// Stand-in for UXCam's server settings (not served here): the verification URL per environment
// name, with a placeholder for the region. The vendor's hosts are not named here: the map starts
// empty and nothing is sent until a URL is put in it.
package com.uxcam.internals;

import java.util.HashMap;
import java.util.Map;

public final class ServerConfig {
    public final Map<String, String> urls = new HashMap<>();
    public final String regionPlaceholder = "{region}";
    public final EnvironmentProvider environmentProvider;

    public ServerConfig(EnvironmentProvider environmentProvider) {
        this.environmentProvider = environmentProvider;
    }
}
