/*
 * Holds one notice record whose content is an XML string, and decodes that string into a
 * NoticeHandler on request. DecodeContent builds a new SAX parser on each call, turns off external
 * entities where the parser allows it, and feeds content through it, leaving the parsed fields in
 * handler.
 */
package com.solvitia.nm.campus.entity;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 消息对象
 */
public class NoticeItemBean implements Serializable {
    private String TAG = "NoticeItemBean";
    public int NoticeMsgId;
    public int sendAccountId;//发送端id
    public String content;//各种消息，位图、文字、文件等
    public NoticeHandler handler = null;//消息
    public String sendTime = "";
    public int selected;//已读或者未读

    @Override
    public String toString() {
        return "NoticeItemBean{" +
                "NoticeMsgId=" + NoticeMsgId +
                ", sendAccountId=" + sendAccountId +
                ", content='" + content + '\'' +
                ", handler=" + handler +
                ", sendTime='" + sendTime + '\'' +
                ", selected=" + selected +
                '}';
    }

    //解析消息类
    public void DecodeContent() throws ParserConfigurationException, SAXException {
        // With null content, handler is left as it was, which is null unless an earlier call set
        // it.
        if (content == null) {
            return;
        }
        // A new handler on each call, so results from an earlier decode are not mixed in.
        handler = new NoticeHandler();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        SAXParser saxparser = factory.newSAXParser();
        StringReader reader = new StringReader(content);
        XMLReader xmlreader = saxparser.getXMLReader();
        disableFeature(xmlreader, "http://xml.org/sax/features/external-general-entities");
        disableFeature(xmlreader, "http://xml.org/sax/features/external-parameter-entities");
        xmlreader.setContentHandler(handler);
        try {
            // A SAXException from malformed XML propagates to the caller, but handler keeps
            // whatever fields were set before the error. An IOException is only printed.
            xmlreader.parse(new InputSource(reader));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    // 关闭外部实体解析；解析器不支持该特性时忽略
    private static void disableFeature(XMLReader xmlreader, String feature) {
        try {
            xmlreader.setFeature(feature, false);
        } catch (SAXException ignored) {
        }
    }

}
