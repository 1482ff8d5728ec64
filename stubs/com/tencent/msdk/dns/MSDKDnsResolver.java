// Stand-in for the HTTPDNS SDK (com.tencent.msdk.dns): the resolver. Names are left to the system resolver, so
// starting it only keeps the settings; no HTTPDNS server is contacted and nothing is looked up in advance.
package com.tencent.msdk.dns;

import android.content.Context;

public class MSDKDnsResolver {

    private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();

    private Context context;
    private DnsConfig config;

    public static MSDKDnsResolver getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DnsConfig config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
    }
}
