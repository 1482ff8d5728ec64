/*
 * Parses an XML notice message with SAX and stores what it finds in public fields. startElement
 * clears the text buffer and records the element name in tag, characters collects text, and
 * endElement copies that text into a field. The field is chosen by the element name and by flags
 * showing whether parsing is inside an item or an Articles block. Items outside Articles become
 * FileStruct objects, sorted into imageFiles or files by FileType; items inside Articles become
 * Artical objects in articals. One handler keeps its state across documents, so a second parse
 * with the same instance overwrites and adds to the first one's results.
 */
package com.solvitia.nm.campus.entity;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Xml 消息解析标签
 */
public class NoticeHandler extends DefaultHandler {
    private final String Tag_MsgType = "MsgType";
    private final String Tag_FromUserName = "FromUserName";
    private final String Tag_ToUserName = "ToUserName";
    private final String Tag_SendPersonId = "SendPersonId";//发送人在通知平台的id
    private final String Tag_SendPersonType = "SendPersonType";//发送人类型

    private final String Tag_Content = "Content";

    private final String Tag_VoiceLength = "VoiceLength";
    /**
     * Same string as Tag_FileUrl below. endElement treats FileUrl as the voice URL only when it
     * appears outside an item.
     */
    private final String Tag_VoiceUrl = "FileUrl";

    private final String Tag_FileType = "FileType";
    private final String Tag_FileName = "FileName";
    private final String Tag_FileSize = "FileSize";
    private final String Tag_FileUrl = "FileUrl";
    private final String Tag_FileLength = "FileLength";
    private final String Tag_Item = "item";
    private final String Tag_CreateTime = "CreateTime";

    private final String Tag_ArticleCount = "ArticleCount";
    private final String Tag_Articles = "Articles";
    /**
     * Same string as Tag_Item. An item counts as an article only while bInArticals is set.
     */
    private final String Tag_ArticleItem = "item";
    private final String Tag_ArticleId = "ArticleId";
    private final String Tag_ArticleTitle = "Title";
    private final String Tag_ArticleDescription = "Description";
    private final String Tag_ArticlePicUrl = "PicUrl";
    private final String TAg_ArticleUrl = "Url";
    private final String TAg_SendTime = "SendTime";
    public String tag;
    public String MsgType;//消息类型
    public String FromUserName;
    public String ToUserName;
    public String SendPersonId;
    public String SendPersonType;

    public String createTime;
    /**
     * Starts as an empty string rather than null, unlike the other text fields, so it stays
     * non-null when the message has no top-level Content.
     */
    public String content = "";// 图文 ，文字 , 表情 都是这个

    public String VoiceLength;
    public String VoiceUrl;

    /**
     * Set when an item starts outside Articles and cleared when that item ends. While set, it
     * routes Content and FileUrl into currentFile.
     */
    public boolean bInItem = false;
    /**
     * Set when Articles starts and cleared when it ends. While set, item elements become Artical
     * objects and the plain-message fields are not written.
     */
    public boolean bInArticals = false;
    public boolean bInArticalItem = false;

    /**
     * Stay null until the first matching item ends, so a message without file items leaves them
     * null rather than empty.
     */
    public ArrayList<FileStruct> files;
    public ArrayList<FileStruct> imageFiles;//图片文件

    public ArrayList<Artical> articals;
    public FileStruct currentFile;
    public Artical currentArtical;
    public String sendTime;

    /**
     * Collects the text of the element being read. It is emptied at each start tag, so it holds
     * only the text that followed the most recent start tag.
     */
    StringBuffer sb = new StringBuffer();
    String data = null;

    public static class FileStruct {
        public int FileType;// 1 为图片，其他为文件

        public String FileName;
        public String FileSize;
        public String FileLength;
        public String Content;
        public String FileUrl;

        @Override
        public String toString() {
            return "FileStruct{" +
                    "FileType=" + FileType +
                    ", FileName='" + FileName + '\'' +
                    ", FileSize=" + FileSize +
                    ", FileLength=" + FileLength +
                    ", Content=" + Content +
                    ", FileUrl='" + FileUrl + '\'' +
                    '}';
        }
    }//文件或图片

    public static class Artical {
        public String ArticleId;
        public String Title;
        public String Description;
        public String PicUrl;
        public String Url;

        @Override
        public String toString() {
            return "Artical{" +
                    "ArticleId='" + ArticleId + '\'' +
                    ", Title='" + Title + '\'' +
                    ", Description='" + Description + '\'' +
                    ", PicUrl='" + PicUrl + '\'' +
                    ", Url='" + Url + '\'' +
                    '}';
        }
    }

