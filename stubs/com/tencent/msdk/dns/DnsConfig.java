// Stand-in for the HTTPDNS SDK (com.tencent.msdk.dns): the resolver's settings. The stand-in resolver never
// talks to an HTTPDNS server, so the settings are only kept.
package com.tencent.msdk.dns;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Collects resolver settings through a chained Builder, but build() carries over only the appId,
 * the pre-lookup domains and the timeout and drops every other setting, which the HTTPDNS SDK's
 * config keeps for its queries.
 */
public class DnsConfig {

    final String appId;
    final List<String> preLookupDomains;
    final int timeoutMills;

    private DnsConfig(Builder builder) {
        this.appId = builder.appId;
        this.preLookupDomains = builder.preLookupDomains;
        this.timeoutMills = builder.timeoutMills;
    }

    public static class Builder {
        private String appId;
        private String dnsId;
        private String dnsKey;
        private String dnsIp;
        private String token;
        private boolean desHttp;
        private int logLevel;
        private List<String> preLookupDomains = Collections.emptyList();
        private int customNetStack;
        private int timeoutMills = 2000;
        private boolean enableReport;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder dnsId(String dnsId) {
            this.dnsId = dnsId;
            return this;
        }

        public Builder dnsKey(String dnsKey) {
            this.dnsKey = dnsKey;
            return this;
        }

        public Builder dnsIp(String dnsIp) {
            this.dnsIp = dnsIp;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder desHttp() {
            this.desHttp = true;
            return this;
        }

        public Builder logLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder preLookupDomains(String... domains) {
            this.preLookupDomains = Arrays.asList(domains);
            return this;
        }

        public Builder setCustomNetStack(int customNetStack) {
            this.customNetStack = customNetStack;
            return this;
        }

        public Builder timeoutMills(int timeoutMills) {
            this.timeoutMills = timeoutMills;
            return this;
        }

        public Builder enableReport(boolean enableReport) {
            this.enableReport = enableReport;
            return this;
        }

        public DnsConfig build() {
            return new DnsConfig(this);
        }
    }
}
