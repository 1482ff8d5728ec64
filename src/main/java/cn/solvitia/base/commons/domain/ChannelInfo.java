/*
 * A mutable holder for one line, filled through setters. Only the operator can be read back here,
 * but Gson writes out all non-null fields when ChannelDB stores it.
 */
package cn.solvitia.base.commons.domain;

/**
 * 服务端下发的一条线路：域名、IP、主机名与所属运营商。
 */
public class ChannelInfo {

    private String host;
    private String ip;
    private String hostName;
    private OperatorEnum operatorEnum;

    public void setHost(String host) {
        this.host = host;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public OperatorEnum getOperatorEnum() {
        return operatorEnum;
    }

    public void setOperatorEnum(OperatorEnum operatorEnum) {
        this.operatorEnum = operatorEnum;
    }
}
