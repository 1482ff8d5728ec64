// Stand-in for the uni mini-program runtime SDK (io.dcloud), a host SDK that needs a device: how a mini program is opened:
// the page to go to and the data handed to it.
package io.dcloud.feature.unimp.config;

import org.json.JSONObject;

public class UniMPOpenConfiguration {
    public String redirectPath;
    public JSONObject extraData;
}
