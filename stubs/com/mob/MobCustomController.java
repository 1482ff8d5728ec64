// Stand-in for the MobSDK (com.mob), host SDK of the share SDK: the controller handed over with the privacy
// consent; the default one leaves every choice to the SDK.
package com.mob;

public class MobCustomController {
}