    public NoticeHandler() {

    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        if (sb != null) {
            sb.setLength(0);
        }
        // tag keeps the last started element's name until the next start tag. endElement uses it
        // only when it matches the element that ends.
        tag = localName;
        // The item test comes first and requires bInArticals to be false. An item inside Articles
        // therefore falls to the third branch and starts an Artical instead of a FileStruct.
        if (Tag_Item.equals(localName) && !bInArticals) {
            currentFile = new FileStruct();
            bInItem = true;
        } else if (Tag_Articles.equals(localName)) {
            bInArticals = true;
        } else if (Tag_ArticleItem.equals(localName) && bInArticals) {//正在解析Item,前面已经找到了解析的位置
            bInArticalItem = true;
            currentArtical = new Artical();
        }


    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
        // SAX may deliver one element's text in several chunks, so the text is appended rather
        // than assigned.
        sb.append(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);
        data = sb.toString();

        // 普通消息解析
        if (tag != null && tag.equals(localName)) {
            if (!bInArticals)//正在解析Articals信息：不在
            {
                if (tag.equals(Tag_MsgType)) {
                    MsgType = data;
                } else if (tag.equals(Tag_FromUserName)) {
                    FromUserName = data;
                } else if (tag.equals(Tag_ToUserName)) {
                    ToUserName = data;
                } else if (tag.equals(Tag_SendPersonType)) {
                    SendPersonType = data;
                } else if (tag.equals(Tag_SendPersonId)) {
                    SendPersonId = data;
                } else if (tag.equals(Tag_Content)) {
                    // Inside an item, Content fills the current file instead of the top-level
                    // content.
                    if (currentFile != null && bInItem) {
                        currentFile.Content = data;
                    } else {
                        content = data;
                    }

                } else if (tag.equals(Tag_VoiceLength)) {
                    VoiceLength = data;
                } else if (tag.equals(Tag_VoiceUrl) && !bInItem) {//语音消息的FileUrl
                    VoiceUrl = data;
                } else if (tag.equals(Tag_FileType)) {
                    if (currentFile != null) {
                        // A FileType text that is not an integer makes parseInt throw
                        // NumberFormatException, which ends the parse. A value of 1 sends the item
                        // to imageFiles when it ends, and any other number sends it to files.
                        currentFile.FileType = Integer.parseInt(data);
                    }
                } else if (tag.equals(Tag_FileLength)) {
                    if (currentFile != null) {
                        currentFile.FileLength = data;
                    }
                } else if (tag.equals(Tag_FileName)) {
                    if (currentFile != null) {
                        currentFile.FileName = data;
                    }
                } else if (tag.equals(Tag_FileSize)) {
                    if (currentFile != null) {
                        currentFile.FileSize = data;
                    }

                } else if (tag.equals(Tag_FileUrl) && bInItem) {
                    if (currentFile != null) {
                        currentFile.FileUrl = data;
                    }
                } else if (tag.equals(Tag_CreateTime)) {
                    createTime = data;
                } else if (tag.equals(Tag_ArticleCount)) {
                    //ignore
                } else if (tag.equals(Tag_Articles)) {

                } else if (tag.equals(TAg_SendTime)) {
                    sendTime = data;
                }
            } else if (bInArticals && !tag.equals(Tag_Item))// 图文消息
            {
                if (tag.equals(Tag_ArticleId)) {
                    if (currentArtical != null) {
                        currentArtical.ArticleId = data;
                    }
                } else if (tag.equals(Tag_ArticleTitle)) {
                    if (currentArtical != null) {
                        currentArtical.Title = data;
                    }

                } else if (tag.equals(Tag_ArticleDescription)) {
                    if (currentArtical != null) {
                        currentArtical.Description = data;
                    }

                } else if (tag.equals(Tag_ArticlePicUrl)) {
                    if (currentArtical != null) {
                        currentArtical.PicUrl = data;
                    }
                } else if (tag.equals(TAg_ArticleUrl)) {
                    if (currentArtical != null) {
                        currentArtical.Url = data;
                    }
                }
            }
        }

        // Runs for every end tag, apart from the tag check above, so list handling happens even
        // for items that have child elements.
        if (!bInArticals) {
            if (Tag_Item.equals(localName)) {
                // currentFile was set by the matching item start, so it is non-null here. The same
                // object is added to the list, and the next item start replaces currentFile with a
                // new one. For example, an item with FileType 1 adds one entry to imageFiles, and
                // one with FileType 2 adds one to files.
                if (currentFile.FileType == 1) {
                    if (imageFiles == null) {
                        imageFiles = new ArrayList<FileStruct>();
                    }
                    imageFiles.add(currentFile);
                } else {
                    if (files == null) {
                        files = new ArrayList<FileStruct>();
                    }
                    files.add(currentFile);
                }
                bInItem = false;
            }
        } else if (bInArticals)//正在解析图文消息
        {
            if (Tag_Item.equals(localName)) {
                if (articals == null) {
                    articals = new ArrayList<Artical>();
                }
                // Adds the Artical created at the last article item start. Only the flag is reset,
                // so currentArtical still refers to that object until the next item starts.
                articals.add(currentArtical);

                bInArticalItem = false;
            } else if (Tag_Articles.equals(localName)) {
                // Ending Articles switches any later items back to file parsing.
                bInArticals = false;
            }
        }
    }

    public String getMsgType() {
        return MsgType;
    }

    @Override
    public String toString() {
        // Includes the raw buffer and the last text read, and both reflect only the final element
        // parsed.
        return "NoticeHandler{" +
                "tag='" + tag + '\'' +
                ", MsgType='" + MsgType + '\'' +
                ", FromUserName='" + FromUserName + '\'' +
                ", ToUserName='" + ToUserName + '\'' +
                ", SendPersonId='" + SendPersonId + '\'' +
                ", SendPersonType='" + SendPersonType + '\'' +
                ", createTime='" + createTime + '\'' +
                ", content='" + content + '\'' +
                ", VoiceLength='" + VoiceLength + '\'' +
                ", VoiceUrl='" + VoiceUrl + '\'' +
                ", bInItem=" + bInItem +
                ", bInArticals=" + bInArticals +
                ", bInArticalItem=" + bInArticalItem +
                ", files=" + files +
                ", imageFiles=" + imageFiles +
                ", articals=" + articals +
                ", currentFile=" + currentFile +
                ", currentArtical=" + currentArtical +
                ", sb=" + sb +
                ", data='" + data + '\'' +
                '}';
    }
}
